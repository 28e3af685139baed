package com.dravolin.ibuzz.revampedTeacherAttendance.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravolin.ibuzz.databinding.RevampedTeacherAttendanceBinding;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Teacher attendance section: today's date and the teacher's class over the student list.
 */
public class RevampedTeacherNavFrag extends NavigationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RevampedTeacherAttendanceBinding binding = RevampedTeacherAttendanceBinding.inflate(inflater, container, false);
        Date today = new Date();
        binding.dayOfMonthTxt.setText(new SimpleDateFormat("dd", Locale.getDefault()).format(today));
        binding.dayOfWeekTxt.setText(new SimpleDateFormat("EEEE", Locale.getDefault()).format(today));
        binding.monthYearTxt.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(today));
        User user = getActiveUser();
        binding.gradeName.setText(user == null ? "" : user.getClassName());
        binding.studentListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        return binding.getRoot();
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.TeacherAttendance;
    }
}
