/*
 * Shows a paged, searchable list of the active user's groups and opens a group's posts when one is
 * tapped. onCreateView inflates the layout and wires search and scrolling through initViews. It
 * then requests the first page, or reattaches an adapter kept from an earlier view. fetchData
 * requests page currentPage and appends each page's groups to alGroupsAll, which backs the single
 * adapter, and it records nextPage. The scroll listener increments currentPage and calls fetchData
 * again once the user nears the end. A request error other than an I/O failure logs the user out.
 */
package com.dravolin.ibuzz.landingPage;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.dravolin.ibuzz.activities.GroupPostsActivity;
import com.dravolin.ibuzz.activities.LoginActivity;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;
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

public class NewGroupsFragment extends NavigationFragment implements NewGroupAdapter.OnClick {
    NewGroupAdapter newGroupAdapter;
    private SwipeRefreshLayout pullToRefresh;
    private ListView groupListView;
    private EditText searchField;
    private int total, TOTAL_PAGES, totalPage;
    /**
     * alGroups holds only the page last returned by the server. alGroupsAll accumulates every page
     * and is the list given to the adapter for display and filtering.
     */
    private ArrayList<GroupsDataModel> alGroups = new ArrayList<>(), alGroupsAll = new ArrayList<>();
    // Item count seen when the last page finished loading.
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    /**
     * Margin in items from the end. With 20 visible rows, 100 items and the first visible at 40,
     * 100-20=80 is at most 40+50=90, so the next page is due.
     */
    private int visibleThreshold = 50;
    /**
     * Copied from each response's next_page, and 0 stops further paging. Starting at 0 means no
     * scroll can trigger a load before the first page arrives.
     */
    private int nextPage = 0;
    private int itemCount = 0;
    /**
     * Set by the first scroll-state change. onScroll can also fire on layout, and this flag keeps
     * those calls from loading pages before the user actually scrolls.
     */
    private boolean firstScroll = false;
    /**
     * True only until the first page with a non-null group list arrives. Later page loads then run
     * without the progress dialog.
     */
    private boolean ispd = true;
    /**
     * PAGE_START is a compile-time constant, so this starts at 1 even though the constant is
     * declared below.
     */
    private int currentPage = PAGE_START;
    private static final int PAGE_START = 1;
    /**
     * Kept so that initViews and the ad setup can look up children of the inflated layout.
     */
    private View view;

