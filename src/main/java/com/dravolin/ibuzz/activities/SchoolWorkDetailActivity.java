/*
 * Looks up one stored Post by the "assignmentId" extra and lists what it holds as plain text rows.
 * A post that also matches "assignmentUserId" is preferred over one that matches the assignment id
 * alone. Without the id extra, or with no stored match, the screen shows a single not-found row
 * instead.
 */
package com.dravolin.ibuzz.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.databinding.SchoolworkDetailActivityBinding;
import com.dravolin.ibuzz.entities.dravolin.Post;

import java.util.ArrayList;

/**
 * The details of one assignment: its subject, the day it was assigned and its text, from the
 * stored post that carries it. Extras: "assignmentId", "assignmentUserId" and "isFromFeeds"
 * (true when opened from the feed, the only caller).
 */
public class SchoolWorkDetailActivity extends StandaloneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SchoolworkDetailActivityBinding binding = SchoolworkDetailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.assignment_details_title);

        String assignmentId = getIntent().getStringExtra("assignmentId");
        String assignmentUserId = getIntent().getStringExtra("assignmentUserId");

        ArrayList<String> rows = new ArrayList<>();
        Post post = null;
        if (assignmentId != null) {
            // Both ids are tried first. When no post matches both, the query falls back to the
            // first post with the assignment id alone.
            post = realm.where(Post.class).equalTo("assignmentId", assignmentId)
                    .equalTo("assignmentUserId", assignmentUserId).findFirst();
            if (post == null)
                post = realm.where(Post.class).equalTo("assignmentId", assignmentId).findFirst();
        }
        // The list is never empty: with no post found it holds exactly the not-found row.
        if (post == null) {
            rows.add(getString(R.string.assignment_not_found));
        } else {
            // Each field is added only when it is non-null, so rows keep the order group, date,
            // text. A post with all three null gives an empty list.
            if (post.getGroupName() != null)
                rows.add(post.getGroupName());
            if (post.getAssignDate() != null)
                rows.add(getString(R.string.assignment_assigned_on, post.getAssignDate()));
            if (post.getText() != null)
                rows.add(post.getText());
        }
        // simple_list_item_1 shows each string as one text row.
        binding.detailList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
