/*
 * Lists leave requests for the Leave drawer section. Each onResume starts a new fetch, and onPause
 * unsubscribes, so a reply arriving after the screen is left is dropped. Each reply replaces the
 * list's adapter with a fresh TwoLineAdapter: its binder fills two text views per request and its
 * click handler opens LeaveRequestActivity. A failed fetch hides the spinner and shows the error
 * message in a dialog.
 */
package com.dravolin.ibuzz.leaveManagement.adminView.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.adapters.TwoLineAdapter;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.databinding.RequestTypesFragmentBinding;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.leaveManagement.adminView.model.LeaveRequestModel;
import com.dravolin.ibuzz.leaveManagement.interfaces.StudentList;
import com.dravolin.ibuzz.leaveManagement.parentView.ui.LeaveRequestActivity;
import com.dravolin.ibuzz.services.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Leave section for teachers and staff: the school's leave requests, those not opened yet marked. A
 * request opens in LeaveRequestActivity with the extras a leave notification gives it.
 */
public class RequestTypesFragment extends NavigationFragment {

    /**
     * Set in onCreateView and used by the fetch callbacks. Unsubscribing in onPause keeps them
     * from running after the screen is paused.
     */
    private RequestTypesFragmentBinding binding;
    /**
     * Holds only the latest fetch; each onResume overwrites it after onPause has unsubscribed the
     * previous one.
     */
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RequestTypesFragmentBinding.inflate(inflater, container, false);
        binding.rvTypes.setLayoutManager(new LinearLayoutManager(getActivity()));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every return, so a request just opened no longer shows as new.
        fetchRequests();
    }

    @Override
    public void onPause() {
        // Null before the first fetch has started.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onPause();
    }

    private void fetchRequests() {
        binding.progressBar.setVisibility(View.VISIBLE);
        // The request runs on a new thread, and results come back on the main thread, where the
        // views can be changed.
        subscription = ServiceGenerator.createLeaveService(StudentList.class, UserSession.getInstance().getToken())
                .getRequests()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<List<LeaveRequestModel>>>() {
                    @Override
                    public void onCompleted() {
                        binding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        binding.progressBar.setVisibility(View.GONE);
                        // e.getMessage() may be null; the dialog then shows only the title.
                        Alert.show(getActivity(), getString(R.string.error), e.getMessage());
                    }

                    @Override
                    public void onNext(APIResponse<List<LeaveRequestModel>> response) {
                        // Null data shows an empty list instead of failing.
                        List<LeaveRequestModel> leaves = response.getData() == null ? new ArrayList<>() : response.getData();
                        binding.rvTypes.setAdapter(new TwoLineAdapter<>(leaves, (leave, first, second) -> {
                            String student = leave.student_name + ", " + leave.student_class;
                            // Only "0" marks a request as not opened. Null or any other value is
                            // shown as seen: seen "0" wraps "name, class" in the leave_unseen
                            // text, and "1" shows it as it is.
                            first.setText("0".equals(leave.seen) ? getString(R.string.leave_unseen, student) : student);
                            // leave_row_details is used twice: the outer call joins the date text
                            // with an inner call that itself joins reason and status.
                            second.setText(getString(R.string.leave_row_details,
                                    getString(R.string.leave_dates, leave.from_date, leave.to_date),
                                    getString(R.string.leave_row_details, leave.reason, leave.status)));
                        }, RequestTypesFragment.this::openLeave));
                    }
                });
    }

    private void openLeave(LeaveRequestModel leave) {
        Intent intent = new Intent(getActivity(), LeaveRequestActivity.class);
        intent.putExtra("leave_request_type_boolean", true);
        intent.putExtra("leave_is_showing", true);
        // "0" gives "UnseenLeave"; any other value, including null, gives "SeenLeave".
        intent.putExtra("leave_seen_status", "0".equals(leave.seen) ? "UnseenLeave" : "SeenLeave");
        intent.putExtra("leave_id", leave.id);
        intent.putExtra("student_id", leave.student_id);
        intent.putExtra("student_name", leave.student_name);
        intent.putExtra("student_image", leave.student_image);
        intent.putExtra("student_class", leave.student_class);
        startActivity(intent);
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Leave;
    }
}
