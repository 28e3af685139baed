/*
 * Lists attachments as rows that show the file name, with the back icon hidden in every row.
 * Tapping the name opens the attachment's URL with an ACTION_VIEW intent. Tapping the delete icon
 * passes the file name to the OnClickDelete listener, which is responsible for changing the list
 * and notifying the adapter.
 */
package com.dravolin.ibuzz.PostAssignment.Assignment.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.databinding.PreviewAttachmentBinding;
import com.dravolin.ibuzz.directMessage.model.PostAttachmentNew;

import java.util.ArrayList;

/**
 * Uploaded attachments, one row per file name. A tap opens the file's URL; the delete icon hands
 * the file name to the listener.
 */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {

    public interface OnClickDelete {
        /**
         * The key is the attachment's name, not its position or URL.
         */
        void clickDelete(String key);
    }

    private Context context;
    /**
     * Held by reference, not copied, so the caller's later changes appear only after the adapter
     * is notified. A null list gives zero rows.
     */
    private ArrayList<PostAttachmentNew> attachments;
    private OnClickDelete onClickDelete;

    public AttachmentAdapter(Context context, ArrayList<PostAttachmentNew> attachments, OnClickDelete onClickDelete) {
        this.context = context;
        this.attachments = attachments;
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
        // Final so the click listeners capture the attachment bound to this row; every rebind
        // installs fresh listeners.
        final PostAttachmentNew attachment = attachments.get(position);
        holder.binding.tvText.setText(attachment.getName());
        holder.binding.ivBack.setVisibility(View.GONE);
        holder.binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDelete.clickDelete(attachment.getName());
            }
        });
        holder.binding.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no URL, the tap does nothing.
                if (attachment.getUrl() != null)
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.getUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return attachments == null ? 0 : attachments.size();
    }
}
