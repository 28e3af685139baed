/*
 * Shows the course list for the child picked on the previous screen. The student id is read once
 * from AttendanceActivity.clickedSiblingId in onCreate. Every resume clears the list and requests
 * that student's courses for the active user's school. Results are appended to the shared list,
 * and a new adapter is set over it. The subscription is cancelled in onPause, so no callbacks
 * arrive while the activity is paused.
 */
package com.dravolin.ibuzz.attendance.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.attendance.AttendanceInterface.PeriodWiseInterface;
import com.dravolin.ibuzz.attendance.adapter.ParentCourseListAdapter;
import com.dravolin.ibuzz.attendance.models.CourseListModel;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.services.ServiceGenerator;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParentCourseListActivity extends StandaloneActivity {

    private Context context = null;
    /**
     * Cleared in onResume and appended to in onNext; each adapter built by setAdapter shows this
     * same list.
     */
    private ArrayList<CourseListModel> childIdList = new ArrayList<>();
    private String studentId;
    /**
     * Held so onPause can cancel a request still in flight.
     */
    private Subscription subscription;


    //Xml Views
    private TextView tvTitle;
    private ImageView ivBack;
    private RecyclerView rv;

    /**
     * initViews must run after setContentView, since it looks up the RecyclerView, and it captures
     * the student id before onResume fetches.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_course_list);
        context = this;
        initViews();
        setToolBar();
    }

    private void setToolBar() {
        tvTitle = findViewById(R.id.tvTitle);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setBackgroundResource(R.drawable.white_back);
        tvTitle.setText("Course");
    }
    @Override
    protected void onResume() {

        super.onResume();
        // Clearing first keeps each resume from adding the same courses twice.
        childIdList.clear();
        fetchCourseViseStudent();
    }

    @Override
    protected void onPause() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onPause();
    }

    private void initViews(){
        rv = findViewById(R.id.rv);
        // Set by the sibling list's click handler before this activity starts.
        studentId = AttendanceActivity.clickedSiblingId;
    }

    /**
     * Each call creates a new layout manager and a new adapter over the shared list, instead of
     * notifying an existing adapter.
     */
    private void setAdapter(){
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(new ParentCourseListAdapter(context,childIdList));
    }

    private void fetchCourseViseStudent() {
        showPd(true);
        try {
            Log.d("studentid",studentId);
            Log.d("schoolid",getActiveUser().getSchoolId());
            PeriodWiseInterface webInterface1 = ServiceGenerator.createCourseAttendanceService(PeriodWiseInterface.class, UserSession.getInstance().getToken());
            Observable<APIResponse<ArrayList<CourseListModel>>> call =  webInterface1.getCourseListData(studentId,getActiveUser().getSchoolId());

            // Requests run on a new thread; callbacks come back on the main thread so onNext can
            // set the adapter.
            subscription = call.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<ArrayList<CourseListModel>>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            // Errors here only log and hide progress. Unlike the sibling fragment,
                            // there is no sign-out.
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<ArrayList<CourseListModel>> result) {
                            if(result != null)
                            {
                                childIdList.addAll(result.getData());
                                setAdapter();
                            }
                        }
                    });
        } catch (IllegalStateException e) {
            showPd(false);
            Log.d("illegalException",e.toString());
        }
        catch (Exception e) {
            showPd(false);
            Log.d("OutsideException",e.toString());
        }
    }
}
