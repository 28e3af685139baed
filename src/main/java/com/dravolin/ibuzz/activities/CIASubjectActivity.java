/*
 * onCreate parses the course from the packet, fills the student header from the local store, and
 * stops after the header when there is no course. Otherwise it lists the grade bands and adds one
 * tab per period; each tab calls showPeriod with its own index. showPeriod relies on the tab's
 * child index in periodsSelect equalling the period's index in course.periods. It highlights that
 * tab, sets the period's grade line, and replaces the assessments adapter.
 */
package com.dravolin.ibuzz.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.cia.CIAUserCourseData;
import com.dravolin.ibuzz.databinding.ActivityCiaSubjectBinding;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

/**
 * One CIA subject of a student. Extras: "packet", the course (CIAUserCourseData) as JSON,
 * "groupId", the subject group, and "userId", the student. It shows the course as the title, the
 * student's name, class and picture from the local store, the grade scale, and the course's
 * periods: picking one shows its grade and its assessments with marks and grades.
 */
public class CIASubjectActivity extends StandaloneActivity {

    private ActivityCiaSubjectBinding binding;
    /**
     * Null when the packet extra is missing; most of the screen then stays empty.
     */
    private CIAUserCourseData course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCiaSubjectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String packet = getIntent().getStringExtra("packet");
        course = packet == null ? null : new Gson().fromJson(packet, CIAUserCourseData.class);
        if (course != null && course.name != null)
            setTitle(course.name);

        String userId = getIntent().getStringExtra("userId");
        // A student missing from the store leaves the name, class and picture blank.
        User user = userId == null ? null : realm.where(User.class).equalTo("id", userId).findFirst();
        if (user != null) {
            binding.userName.setText(user.getName());
            binding.className.setText(user.getClassName());
            // An empty or missing avatar URL skips the Picasso load.
            if (user.getAvatarUrl() != null && !user.getAvatarUrl().isEmpty())
                Picasso.get().load(user.getAvatarUrl()).into(binding.avatar);
        }
        if (course == null)
            return;

        // Each band becomes one line built from its grade and its min and max.
        for (CIAUserCourseData.GradeBand band : course.grade_scale) {
            binding.gradeScaleListView.addBand(getString(R.string.cia_grade_band, band.grade, band.min, band.max));
        }

        // Cleared so the children are exactly the period tabs, which keeps each child index equal
        // to its period index.
        binding.periodsSelect.removeAllViews();
        for (int i = 0; i < course.periods.size(); i++) {
            // A final copy of the loop index, captured by the click listener.
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(course.periods.get(i).name);
            // 8 dp in pixels. Example: density 2.0 gives 16 px.
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPeriod(index);
                }
            });
            binding.periodsSelect.addView(tab);
        }
        if (course.periods.isEmpty()) {
            binding.periodGrade.setText(R.string.no_cia_data_msg);
        } else {
            // The latest period is shown first.
            showPeriod(course.periods.size() - 1);
        }
    }

    /** Marks the chosen period and lists its grade and assessments. */
    private void showPeriod(int index) {
        // Only the chosen tab is bold and in the primary colour; the rest are reset to normal and
        // black.
        for (int i = 0; i < binding.periodsSelect.getChildCount(); i++) {
            TextView tab = (TextView) binding.periodsSelect.getChildAt(i);
            tab.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(getResources().getColor(i == index ? R.color.colorPrimary : R.color.black));
        }
        CIAUserCourseData.Period period = course.periods.get(index);
        // An empty or null grade gives the not-graded line. Otherwise the line is formatted with
        // marks_of (empty when null), marks, max marks, percentage and grade.
        binding.periodGrade.setText(period.grade == null || period.grade.isEmpty()
                ? getString(R.string.cia_period_not_graded, period.name)
                : getString(R.string.cia_period_grade, period.name, course.marks_of == null ? "" : course.marks_of,
                period.marks, period.max_marks, period.percentage, period.grade));
        // super.getView fills text1 from toString; both lines are then overwritten below.
        binding.assessmentsList.setAdapter(new ArrayAdapter<CIAUserCourseData.Assessment>(this,
                android.R.layout.simple_list_item_2, android.R.id.text1, period.assessments) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                CIAUserCourseData.Assessment assessment = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(assessment.name);
                ((TextView) row.findViewById(android.R.id.text2)).setText(assessment.marks == null || assessment.marks.isEmpty()
                        ? getString(R.string.cia_assessment_not_marked, assessment.date, assessment.max_marks)
                        : getString(R.string.cia_assessment_marks, assessment.date, assessment.marks, assessment.max_marks, assessment.grade));
                return row;
            }
        });
    }
}
