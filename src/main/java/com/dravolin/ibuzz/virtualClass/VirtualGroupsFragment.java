/*
 * Shows the user's groups in a searchable, paged list and opens a group chat on tap. onCreateView
 * inflates the layout, wires search and scroll listeners in initViews, then either fetches the
 * first page or reattaches an existing adapter, and sets up an optional banner ad. fetchData
 * requests currentPage on a new thread and handles results on the main thread, appending each page
 * to alGroupsAll, which the adapter is bound to. The scroll listener advances currentPage and
 * calls fetchData near the list's end, using loading and previousTotal so one request runs per
 * growth of the list. A progress dialog appears only until the first page arrives.
 */
package com.dravolin.ibuzz.virtualClass;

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

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.LoginActivity;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.activities.VirtualChatActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;
import com.dravolin.ibuzz.landingPage.LandingPageInterface;
import com.dravolin.ibuzz.landingPage.NewGroupAdapter;
import com.dravolin.ibuzz.landingPage.model.GroupResponseModel;
import com.dravolin.ibuzz.landingPage.model.GroupsDataModel;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VirtualGroupsFragment extends NavigationFragment implements NewGroupAdapter.OnClick {

    /**
     * Created on the first successful page and kept with the fragment, so a recreated view reuses
     * it instead of fetching again.
     */
    NewGroupAdapter newGroupAdapter;
    /**
     * Holds only the latest page from the response; alGroupsAll accumulates all pages and backs
     * the adapter.
     */
    private ArrayList<GroupsDataModel> alGroups = new ArrayList<>();
    private ArrayList<GroupsDataModel> alGroupsAll = new ArrayList<>();
    private View view;
    private ListView groupListView;
    private EditText searchField;
    /**
     * Item count recorded when the last request's results appeared; a larger count marks the
     * pending request as done.
     */
    private int previousTotal = 0;
    /**
     * True while a page request is pending, which blocks further requests; it starts true so the
     * list's first growth, from the first page, clears it.
     */
    private boolean loading = true;
    /**
     * How far, in items, the first visible position may be from the unseen tail before the next
     * page is asked for.
     */
    private int visibleThreshold = 50;
    /**
     * Next page number reported by the server; 0 stops the scroll listener from requesting more.
     */
    private int nextPage=0;
    private int total,totalPage,TOTAL_PAGES;
    private int itemCount=0;
    /**
     * Set on the first scroll state change, so scroll callbacks that arrive before any user scroll
     * request no page.
     */
    private boolean firstScroll=false;
    private SwipeRefreshLayout pullToRefresh;
    private static final int PAGE_START = 1;
    /**
     * Shows the progress dialog only until the first response with a group list; later pages load
     * without it.
     */
    private boolean ispd = true;
    private int currentPage=PAGE_START;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.nav_fragment_groups, container, false);
        initViews();
        // An adapter left from an earlier view already holds the data, so only the new ListView
        // needs it.
        if (newGroupAdapter == null)
            fetchData();
        else
            groupListView.setAdapter(newGroupAdapter);
        setAds();
        return view;
    }
    private void setAds() {
        final LinearLayout llAddView = (LinearLayout) view.findViewById(R.id.llAddView);
        // With no active user the ad container keeps its layout state; with ads disabled it is
        // hidden.
        if(getActiveUser()!= null) {
            if (getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
                LinearLayout llAdd = (LinearLayout) view.findViewById(R.id.lladd);
                AdView adView = ConstantsFile.adview(getActivity());
                llAdd.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdOpened() {
                        Log.d("adopen", "open");
                    }

                    @Override
                    public void onAdLoaded() {
                        // The container stays hidden until an ad actually loads.
                        llAddView.setVisibility(View.VISIBLE);
                        Log.d("adloaded", "loded");
                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdClicked() {
                    }
                });

                ImageView ivCross = (ImageView) view.findViewById(R.id.ivCross);
                ivCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the ad only for this view; a recreated view runs setAds again.
                        llAddView.setVisibility(View.GONE);
                    }
                });
            } else {
                llAddView.setVisibility(View.GONE);
            }
        }
    }

    private void initViews() {
        searchField = (EditText) view.findViewById(R.id.search_text);
        groupListView = (ListView) view.findViewById(R.id.group_list);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering goes through the adapter's own filter on each change; before the first
                // page arrives there is no adapter and the text is ignored.
                if (newGroupAdapter != null)
                    newGroupAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        groupListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                Log.d("scrollstate", "scroll");
                firstScroll = true;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.d("scrollable","scroll");
                    // When a fetch grows the list beyond previousTotal, the pending request counts
                    // as done and the new total is recorded.
                    if (loading) {
                        if (totalItemCount > previousTotal) {
                            loading = false;
                            Log.d("secondcroll", "" + currentPage);

                            previousTotal = totalItemCount;
                        }
                    }
                    // The next page is requested only once the gap between items not on screen and
                    // the first visible position is within visibleThreshold.
                    if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                        Log.d("insidepage", "" + currentPage);
                        Log.d("nextpage", "" + nextPage);
                        Log.d("firstscroll", ""+ firstScroll);
                        // Example: with 20 items, 10 visible and the first at 0, 20 - 10 = 10 is
                        // within 0 + 50, so once the user has scrolled and the server gave a next
                        // page, currentPage becomes 2 and loading blocks repeats until the list
                        // grows.
                        if (nextPage != 0 && firstScroll) {
                            currentPage = currentPage + 1;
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
            // The request carries the session token and the active user's id; the call runs on a
            // fresh thread and its callbacks on the main thread, so onNext can update the adapter
            // directly.
            ServiceGenerator.createService(LandingPageInterface.class, UserSession.getInstance().getToken()).
                    getGroupData(getActiveUser().getId(),currentPage).subscribeOn(Schedulers.newThread()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIResponse<GroupResponseModel>>() {
                @Override
                public void onCompleted() {
                    Log.i("hello", "Attendance Data fetched!");
                    showPd(false);
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                    // Network I/O failures only hide the dialog and leave the session in place.
                    if (e instanceof IOException) {
                        showPd(false);
                        return;
                    }
                    // Any other fetch error logs the user out. It clears the Firebase instance id off
                    // the main thread, resets the login and college flags, wipes Realm for
                    // non-drivers and opens LoginActivity.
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

                        // Realm data is deleted in one transaction only for users who are not
                        // drivers; the instance is closed even if deletion fails.
                        if (!MainActivity.activeUser.isDriver()) {
                            Realm realm = Realm.getDefaultInstance();
                            try {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm r) {
                                        r.deleteAll();
                                    }
                                });
                            } finally {
                                realm.close();
                            }
                        }


                        ((IBuzzApplication) getActivity().getApplicationContext()).savePreferenceStatus(false);

                        Intent in = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(in);
                        getActivity().finish();
                    } catch (Exception exception) {
                    }
                    showPd(false);
                }

                @Override
                public void onNext(APIResponse<GroupResponseModel> groupModelAPIResponse) {

                    Log.d("currentuser", getActiveUser().getId());
                    // Clearing the previous page's list does not affect the adapter, since its
                    // items were already copied into alGroupsAll.
                    alGroups.clear();
                    alGroups = groupModelAPIResponse.getData().getGroups();

                        // A response without a group list changes nothing except hiding the
                        // dialog.
                        if (alGroups != null) {
                            if (ispd) {
                                showPd(false);
                            }
                            ispd=false;

                            // A 0 here from the server ends paging.
                            nextPage = (groupModelAPIResponse.getData().getNext_page());
                            Log.d("nextpageeeee", ""+ groupModelAPIResponse.getData().getNext_page());

                            total = (groupModelAPIResponse.getData().getTotal_groups());
                            TOTAL_PAGES = (groupModelAPIResponse.getData().getTotal_pages());

                            if (currentPage <= TOTAL_PAGES && nextPage !=0) {

                                Log.d("pageee", ""+ currentPage);

                            }
                            NewGroupAdapter.isboolean = 1;

                            // Pages are appended in arrival order; after the first,
                            // notifyDataSetChanged is enough to show them.
                            alGroupsAll.addAll(alGroups);
                            if (newGroupAdapter == null) {
                                setAdapter();
                            } else {
                                Log.d("insidenotify", ""+ alGroupsAll.size());
                                newGroupAdapter.notifyDataSetChanged();
                            }

                        }
                    if (ispd)
                        showPd(false);


                }
            });
        } catch (IllegalStateException e) {
            // Failures thrown while building or subscribing the request, rather than delivered to
            // onError, only hide the dialog.
            if (ispd)
                showPd(false);

        } catch (Exception e) {

            if (ispd)
                showPd(false);

        }



    }

    private void setAdapter() {
        // The adapter is bound to alGroupsAll itself, which is why later pages appear after addAll
        // without a new adapter.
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
    public void onclick(String gId, GroupsDataModel gData) {

        Intent cIntent = new Intent(getActivity(), VirtualChatActivity.class);
        cIntent.putExtra("groupId", gId);
        cIntent.putExtra("groupName", gData.getName());
        cIntent.putExtra("ispost",false);
        startActivity(cIntent);
    }

    @Override
    protected void showPd(boolean display) {
        // The dialog is built once, only while the fragment is attached, and reused for every show
        // and dismiss.
        if (pd == null && isAdded()) {
            pd = new ProgressDialog(getActivity());
            pd.setTitle(getResources().getString(R.string.pleaseWait));
            pd.setMessage(getResources().getString(R.string.loading));
        }
        if (display) {
            pd.show();

        } else {

            pd.dismiss();
        }

    }
}
