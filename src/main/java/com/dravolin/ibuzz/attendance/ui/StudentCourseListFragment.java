/*
 * Picks one of two fetches by the is_college preference on each resume. The calendar path asks the
 * attendance endpoint for the current month and stores the reply in AttendanceSingleton. It lists
 * the student only when the reply has an entry under the student's own id, and tapping that row
 * copies the user's details into AttendanceActivity's static fields and opens it. The course path
 * calls the course attendance service off the main thread and shows the courses with
 * ParentCourseListAdapter.
 */
package com.dravolin.ibuzz.attendance.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.Base.BaseModel;
import com.dravolin.ibuzz.Base.VolleyResponseInterface;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.CommonSiblingAdapter;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.attendance.AttendanceInterface.PeriodWiseInterface;
import com.dravolin.ibuzz.attendance.AttendanceWebConnectionHandler;
import com.dravolin.ibuzz.attendance.adapter.ParentCourseListAdapter;
import com.dravolin.ibuzz.attendance.models.AttendanceWrapper;
import com.dravolin.ibuzz.attendance.models.CourseListModel;
import com.dravolin.ibuzz.attendance.utils.AttendanceSingleton;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.ServiceGenerator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Attendance section for students: the student's own attendance, shown the way a parent sees a
 * child's. At a college (preference is_college "1") it lists the student's courses with present and
 * total; elsewhere it lists the student, whose row opens the month calendar (AttendanceActivity).
 * Both are fetched again on every resume.
 */
public class StudentCourseListFragment extends NavigationFragment {

    private RecyclerView list;
    /**
     * Holds at most one id, the student's own, in the list form the sibling adapter takes; it is
     * empty when the reply has no entry for the student.
     */
    private final List<String> ownId = new ArrayList<>();
    /**
     * Refilled in place and handed to each new course adapter.
     */
    private final ArrayList<CourseListModel> courses = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sets the context field inherited from NavigationFragment, which the view setup and both
        // fetches use.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.course_list, container, false);
        list = view.findViewById(R.id.rvData);
        // The layout manager is set once; each reply installs a new adapter.
        list.setLayoutManager(new LinearLayoutManager(context));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the value "1" selects the course list; any other value shows the calendar row.
        if (LocalPreferenceManager.getInstance().getStringPreference("is_college").equalsIgnoreCase("1")) {
            fetchCourses();
        } else {
            fetchAttendance();
        }
    }

    /** The student's marks of this month; the student's row is listed when the reply holds the student. */
    private void fetchAttendance() {
        // Taken before the request, so the reply is checked against the user who was active when
        // it was made.
        final String userId = getActiveUser().getId();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = (Calendar) first.clone();
        // Same range as the calendar screen's first load: day 1 to the month's last day, for
        // example 1 to 31 for a 31-day month.
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        showPd(true);
        new AttendanceWebConnectionHandler().hitAttendanceApi(context, df.format(first.getTime()), df.format(last.getTime()),
                new VolleyResponseInterface() {
                    @Override
                    public void onResponse(BaseModel model, String message) {
                        showPd(false);
                        // Once the fragment is detached, getString and getActivity can no longer
                        // be used, so the reply is dropped; the spinner is hidden first either
                        // way.
                        if (!isAdded())
                            return;
                        AttendanceWrapper wrapper = model instanceof AttendanceWrapper ? (AttendanceWrapper) model : null;
                        if (wrapper == null || wrapper.getResponse() == null || wrapper.getResponse().getData() == null) {
                            Alert.show(getActivity(), getString(R.string.error), message);
                            return;
                        }
                        AttendanceSingleton.getInstance().setAttendanceWrapper(wrapper);
                        ownId.clear();
                        // The children map is keyed by id; if the student's id is absent, no row
                        // is listed.
                        if (wrapper.getResponse().getData().getChildren().containsKey(userId))
                            ownId.add(userId);
                        list.setAdapter(new CommonSiblingAdapter(context, ownId, new CommonSiblingAdapter.SiblingAdapterCallback() {
                            @Override
                            public void onClick(int pos, User user, String name) {
                                // All four fields are set before startActivity because
                                // AttendanceActivity reads them in onCreate and again whenever its
                                // replies arrive.
                                AttendanceActivity.childName = name;
                                AttendanceActivity.clickedSiblingId = user.getId();
                                AttendanceActivity.className = user.getClassName();
                                AttendanceActivity.profile = user.getAvatarUrl();
                                startActivity(new Intent(context, AttendanceActivity.class));
                            }
                        }));
                    }
                });
    }

    /** The student's courses, each with the classes attended of those held. */
    private void fetchCourses() {
        showPd(true);
        // Network work runs on a new thread and results are delivered on the main thread, where
        // the list is touched.
        ServiceGenerator.createCourseAttendanceService(PeriodWiseInterface.class, UserSession.getInstance().getToken())
                .getCourseListData(getActiveUser().getId(), getActiveUser().getSchoolId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<ArrayList<CourseListModel>>>() {
                    @Override
                    public void onCompleted() {
                        // On success this is called after onNext, so the spinner stays up while
                        // the adapter is set.
                        showPd(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("StudentCourseList", "Course attendance fetch error: " + e.getMessage(), e);
                        showPd(false);
                        // The alert needs the fragment attached for getString and getActivity.
                        if (isAdded())
                            Alert.show(getActivity(), getString(R.string.error), e.getMessage());
                    }

                    @Override
                    public void onNext(APIResponse<ArrayList<CourseListModel>> result) {
                        courses.clear();
                        // A null result or null data leaves the list empty rather than failing.
                        if (result != null && result.getData() != null)
                            courses.addAll(result.getData());
                        list.setAdapter(new ParentCourseListAdapter(context, courses));
                    }
                });
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        // Identifies this screen to the navigation as the Attendance section.
        return NavigationFragmentType.Attendance;
    }
}
