/*
 * Shows the active user's attendance list. Once the activity exists it binds an
 * SWAttendanceAdapter to the list view and requests attendance for the active user's id from the
 * attendance service with the session token. The request runs on a new thread and reports on the
 * main thread, where the response replaces the adapter's data and the progress bar is hidden on
 * completion or error. The subscription is kept so onDestroyView can cancel it.
 */
package com.dravolin.ibuzz.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.adapters.SWAttendanceAdapter;
import com.dravolin.ibuzz.apis.AppSUBAttendanceService;
import com.dravolin.ibuzz.apis.interfaces.subwiseAttendance.SWAttendanceApiResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.App;
import com.dravolin.ibuzz.services.ServiceGenerator;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudentAttNavFragment extends NavigationFragment {
    protected ListView childListView;
    private ProgressBar progressBar;
    User activeUser;

    SWAttendanceAdapter adapter;
    /**
     * Held so that onDestroyView can cancel a request still in flight.
     */
    private Subscription subscription;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new SWAttendanceAdapter(getActivity());
        childListView = (ListView) getActivity().findViewById(R.id.att_student_list);

        childListView.setAdapter(adapter);

        progressBar = (ProgressBar) getActivity().findViewById(R.id.progress_bar);
        activeUser = getActiveUser();

        // Hides the bar first; fetchData shows it again straight away while the request runs.
        showProgress(false);
        fetchData();
    }

    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

     private void fetchData() {
         Log.v( "user id check :- ",activeUser.getId()+"" );
        showProgress(true);
        final Activity activity = getActivity();
        // The service call is subscribed on a new thread and observed on the Android main thread,
        // so onNext, onError and onCompleted may touch the views directly.
        try{subscription = ServiceGenerator.createAppService(App.ATTENDANCEC, AppSUBAttendanceService.class, UserSession.getInstance().getToken())
                .getdata(activeUser.getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SWAttendanceApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.i("hello", "Attendance Data fetched!");
                        showProgress(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                        showProgress(false);
                        // getString throws IllegalStateException when the fragment is no longer
                        // attached, so the alert is wrapped to keep a late error from crashing.
                        try{Alert.show(activity,getString(R.string.error), e.getMessage());}
                        catch (Exception embed){};

                    }

                    @Override
                    public void onNext(SWAttendanceApiResponse response) {
                        // Each response replaces the adapter's list outright rather than appending
                        // to it.
                        adapter.dataSourceArray = response.getData().attendance;
                        adapter.notifyDataSetChanged();
                    }
                });}catch (IllegalStateException e){
             showProgress(false);
             Log.e("hello", "Attendance Fetch Error: " + e.getMessage(), e);
             Alert.show(activity, getString(R.string.error), e.getMessage());
        } catch (Exception embed){
            showProgress(false);
            Log.e("hello", "Attendance Fetch Error: " + embed.getMessage(), embed);
            Alert.show(activity, getString(R.string.error), embed.getMessage());

        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_student_att_nav, container, false);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the view goes away stops pending callbacks from touching the list
        // or progress bar after it is destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.AttendanceC;


    }
}
