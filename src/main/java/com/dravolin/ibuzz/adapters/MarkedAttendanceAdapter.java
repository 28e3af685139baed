/*
 * Shows each offline attendance record as a card in a RecyclerView, writing the record's string
 * form as the name and blanking both date fields. The list passed in is kept as given, so changes
 * to it show only after the owner notifies the adapter.
 */
package com.dravolin.ibuzz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.MarkLocalAttendanceModel;
import com.dravolin.ibuzz.databinding.RowMarkedAttDataBinding;

import java.util.ArrayList;

/**
 * Attendance marked offline and kept in Realm, one card per record.
 */
public class MarkedAttendanceAdapter extends RecyclerView.Adapter<MarkedAttendanceAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MarkLocalAttendanceModel> records;

    public MarkedAttendanceAdapter(Context context, ArrayList<MarkLocalAttendanceModel> records) {
        this.context = context;
        this.records = records;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RowMarkedAttDataBinding binding;

        ViewHolder(RowMarkedAttDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(RowMarkedAttDataBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The name text comes from the record's toString, so what the card shows depends on how
        // MarkLocalAttendanceModel renders itself.
        holder.binding.tvName.setText(String.valueOf(records.get(position)));
        // Both dates are reset to empty on every bind, so a recycled card shows no earlier date.
        holder.binding.tvPickUpDate.setText("");
        holder.binding.tvDropOffDate.setText("");
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
