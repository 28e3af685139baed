/*
 * Loads attendance records and shows them in a list through MarkAttendanceAdapter, working in one
 * of two modes chosen by the "status" extra of the launching intent. Status 0 loads a single
 * course's student attendance for the active teacher. Any other value loads class-wise attendance
 * for a school, management id and date range. Both fetches run on a background thread, deliver to
 * the main thread, hand the list to the adapter with the course-name heading, and open it on
 * today's date. A progress bar that blocks user interaction stays up until the stream completes or
 * fails. The mode and the warning text view are static, so other code can read them while this
 * screen exists.
 */
package com.dravolin.ibuzz.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.adapters.MarkAttendanceAdapter;
import com.dravolin.ibuzz.apis.AppClassWiseAttendanceService;
import com.dravolin.ibuzz.apis.interfaces.teacherAttendance.AppTeacherAttendanceService;
import com.dravolin.ibuzz.apis.interfaces.teacherAttendance.ClassWiseResponse;
import com.dravolin.ibuzz.apis.interfaces.teacherAttendance.CourseResponse;
import com.dravolin.ibuzz.apis.interfaces.teacherAttendance.StudentAttendanceData;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.App;
import com.dravolin.ibuzz.services.ServiceGenerator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherMarkAttendanceActivity extends StandaloneActivity {

    ListView studentsList;
    /**
     * Static and overwritten on each onCreate, so the most recently created instance decides the
     * mode that any reader sees.
     */
    public static int attendanceStatus = 0;
    MarkAttendanceAdapter adapter;
    User activeUser;
    String subjectId, schoolId, manageId, startDate, endDate, courseName;
    /**
     * Static so other classes can reach it; onDestroy clears it to avoid holding a destroyed
     * activity's view.
     */
    public static TextView warningText;
    public ProgressBar progressBar;
    /**
     * Kept so onDestroy can unsubscribe; at most one of the two is set, depending on the mode.
     */
    private Subscription classSubscription, courseSubscription;

    List<StudentAttendanceData> dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_markattendance);

        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.e("portraitcheck", "true");
        }
        Intent intent = getIntent();
        // getExtras() must be non-null here; a missing "status" key reads as 0 and selects course
        // mode.
        TeacherMarkAttendanceActivity.attendanceStatus = intent.getExtras().getInt("status");
        activeUser = getActiveUser();

            studentsList = (ListView) findViewById(R.id.list);
            progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            // The colour filter tints the indeterminate spinner with a MULTIPLY blend.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#03A9F4"), PorterDuff.Mode.MULTIPLY);
            warningText = (TextView) findViewById(R.id.warning_text);
            // Hidden at start; nothing in this class shows it again, so other code using the
            // static reference would have to.
            warningText.setVisibility(View.GONE);
            adapter = new MarkAttendanceAdapter(this);
            courseName = intent.getExtras().getString("courseName", "");
            studentsList.setAdapter(adapter);
        // Mode 0 keys the adapter by course and teacher id. Otherwise the adapter's courseId field
        // carries the school id, next to the management id.
        if(attendanceStatus == 0){
            this.subjectId = intent.getExtras().getString("courseId","");
            adapter.courseId = subjectId;
            adapter.teacherId = activeUser.getId();
            fetchData();
        } else {
            this.schoolId = intent.getExtras().getString("schoolId","");
            this.manageId = intent.getExtras().getString("manageId","");
            this.startDate = intent.getExtras().getString("startDate","");
            this.endDate = intent.getExtras().getString("endDate","");
            adapter.courseId = schoolId;
            adapter.manageId = manageId;
            fetchClassData();
        }


    }

    public void showProgress(boolean progress) {
        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        // Interaction is blocked for exactly as long as the spinner is visible, so a failed fetch
        // must also call this with false.
        disableUserInteraction(progress);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a pending response from reaching the adapter and views after the
        // screen is gone.
        if (classSubscription != null) classSubscription.unsubscribe();
        if (courseSubscription != null) courseSubscription.unsubscribe();
        // The reference is cleared only if it still points to this activity's view, so a newer
        // instance's view is not cleared by an older one's destroy.
        if (warningText != null && warningText == findViewById(R.id.warning_text)) warningText = null;
        super.onDestroy();
    }

    private void fetchClassData() {
        showProgress(true);

        try {

            Log.i("bhai ye hai", "school id " + schoolId + " manageId " + manageId + " startDate " + startDate + " endDate " + endDate);
            final Activity activity = this;
            // The request runs on a new thread and its callbacks run on the main thread, so onNext
            // can update the adapter directly.
            classSubscription = ServiceGenerator.createAppService(App.ATTENDANCE, AppClassWiseAttendanceService.class, UserSession.getInstance().getToken()).getdata(this.schoolId, this.manageId, this.startDate, this.endDate).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ClassWiseResponse>() {
                @Override
                public void onCompleted() {
                    Log.i("hello", "Attendance Data fetched!");
                    showProgress(false);
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                    showProgress(false);
                    // Any exception raised while showing the alert is swallowed, so an error
                    // during display does not crash the app.
                    try {
                        Alert.show(activity, getString(R.string.error), e.getMessage());
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onNext(ClassWiseResponse response) {
                    // The full class list goes to the adapter, which then filters or groups it for
                    // the date passed to dateDidChanged.
                    adapter.completeData = response.getData().classAttendance;
                    Calendar c = Calendar.getInstance();
                    System.out.println("Current time => " + c.getTime());
                    // The date is formatted as year-month-day in the device's default time zone;
                    // the adapter receives it as a string.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String formattedDate = df.format(c.getTime());
                    adapter.headingString = courseName;
                    adapter.dateDidChanged(formattedDate);
                }
            });
        } catch (IllegalStateException e) {
            showProgress(false);

        } catch (Exception e) {
            showProgress(false);
        }
    }

    /**
     * Same flow as fetchClassData, but queried by teacher and course id and reading the
     * studentAttendance list.
     */
    private void fetchData() {
        showProgress(true);

        try {
            Log.i("bhai ye hai", "scene" + activeUser.getId() + " ss " + subjectId);
            final Activity activity = this;

            // The teacher id comes from the active user, and subjectId from the "courseId" extra.
            courseSubscription = ServiceGenerator.createAppService(App.ATTENDANCE, AppTeacherAttendanceService.class, UserSession.getInstance().getToken()).getdata(activeUser.getId(), subjectId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CourseResponse>() {
                @Override
                public void onCompleted() {
                    Log.i("hello", "Attendance Data fetched!");
                    showProgress(false);
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                    showProgress(false);
                    try {
                        Alert.show(activity, getString(R.string.error), e.getMessage());
                    } catch (Exception ex) {

                    }
                }

                @Override
                public void onNext(CourseResponse response) {
                    // Both modes put their list in the same adapter field, so the adapter handles
                    // them the same way from here.
                    adapter.completeData = response.getData().studentAttendance;
                    Calendar c = Calendar.getInstance();
                    System.out.println("Current time => " + c.getTime());
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String formattedDate = df.format(c.getTime());
                    adapter.headingString = courseName;
                    adapter.dateDidChanged(formattedDate);
                }
            });
        } catch (IllegalStateException e) {
            showProgress(false);

        } catch (Exception e) {
            showProgress(false);
        }
    }

}
