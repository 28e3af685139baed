/*
 * Lists the signed-in user's children from the escort card service and opens the leave list screen
 * for the child that is tapped. onCreateView inflates the layout, binds the list and progress bar,
 * creates an empty adapter and installs the tap handler. Each onResume starts a fetch on a new
 * thread whose onNext replaces the adapter's children on the main thread and attaches the adapter,
 * and onPause cancels it. A tap saves the child as JSON in local preferences under
 * "student_details" before starting LeaveListActivity.
 */
package com.dravolin.ibuzz.quizz.ui;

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
import com.dravolin.ibuzz.leaveManagement.parentView.ui.LeaveListActivity;
import com.dravolin.ibuzz.revampedFee.adapters.FeeSiblingsAdapter;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuizzStudentList extends NavigationFragment {
    EscortChildAdapter adapter;
    private Gson gson;
    private ProgressBar progressBar;
    private FeeSiblingsAdapter siblingAdapter;
    private EscortResponse response;
    private ListView rvList;
    private EscortChild data;
    private View view;
    private View loader;
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_leave_student_list, container, false);
        initViews();
        initVariables();
        setAdapter();
        rvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is attached only in onNext, so taps happen only once children is
                // filled and position indexes it directly.
                data = adapter.children.get(position);
                // The whole child object is serialised with Gson, so every field of the child is
                // stored as one string.
                String dataString = gson.toJson(data);
                LocalPreferenceManager.getInstance().setPreference("student_details", dataString);
                Intent intent = new Intent(getActivity(), LeaveListActivity.class);
                startActivity(intent);

            }
        });
        return view;
    }

    private void initVariables() {
        gson = new Gson();
    }

    private void showProgress(boolean shouldShow) {
        progressBar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets or clears FLAG_NOT_TOUCHABLE on the host window, blocking touches for the whole
     * activity; getActivity() must not be null.
     */
    @SuppressWarnings("SameParameterValue")
    public void disableUserInteraction(Boolean yes) {
        if (yes)
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        else
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Runs after inflation because all lookups go through view.
     */
    private void initViews() {
        rvList = (ListView) view.findViewById(R.id.group_list);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#03A9F4"), PorterDuff.Mode.MULTIPLY);
        adapter = new EscortChildAdapter(getActivity());
    }

    /**
     * Refetching on every resume refreshes the list when the user comes back from the leave list.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here keeps late callbacks from updating views after pause; the null lets the
        // next resume subscribe again.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private void setAdapter() {

    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Leave;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the context on the field inherited from NavigationFragment.
        this.context = context;

    }

    private void fetchData() {
        showProgress(true);
        // Captured before the request so the error alert targets the activity attached when the
        // fetch began.
        final Activity activity = getActivity();
        try {
            subscription = ServiceGenerator.createService(AppEscortCardService.class, UserSession.getInstance().getToken())
                    .getData()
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
                            // onCompleted is not called after an error, so hide the progress here
                            showProgress(false);
                            // getString throws IllegalStateException when the fragment is
                            // detached, so any failure while showing the alert is swallowed.
                            try {
                                Alert.show(activity,
                                        getString(R.string.error),
                                        e.getMessage());
                            } catch (Exception ignored) {
                            }

                        }

                        @Override
                        public void onNext(EscortCardApiResponse response) {
                            QuizzStudentList.this.response = response.getData();

                            // A fresh list means a refetch replaces rows: 4 children, then a reply
                            // with 1, leaves 1 row.
                            adapter.children = new ArrayList<>();
                            // Copies each child by index through getChild; an empty Child list
                            // leaves the list empty.
                            for (int iterator = 0; iterator < response.getData().Child.size(); ++iterator) {
                                adapter.children.add(response.getData().getChild(iterator));
                            }


                            rvList.setAdapter(adapter);


                            adapter.notifyDataSetChanged();
                        }
                    });
        } catch (IllegalStateException ignored) {
            showProgress(false);
        } catch (Exception e) {
            showProgress(false);
        }
    }


}
