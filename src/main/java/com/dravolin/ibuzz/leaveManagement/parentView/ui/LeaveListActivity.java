/*
 * Builds the child's leave page in code. It reads the child from a preference and adds a photo,
 * name and class header. It then asks the leave service for that child's requests and hands the
 * stream and a row binder to the inherited showListOf. When no child can be read, only the empty
 * padded page is shown.
 */
package com.dravolin.ibuzz.leaveManagement.parentView.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.adapters.TwoLineAdapter;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortChild;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.leaveManagement.interfaces.StudentList;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

/**
 * The leave screen of a child, opened from the leave section's child list. The child arrives as
 * EscortChild JSON in the preference "student_details", not in the intent. Below the child, its
 * leave requests from the leave service, with their dates, reason and status.
 */
public class LeaveListActivity extends StandaloneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.Leave);

        // A missing or empty value skips parsing and leaves child null, just as a parse failure
        // does below.
        String json = LocalPreferenceManager.getInstance().getStringPreference("student_details");
        EscortChild child = null;
        try {
            child = json == null || json.isEmpty() ? null : new Gson().fromJson(json, EscortChild.class);
        } catch (RuntimeException e) {
            // Another screen may have stored a bare id under the same key.
            child = null;
        }

        LinearLayout root = paddedPage();
        if (child != null) {
            if (child.profile_image != null && !child.profile_image.isEmpty()) {
                ImageView image = new ImageView(this);
                // This is 72 dp in pixels; at density 2.0 it is 144 px.
                int size = (int) (72 * getResources().getDisplayMetrics().density);
                root.addView(image, new LinearLayout.LayoutParams(size, size));
                Picasso.get().load(child.profile_image).into(image);
            }
            TextView name = new TextView(this);
            name.setText(child.name);
            root.addView(name);
            TextView className = new TextView(this);
            // Null parts become empty and trim drops the spare space: grade "5" with no section
            // gives "5 " and then "5".
            String grade = child.grade == null ? "" : child.grade;
            String section = child.section == null ? "" : child.section;
            className.setText(getString(R.string.act2_class, (grade + " " + section).trim()));
            root.addView(className);
            // The query sends the child's user_id as student_id. Each leave fills a two-line row,
            // with the dates on the first line and the reason and status on the second.
            showListOf(root, R.string.leave_none,
                    ServiceGenerator.createLeaveService(StudentList.class, UserSession.getInstance().getToken())
                            .getLeaveList(child.user_id),
                    leaves -> new TwoLineAdapter<>(leaves, (leave, first, second) -> {
                        first.setText(getString(R.string.leave_dates, leave.from_date, leave.to_date));
                        second.setText(getString(R.string.leave_row_details, leave.reason, leave.status));
                    }, null));
        } else {
            // Without a child nothing is requested and the page stays empty.
            setContentView(root);
        }
    }
}
