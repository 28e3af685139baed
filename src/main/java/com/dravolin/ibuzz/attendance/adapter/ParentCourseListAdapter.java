/*
 * Lists one child's courses, and each row shows the course's text form with its attendance count.
 */
package com.dravolin.ibuzz.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.attendance.models.CourseListModel;
import com.dravolin.ibuzz.databinding.RowAttendancePeriodBinding;

import java.util.ArrayList;

/**
 * Courses of one child in the period-wise attendance screen, one row each.
 */
public class ParentCourseListAdapter extends RecyclerView.Adapter<ParentCourseListAdapter.ViewHolder> {

    private Context context;
    /**
     * This is the caller's list itself; StudentCourseListFragment refills that same list and
     * builds a new adapter over it.
     */
    private ArrayList<CourseListModel> courses;

    public ParentCourseListAdapter(Context context, ArrayList<CourseListModel> courses) {
        this.context = context;
        this.courses = courses;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RowAttendancePeriodBinding binding;

        ViewHolder(RowAttendancePeriodBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given at construction rather than the parent's.
        return new ViewHolder(RowAttendancePeriodBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // String.valueOf uses CourseListModel.toString: name "Physics", present "8" and total "10"
        // read "Physics (8/10)"; with total null the row is just "Physics", and a null element
        // reads "null".
        holder.binding.tvPeriod.setText(String.valueOf(courses.get(position)));
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }
}
