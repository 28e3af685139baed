/*
 * A navigation section fragment whose whole view is a centred TextView holding the student record
 * section's title, built in code without inflating a layout.
 */
package com.dravolin.ibuzz.studentsRecord.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;

/**
 * Student records section.
 */
public class StudentListFragment extends NavigationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout of its own exists for this section, so it shows its title.
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.section_student_record);
        return view;
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        // Reports this fragment's section as StudentRecord.
        return NavigationFragmentType.StudentRecord;
    }
}
