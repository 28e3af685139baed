package com.dravolin.ibuzz.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravolin.ibuzz.R;

/**
 * The virtual class of a group, opened from the virtual class section with extras "groupId",
 * "groupName" and "ispost" (always false there). The app has no virtual class service method, so
 * the screen shows the group it was opened for.
 */
public class VirtualChatActivity extends StandaloneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String groupId = getIntent().getStringExtra("groupId");
        String groupName = getIntent().getStringExtra("groupName");

        setTitle(R.string.menu_video_chat);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(this);
        String shown = groupName != null ? groupName : groupId;
        name.setText(getString(R.string.act2_group, shown == null ? "" : shown));
        root.addView(name);
        setContentView(root);
    }
}
