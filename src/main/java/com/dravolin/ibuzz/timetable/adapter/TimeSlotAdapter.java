package com.dravolin.ibuzz.timetable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The time column of the week grid: one row per time slot label, as tall as the day rows of
 * {@link TimeTableAdapter}. The list is kept by reference, so the caller's changes show after
 * notifyDataSetChanged.
 */
public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.ViewHolder> {

    private ArrayList<String> timeSlots;

    /** The context may be null (the time table fragment passes one before it is set); rows use the parent's. */
    public TimeSlotAdapter(Context context, ArrayList<String> timeSlots) {
        this.timeSlots = timeSlots;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView slot, empty;

        ViewHolder(View view) {
            super(view);
            slot = view.findViewById(android.R.id.text1);
            empty = view.findViewById(android.R.id.text2);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        TimeTableAdapter.setRowHeight(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.slot.setText(timeSlots.get(position));
        holder.empty.setText("");
    }

    @Override
    public int getItemCount() {
        return timeSlots == null ? 0 : timeSlots.size();
    }
}
