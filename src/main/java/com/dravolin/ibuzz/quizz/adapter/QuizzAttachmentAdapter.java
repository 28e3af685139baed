/*
 * Binds each attachment to a preview row: its name as text, a delete icon toggled by the submitted
 * flag, and two click listeners. The adapter keeps the caller's list and listener. Deleting only
 * reports the name to the listener and does not change the list itself.
 */
package com.dravolin.ibuzz.quizz.adapter;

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
 * Attachments of a quiz answer, one row per file name. A tap opens the file's URL; the delete icon,
 * shown only before the answer is submitted, hands the file name to the listener.
 */
public class QuizzAttachmentAdapter extends RecyclerView.Adapter<QuizzAttachmentAdapter.ViewHolder> {

    public interface OnClickDelete {
        void clickDelete(String name);
    }

    private Context context;
    private ArrayList<PostAttachmentNew> attachments;
    /**
     * Set once in the constructor, so all rows share one delete visibility.
     */
    private boolean isSubmitted;
    private OnClickDelete onClickDelete;

    public QuizzAttachmentAdapter(Context context, ArrayList<PostAttachmentNew> attachments, boolean isSubmitted, OnClickDelete onClickDelete) {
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
        // The attachment is final so the click listeners below can capture it.
        final PostAttachmentNew attachment = attachments.get(position);
        holder.binding.tvText.setText(attachment.getName());
        // The back icon of the preview row is hidden in every row.
        holder.binding.ivBack.setVisibility(View.GONE);
        holder.binding.ivDelete.setVisibility(isSubmitted ? View.GONE : View.VISIBLE);
        // Listeners are set on each bind because a recycled row would otherwise keep those of an
        // earlier attachment.
        holder.binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDelete.clickDelete(attachment.getName());
            }
        });
        holder.binding.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a URL the tap does nothing; otherwise the system picks an app to view
                // it.
                if (attachment.getUrl() != null)
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.getUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return attachments == null ? 0 : attachments.size();
    }
}
