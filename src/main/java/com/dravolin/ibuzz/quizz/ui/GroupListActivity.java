/*
 * Lists the user's groups for tests, loaded from the server a page at a time, with a quiz count
 * for each group taken from a second request. onResume resets paging and calls fetchData for the
 * first page. Each page's groups are appended to alGroupsAll, and the accumulated group ids are
 * sent with the student id to getCountApi. Its response writes counts onto the matching groups,
 * then creates or refreshes the list adapter. A scroll listener requests the next page near the
 * end of the list, and the search field filters the adapter. A group request that fails with
 * anything other than an I/O error logs the user out.
 */
package com.dravolin.ibuzz.quizz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.LoginActivity;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.Group;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.landingPage.LandingPageInterface;
import com.dravolin.ibuzz.landingPage.NewGroupAdapter;
import com.dravolin.ibuzz.landingPage.model.GroupResponseModel;
import com.dravolin.ibuzz.landingPage.model.GroupsDataModel;
import com.dravolin.ibuzz.quizz.QuizzInterface;
import com.dravolin.ibuzz.quizz.adapter.QuizzGroupListAdapter;
import com.dravolin.ibuzz.quizz.adapter.QuizzGroupsAdapter;
import com.dravolin.ibuzz.quizz.model.CountRequestModel;
import com.dravolin.ibuzz.quizz.model.CountResponseModel;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupListActivity extends StandaloneActivity implements NewGroupAdapter.OnClick {

    /**
     * Opened in onCreate or onResume if null, and closed and nulled in onDestroy.
     */
    protected Realm realm;
    protected ListView groupListView;
    protected QuizzGroupsAdapter groupsAdapter;
    User activeUser;
    public static boolean isb = false;

    private TextView tvTitle;
    private View view;
    private ImageView ivBack;

    private RealmResults<Group> groups;
    public EditText searchField;
    private SwipeRefreshLayout pullToRefresh;
    private static final String TAG = "Groups";
    private static final int PAGE_START = 1;
    QuizzGroupListAdapter newGroupAdapter;
    private String checkLocale;


    ArrayList<Group> list = new ArrayList<>();
    /**
     * Sent as the groupIds array of the count request. After each page, the id of every group in
     * alGroupsAll is appended to it.
     */
    JsonArray jsonArray = new JsonArray();
    private ArrayList<GroupsDataModel> alGroups = new ArrayList<>();
    /**
     * Every page of groups fetched since the last onResume. The adapter is built over this same
     * list, so updates show after notifyDataSetChanged.
     */
    private ArrayList<GroupsDataModel> alGroupsAll = new ArrayList<>();
    /**
     * Item count seen when the last pending page arrived; onScroll compares against it to detect
     * that new rows landed.
     */
    private int previousTotal = 0;
    private int totalPage;
    /**
     * True while a page request is pending. It starts true, so the first page must arrive before
     * scrolling can trigger another.
     */
    private boolean loading = true;
    private int visibleThreshold = 50;
    private int total;
    /**
     * Next page number from the server's last response. Zero means there is no further page and
     * stops scroll paging.
     */
    private int nextPage = 0;
    private int TOTAL_PAGES;
    private int itemCount = 0;
    private boolean firstScroll = false;
    /**
     * True until a page with a non-null group list arrives. While true, fetchData shows progress,
     * so later pages load without the progress indicator.
     */
    private boolean ispd = true;
    private int currentPage = PAGE_START;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groups_list);
        activeUser = getActiveUser();
        if (realm == null)
            realm = Realm.getDefaultInstance();

        tvTitle = findViewById(R.id.tvTitle);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setBackgroundResource(R.drawable.ic_left_arrow);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("Tests");
        searchField = findViewById(R.id.search_text);
        groupListView = findViewById(R.id.group_list);
        groupListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.d("scrollstate", "scroll");

                // Set on any scroll state change. Until the user actually scrolls, onScroll never
                // requests more pages, even if a short list already satisfies the threshold.
                firstScroll = true;


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.d("scrollable", "scroll");

                if (loading) {

                    // A grown item count means the pending page was added. Loading is cleared and
                    // the new count recorded, so the next page is not requested twice.
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        Log.d("secondcroll", currentPage + "");
                        previousTotal = totalItemCount;

                    }
                }
                // Uses visibleThreshold as the margin, so the next page loads only when the user
                // nears the end of the list.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    Log.d("insidepage", currentPage + "");
                    Log.d("nextpage", nextPage + "");
                    Log.d("firstscroll", firstScroll + "");
                    // For example, with 20 rows, 8 visible and the first at 0: 20 - 8 = 12 is at
                    // most 0 + 50, so a page is requested once nextPage is nonzero and the user
                    // has scrolled. Loading is set true after the call, so further onScroll calls
                    // wait for the count to grow.
                    if (nextPage != 0 && firstScroll == true) {
                        currentPage += 1;
                        Log.d("currentpage", currentPage + "");
                        fetchData();
                        loading = true;
                    }

                }
            }
        });


        checkLocale = getResources().getConfiguration().locale.getLanguage();

        // An Arabic device language gives right-to-left text in the search box; every other
        // language gives left-to-right.
        if (checkLocale.equalsIgnoreCase("ar")) {
            searchField.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            searchField.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filters the adapter's list on every keystroke. The adapter is created in
                // setAdapter after the first count response, so there is nothing to filter before.
                if (newGroupAdapter != null)
                newGroupAdapter.getFilter().filter(s);//To filter the ListView

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setAds();

    }

    private void setAds() {
        final LinearLayout llAddView = (LinearLayout) findViewById(R.id.llAddView);

        // The ad area is hidden unless the user's ad flag is the string "1". Otherwise a banner is
        // added, but its container becomes visible only once onAdLoaded fires. The cross icon
        // hides it again.
        if (!getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
            llAddView.setVisibility(View.GONE);
        } else {
            LinearLayout lladd = findViewById(R.id.lladd);
            AdView adview = ConstantsFile.adview(this);
            lladd.addView(adview);
            adview.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    llAddView.setVisibility(View.VISIBLE);
                    Log.d("adloaded", "loded");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                }

                @Override
                public void onAdOpened() {
                    Log.d("adopen", "open");
                }

                @Override
                public void onAdLeftApplication() {
                }


                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {

                }
            });
            ImageView ivCross = findViewById(R.id.ivCross);
            ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llAddView.setVisibility(View.GONE);
                }
            });
        }
    }

    private void setToolBar() {
        tvTitle = findViewById(R.id.tvTitle);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setBackgroundResource(R.drawable.white_back);
        tvTitle.setText("Tests");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void getCountApi(JsonArray jsonArray) {


        try {
            String id = "";
            // Students send their own id. Any other user sends the id stored under
            // "student_details" in local preferences.
            if (getActiveUser().isStudent()) {
                id = getActiveUser().getId();
                Log.d("studentid", id);
            } else {
                LocalPreferenceManager preferenceManager = LocalPreferenceManager.getInstance();
                id = preferenceManager.getStringPreference("student_details");
            }
            CountRequestModel countRequestModel = new CountRequestModel();
            JsonObject jobj = new JsonObject();

            // Request body has the form {"student_id": id, "groupIds": [...]}.
            jobj.addProperty("student_id", id);
            jobj.add("groupIds", jsonArray);

            Log.d("countlistdata", jsonArray.toString() + " " + jsonArray.size());


            // The call runs on a new thread and results arrive on the main thread, so the list and
            // adapter are touched only on the UI thread.
            ServiceGenerator.createServiceQuizz(QuizzInterface.class, UserSession.getInstance().getToken())
                    .getCount(jobj)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<APIResponse<ArrayList<CountResponseModel>>>() {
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
                        public void onNext(APIResponse<ArrayList<CountResponseModel>> countResponseModelAPIResponse) {
                            Log.d("oncountresponse", alGroupsAll.size() + "");
                            ArrayList<CountResponseModel> count = countResponseModelAPIResponse.getData();
                            // Matches each group against each count entry by group id, ignoring
                            // case. A group with no matching entry keeps whatever count it already
                            // had.
                            for (GroupsDataModel model : alGroupsAll) {
                                for (CountResponseModel responseModel : count) {
                                    if (model.getBygroupId().equalsIgnoreCase(responseModel.getBy_group_id()))
                                        model.setQuizzCount(responseModel.getCount());
                                }
                            }


                            // The first response creates the adapter. Later responses only notify
                            // it, since it already holds the alGroupsAll reference that was just
                            // updated.
                            if (newGroupAdapter == null) {
                                setAdapter();
                            } else {
                                Log.d("insidenotify", alGroupsAll.size() + "");

                                newGroupAdapter.notifyDataSetChanged();
                            }


                        }
                    });
        } catch (IllegalStateException e) {
            // An exception while building or subscribing to the request only hides progress; no
            // count is applied.
            showPd(false);
        } catch (Exception e) {
            showPd(false);
        }


    }

    /**
     * Binds a new adapter over alGroupsAll. Search filtering starts working only after this runs.
     */
    private void setAdapter() {
        newGroupAdapter = new QuizzGroupListAdapter(this, alGroupsAll);
        groupListView.setAdapter(newGroupAdapter);
        newGroupAdapter.notifyDataSetChanged();

    }


    @Override
    public void onResume() {
        super.onResume();
        activeUser = getActiveUser();
        list.clear();

        // Reloads from the first page into an emptied list, so coming back shows no rows twice.
        currentPage = PAGE_START;
        alGroupsAll.clear();
        previousTotal = 0;
        fetchData();

        // Shows progress even when ispd is false. The group request's onNext, onCompleted or
        // onError hides it again.
        showPd(true);
        if (realm == null)
            realm = Realm.getDefaultInstance();
        Log.d("grouplist", list.toString());
    }


    /**
     * Requests the current page of groups for the active user. Callers set currentPage first:
     * onResume resets it to 1, and the scroll listener increments it.
     */
    public void fetchData() {
        if (!ispd) {

        } else {
            showPd(true);
        }


        try {

            ServiceGenerator.createService(LandingPageInterface.class, UserSession.getInstance().getToken())
                    .getGroupData(getActiveUser().getId(), currentPage)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<APIResponse<GroupResponseModel>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network (I/O) failure only hides progress. Any other failure of
                            // this request logs the user out. It clears login and
                            // college flags, wipes local data and opens LoginActivity.
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            if (e instanceof IOException) {
                                showPd(false);
                                return;
                            }
                            // log out here
                            try {
                                // Deleting the Firebase instance id blocks on network I/O, so it
                                // runs on its own thread and the logout continues without waiting.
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
                                ((IBuzzApplication) getApplicationContext()).updateLoginStatus(false);
                                ((IBuzzApplication) getApplicationContext()).updateLoginStatus(false);
                                LocalPreferenceManager preferenceManager = LocalPreferenceManager.getInstance();
                                preferenceManager.setPreference("is_college", "0");
                                preferenceManager.setPreference("college_feature_enable", "0");
                                // Local Realm data is wiped only when MainActivity's active user
                                // is not a driver. A separate instance is opened for this and
                                // closed right after the commit.
                                if (!MainActivity.activeUser.isDriver()) {
                                    Realm realm = Realm.getDefaultInstance();
                                    realm.beginTransaction();
                                    realm.deleteAll();
                                    realm.commitTransaction();
                                    realm.close();
                                }
                                ((IBuzzApplication) getApplicationContext()).savePreferenceStatus(false);
                                Intent intent = new Intent(GroupListActivity.this, LoginActivity.class);
                                startActivity(intent);
                                // Finishing removes the list from the back stack, so back from
                                // login does not return here.
                                finish();
                            } catch (Exception e1) {
                                Log.e(TAG, "Logout failed: " + e1.getMessage(), e1);
                            }
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<GroupResponseModel> groupListAPIResponse) {
                            Log.d("currentuser", getActiveUser().getId());
                            alGroups.clear();
                            // Replaces alGroups with this page's groups. A null list skips the
                            // paging update and the count request.
                            alGroups = groupListAPIResponse.getData().getGroups();
                            if (alGroups != null) {
                                if (ispd) {
                                    showPd(false);
                                }
                                ispd = false;
                                nextPage = groupListAPIResponse.getData().getNext_page();
                                Log.d("nextpageeeee", groupListAPIResponse.getData().getNext_page() + "");
                                // The totals are stored, but only nextPage and currentPage decide
                                // whether scrolling requests another page.
                                total = groupListAPIResponse.getData().getTotal_groups();
                                TOTAL_PAGES = groupListAPIResponse.getData().getTotal_pages();
                                if (currentPage <= TOTAL_PAGES && nextPage != 0) {

                                    Log.d("pageee", currentPage + "");

                                }

                                QuizzGroupListAdapter.isboolean = 3;

                                // Appends this page to the accumulated list. The id loop below
                                // then walks the whole accumulated list, not only the new page.
                                alGroupsAll.addAll(alGroups);

                                for (GroupsDataModel dataModel : alGroupsAll) {
                                    jsonArray.add(dataModel.getBygroupId());

                                }

                                Log.d("jsonarraysize", jsonArray.size() + "");

                                getCountApi(jsonArray);


                            }
                            // Reached with ispd still true only when the page had a null group
                            // list, so progress is hidden here in that case.
                            if (ispd) {
                                showPd(false);
                            }
                        }
                    });
        } catch (IllegalStateException e) {
            // Exceptions thrown while building or subscribing to the request hide progress only
            // during the first load.
            if (ispd) {
                showPd(false);
            }
        } catch (Exception e) {
            if (ispd) {
                showPd(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (realm != null) {
            // Nulling the field lets the null checks in onCreate and onResume open a fresh
            // instance if they run again.
            realm.close();
            realm = null;
        }
        super.onDestroy();
    }

    @Override
    public void onclick(String type, GroupsDataModel groupsDataModel) {
        Intent i = new Intent(context, QuizzListActivity.class);
        // Passes the clicked group to QuizzListActivity through its static group field, not
        // through the intent.
        QuizzListActivity.group = groupsDataModel;
    }
}
