/*
 * Shows AttachmentUrl items as read-only rows: each row shows the file's name with the back and
 * delete icons hidden, and tapping the name opens the file. The list is stored as passed, not
 * copied, so edits to it appear once the adapter is notified. The context given to the constructor
 * both inflates rows and starts the viewer activities.
 */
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
import com.dravolin.ibuzz.apis.interfaces.schoolwork.webServices.AttachmentUrl;

import java.util.ArrayList;

/**
 * Files a teacher attached to schoolwork or a quiz question, one row per file name. A tap opens an image in ViewImageActivity and any other file at its URL.
 */
public class TeacherAttachmentAdapter extends RecyclerView.Adapter<TeacherAttachmentAdapter.ViewHolder> {

    private Context context;
    private ArrayList<AttachmentUrl> attachments;

    public TeacherAttachmentAdapter(Context context, ArrayList<AttachmentUrl> attachments) {
        this.context = context;
        this.attachments = attachments;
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
        // position comes from RecyclerView and is below getItemCount, so get stays in range.
        final AttachmentUrl attachment = attachments.get(position);
        holder.binding.tvText.setText(attachment.name);
        holder.binding.ivBack.setVisibility(View.GONE);
        // Hidden on every bind, since a recycled row must not keep an icon visible; this adapter
        // has no delete handler.
        holder.binding.ivDelete.setVisibility(View.GONE);
        holder.binding.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A file with no URL ignores taps, so Uri.parse never sees null.
                if (attachment.url == null)
                    return;
                // An image opens in the app's own viewer, which can also download it.
                if (attachment.mime != null && attachment.mime.startsWith("image/"))
                    context.startActivity(new Intent(context, ViewImageActivity.class).putExtra("image", attachment.url));
                else
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.url)));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called on it.
        return attachments == null ? 0 : attachments.size();
    }
}
