package com.dravolin.ibuzz.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.entities.dravolin.Group;

/**
 * The documents of a group, opened from the documents section with extras "group_id",
 * "is_parent" ("1" at the group's top level), "folderId", "folderUserId" and "title" (empty at the
 * top level). The app has no documents service method, so the screen shows the group and the
 * folder it was opened for.
 */
public class DocumentsActivity extends StandaloneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String groupId = getIntent().getStringExtra("group_id");
        String folderTitle = getIntent().getStringExtra("title");
        Group group = groupId == null ? null : realm.where(Group.class).equalTo("id", groupId).findFirst();
        String groupName = group != null && group.getName() != null ? group.getName() : groupId;

        setTitle(R.string.document);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(this);
        name.setText(getString(R.string.act2_group, groupName == null ? "" : groupName));
        root.addView(name);
        if (folderTitle != null && !folderTitle.isEmpty()) {
            TextView folder = new TextView(this);
            folder.setText(getString(R.string.act2_folder, folderTitle));
            root.addView(folder);
        }
        setContentView(root);
    }
}
