package com.dravolin.ibuzz.quizz.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.StandaloneActivity;

/**
 * A started quiz, opened from the quiz instructions with extras "quizzid", "courseid",
 * "timeLimit", "quizzname" and "totaltime". The quiz service has no method that returns a quiz's
 * questions, so the screen shows the quiz it was opened for: its name and time limits.
 */
public class QuizzActivity extends StandaloneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String quizzName = getIntent().getStringExtra("quizzname");
        String timeLimit = getIntent().getStringExtra("timeLimit");
        String totalTime = getIntent().getStringExtra("totaltime");

        setTitle(R.string.menu_quiz);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(this);
        name.setText(quizzName);
        root.addView(name);
        if (timeLimit != null && !timeLimit.isEmpty()) {
            TextView limit = new TextView(this);
            limit.setText(getString(R.string.act2_time_limit, timeLimit));
            root.addView(limit);
        }
        if (totalTime != null && !totalTime.isEmpty()) {
            TextView total = new TextView(this);
            total.setText(getString(R.string.act2_total_time, totalTime));
            root.addView(total);
        }
        setContentView(root);
    }
}
