/*
 * Lists a post's document attachments by name, in rows whose back icon is always hidden. The
 * isSubmitted flag is fixed at construction and decides for every row whether the delete icon
 * shows: exactly "1" hides it, and any other value, including null, shows it. Deletes go by name
 * to the listener given to the constructor. A tap on the name opens the URL with an ACTION_VIEW
 * intent, so the system picks the app that handles it.
 */
package com.dravolin.ibuzz.groupAttachmentPreview.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.databinding.PreviewAttachmentBinding;
import com.dravolin.ibuzz.apis.interfaces.post.PostAttachment;

import java.util.ArrayList;

/**
 * Documents attached to a new group post, one row per file name. A tap opens the file's URL; the
 * delete icon (hidden when the flag is "1") hands the file name to the listener.
 */
public class PostAttachmentAdapter extends RecyclerView.Adapter<PostAttachmentAdapter.ViewHolder> {

    public interface OnClickDelete {
        void clickDelete(String name);
    }

    private Context context;
    private ArrayList<PostAttachment> attachments;
    /**
     * Compared as "1".equals(isSubmitted), so null never throws and counts as not submitted.
     */
    private String isSubmitted;
    private OnClickDelete onClickDelete;

    public PostAttachmentAdapter(Context context, ArrayList<PostAttachment> attachments, OnClickDelete onClickDelete, String isSubmitted) {
        this.context = context;
        this.attachments = attachments;
        this.isSubmitted = isSubmitted;
        this.onClickDelete = onClickDelete;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        PreviewAttachmentBinding binding;

        ViewHolder(PreviewAttachmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(PreviewAttachmentBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PostAttachment attachment = attachments.get(position);
        holder.binding.tvText.setText(attachment.getName());
        holder.binding.ivBack.setVisibility(View.GONE);
        holder.binding.ivDelete.setVisibility("1".equals(isSubmitted) ? View.GONE : View.VISIBLE);
        holder.binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor needs a non-null
                // one whenever the delete icon can show.
                onClickDelete.clickDelete(attachment.getName());
            }
        });
        holder.binding.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null URL makes the tap do nothing; any other string, even an empty one, is
                // parsed as it is and handed to startActivity.
                if (attachment.getUrl() != null)
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.getUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return attachments == null ? 0 : attachments.size();
    }
}