    public NewGroupsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.nav_fragment_groups, container, false);
        // Must run after inflation, because initViews reads its views from view.
        initViews();
        // A null adapter means no page has loaded for this fragment instance yet. Otherwise the
        // kept adapter and alGroupsAll are reused, so recreating the view does not fetch again.
        if (newGroupAdapter == null)
            fetchData();
        else
            groupListView.setAdapter(newGroupAdapter);
        final LinearLayout llAddView = view.findViewById(R.id.llAddView);
        // The banner is added only when the user's flag is the string "1". Otherwise the whole ad
        // container is hidden.
        if (getActiveUser() != null && getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
            LinearLayout layout = view.findViewById(R.id.lladd);
            AdView mAdView = ConstantsFile.adview(getActivity());
            layout.addView(mAdView);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The container is made visible only once an ad has actually loaded.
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
                public void onAdClicked() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                }
            });
            ImageView ivCross = view.findViewById(R.id.ivCross);
            ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cross icon hides the whole ad container for this view.
                    llAddView.setVisibility(View.GONE);
                }
            });
        } else {
            llAddView.setVisibility(View.GONE);
        }
        return view;

    }


    private void initViews() {
        searchField = (EditText) view.findViewById(R.id.search_text);
        groupListView = (ListView) view.findViewById(R.id.group_list);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the first page arrives, newGroupAdapter is null. The catch swallows the
                // resulting exception, so typing early has no effect.
                try {
                    newGroupAdapter.getFilter().filter(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        groupListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.d("scrollstate", "scroll");
                firstScroll = true;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.d("scrollable", "scroll");
                Log.d("visibleitem", visibleItemCount + "");
                Log.d("totalitemcount", totalItemCount + "");
                // loading is cleared once the item count grows past previousTotal, that is, after
                // a requested page has been appended. For example, a first page of 20 items gives
                // 20 > 0, so loading becomes false and previousTotal becomes 20.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        Log.d("secondcroll", "" + currentPage);
                        previousTotal = totalItemCount;
                    }
                }
                // visibleThreshold is the margin, so the next page loads only when the user nears
                // the end of the list.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    Log.d("insidepage", "" + currentPage);
                    Log.d("nextpage", "" + nextPage);
                    Log.d("firstscroll", "" + firstScroll);
                    // Both a nonzero nextPage from the last response and a real user scroll are
                    // required. loading is then set, so no further request fires until
                    // totalItemCount exceeds previousTotal again.
                    if (nextPage != 0) {
                        if (firstScroll) {
                            currentPage++;
                            Log.d("currentpage", "" + currentPage);
                            fetchData();
                            loading = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches page currentPage for the active user on a new thread and handles the result on the
     * main thread. The progress dialog is used only while ispd is still true.
     */
    public void fetchData() {
        if (ispd) {
            showPd(true);
        }
        try {
            // If the active user or the activity is missing, the exception falls to the catch
            // blocks at the end, which only hide the dialog.
            Log.d("activeuser", getActiveUser().getId().toString());
            // Captured up front so that onError can still reach the application when getActivity()
            // later returns null. It is cast to IBuzzApplication for the logout calls.
            final Context appContext = getActivity().getApplicationContext();
            ServiceGenerator.createService(LandingPageInterface.class, UserSession.getInstance().getToken())
                    .getGroupData(getActiveUser().getId(), currentPage)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<GroupResponseModel>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            // Hides the dialog once the stream finishes after a successful
                            // response.
                            showPd(false);

                        }

                        // A network (I/O) error only hides the progress. Any other request error
                        // logs the user out. It drops the Firebase instance id,
                        // clears the login flags, wipes Realm for non-drivers, and opens
                        // LoginActivity.
                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            if (e instanceof IOException) {
                                showPd(false);
                                return;
                            }

                            try {
                                // Deleting the Firebase instance id blocks on network I/O, so it
                                // runs on its own thread, and its failure only prints a stack
                                // trace.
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
                                ((IBuzzApplication) appContext).updateLoginStatus(false);
                                ((IBuzzApplication) appContext).updateLoginStatus(false);
                                LocalPreferenceManager.getInstance().setPreference("is_college", "0");
                                LocalPreferenceManager.getInstance().setPreference("college_feature_enable", "0");

                                // Drivers keep their local Realm data. For other users, every
                                // Realm object is deleted in one transaction, and the finally
                                // block cancels the transaction if the commit did not complete,
                                // then closes the instance.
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
                                ((IBuzzApplication) appContext).savePreferenceStatus(false);
                                Intent intent = new Intent(appContext, LoginActivity.class);
                                // While the fragment is attached, the login screen starts from its
                                // activity, which is then finished. Otherwise the application
                                // context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                                if (getActivity() != null) {
                                    getActivity().startActivity(intent);
                                    getActivity().finish();
                                } else {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    appContext.startActivity(intent);
                                }
                            } catch (Exception ex) {
                                // A failure at any logout step is only printed. The dialog is
                                // still hidden afterwards.
                                ex.printStackTrace();
                            }
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<GroupResponseModel> response) {
                            Log.d("currentuser", getActiveUser().getId());
                            // Clearing the previous page list does not affect alGroupsAll, because
                            // addAll copied its elements there. The list is then replaced by the
                            // new page.
                            alGroups.clear();
                            alGroups = response.getData().getGroups();
                            // A null group list leaves paging state and the adapter untouched. The
                            // check further down still dismisses the first-load dialog.
                            if (alGroups != null) {
                                if (ispd) {
                                    showPd(false);
                                }
                                ispd = false;
                                nextPage = response.getData().getNext_page();
                                Log.d("nextpageeeee", "" + response.getData().getNext_page());
                                total = response.getData().getTotal_groups();
                                TOTAL_PAGES = response.getData().getTotal_pages();
                                if (currentPage <= TOTAL_PAGES) {
                                    if (nextPage != 0) {
                                        Log.d("pageee", "" + currentPage);
                                    }
                                }
                                NewGroupAdapter.isboolean = 0;
                                alGroupsAll.addAll(alGroups);
                                // The first page creates the adapter over alGroupsAll. Later pages
                                // append to that same list and only call notifyDataSetChanged.
                                if (newGroupAdapter == null) {
                                    setAdapter();
                                } else {
                                    Log.d("insidenotify", "" + alGroupsAll.size());
                                    newGroupAdapter.notifyDataSetChanged();
                                }

                            }
                            if (ispd) {
                                showPd(false);
                            }
                        }


                    });
        } catch (IllegalStateException ise) {
            if (ispd) {
                showPd(false);
            }
        } catch (Exception ex) {
            if (ispd) {
                showPd(false);
            }
        }

    }

    /**
     * Wraps the accumulated alGroupsAll list, with this fragment as the click target, and attaches
     * it to the list view.
     */
    private void setAdapter() {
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
        // No navigation type is reported for this fragment.
        return null;
    }

    @Override
    public void onclick(String index, GroupsDataModel group) {
        Intent intent = new Intent(getActivity(), GroupPostsActivity.class);
        intent.putExtra("groupId", index);
        GroupPostsActivity.group = group;
        intent.putExtra("ispost", false);
        intent.putExtra("grouppost", "");
        startActivity(intent);
    }

    @Override
    protected void showPd(boolean value) {
        // The dialog is created lazily on the first call made while the fragment is added, with
        // its title and message taken from resources. Later calls reuse it.
        if (pd == null && isAdded()) {
            pd = new ProgressDialog(getActivity());
            pd.setTitle(getResources().getString(R.string.pleaseWait));
            pd.setMessage(getResources().getString(R.string.loading));
        }
        if (value) {
            pd.show();
        } else {
            pd.dismiss();
        }
    }
}
