package com.dravolin.ibuzz.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravolin.ibuzz.activities.TeacherMarkAttendanceActivity;
import com.dravolin.ibuzz.apis.interfaces.teacherAttendance.StudentAttendanceData;
import com.dravolin.ibuzz.databinding.RowMarkAttendanceNewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Students of a course or class for the teacher's attendance screen. The activity fills
 * completeData and headingString, then calls dateDidChanged with the day shown
 * ("yyyy-MM-dd"). The activity's warning text shows when there is no student.
 */
public class MarkAttendanceAdapter extends BaseAdapter {

    public List<StudentAttendanceData> completeData = new ArrayList<>();
    public String headingString;
    public String courseId;
    public String teacherId;
    public String manageId;
    private String date;
    private Activity activity;

    public MarkAttendanceAdapter(Activity activity) {
        this.activity = activity;
    }

    public void dateDidChanged(String date) {
        this.date = date;
        if (headingString != null && !headingString.isEmpty()) {
            activity.setTitle(headingString + " (" + date + ")");
        }
        if (TeacherMarkAttendanceActivity.warningText != null) {
            TeacherMarkAttendanceActivity.warningText.setVisibility(getCount() == 0 ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return completeData == null ? 0 : completeData.size();
    }

    @Override
    public Object getItem(int position) {
        return completeData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowMarkAttendanceNewBinding binding;
        if (convertView == null) {
            binding = RowMarkAttendanceNewBinding.inflate(LayoutInflater.from(activity), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (RowMarkAttendanceNewBinding) convertView.getTag();
        }
        binding.text.setText(String.valueOf(completeData.get(position)));
        binding.subTxt.setText(date);
        binding.llAdmiNo.setVisibility(View.GONE);
        binding.llRollNo.setVisibility(View.GONE);
        return binding.getRoot();
    }
}
