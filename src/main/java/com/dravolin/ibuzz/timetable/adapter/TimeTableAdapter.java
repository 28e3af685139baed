package com.dravolin.ibuzz.timetable.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.timetable.model.ListDataModel;
import com.dravolin.ibuzz.timetable.model.SubjectModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One day column of the week grid. It has a row for every time slot of the shared slot list, so
 * the columns line up with the time column ({@link TimeSlotAdapter}); a slot the day has no
 * period for stays empty. A period shows its subjects on the subject's colour, and below them the
 * teacher names and/or class names when those are switched on.
 */
public class TimeTableAdapter extends RecyclerView.Adapter<TimeTableAdapter.ViewHolder> {

    /** Set by the caller before the day adapters are built; shared by all of them. */
    public static String schoolId;
    /** "teacher" for a teacher, "" otherwise; set with schoolId. */
    public static String userRole;

    /** Rows of both adapters share this height so the columns line up. */
    private static final int ROW_HEIGHT_DP = 72;

    private ArrayList<ListDataModel> dayData;
    private ArrayList<String> timeSlots;
    private HashMap<String, Integer> subjectColor;
    private boolean teacherNameVisible;
    private boolean classNameVisible;

    /**
     * activity, className, weekDate and virtualVisibility are taken for the caller's signature;
     * the rows do not depend on them (rows are inflated with the list's own context).
     */
    public TimeTableAdapter(Activity activity, ArrayList<ListDataModel> dayData, String className,
                            ArrayList<String> timeSlots, HashMap<String, Integer> subjectColor,
                            boolean teacherNameVisible, boolean classNameVisible, String weekDate,
                            String virtualVisibility) {
        this.dayData = dayData;
        this.timeSlots = timeSlots;
        this.subjectColor = subjectColor;
        this.teacherNameVisible = teacherNameVisible;
        this.classNameVisible = classNameVisible;
    }

    static void setRowHeight(View row) {
        int height = (int) (ROW_HEIGHT_DP * row.getResources().getDisplayMetrics().density);
        row.setMinimumHeight(height);
        ViewGroup.LayoutParams params = row.getLayoutParams();
        if (params != null) {
            params.height = height;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView subject, detail;

        ViewHolder(View view) {
            super(view);
            subject = view.findViewById(android.R.id.text1);
            detail = view.findViewById(android.R.id.text2);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        setRowHeight(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListDataModel period = periodAt(timeSlots.get(position));
        if (period == null || period.getSubject() == null || period.getSubject().isEmpty()) {
            holder.subject.setText("");
            holder.detail.setText("");
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        List<SubjectModel> subjects = period.getSubject();
        StringBuilder names = new StringBuilder();
        StringBuilder details = new StringBuilder();
        for (SubjectModel subject : subjects) {
            append(names, subject.getSubjectName());
            if (teacherNameVisible) append(details, subject.getTeacherName());
            if (classNameVisible) append(details, subject.getClassName());
        }
        holder.subject.setText(names.toString());
        holder.detail.setText(details.toString());
        Integer color = subjectColor == null ? null : subjectColor.get(subjects.get(0).getSubjectName());
        holder.itemView.setBackgroundColor(color == null ? Color.TRANSPARENT : color);
    }

    @Override
    public int getItemCount() {
        return timeSlots == null ? 0 : timeSlots.size();
    }

    private ListDataModel periodAt(String slot) {
        if (dayData == null || slot == null) {
            return null;
        }
        for (ListDataModel period : dayData) {
            if (slot.equals(period.getTime())) {
                return period;
            }
        }
        return null;
    }

    private static void append(StringBuilder text, String part) {
        if (part == null || part.isEmpty()) {
            return;
        }
        if (text.length() > 0) text.append(" / ");
        text.append(part);
    }
}
