/*
 * Binds a list of post attachments to thumbnail rows. Each row loads the attachment's URL through
 * Picasso, fit and center-cropped, or shows a placeholder when there is no URL. Taps go to the
 * hosting context only when it implements the matching nested interface; otherwise they do
 * nothing. The adapter keeps the caller's list reference itself rather than a copy, and it removes
 * nothing on its own.
 */
package com.dravolin.ibuzz.groupAttachmentPreview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.post.PostAttachment;
import com.dravolin.ibuzz.databinding.RowAttachmentPreviewBinding;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Thumbnails of the images picked for a post. The screen that shows them (the context) implements
 * OnClickImage, to preview the tapped one, and OnClickDeleteImage, to remove one by name.
 */
public class AttachmentPreviewAdapter extends RecyclerView.Adapter<AttachmentPreviewAdapter.ViewHolder> {

    public interface OnClickImage {
        void ImageClick(PostAttachment attachment);
    }

    public interface OnClickDeleteImage {
        /**
         * The list passed here is the adapter's own backing list, so removing an entry from it
         * changes what the adapter shows once the adapter is notified.
         */
        void DeleteImageClick(ArrayList<PostAttachment> attachments, String name);
    }

    /**
     * Used both to inflate rows and as the click target, which is tested with instanceof on every
     * tap rather than once.
     */
    private Context context;
    private ArrayList<PostAttachment> attachments;

    public AttachmentPreviewAdapter(Context context, ArrayList<PostAttachment> attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RowAttachmentPreviewBinding binding;

        ViewHolder(RowAttachmentPreviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(RowAttachmentPreviewBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PostAttachment attachment = attachments.get(position);
        if (attachment.getUrl() != null && !attachment.getUrl().isEmpty()) {
            Picasso.get().load(attachment.getUrl()).fit().centerCrop().into(holder.binding.iv);
        } else {
            // Needed because rows are recycled: a load still running for this ImageView from an
            // earlier attachment would otherwise replace the placeholder with that attachment's
            // image.
            Picasso.get().cancelRequest(holder.binding.iv);
            holder.binding.iv.setImageResource(R.drawable.ph_image);
        }
        holder.binding.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof OnClickImage) ((OnClickImage) context).ImageClick(attachment);
            }
        });
        holder.binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name goes to the listener, so it must find the entry by name; two
                // attachments with the same name cannot be told apart here.
                if (context instanceof OnClickDeleteImage)
                    ((OnClickDeleteImage) context).DeleteImageClick(attachments, attachment.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return attachments == null ? 0 : attachments.size();
    }
}
