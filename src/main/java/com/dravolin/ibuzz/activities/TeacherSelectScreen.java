/*
 * Screen that inflates the teacher selection layout, locks to portrait when the resource flag asks
 * for it, and looks up the list view.
 */
package com.dravolin.ibuzz.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.dravolin.ibuzz.R;

public class TeacherSelectScreen extends StandaloneActivity {

    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_select_screen);

        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.e("portraitcheck", "true");
        }
        // The list is only looked up here; no adapter or listener is attached in this class.
        list = (ListView) findViewById(R.id.list);
    }

}
