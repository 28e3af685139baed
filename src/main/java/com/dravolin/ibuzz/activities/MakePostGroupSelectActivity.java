/*
 * Lists the active user's groups so one can be picked for a new post. The groups come from the
 * inherited Realm instance, filtered on againstUserId matching the active user's id, and are shown
 * in a ListView through GroupsAdapter with a faded one-pixel divider.
 */
package com.dravolin.ibuzz.activities;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.adapters.GroupsAdapter;
import com.dravolin.ibuzz.entities.dravolin.Group;
import com.dravolin.ibuzz.entities.dravolin.User;

import io.realm.RealmResults;

/**
 * Item taps are handled by this activity, which is registered as the list's click listener.
 */
public class MakePostGroupSelectActivity extends StandaloneActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "MakePostGroupSelect";

    protected ListView groupListView;
    protected GroupsAdapter groupsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_post_group_select);
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.e("portraitcheck", "true");
        }

        User active = getActiveUser();
        // getActiveUser must return a user here; its id is read at once with no null check.
        RealmResults<Group> groups = realm.where(Group.class).equalTo("againstUserId", active.getId()).findAll();

        groupListView = (ListView) findViewById(R.id.group_list);
        // GroupsAdapter takes its context from a static field, so it has to be set before the
        // adapter is created and used.
        GroupsAdapter.context = this;
        groupsAdapter = new GroupsAdapter(groups);
        // The divider colours run transparent, light grey, transparent, so each line fades out
        // towards both edges.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                new int[] {0x00000000,0xFFCCCCCC,0x00000000});
        groupListView.setDivider(gd);
        groupListView.setDividerHeight(1);
        groupListView.setAdapter(groupsAdapter);
        groupListView.setOnItemClickListener(this);
        setTitle(getString(R.string.post_select_group));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i(TAG, "Group At #" + position + " Clicked.");
        Group selectedGroup = groupsAdapter.getItem(position);
        // A null item ends the handler before the transition is applied.
        if (selectedGroup == null)
            return;
        selectedGroup.getId();
        // Applies the slide-in-from-right, slide-out-to-left animation pair.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
