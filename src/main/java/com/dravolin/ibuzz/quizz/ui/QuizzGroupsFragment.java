/*
 * Shows the user's groups as a searchable, paged list, each with a quiz count, and opens the quiz
 * list for a tapped group. onCreateView loads page one through fetchData, or reattaches the
 * existing adapter when the view is recreated. Each page of groups is appended to alGroupsAll, and
 * the ids of those groups are posted to getCountApi. That second request fills in counts, sorts
 * the whole list by update time and only then creates or refreshes the adapter. The scroll
 * listener requests later pages using currentPage, nextPage and the loading flag, and the search
 * box filters through the adapter once it exists.
 */
package com.dravolin.ibuzz.quizz.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.LoginActivity;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;
import com.dravolin.ibuzz.landingPage.LandingPageInterface;
import com.dravolin.ibuzz.landingPage.NewGroupAdapter;
import com.dravolin.ibuzz.landingPage.model.GroupResponseModel;
import com.dravolin.ibuzz.landingPage.model.GroupsDataModel;
import com.dravolin.ibuzz.quizz.QuizzInterface;
import com.dravolin.ibuzz.quizz.model.CountRequestModel;
import com.dravolin.ibuzz.quizz.model.CountResponseModel;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the adapter's click callback so that a tapped group row reaches onclick.
 */
public class QuizzGroupsFragment extends NavigationFragment implements NewGroupAdapter.OnClick {
    private EditText searchField;
    private ListView groupListView;
    /**
     * Created only when the first count response arrives; until then it is null, which
     * onCreateView and the search watcher both check.
     */
    NewGroupAdapter newGroupAdapter;
    /**
     * Holds only the most recent page from the server; its items are also copied into alGroupsAll.
     */
    private ArrayList<GroupsDataModel> alGroups = new ArrayList<>();
    /**
     * Every group loaded so far, across all pages; the adapter is bound to this list itself, so
     * sorting and count updates show after notifyDataSetChanged.
     */
    private ArrayList<GroupsDataModel> alGroupsAll = new ArrayList<>();
    private View view;
    private SwipeRefreshLayout pullToRefresh;
    /**
     * Item count recorded when the last page arrived; the scroll listener clears loading only once
     * the list grows past it.
     */
    private int previousTotal = 0;
    /**
     * True while a page is pending; it starts true so that no further page is requested before the
     * first one appears in the list.
     */
    private boolean loading = true;
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private int visibleThreshold = 50;
    /**
     * Next page number from the last response; while it is 0 the scroll listener requests nothing.
     */
    private int nextPage = 0;
    private int itemCount = 0;
    /**
     * onScroll can fire without the user touching the list; paging waits until at least one
     * scroll-state change has set this.
     */
    private boolean firstScroll = false;
    /**
     * True until the first non-null page arrives; it gates the progress dialog so that later pages
     * load without it.
     */
    private boolean ispd = true;
    private static final int PAGE_START = 1;
    private int total;
    /**
     * currentPage starts at PAGE_START, which is 1, and the scroll listener increments it before
     * each later request.
     */
    private int totalPage, currentPage = PAGE_START, TOTAL_PAGES;
    /**
     * Group ids sent with the count request; getCountApi receives this same field.
     */
    JsonArray jsonArray=new JsonArray();
    @Override

