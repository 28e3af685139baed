/*
 * Shows a list of QueryGroupModel in a RecyclerView, one group name per row, using the platform's
 * one-line simple_list_item_1 layout. The click listener is set again on every bind, so a recycled
 * row always reports the group that was last bound to it.
 */
package com.dravolin.ibuzz.directMessage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.directMessage.model.QueryGroupModel;

import java.util.ArrayList;

/**
 * Parent groups a query can be sent to, one name per row. A tap hands the group to the context,
 * which must implement {@link OnGroupClick}.
 */
public class GroupsListAdapter extends RecyclerView.Adapter<GroupsListAdapter.ViewHolder> {

    public interface OnGroupClick {
        void groupClick(QueryGroupModel group);
    }

    private Context context;
    /**
     * Holds the caller's list by reference, so changes the owner makes show only after a notify
     * call on this adapter.
     */
    private ArrayList<QueryGroupModel> groups;

    public GroupsListAdapter(Context context, ArrayList<QueryGroupModel> groups) {
        this.context = context;
        this.groups = groups;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ViewHolder(View view) {
            super(view);
            // text1 is the TextView of simple_list_item_1; the holder caches it so binds skip the
            // lookup.
            text = view.findViewById(android.R.id.text1);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final QueryGroupModel group = groups.get(position);
        holder.text.setText(group.getName());
        // The context is cast to OnGroupClick only when a row is tapped, so a context lacking it
        // fails with ClassCastException at that moment, not at construction.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnGroupClick) context).groupClick(group);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return groups == null ? 0 : groups.size();
    }
}
