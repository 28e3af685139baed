/*
 * Shows the results of a student's submitted quiz: the number of questions, the maximum and
 * obtained marks, and a list of questions. onCreate binds the views and reads the quiz id, course
 * id and quiz name from the launching Intent. onResume then fetches the submission on a background
 * thread through an Rx call and fills the header and list on the main thread, while onPause
 * cancels a fetch that is still pending. Because the fetch runs on every resume, coming back to
 * this screen reloads the data.
 */
package com.dravolin.ibuzz.quizz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.quizz.QuizzInterface;
import com.dravolin.ibuzz.quizz.adapter.ViewSubmissionAdapter;
import com.dravolin.ibuzz.quizz.model.ViewSubModel;
import com.dravolin.ibuzz.quizz.model.ViewSubmissionModel;
import com.dravolin.ibuzz.services.ServiceGenerator;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ViewSubmissionActivity extends StandaloneActivity implements View.OnClickListener {

    private ImageView ivBack;
    private RecyclerView rvData;
    private TextView tvChapter, tvNoQues, tvMaxMarks, tvMyMarks;
    private LinearLayout llYourAnswer;
    private TextView tvQuestion, tvCorrect, tvYourAnswer, tvCorrectAnswer;
    /**
     * Read from the Intent extras in onCreate; quizzid keys the submission request.
     */
    private String quizzid, courseid, quizzname;
    private ArrayList<ViewSubmissionModel> listData;
    /**
     * Kept so onPause can cancel a request that has not finished yet.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_submission);
        initViews();
        initVariables();
        setListener();
        // Read after initViews because tvChapter must already exist, and in onCreate so quizzid is
        // set before onResume runs the first fetch.
        quizzid = getIntent().getStringExtra("quizzid");
        courseid = getIntent().getStringExtra("courseid");
        quizzname = getIntent().getStringExtra("quizzname");
        tvChapter.setText(quizzname);

        Window window = getWindow();
        // Clearing translucency and drawing the system bar background are both needed for the
        // status bar color set next to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.themeGrayColor));
    }

    /**
     * A new adapter is built for each response, so the list always shows the latest listData.
     */
    private void setAdapter() {
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(new ViewSubmissionAdapter(this, listData));
    }

    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        rvData = findViewById(R.id.rvData);
        tvChapter = findViewById(R.id.tvChapter);
        tvNoQues = findViewById(R.id.tvNoQues);
        tvMaxMarks = findViewById(R.id.tvMaxMarks);
        tvMyMarks = findViewById(R.id.tvMyMarks);
    }

    private void initVariables() {

    }

    private void setListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Back closes this screen, which returns to the quiz list that opened it.
                finish();
                break;
        }
    }

    /**
     * A student fetches their own submission; any other user fetches the one for the id stored
     * under "student_details". The progress dialog stays up until onCompleted or onError.
     */
    private void getDataApi() {
        showPd(true);
        String id;
        if (getActiveUser().isStudent()) {
            id = getActiveUser().getId();
        } else {
            id = LocalPreferenceManager.getInstance().getStringPreference("student_details");
        }
        try {
            Log.d("quizzid", quizzid);
            Log.d("useridd", id);
            // The request runs on a new thread and its results are delivered on the main thread,
            // so onNext can update the views directly.
            subscription = ServiceGenerator.createServiceQuizz(QuizzInterface.class, UserSession.getInstance().getToken()).
                    getViewSubmissionData(id, quizzid).
                    subscribeOn(Schedulers.newThread()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<APIResponse<ViewSubModel>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello",
                                    "Attendance Events Fetch Error: " + e.getMessage(), e);
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<ViewSubModel> apiResponse) {
                            // The list and the three header values come from one response, and the
                            // adapter is replaced only after they are all set.
                            listData = apiResponse.getData().getQuestion_details();
                            tvNoQues.setText(apiResponse.getData().getQuiz_submission_detail().getAll_questions());
                            tvMaxMarks.setText(apiResponse.getData().getQuiz_submission_detail().getTotal_points());
                            tvMyMarks.setText(apiResponse.getData().getQuiz_submission_detail().getMy_marks());
                            setAdapter();
                        }
                    });
        } catch (IllegalStateException e) {
            Log.e("hello", "View submission fetch failed: " + e.getMessage(), e);
            showPd(false);

        } catch (Exception e) {
            Log.e("hello", "View submission fetch failed: " + e.getMessage(), e);
            showPd(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDataApi();
    }

    @Override
    protected void onPause() {
        // After unsubscribing, onCompleted and onError no longer run, so the progress dialog has
        // to be hidden here instead.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            showPd(false);
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, which returns to the quiz list that opened it.
        super.onBackPressed();
    }
}
