/*
 * Shows the mark-attendance layout in a plain Activity, locked to portrait when the portrait_only
 * resource is true.
 */
package com.dravolin.ibuzz.activities;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.dravolin.ibuzz.R;

public class MarkAttendanceActitvity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_attendance_actitvity);
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.e("portraitcheck", "true");
        }

    }
}
