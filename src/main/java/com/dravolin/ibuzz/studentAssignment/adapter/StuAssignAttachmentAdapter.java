package com.dravolin.ibuzz.studentAssignment.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.databinding.PreviewAttachmentBinding;
import com.dravolin.ibuzz.studentAssignment.ui.ViewImageActivity;
import com.dravolin.ibuzz.directMessage.model.PostAttachmentNew;

import java.util.ArrayList;

/**
 * A student's attachments to an assignment, one row per file name. A tap opens an image in ViewImageActivity and any other file at its URL;
 * the delete icon, shown when enableDelete is set, hands the file name to the screen (the
 * context, which implements OnClickDelete). assignId and assignmentUserId name the assignment
 * the list belongs to.
 */
public class StuAssignAttachmentAdapter extends RecyclerView.Adapter<StuAssignAttachmentAdapter.ViewHolder> {

    public interface OnClickDelete {
        void clickDelete(String name);
    }

    private Context context;
    private ArrayList<PostAttachmentNew> attachments;
    public static String assignId;
    public static String assignmentUserId;
    private boolean enableDelete;
    private OnClickDelete onClickDelete;

    public StuAssignAttachmentAdapter(Context context, ArrayList<PostAttachmentNew> attachments, String title, String type, boolean enableDelete) {
        this.context = context;
        this.attachments = attachments;
        this.enableDelete = enableDelete;
        // The screen that shows the list is the delete listener.
        this.onClickDelete = context instanceof OnClickDelete ? (OnClickDelete) context : null;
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
        final PostAttachmentNew attachment = attachments.get(position);
        holder.binding.tvText.setText(attachment.getName());
        holder.binding.ivBack.setVisibility(View.GONE);
        holder.binding.ivDelete.setVisibility(enableDelete && onClickDelete != null ? View.VISIBLE : View.GONE);
        holder.binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDelete.clickDelete(attachment.getName());
            }
        });
        holder.binding.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attachment.getUrl() == null)
                    return;
                // An image opens in the app's own viewer, which can also download it.
                if (attachment.getMime() != null && attachment.getMime().startsWith("image/"))
                    context.startActivity(new Intent(context, ViewImageActivity.class).putExtra("image", attachment.getUrl()));
                else
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.getUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return attachments == null ? 0 : attachments.size();
    }
}
