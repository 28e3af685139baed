/*
 * Binds ViewMessageModel items to RowMailThreadBinding rows, one row per list index with no header
 * row. tvMailBody takes loadDataWithBaseURL, so it is a WebView and renders the body's HTML markup
 * rather than showing it as text.
 */
package com.dravolin.ibuzz.directMessage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.databinding.RowMailThreadBinding;
import com.dravolin.ibuzz.directMessage.model.ViewMessageModel;

import java.util.ArrayList;

/**
 * The earlier messages of a thread, in the caller's order: the sender's name over the HTML body.
 * The message model has no time, so the header line carries the sender.
 */
public class MailThreadAdapter extends RecyclerView.Adapter<MailThreadAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ViewMessageModel> messages;

    public MailThreadAdapter(Context context, ArrayList<ViewMessageModel> messages) {
        this.context = context;
        this.messages = messages;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RowMailThreadBinding binding;

        ViewHolder(RowMailThreadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(RowMailThreadBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewMessageModel message = messages.get(position);
        holder.binding.tvTime.setText(message.getSenderUsername());
        // A null body loads an empty page, so a recycled row does not keep the previous message's
        // content.
        String body = message.getBody() == null ? "" : message.getBody();
        // With a null base URL, relative links and images in the body have nothing to resolve
        // against; the text is decoded as UTF-8.
        holder.binding.tvMailBody.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return messages == null ? 0 : messages.size();
    }
}
