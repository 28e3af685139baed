/*
 * Shows the active user's courses in a RecyclerView and reloads them from the attendance service
 * each time the fragment resumes. onResume calls fetchCourse, which shows a progress dialog and
 * requests course data for the user's ID with the session token on a new thread. On the main
 * thread it stores the attendance list and current date, then rebuilds the adapter. The dialog is
 * dismissed on completion, on error, or when setting up the request throws. onCreateView runs
 * before onResume in the fragment lifecycle, so the RecyclerView field is set before any response
 * arrives.
 */
package com.dravolin.ibuzz.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.attendance.CourseDataModel;
import com.dravolin.ibuzz.attendance.adapter.CourseAttendanceListAdapter;
import com.dravolin.ibuzz.attendance.utils.AttendanceList;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.interfacea.MapActivityInterface;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.android.gms.location.GeofencingClient;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseListFragment extends NavigationFragment
{
    private View view;
    private User activeUser;
    private RecyclerView rv;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    private List<AttendanceList> attendanceList;
    private String currentDate;
    private GeofencingClient geofencingClient;
    private String manageId;
    private boolean isAllowed;
    private View tvMark;
    private View viewAtt;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.course_list, container, false);
        initViews();
        this.activeUser = getActiveUser();
        return view;
    }

    /**
     * Only the RecyclerView is looked up here; its layout manager and adapter are attached once
     * data has arrived.
     */
    private void initViews()
    {
        rv = (RecyclerView) view.findViewById(R.id.rvData);
    }


    /**
     * Builds the progress dialog on first use, and only while the fragment is attached, then shows
     * or dismisses that same dialog on every later call.
     */
    protected void showPd(boolean value)
    {

        if (pd == null && isAdded())
        {
            pd = new ProgressDialog(getActivity());
            pd.setTitle(getResources().getString(R.string.pleaseWait));
            pd.setMessage(getResources().getString(R.string.loading));
        }

        if (value)
        {
            pd.show();
        }
        else
        {
            pd.dismiss();

        }
    }


    private void fetchCourse()
    {
        showPd(true);
        try
        {
            Log.d("useridd", this.getActiveUser().getId());
            MapActivityInterface geo = ServiceGenerator
                    .createAttendanceService(MapActivityInterface.class, UserSession.getInstance().getToken());


            // subscribeOn runs the request off the UI thread, and observeOn delivers the callbacks
            // on the main thread, where onNext can touch the RecyclerView.
            geo.getCourseData(this.getActiveUser().getId())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<CourseDataModel>>()
                    {
                        @Override
                        public void onCompleted()
                        {
                            Log.i("hello", "Visitors Data fetched!");
                            showPd(false);

                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            Log.e("hello", "Visitors Events Fetch Error checkin frag: " + e.getMessage(), e);
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<CourseDataModel> user)
                        {

                            // Both fields are overwritten with the latest response, so only the
                            // most recent data reaches the adapter.
                            attendanceList = user.getData().getAttendanceList();
                            currentDate = user.getData().getCurrentDate();

                            setAdapter();
                        }
                    });

        }
        catch (java.lang.IllegalStateException ex)
        {
            // Any exception thrown while setting up the request only dismisses the dialog, and the
            // list is left as it was.
            showPd(false);
        }
        catch (Exception ex)
        {
            showPd(false);
        }
    }

    /**
     * The fetch runs on every resume, so coming back to this screen reloads the courses.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        fetchCourse();
    }

    /**
     * Each call installs a new layout manager and a new adapter over the current attendanceList
     * instead of updating the old adapter.
     */
    private void setAdapter()
    {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(new CourseAttendanceListAdapter(attendanceList));
    }

    @Override
    public NavigationFragmentType getFragmentType()
    {
        return null;
    }
}