    public NavigationFragmentType getFragmentType() {
        return null;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.nav_fragment_groups, container, false);
        // Must run before the branch below, which uses groupListView.
        initViews();
        // When the view is recreated on the same fragment instance, the adapter and loaded groups
        // are kept, so the list is reattached instead of fetched again.
        if (newGroupAdapter == null)
            fetchData();
        else
            groupListView.setAdapter(newGroupAdapter);
        setAds();
        return view;
    }

    private void setAds() {
        final LinearLayout llAddView =  this.view.findViewById(R.id.llAddView);
        // Ads are shown only when the active user's flag equals "1", compared case-insensitively;
        // any other value hides the ad container.
        if( getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
            LinearLayout ll_add =  this.view.findViewById(R.id.lladd);
            AdView mAdView = ConstantsFile.adview(getActivity());
            ll_add.addView(mAdView);
            // onAdLoaded is the only callback that changes the view: it makes the container
            // visible once an ad is ready.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    llAddView.setVisibility(View.VISIBLE);
                    Log.d("adloaded","loded");
                }

                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdOpened() {
                    Log.d("adopen","open");
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdClicked() {

                }
            });

            ImageView ivCross = this.view.findViewById(R.id.ivCross);
            // The close icon hides the whole ad container; the AdView stays inside it.
            ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llAddView.setVisibility(View.GONE);
                }
            });
        }
        else
        {
            llAddView.setVisibility(View.GONE);
        }
    }

    private void initViews(){
        searchField=view.findViewById(R.id.search_text);
        groupListView=view.findViewById(R.id.group_list);
        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The adapter only exists once the first page has loaded
                if (newGroupAdapter != null) {
                    // Filter.filter runs off the main thread and publishes its results to the
                    // adapter later, so the list updates just after typing.
                    newGroupAdapter.getFilter().filter(s);
                }
            }
        });
        groupListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.d("scrollstate", "scroll");
                // Any scroll-state change counts as user interaction and unlocks paging below.
                firstScroll = true;
            }

            @Override
            public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.d("scrollable", "scroll");
                if (loading) {
                    // A larger item count means the pending page has been rendered, so paging is
                    // unlocked and the new size becomes the baseline.
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        Log.d("secondcroll", "" + currentPage);


                        previousTotal = totalItemCount;

                    }
                }
                // The margin is visibleThreshold rows. Example: 100 rows with 10 visible,
                // first visible 45, threshold 50: 90 <= 95, so the next page is requested.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {

                    // Load the next page once the user has scrolled near the end
                    Log.d("insidepage", "" + currentPage);
                    Log.d("nextpage", "" + nextPage);
                    Log.d("firstscroll", "" + firstScroll);
                    // A nextPage of 0 in the last response blocks further requests.
                    if (nextPage != 0) {
                        if (firstScroll) {
                            currentPage = currentPage + 1;
                            Log.d("currentpage", "" + currentPage);
                            // The request is asynchronous, so setting loading after the call still
                            // blocks repeat requests until the list grows again.
                            fetchData();
                            loading = true;
                        }
                    }
                }

            }
        });
    }

    public void fetchData() {
        // Only the first load shows the dialog; ispd is cleared once a page with groups arrives.
        if(ispd)
        showPd(true);
        try {
            // Requests currentPage for the active user; the work runs on a new thread and the
            // callbacks on the main thread, so lists and views are changed only on the main
            // thread.
            ServiceGenerator.createService(LandingPageInterface.class, UserSession.getInstance().getToken())
                    .getGroupData(getActiveUser().getId(), currentPage)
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
                            // A network (I/O) failure only hides the progress. Any other failure
                            // of the group request signs the user out: local login
                            // state is cleared, Realm is wiped for non-drivers, and LoginActivity
                            // replaces this screen.
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            if (e instanceof IOException) {
                                showPd(false);
                                return;
                            }
                            try {
                                // deleteInstanceId blocks on network I/O, so it runs on its own
                                // thread; an IOException there is only printed.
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
                                    Realm mRealm = Realm.getDefaultInstance();
                                    // Realm allows deleteAll only inside a write transaction; the
                                    // commit makes the wipe take effect, and close releases this
                                    // instance.
                                    mRealm.beginTransaction();
                                    // Clear all locally stored data
                                    mRealm.deleteAll();
                                    mRealm.commitTransaction();
                                    mRealm.close();
                                }
                                ((IBuzzApplication) getActivity().getApplicationContext()).savePreferenceStatus(false);
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            } catch (Exception e1) {
                                Log.e("hello", "Sign-out after fetch error failed: " + e1.getMessage(), e1);
                            }

                            showPd(false);

                        }

                        @Override
                        public void onNext(APIResponse<GroupResponseModel> response) {
                            Log.d("currentuser",getActiveUser().getId());

                            // Clears the previous page's list before the reference is replaced;
                            // its items already live in alGroupsAll.
                            alGroups.clear();
                            alGroups = response.getData().getGroups();
                            if (alGroups != null) {
                                if(ispd){
                                    showPd(false);
                                }
                                ispd = false;
                                // Stored for the scroll listener, which stops paging when this is
                                // 0.
                                nextPage = response.getData().getNext_page();
                                Log.d("nextpageeeee", "" + response.getData().getNext_page());

                                total = response.getData().getTotal_groups();
                                TOTAL_PAGES = response.getData().getTotal_pages();
                                if (currentPage <= TOTAL_PAGES ) {
                                    if (nextPage != 0) {
                                        Log.d("pageee", "" + currentPage);
                                    }
                                }
                                NewGroupAdapter.isboolean=3;
                                // Appends rather than replaces, so the full list grows page by
                                // page.
                                alGroupsAll.addAll(alGroups);
                                // Adds the id of every group in alGroupsAll, not only the new
                                // page, to the shared jsonArray, which getCountApi then sends in
                                // full.
                                for(GroupsDataModel groupsDataModel : alGroupsAll){
                                    jsonArray.add(groupsDataModel.getBygroupId());
                                }
                                Log.d("jsonarraysize",""+jsonArray.size());
                                // The adapter is not touched here; it is created or refreshed only
                                // when the count response arrives, so new groups appear only after
                                // their counts come back.
                                getCountApi(jsonArray);
                            }
                            // ispd is still true here only when the response had no group list, so
                            // the first-load dialog is closed in that case too.
                            if (ispd)
                                showPd(false);

                        }
                    });
        } catch (IllegalStateException ex) {
            if(ispd)
            showPd(false);
        } catch (Exception e) {
            if(ispd)
            showPd(false);
        }

    }

    /**
     * Binds the adapter to alGroupsAll itself, so later appends and sorts show through
     * notifyDataSetChanged.
     */
    private void setAdapter() {
        newGroupAdapter = new NewGroupAdapter(getActivity(), alGroupsAll,QuizzGroupsFragment.this);
        groupListView.setAdapter(newGroupAdapter);
        newGroupAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onclick(String type,GroupsDataModel group) {
        Intent intent = new Intent(getActivity(), QuizzListActivity.class);
        // The group is passed through a static field that QuizzListActivity reads in onCreate, so
        // it must be set before startActivity.
        QuizzListActivity.group = group;
        getActivity().startActivity(intent);
    }

    @Override
    protected void showPd(boolean show) {
        // The dialog is built once and reused; it is created only while the fragment is attached,
        // because getActivity() and getResources() need that.
        if (pd == null) {
            if (isAdded()) {
                pd = new ProgressDialog(getActivity());
                pd.setTitle(getResources().getString(R.string.pleaseWait));
                pd.setMessage(getResources().getString(R.string.loading));
            }
        }
        if (show) {
            pd.show();
        } else {
            pd.dismiss();
        }
    }

    private void getCountApi(JsonArray jsonArray) {
        try {
            String studentId;
            if(getActiveUser().isStudent()){
                studentId = getActiveUser().getId();
                Log.d("studentid",studentId);
            }else {
                // Users who are not students send the id stored under the "student_details"
                // preference instead of their own.
                studentId = LocalPreferenceManager.getInstance().getStringPreference("student_details");
            }
            CountRequestModel countRequestModel=new CountRequestModel();
            // The body is a JSON object such as {"student_id": "s1", "groupIds": ["g1", "g2"]}.
            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("student_id", studentId);
            jsonObject.add("groupIds",jsonArray);

            Log.d("countlistdata",jsonArray.toString()+" "+jsonArray.size());
            ServiceGenerator.createServiceQuizz(QuizzInterface.class, UserSession.getInstance().getToken())
                    .getCount(jsonObject)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<ArrayList<CountResponseModel>>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<ArrayList<CountResponseModel>> response) {
                            Log.d("oncountresponse",""+alGroupsAll.size());
                            ArrayList<CountResponseModel> countResponseModel=response.getData();
                            // Each group takes the count of any response entry whose id matches
                            // case-insensitively; with duplicate entries the last match wins, and
                            // groups with no match keep their old count.
                            for(GroupsDataModel groupsDataModel : alGroupsAll){
                                for (CountResponseModel countResponseModel1 : countResponseModel){
                                    if(groupsDataModel.getBygroupId().equalsIgnoreCase(countResponseModel1.getBy_group_id())){
                                        groupsDataModel.setQuizzCount(countResponseModel1.getCount());
                                    }
                                }
                            }

                            // Most recently updated groups first
                            Collections.sort(alGroupsAll, new Comparator<GroupsDataModel>() {
                                public int compare(final GroupsDataModel news1, final GroupsDataModel news2) {
                                    // A missing timestamp sorts after any present one; two
                                    // missing compare as equal, and Collections.sort is stable,
                                    // so such a pair keeps its current order.
                                    if(news1.getUpdatedTs()!=null && news2.getUpdatedTs()!=null) {
                                        // The arguments are swapped to get descending order: if
                                        // news1's timestamp compares below news2's, the result is
                                        // positive and news1 moves after news2.
                                        return news2.getUpdatedTs().compareTo(news1.getUpdatedTs());

                                    }else if(news1.getUpdatedTs()!=null) {
                                        return -1;
                                    }else if(news2.getUpdatedTs()!=null) {
                                        return 1;
                                    }else
                                    {
                                        return 0;
                                    }
                                }
                            });
                            // The first successful count response creates the adapter; later ones
                            // only refresh it, since it already wraps alGroupsAll.
                            if(newGroupAdapter==null) {
                                setAdapter();
                            }else {
                                Log.d("insidenotify",""+alGroupsAll.size());

                                newGroupAdapter.notifyDataSetChanged();
                            }

                        }
                    });
        } catch (IllegalStateException ex) {

            showPd(false);
        } catch (Exception e) {

            showPd(false);
        }

    }
}
