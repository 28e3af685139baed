/*
 * Parses the child's CIA data from the packet and shows its subject groups in a SubjectsView that
 * fills the content area. A tap on a subject looks up the course whose id matches the group's id,
 * ignoring case. It then opens CIASubjectActivity with that course as JSON, the group id and the
 * user id. A missing packet leaves the screen empty, and tapping a subject with no matching course
 * does nothing.
 */
package com.dravolin.ibuzz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.cia.CIAUserCourseData;
import com.dravolin.ibuzz.apis.interfaces.cia.CIAUserData;
import com.dravolin.ibuzz.databinding.ActivityCiaSubjectSelectBinding;
import com.dravolin.ibuzz.entities.dravolin.Group;
import com.dravolin.ibuzz.views.SubjectsView;
import com.google.gson.Gson;

/**
 * The subjects of one child in the CIA section. Extras: "packet", the child's CIAUserData as
 * JSON, and "userId". Picking a subject opens CIASubjectActivity for the course whose id matches
 * the subject group's id, as the CIA section does for a single child.
 */
public class CIASubjectSelectActivity extends StandaloneActivity {

    /**
     * Null without a packet. In that case no click listener is set, so showSubjectHome only runs
     * with data present.
     */
    private CIAUserData data;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCiaSubjectSelectBinding binding = ActivityCiaSubjectSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.subjects);

        userId = getIntent().getStringExtra("userId");
        String packet = getIntent().getStringExtra("packet");
        data = packet == null ? null : new Gson().fromJson(packet, CIAUserData.class);
        if (data == null)
            return;

        SubjectsView subjects = new SubjectsView(this, null, data.getGroups(), data.getUser());
        subjects.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // Replaces whatever the layout held with the subjects view.
        binding.contents.removeAllViews();
        binding.contents.addView(subjects);

        subjects.subjectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are Group objects, cast back to open that subject.
                showSubjectHome((Group) parent.getAdapter().getItem(position));
            }
        });
    }

    private void showSubjectHome(Group group) {
        CIAUserCourseData selected = null;
        for (CIAUserCourseData courseData : data.courses) {
            // Example: course id "abc" matches group id "ABC". Courses with a null id are skipped,
            // and the first match wins.
            if (courseData.id != null && courseData.id.equalsIgnoreCase(group.getId())) {
                selected = courseData;
                break;
            }
        }
        // No course for the group means nothing opens.
        if (selected == null)
            return;

        Intent intent = new Intent(this, CIASubjectActivity.class);
        // Only the selected course is serialised, which is the packet CIASubjectActivity parses.
        intent.putExtra("packet", new Gson().toJson(selected));
        intent.putExtra("groupId", group.getId());
        intent.putExtra("userId", userId);
        startActivity(intent);
        // Slides the new screen in from the right.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
