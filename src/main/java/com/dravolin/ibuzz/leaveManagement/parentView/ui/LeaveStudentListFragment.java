/*
 * Shows the signed-in user's children in a list fetched from the escort card service, and opens
 * the leave list for the child that is tapped. onCreateView inflates the layout, binds the views
 * and creates the adapter. onResume starts fetchData, whose RxJava subscription runs the request
 * on a new thread and delivers results on the main thread. Those results fill adapter.children and
 * attach the adapter to the list. onPause unsubscribes so no callback reaches the views once the
 * fragment is off screen. A tap turns the chosen child into JSON and stores it in local
 * preferences under "student_details", then starts LeaveListActivity.
 */
package com.dravolin.ibuzz.leaveManagement.parentView.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.adapters.EscortChildAdapter;
import com.dravolin.ibuzz.apis.AppEscortCardService;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortCardApiResponse;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortChild;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.revampedFee.adapters.FeeSiblingsAdapter;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LeaveStudentListFragment extends NavigationFragment {

    /**
     * Its public children list is replaced in onNext and indexed by row position in the click
     * listener, so the two must stay in the same order.
     */
    EscortChildAdapter adapter;
    private View view;
    private ListView rvList;
    private ProgressBar progressBar;
    private View loader;
    private Gson gson;
    private FeeSiblingsAdapter siblingAdapter;
    private EscortResponse response;
    private EscortChild data;
    private Subscription subscription;

    public LeaveStudentListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_leave_student_list, container, false);

        // initViews assigns rvList and adapter, and initVariables creates gson; both must run
        // before the click listener below can use them.
        initViews();
        initVariables();

        setAdapter();

        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes adapter.children directly, which relies on the adapter
                // showing the list in the order onNext filled it.
                data = adapter.children.get(position);
                String name = gson.toJson(data);
                // The chosen child reaches the next screen only through this preference entry, not
                // through the Intent, so it is written before startActivity.
                LocalPreferenceManager.getInstance().setPreference("student_details", name);

                Intent i = new Intent(getActivity(), LeaveListActivity.class);
                startActivity(i);
            }
        });


        return view;
    }

    private void initVariables() {
        gson = new Gson();
    }

    private void setAdapter() {

    }

    /**
     * GONE removes the spinner from layout rather than leaving an empty gap as INVISIBLE would.
     */
    private void showProgress(boolean shouldShow) {
        if (shouldShow) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE applies to the whole activity window, not just this fragment; true sets
     * it and false clears it, and the fragment must be attached for getActivity to return a
     * window.
     */
    public void disableUserInteraction(Boolean choice) {
        if (choice) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    private void initViews() {
        rvList = (ListView) view.findViewById(R.id.group_list);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        // MULTIPLY blends the colour with the spinner drawable's own pixels to tint it.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#03A9F4"),
                PorterDuff.Mode.MULTIPLY);

        adapter = new EscortChildAdapter(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateView reloads the list each time the fragment
        // returns to the foreground, for example after coming back from LeaveListActivity.
        fetchData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing stops onNext or onError from touching views while the fragment is paused;
        // the field is cleared so it holds only a live request.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Leave;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    // Fetches data from the server and loads it into the adapter //
    private void fetchData() {
        showProgress(true);

        // The activity is captured when the request starts, and onError shows its alert on that
        // activity.
        final Activity activity = this.getActivity();

        AppEscortCardService apiService;
        try {
            String token = UserSession.getInstance().getToken();
            apiService = ServiceGenerator.createService(AppEscortCardService.class, token);
            // subscribeOn moves the network call off the main thread, and observeOn returns the
            // callbacks to the main thread so they can update the list and spinner.
            subscription = apiService.getData()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<EscortCardApiResponse>() {

                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showProgress(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            showProgress(false);
                            // getString needs the fragment to be attached, so any failure while
                            // showing the alert is swallowed and the error path cannot crash.
                            try {
                                Alert.show(activity, getString(R.string.error), e.getMessage());
                            } catch (Exception e2) { }
                        }

                        @Override
                        public void onNext(EscortCardApiResponse escortCardApiResponse) {
                            response = escortCardApiResponse.getData();

                            // A fresh list on each delivery makes a repeated fetch replace the
                            // rows instead of appending to them.
                            adapter.children = new ArrayList<EscortChild>();

                            for(int i = 0;i < escortCardApiResponse.getData().Child.size();i++){
                                adapter.children.add(escortCardApiResponse.getData().getChild(i));
                            }

                            rvList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    });
        } catch (IllegalStateException e) {
            showProgress(false);
        } catch (Exception e) {
            showProgress(false);
        }
    }
}
