/*
 * Shows the active user's groups as a list that grows page by page as the user scrolls, and opens
 * a group's bulletin board when one is tapped. onCreateView inflates the layout, then either
 * fetches the first page or reattaches the adapter kept from an earlier view. The scroll listener
 * set up in initViews advances currentPage and calls fetchData when the end of the list nears.
 * fetchData requests one page per call and appends its groups to alGroupsAll, so earlier pages
 * stay on screen. A network IOException only hides the dialog, while any other fetch error signs
 * the user out.
 */
package com.dravolin.ibuzz.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.BulletinBoardActivity;
import com.dravolin.ibuzz.activities.LoginActivity;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.landingPage.LandingPageInterface;
import com.dravolin.ibuzz.landingPage.NewGroupAdapter;
import com.dravolin.ibuzz.landingPage.model.GroupResponseModel;
import com.dravolin.ibuzz.landingPage.model.GroupsDataModel;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.firebase.iid.FirebaseInstanceId;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BulletinFragment extends NavigationFragment implements NewGroupAdapter.OnClick {
    private SwipeRefreshLayout pullToRefresh;
    private View view;
    private ListView groupListView;
    /**
     * alGroups holds only the page just received, while alGroupsAll gathers every page and is the
     * list handed to the adapter.
     */
    private ArrayList<GroupsDataModel> alGroups = new ArrayList<>();
    private ArrayList<GroupsDataModel> alGroupsAll = new ArrayList<>();
    private EditText searchField;
    NewGroupAdapter newGroupAdapter;
    private static final int PAGE_START = 1;
    private int totalPage;
    /**
     * previousTotal is the item count recorded when the last requested page arrived. loading
     * starts as true, so the first onScroll call that sees items records that count rather than
     * starting a fetch.
     */
    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 50;
    private int total;
    private int TOTAL_PAGES;
    /**
     * Holds the server's next_page value, and 0 stops further page requests.
     */
    private int nextPage = 0;
    private int itemCount = 0;
    /**
     * Becomes true on the first scroll state change, so onScroll calls made during layout cannot
     * fetch before the user has scrolled.
     */
    private boolean firstScroll = false;
    /**
     * True only until a page with a non-null group list arrives, so later pages load without the
     * blocking progress dialog.
     */
    private boolean ispd = true;
    private int currentPage = PAGE_START;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.nav_fragment_bulletin, container, false);
        initViews();
        // The adapter is a fragment field, so it outlives a destroyed view; when it exists the new
        // ListView is given it and no refetch happens.
        if (newGroupAdapter == null)
            fetchData();
        else
            groupListView.setAdapter(newGroupAdapter);
        return view;
    }

    private void initViews() {

        groupListView = (ListView) view.findViewById(R.id.group_list);
        groupListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.d("scrollstate", "scroll");
                firstScroll = true;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                Log.d("scrollable", "scroll");
                // A requested page has arrived once the item count grows
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        Log.d("secondcroll", "" + currentPage);
                        previousTotal = totalItemCount;
                    }
                }
                // Load the next page when nearing the end of the list
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    Log.d("insidepage", "" + currentPage);
                    Log.d("nextpage", "" + nextPage);
                    Log.d("firstscroll", "" + firstScroll);
                    // Setting loading back to true stops the repeated onScroll calls from fetching
                    // again until totalItemCount grows past previousTotal.
                    if (nextPage != 0 && firstScroll) {
                        ++currentPage;
                        Log.d("currentpage", "" + currentPage);
                        fetchData();
                        loading = true;

                    }
                }
            }
        });
    }


    public void fetchData() {
        if (ispd) {
            showPd(true);
        }
        try {
            // The service is built with the current session's token on every call.
            LandingPageInterface landingPageInterface = ServiceGenerator.createService(LandingPageInterface.class, UserSession.getInstance().getToken());

            // The request runs on a new thread, and its callbacks run on the main thread, so the
            // list, adapter and dialog are only touched there.
            landingPageInterface.getGroupData(getActiveUser().getId(), currentPage)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<GroupResponseModel>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            // An IOException, such as a lost connection, keeps the session and
                            // only hides the dialog.
                            if (e instanceof IOException) {
                                showPd(false);
                                return;
                            }
                            // Any other failed fetch signs the user out. It clears the push instance id,
                            // resets the college flags, wipes Realm unless the user is a driver,
                            // and returns to LoginActivity. Exceptions are swallowed, for example
                            // when the fragment is already detached, so the dialog below is still
                            // dismissed.
                            try {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            FirebaseInstanceId.getInstance().deleteInstanceId();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                                ((IBuzzApplication) getActivity().getApplicationContext()).updateLoginStatus(false);
                                ((IBuzzApplication) getActivity().getApplicationContext()).updateLoginStatus(false);
                                LocalPreferenceManager.getInstance().setPreference("is_college", "0");
                                LocalPreferenceManager.getInstance().setPreference("college_feature_enable", "0");
                                if (!MainActivity.activeUser.isDriver()) {
                                    Realm realm = Realm.getDefaultInstance();
                                    try {
                                        realm.beginTransaction();
                                        realm.deleteAll();
                                        realm.commitTransaction();
                                    } finally {
                                        if (realm.isInTransaction()) {
                                            realm.cancelTransaction();
                                        }
                                        realm.close();
                                    }
                                }
                                ((IBuzzApplication) getActivity().getApplicationContext()).savePreferenceStatus(false);
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            } catch (Exception ex) {
                            }
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<GroupResponseModel> response) {
                            Log.d("currentuser", getActiveUser().getId());
                            if (alGroups != null) {
                                alGroups.clear();
                            }
                            // alGroups now refers to the response's list; if that list is null,
                            // the page is skipped and nothing is appended.
                            alGroups = response.getData().getGroups();

                            if (alGroups != null) {


                                if (ispd) {
                                    showPd(false);
                                }
                                ispd = false;
                                nextPage = response.getData().getNext_page();
                                Log.d("nextpageeeee", "" + response.getData().getNext_page());
                                total = response.getData().getTotal_groups();
                                TOTAL_PAGES = response.getData().getTotal_pages();
                                if (currentPage <= TOTAL_PAGES && nextPage != 0) {
                                    Log.d("pageee", "" + currentPage);
                                }

                                NewGroupAdapter.isboolean = 1;
                                // Appending keeps earlier pages in place. The first page creates
                                // the adapter, and later pages only notify it.
                                alGroupsAll.addAll(alGroups);

                                if (newGroupAdapter == null)
                                    setAdapter();

                                else {
                                    Log.d("insidenotify", "" + alGroupsAll.size());
                                    newGroupAdapter.notifyDataSetChanged();


                                }

                            }
                            if (ispd) {
                                showPd(false);
                            }
                        }


                    });
        } catch (IllegalStateException e) {
            // Covers exceptions thrown while building or subscribing to the request, before any
            // callback runs.
            if (ispd) {
                showPd(false);
            }
        } catch (Exception e) {
            if (ispd) {
                showPd(false);
            }
        }
    }

    private void setAdapter() {
        // The adapter is given alGroupsAll, the same list later pages are appended to before
        // notifyDataSetChanged.
        newGroupAdapter = new NewGroupAdapter(getActivity(), alGroupsAll, this);
        groupListView.setAdapter(newGroupAdapter);
        newGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public NavigationFragmentType getFragmentType() {
        return null;
    }

    @Override
    public void onclick(String s, GroupsDataModel groupsDataModel) {
        // Only the id string s travels to BulletinBoardActivity, as the group_id extra.
        Intent i = new Intent(getActivity(), BulletinBoardActivity.class);
        i.putExtra("group_id", s);
        startActivity(i);
    }

    @Override
    protected void showPd(boolean flag) {
        // The dialog is created once, lazily, and only while the fragment is added, since
        // getActivity and getResources need a host activity.
        if (pd == null && isAdded()) {
            pd = new ProgressDialog(getActivity());
            pd.setTitle(getResources().getString(R.string.pleaseWait));
            pd.setMessage(getResources().getString(R.string.loading));

        }
        if (flag)
            pd.show();
        else
            pd.dismiss();
    }
}
