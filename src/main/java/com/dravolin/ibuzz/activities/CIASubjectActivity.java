package com.dravolin.ibuzz.activities;

import android.os.Bundle;

import com.dravolin.ibuzz.apis.interfaces.cia.CIAUserCourseData;
import com.dravolin.ibuzz.databinding.ActivityCiaSubjectBinding;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

/**
 * One CIA subject of a student. Extras: "packet", the course (CIAUserCourseData) as JSON,
 * "groupId", the subject group, and "userId", the student. It shows the course as the title and
 * the student's name, class and picture from the local store. The app has no service method for
 * a subject's assessments, so the assessment list stays empty.
 */
public class CIASubjectActivity extends StandaloneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCiaSubjectBinding binding = ActivityCiaSubjectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String packet = getIntent().getStringExtra("packet");
        CIAUserCourseData course = packet == null ? null : new Gson().fromJson(packet, CIAUserCourseData.class);
        if (course != null && course.name != null)
            setTitle(course.name);

        String userId = getIntent().getStringExtra("userId");
        User user = userId == null ? null : realm.where(User.class).equalTo("id", userId).findFirst();
        if (user != null) {
            binding.userName.setText(user.getName());
            binding.className.setText(user.getClassName());
            if (user.getAvatarUrl() != null && !user.getAvatarUrl().isEmpty())
                Picasso.get().load(user.getAvatarUrl()).into(binding.avatar);
        }
    }
}
