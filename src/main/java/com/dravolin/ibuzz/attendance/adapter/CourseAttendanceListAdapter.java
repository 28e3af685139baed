/*
 * Binds a teacher's courses to rows that show only each course's name.
 */
package com.dravolin.ibuzz.attendance.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.attendance.utils.AttendanceList;
import com.dravolin.ibuzz.databinding.RowAttendancePeriodBinding;

import java.util.List;

/** The courses of the course attendance list (fragments.CourseListFragment), one row each with its name. */
public class CourseAttendanceListAdapter extends RecyclerView.Adapter<CourseAttendanceListAdapter.ViewHolder> {

    /**
     * Held as given, not copied, so the caller's later edits show once the adapter is notified.
     */
    private final List<AttendanceList> courses;

    public CourseAttendanceListAdapter(List<AttendanceList> courses) {
        this.courses = courses;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RowAttendancePeriodBinding binding;

        ViewHolder(RowAttendancePeriodBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the row itself.
        return new ViewHolder(RowAttendancePeriodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only course_name is shown; the course and manage ids are not used in the row.
        holder.binding.tvPeriod.setText(courses.get(position).course_name);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return courses == null ? 0 : courses.size();
    }
}
