/*
 * Shows a quiz's name, instructions, question count and time limit, all read from intent extras.
 * Start forwards the quiz id, course id, time limit, name and total time to QuizzActivity and
 * closes this screen. Back and Cancel simply close it.
 */
package com.dravolin.ibuzz.quizz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravolin.ibuzz.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class InstructionActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvQuestion, tvStart, tvCancel, tvInstructions, questionNo, time_limit, tvInst;
    /**
     * Every one of these except totalTimeLimit is read from string extras in initVariables.
     * totalTimeLimit is derived from timeLimit for display.
     */
    private String instruction, quizzname, quizzid, courseid, timeLimit, totalQuestion, totaltime, totalTimeLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        initViews();
        initVariables();
        setToolBar();
    }

    private void setToolBar() {

    }

    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        tvQuestion = findViewById(R.id.tvQuestion);
        tvCancel = findViewById(R.id.tvCancel);
        tvStart = findViewById(R.id.tvStart);
        tvInstructions = findViewById(R.id.tvInstructions);
        questionNo = findViewById(R.id.questionNo);
        time_limit = findViewById(R.id.timeLimit);
        tvInst = findViewById((R.id.tvInst));

        tvCancel.setOnClickListener(this);
        tvStart.setOnClickListener(this);
        ivBack.setOnClickListener(this);

    }

    private void initVariables() {

        quizzname = getIntent().getStringExtra("quizzname");
        quizzid = getIntent().getStringExtra("quizzid");
        courseid = getIntent().getStringExtra("courseid");
        timeLimit = getIntent().getStringExtra("timeLimit");
        instruction = getIntent().getStringExtra("instruction");
        totalQuestion = getIntent().getStringExtra("totalQuestion");
        totaltime = getIntent().getStringExtra("totaltime");
        tvQuestion.setText(quizzname);
        // The instructions heading is hidden when the instruction text is empty. The text itself
        // is rendered from HTML markup.
        tvInst.setVisibility(instruction.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
        tvInstructions.setText(Html.fromHtml(instruction));
        questionNo.setText("No of Questions: " + totalQuestion);
        // A limit of "0" leaves the time-limit label unchanged.
        if(!timeLimit.equalsIgnoreCase("0")) {
            // Pads single-digit minutes with a zero, e.g. "5" becomes "05" and is shown as
            // "05:00". The padded value is also what Start forwards.
            if (Integer.parseInt(timeLimit) < 10) {
                timeLimit = "0" + timeLimit;
            }
            // Over 60 minutes, minutes times 60000 ms is formatted as a UTC time, e.g. 90 gives
            // 5,400,000 ms and "01:30:00". Using UTC keeps the device offset out of the hour
            // field. From 10 to 60 the minutes are shown as "mm:00", e.g. 45 gives "45:00".
            if (Integer.parseInt(timeLimit) > 60) {
                final TimeZone timeZone = TimeZone.getTimeZone("UTC");
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                simpleDateFormat.setTimeZone(timeZone);
                totalTimeLimit = simpleDateFormat.format(new Date(Long.parseLong(timeLimit) * 60 * 1000));
                Log.d("timeetotaltime", totalTimeLimit);
            } else {
                totalTimeLimit = timeLimit + ":00";

                Log.d("timeetotaltime", totalTimeLimit);
            }
            time_limit.setText("Time Limit: " + totalTimeLimit);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvCancel) {
            finish();
        } else if (id == R.id.tvStart) {
            Intent i = new Intent(this, QuizzActivity.class);
            i.putExtra("quizzid", quizzid);
            i.putExtra("courseid", courseid);
            // Forwards timeLimit as a string, zero-padded when under 10 minutes.
            i.putExtra("timeLimit", timeLimit);
            i.putExtra("quizzname", quizzname);
            i.putExtra("totaltime", totaltime);
            startActivity(i);
            // Finishing here means back from the quiz skips the instructions screen.
            finish();
        }
    }
}
