/*
 * Loads the user's CIA data, runs a sync, and then shows either one user's subject list or a list
 * of siblings to choose from. onActivityCreated finds the progress bar and contents container and
 * calls fetchData. fetchData's onNext stores dataList, and onCompleted passes control to
 * configureUI, which starts SyncService.performSync and builds the UI once the sync emits,
 * completes or fails. Tapping a subject or a sibling serializes the matching data to JSON and
 * opens a follow-up activity. Both subscriptions are unsubscribed in onDestroyView, so their
 * callbacks stop reaching views that no longer exist.
 */
package com.dravolin.ibuzz.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.CIASubjectActivity;
import com.dravolin.ibuzz.activities.CIASubjectSelectActivity;
import com.dravolin.ibuzz.apis.AppCIAService;
import com.dravolin.ibuzz.apis.interfaces.cia.CIAApiResponse;
import com.dravolin.ibuzz.apis.interfaces.cia.CIAUserCourseData;
import com.dravolin.ibuzz.apis.interfaces.cia.CIAUserData;
import com.dravolin.ibuzz.apis.interfaces.sync.SyncApiResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.Group;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.App;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.services.SyncService;
import com.dravolin.ibuzz.views.SiblingsView;
import com.dravolin.ibuzz.views.SubjectsView;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CIANavigationFragment extends NavigationFragment {
    public static final String TAG = "CIA";
    private RelativeLayout contents;
    /**
     * Entries are matched to users by userId, and a single entry means there is no sibling choice
     * to make.
     */
    private List<CIAUserData> dataList;
    private ProgressBar progressBar;
    private Subscription fetchSubscription;
    private Subscription syncSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nav_fragment_cia, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Activity activity = getActivity();

        Date today = new Date();

        // Found through the activity rather than the fragment's view, so these ids must be present
        // in the window's hierarchy once this fragment's layout is attached.
        progressBar = (ProgressBar) activity.findViewById(R.id.progress_bar);
        contents = (RelativeLayout) activity.findViewById(R.id.contents);

        fetchData();
    }

    @Override
    public void onDestroyView() {
        if (fetchSubscription != null)
            fetchSubscription.unsubscribe();
        if (syncSubscription != null)
            syncSubscription.unsubscribe();
        super.onDestroyView();
    }

    /**
     * The progress bar and contents are always shown alternately, never together.
     */
    private void showProgress(boolean flag) {
        progressBar.setVisibility(flag ? View.VISIBLE : View.GONE);
        contents.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    private void fetchData() {
        showProgress(true);

        final Activity activity = getActivity();

        try {
            // The service is created for App.CIA with the session token, and the stored
            // subscription lets onDestroyView cancel the request.
            fetchSubscription = ServiceGenerator.createAppService(App.CIA, AppCIAService.class, UserSession.getInstance().getToken())
                    .getData()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CIAApiResponse>() {
                        @Override
                        public void onCompleted() {
                            Log.i(TAG, "CIA Data fetched!");
                            // Runs after onNext has stored dataList. On error, an alert is shown,
                            // the progress bar is hidden and configureUI is not called.
                            configureUI();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "Events Fetch Error: " + e.getMessage(), e);
                            showProgress(false);
                            try {
                                Alert.show(activity, getString(R.string.error), e.getMessage());
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onNext(CIAApiResponse response) {
                            Log.i(TAG, "CIA Data Fetched for " + response.getData().dataFor);
                            // Each emission replaces dataList, so only the last response reaches
                            // configureUI.
                            dataList = response.getData().getDataList();
                        }
                    });
        } catch (IllegalStateException e) {
            showProgress(false);
        } catch (Exception e) {
            showProgress(false);
            Log.e(TAG, "Exception", e);
        }
    }

    public void configureUI() {
        // If data is unavailable, show an alert
        if (dataList == null || dataList.size() == 0) {
            Alert.show(getActivity(), getString(R.string.no_data_available), getString(R.string.no_cia_data_msg));
            return;
        }

        // A sync runs before anything is shown. The progress bar is hidden when the sync emits a
        // response, completes or fails.
        syncSubscription = SyncService.performSync()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SyncApiResponse>() {
                    @Override
                    public void onNext(SyncApiResponse syncApiResponse) {
                        // The first call hides the progress bar, so the visibility checks in
                        // onCompleted and onError skip a second build. If the sync completes
                        // without emitting, onCompleted calls this itself with null, which is safe
                        // because the argument is never read.
                        showProgress(false);
                        // Exactly one entry opens that user's subjects directly, and two or more
                        // show the siblings list instead.
                        if (dataList.size() == 1)
                            showSubjectsUI(dataList.get(0));
                        else
                            showSiblingsUI();
                    }

                    @Override
                    public void onCompleted() {
                        if (progressBar.getVisibility() == View.VISIBLE)
                            onNext(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Sync Error: " + e.getMessage(), e);
                        if (progressBar.getVisibility() == View.VISIBLE)
                            onNext(null);
                    }
                });
    }

    private void showSubjectsUI(CIAUserData data) {
        // Modifying Title with Subjects Text
        getActivity().setTitle(getString(R.string.subjects));

        List<Group> groupList = data.getGroups();

        // The view receives the entry's groups and user, with no attribute set.
        SubjectsView subjects = new SubjectsView(
                getActivity(),
                null,
                groupList,
                data.getUser()
        );
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        subjects.setLayoutParams(layoutParams);

        // Replaces whatever the container showed before, such as an earlier siblings list.
        contents.removeAllViews();
        contents.addView(subjects);

        subjects.subjectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("clickevent", "click");
                // Reads the tapped row from the adapter as a Group, so showSubjectHome can match
                // it against the user's courses.
                Group g = (Group) parent.getAdapter().getItem(position);
                Log.d("CIA", "Group Selected -> " + g.getName());
                showSubjectHome(g, data);
            }
        });
    }

    private void showSubjectHome(Group group, CIAUserData data) {
        CIAUserCourseData selected = null;
        // Takes the first course whose id equals the group id, ignoring case. If no course
        // matches, the method returns and nothing opens.
        for (CIAUserCourseData courseData : data.courses) {
            if (!courseData.id.equalsIgnoreCase(group.getId()))
                continue;
            selected = courseData;
            break;
        }

        if (selected == null)
            return;

        // The chosen course goes to CIASubjectActivity as a JSON "packet" extra, together with the
        // group and user ids.
        Gson gson = new Gson();
        String json = gson.toJson(selected);
        Log.d(TAG, "Json Packet: " + json);

        Intent intent = new Intent(getActivity(), CIASubjectActivity.class);
        intent.putExtra("packet", json);
        intent.putExtra("groupId", group.getId());
        intent.putExtra("userId", data.userId);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    private void showSubjectsActivity(CIAUserData data) {
        Gson gson = new Gson();
        // The whole entry, not a single course, is serialized here, so CIASubjectSelectActivity
        // receives all of that user's data.
        String json = gson.toJson(data);
        Log.d(TAG + "", "Json Packet: " + json);

        Intent intent = new Intent(getActivity(), CIASubjectSelectActivity.class);
        intent.putExtra("packet", json);
        intent.putExtra("userId", data.userId);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    private void showSiblingsUI() {
        getActivity().setTitle(getString(R.string.siblings));

        // Captured once, so row positions in the click handler index this user's children list.
        final User activeUser = getActiveUser();

        SiblingsView siblings = new SiblingsView(
                getActivity(),
                null,
                activeUser
        );
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        siblings.setLayoutParams(layoutParams);

        contents.removeAllViews();
        contents.addView(siblings);

        siblings.siblingsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the children list are ignored; for example, with 2 children a tap
                // at position 2 returns.
                if (position >= activeUser.getChildren().size())
                    return;

                User u = activeUser.getChildren().get(position);
                Log.d("CIA", "Child Selected -> " + u.getName() + " (" + u.getId() + ")");
                // Every entry whose userId matches the child's id, ignoring case, opens an
                // activity. A child with no matching entry opens nothing.
                for (CIAUserData d : dataList) {
                    if (!d.userId.equalsIgnoreCase(u.getId()))
                        continue;
                    showSubjectsActivity(d);
                }
            }
        });
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        // Reports this fragment as the CIA navigation entry.
        return NavigationFragmentType.CIA;
    }
}
