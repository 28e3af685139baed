/*
 * Lists schools by name in a RecyclerView and reports the school of a tapped row to the listener
 * given at construction. onCreateViewHolder inflates the school row layout and wraps its binding
 * in a ViewHolder. onBindViewHolder writes the school name and sets a click handler that passes
 * that row's SchoolModal to CourseSpinnerClick.
 */
package com.dravolin.ibuzz.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.apis.interfaces.organizational.SchoolModal;
import com.dravolin.ibuzz.databinding.SchoolOptionItemBinding;

import java.util.ArrayList;

/**
 * Schools saved on this device; a tap hands the school to the listener.
 */
public class SwitchSchoolAdapter extends RecyclerView.Adapter<SwitchSchoolAdapter.ViewHolder> {

    /**
     * Receives the school of the tapped row.
     */
    public interface OnClickCourseSpinner {
        void CourseSpinnerClick(SchoolModal model);
    }

    private Activity activity;
    /**
     * Must not be null: getItemCount calls size() on it.
     */
    private ArrayList<SchoolModal> schools;
    private OnClickCourseSpinner listener;

    public SwitchSchoolAdapter(Activity activity, ArrayList<SchoolModal> schools, OnClickCourseSpinner listener) {
        this.activity = activity;
        this.schools = schools;
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SchoolOptionItemBinding binding;

        ViewHolder(SchoolOptionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(SchoolOptionItemBinding.inflate(LayoutInflater.from(activity), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured by the click handler, so a tap reports the school bound here rather than
        // reading the position later.
        final SchoolModal school = schools.get(position);
        holder.binding.schoolName.setText(school.school_name);
        // Each bind replaces the handler of a recycled holder, so a tap always reports the school
        // that was last bound to that row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.CourseSpinnerClick(school);
            }
        });
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }
}
