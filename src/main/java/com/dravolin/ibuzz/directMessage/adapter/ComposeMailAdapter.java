package com.dravolin.ibuzz.directMessage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravolin.ibuzz.databinding.PreviewAttachmentBinding;
import com.dravolin.ibuzz.directMessage.model.ComposeMailModel;

import java.util.ArrayList;

/**
 * Recipient chips of a To, Cc or Bcc grid. The delete icon removes the recipient from the
 * caller's list itself, so it is no longer sent. While the query group is on, To is fixed and no
 * chip can be removed.
 */
public class ComposeMailAdapter extends BaseAdapter {

    private ArrayList<ComposeMailModel> recipients;
    private Context context;
    private boolean isQueryGroup;

    public ComposeMailAdapter(ArrayList<ComposeMailModel> recipients, Context context, boolean isQueryGroup) {
        this.recipients = recipients;
        this.context = context;
        this.isQueryGroup = isQueryGroup;
    }

    @Override
    public int getCount() {
        return recipients == null ? 0 : recipients.size();
    }

    @Override
    public Object getItem(int position) {
        return recipients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PreviewAttachmentBinding binding;
        if (convertView == null) {
            binding = PreviewAttachmentBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (PreviewAttachmentBinding) convertView.getTag();
        }
        final ComposeMailModel recipient = recipients.get(position);
        binding.tvText.setText(recipient.getName());
        binding.ivBack.setVisibility(View.GONE);
        binding.ivDelete.setVisibility(isQueryGroup ? View.GONE : View.VISIBLE);
        binding.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recipients.remove(recipient);
                notifyDataSetChanged();
            }
        });
        return binding.getRoot();
    }
}
