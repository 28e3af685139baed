/*
 * Shows any list of items in Android's built-in two-line row layout. The caller's Binder fills the
 * two text views for each item, and an optional OnItemClick receives the tapped item. Holder looks
 * up text1 and text2 once when a row is created, so binding only sets text.
 */
package com.dravolin.ibuzz.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Items shown as plain two-line rows, with the lines that the caller's binder gives for each; a tap reports the item. */
public class TwoLineAdapter<T> extends RecyclerView.Adapter<TwoLineAdapter.Holder> {

    public interface Binder<T> {
        /** Sets the first and second line of the row for the item. */
        void bind(T item, TextView first, TextView second);
    }

    public interface OnItemClick<T> {
        void onItemClick(T item);
    }

    /**
     * Held as given rather than copied; size() is read on every count, so it must not be null.
     */
    private final List<T> items;
    private final Binder<T> binder;
    private final OnItemClick<T> listener;

    public TwoLineAdapter(List<T> items, Binder<T> binder, OnItemClick<T> listener) {
        this.items = items;
        this.binder = binder;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_list_item_2 supplies the text1 and text2 views that Holder looks up. Passing the
        // parent without attaching lets the parent's layout params apply.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final T item = items.get(position);
        binder.bind(item, holder.first, holder.second);
        // With no listener the click handler is set to null, so a recycled row keeps no handler
        // from an earlier bind.
        holder.itemView.setOnClickListener(listener == null ? null : v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView first;
        final TextView second;

        Holder(View view) {
            super(view);
            first = view.findViewById(android.R.id.text1);
            second = view.findViewById(android.R.id.text2);
        }
    }
}
