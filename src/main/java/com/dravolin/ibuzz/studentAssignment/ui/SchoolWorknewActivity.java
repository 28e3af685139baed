package com.dravolin.ibuzz.studentAssignment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.schoolwork.SchoolWorkDateWiseData;
import com.dravolin.ibuzz.databinding.ActivitySchoolWorknewBinding;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.App;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.studentAssignment.model.StudentAssignmentModel;
import com.dravolin.ibuzz.studentAssignment.stuAssignInterface.StudentAssignInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A parent's view of a child's assignments for the current month. The child is handed over in
 * the static studentId; the extra "childNamee" is the child's name (the title, and the name
 * StudentCreateActivity gives a parent's uploads). Tapping an assignment opens
 * StudentCreateActivity for it, which submits for the student stored under the preference
 * "assignment_user_id".
 */
public class SchoolWorknewActivity extends StandaloneActivity {

    private static final String TAG = "SchoolWorknewActivity";

    public static String studentId;

    private LinearLayout list;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySchoolWorknewBinding binding = ActivitySchoolWorknewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String childName = getIntent().getStringExtra("childNamee");
        if (childName != null)
            setTitle(childName);
        StudentCreateActivity.chilname = childName;

        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        emptyText = new TextView(this);
        emptyText.setText(R.string.act2_no_schoolwork);
        emptyText.setVisibility(View.GONE);
        list.addView(emptyText);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        binding.getRoot().addView(scroll, new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));

        if (studentId == null)
            return;
        LocalPreferenceManager.getInstance().setPreference("assignment_user_id", studentId);
        fetchAssignments();
    }

    private void fetchAssignments() {
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = (Calendar) first.clone();
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        showPd(true);
        ServiceGenerator.createAppService(App.SCHOOLWORK, StudentAssignInterface.class, UserSession.getInstance().getToken())
                .getdata(studentId, df.format(first.getTime()), df.format(last.getTime()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<StudentAssignmentModel>>() {
                    @Override
                    public void onCompleted() {
                        showPd(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showPd(false);
                        Log.e(TAG, "Assignments fetch error: " + e.getMessage(), e);
                        Alert.show(SchoolWorknewActivity.this, getString(R.string.error), e.getMessage());
                    }

                    @Override
                    public void onNext(APIResponse<StudentAssignmentModel> response) {
                        StudentAssignmentModel model = response == null ? null : response.getData();
                        showAssignments(model);
                    }
                });
    }

    private void showAssignments(StudentAssignmentModel model) {
        list.removeAllViews();
        list.addView(emptyText);
        if (model != null && model.dateData != null) {
            for (final SchoolWorkDateWiseData item : model.dateData) {
                StudentCalenderView row = new StudentCalenderView(this, null);
                row.setEventDate(item);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StudentCreateActivity.schoolWorkdata = item;
                        startActivity(new Intent(SchoolWorknewActivity.this, StudentCreateActivity.class));
                        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                });
                list.addView(row);
            }
        }
        emptyText.setVisibility(list.getChildCount() == 1 ? View.VISIBLE : View.GONE);
    }
}
