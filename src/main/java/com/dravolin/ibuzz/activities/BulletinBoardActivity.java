package com.dravolin.ibuzz.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.entities.dravolin.Group;

/**
 * The bulletin board of a group, opened from the bulletin section with extra "group_id". The app
 * has no bulletin service method, so the screen shows the group it was opened for, named from the
 * local store when the group is there.
 */
public class BulletinBoardActivity extends StandaloneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String groupId = getIntent().getStringExtra("group_id");
        Group group = groupId == null ? null : realm.where(Group.class).equalTo("id", groupId).findFirst();
        String groupName = group != null && group.getName() != null ? group.getName() : groupId;

        setTitle(R.string.bulletin);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(this);
        name.setText(getString(R.string.act2_group, groupName == null ? "" : groupName));
        root.addView(name);
        setContentView(root);
    }
}
