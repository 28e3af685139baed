/*
 * A vertical row view built in code with three text views, filled by setEventDate from one
 * SchoolWorkDateWiseData: course name, assignment name, then a line from a string resource.
 */
package com.dravolin.ibuzz.studentAssignment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.schoolwork.SchoolWorkDateWiseData;

/**
 * One schoolwork item of the selected day: its course over the assignment's name, then its due
 * date and state (pending, submitted or due).
 */
public class StudentCalenderView extends LinearLayout {

    private TextView title;
    private TextView description;
    private TextView state;

    public StudentCalenderView(Context context, AttributeSet attrs) {
        // attrs may be null, as when rows are built in code.
        super(context, attrs);
        setOrientation(VERTICAL);
        // 8 dp of padding on every side, in pixels.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        description = new TextView(context);
        addView(title);
        addView(description);
        state = new TextView(context);
        addView(state);
    }

    public void setEventDate(SchoolWorkDateWiseData data) {
        title.setText(data.courseName);
        description.setText(data.assignmentName);
        // The resource's format receives the due date first and the assignment status second.
        state.setText(getContext().getString(R.string.schoolwork_item_state, data.dueDate, data.assignment_status));
    }
}
