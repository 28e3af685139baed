/*
 * Turns SuggestionListModel results into one-line rows (the platform simple_list_item_1 layout)
 * that show each suggestion's key. The adapter is fixed to one recipient field when it is built,
 * since diffData has no setter. A screen that shows suggestions for another field needs a new
 * adapter.
 */
package com.dravolin.ibuzz.directMessage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.directMessage.model.SuggestionListModel;

import java.util.ArrayList;

/**
 * Suggested recipients for the field being typed in. A tap hands the suggestion and the field
 * (diffData: 0 To, 1 Cc, 2 Bcc) to the context, which must implement {@link OnClick}.
 */
public class SuggestionListAdapter extends RecyclerView.Adapter<SuggestionListAdapter.ViewHolder> {

    public interface OnClick {
        /**
         * diffCheck receives this adapter's diffData exactly as it was given to the constructor.
         */
        void click(SuggestionListModel suggestion, int diffCheck);
    }

    private Context context;
    private ArrayList<SuggestionListModel> suggestions;
    /**
     * This value never changes after construction and is passed with every tap.
     */
    private int diffData;

    public SuggestionListAdapter(Context context, ArrayList<SuggestionListModel> suggestions, int diffData) {
        this.context = context;
        this.suggestions = suggestions;
        this.diffData = diffData;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ViewHolder(View view) {
            super(view);
            text = view.findViewById(android.R.id.text1);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SuggestionListModel suggestion = suggestions.get(position);
        // Only the key is shown; the value reaches the handler inside the suggestion object.
        holder.text.setText(suggestion.getKey());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The cast to OnClick happens at tap time, so a context that does not implement it
            // throws ClassCastException only then.
            @Override
            public void onClick(View v) {
                ((OnClick) context).click(suggestion, diffData);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return suggestions == null ? 0 : suggestions.size();
    }
}
