package com.dravolin.ibuzz.leaveManagement.parentView.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.squareup.picasso.Picasso;

/**
 * A leave request, opened from a leave notification. Extras: "leave_id", the child's
 * "student_id", "student_name", "student_image" and "student_class", and the flags
 * "leave_request_type_boolean", "leave_is_showing" and "leave_seen_status". The leave service has
 * no method to read one request, so the screen shows the request and the child it was opened for.
 */
public class LeaveRequestActivity extends StandaloneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.Leave);

        String leaveId = getIntent().getStringExtra("leave_id");
        String studentName = getIntent().getStringExtra("student_name");
        String studentImage = getIntent().getStringExtra("student_image");
        String studentClass = getIntent().getStringExtra("student_class");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        if (studentImage != null && !studentImage.isEmpty()) {
            ImageView image = new ImageView(this);
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            root.addView(image, new LinearLayout.LayoutParams(size, size));
            Picasso.get().load(studentImage).into(image);
        }
        TextView name = new TextView(this);
        name.setText(studentName);
        root.addView(name);
        TextView className = new TextView(this);
        className.setText(getString(R.string.act2_class, studentClass == null ? "" : studentClass));
        root.addView(className);
        TextView request = new TextView(this);
        request.setText(getString(R.string.act2_leave_request, leaveId == null ? "" : leaveId));
        root.addView(request);
        setContentView(root);
    }
}
