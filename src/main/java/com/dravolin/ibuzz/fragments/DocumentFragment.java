/*
 * Lists the user's groups page by page and opens a group's documents when one is tapped.
 * onCreateView sets up the list and its scroll listener, then either fetches the first page or
 * reattaches an adapter kept from earlier. fetchData requests page currentPage for the active user
 * on a new thread. onNext appends that page's groups to alGroupsAll, which the single adapter
 * reads, records next_page and clears loading, so the scroll listener can ask for the next page. A
 * network IOException only hides the dialog, but any other error logs the user out and opens the
 * login screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.DocumentsActivity;
import com.dravolin.ibuzz.activities.LoginActivity;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.UserSession;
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

public class DocumentFragment extends NavigationFragment implements NewGroupAdapter.OnClick
{
    private ListView groupListView;
    private View view;
    /**
     * Holds only the groups from the latest response.
     */
    private ArrayList<GroupsDataModel> alGroups = new ArrayList<>();
    /**
     * Collects the groups from every page loaded so far; it is the list the adapter shows, so it
     * is only ever appended to.
     */
    private ArrayList<GroupsDataModel> alGroupsAll = new ArrayList<>();

    private int previousTotal = 0;
    /**
     * Starts true, so scrolling cannot request a page before the first response arrives; onNext
     * clears it and onScroll sets it again.
     */
    private boolean loading = true;
    private int visibleThreshold = 50;
    /**
     * The next_page value from the last response; while it is 0, scrolling never asks for more
     * pages.
     */
    private int nextPage = 0;
    private int itemCount = 0;
    private boolean firstScroll = false;
    private SwipeRefreshLayout pullToRefresh;
    /**
     * Stays true until the first page with a non-null group list arrives, so only the initial load
     * shows the dialog.
     */
    private boolean ispd = true;
    private int total;
    /**
     * PAGE_START is a compile-time constant, so this forward reference still gives 1.
     */
    private int currentPage = PAGE_START;
    private static final int PAGE_START = 1;
    private int totalPage;
    private int TOTAL_PAGES;

    private EditText searchField;
    /**
     * Stays null until the first page arrives, and onCreateView uses that to decide between
     * fetching and reattaching.
     */
    NewGroupAdapter newGroupAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.document_frag_layout, container, false);

        initViews();

        // When the view is recreated while this instance keeps its adapter, the groups already
        // loaded are shown again without a new request.
        if (newGroupAdapter == null)
            fetchData();
        else
            groupListView.setAdapter(newGroupAdapter);

        return view;
    }

    private void setAds()
    {

        final LinearLayout llAddView = (LinearLayout) view.findViewById(R.id.llAddView);
        // The ad is added only when isAddEnable is "1"; any other value hides the ad container.
        if (getActiveUser().isAddEnable().equalsIgnoreCase("1"))
        {
            LinearLayout lladd= (LinearLayout) view.findViewById(R.id.lladd);
            AdView adview= ConstantsFile.adview(getActivity());
            lladd.addView(adview);
            adview.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded()
                {

                    // The container is revealed only once an ad has loaded, so a failed load
                    // leaves it hidden.
                    llAddView.setVisibility(View.VISIBLE);

                    Log.d("adloaded", "loded");

                }

                @Override
                public void onAdFailedToLoad(int i)
                {

                }

                @Override
                public void onAdOpened()
                {
                    Log.d("adopen", "open");
                }

                @Override
                public void onAdLeftApplication()
                {

                }

                @Override
                public void onAdClosed()
                {

                }

                @Override
                public void onAdClicked()
                {

                }
            });
            ImageView ivCross = (ImageView) view.findViewById(R.id.ivCross);
            ivCross.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // The cross hides the whole ad container but leaves the ad view in place.
                    llAddView.setVisibility(View.GONE);
                }
            });
        }
        else
        {
            llAddView.setVisibility(View.GONE);
        }
    }

    private void initViews()
    {

        groupListView = (ListView) view.findViewById(R.id.group_list);

        groupListView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {

                Log.d("scrollstate", "scroll");
                firstScroll = true;


            }

            // Called on every scroll callback. Once the end of the list shows, and while the last
            // response gave a nonzero next_page and no page is loading, it moves currentPage
            // forward and requests that page.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount)
            {


                Log.d("scrollable", "scroll");
                // For example, with firstVisibleItem 45, visibleItemCount 5 and totalItemCount 50,
                // the sum 50 reaches the end and a page is requested, unless nextPage is 0 or a
                // load is already running.
                if (nextPage != 0 && !loading && firstVisibleItem + visibleItemCount >= totalItemCount)
                {

                    currentPage = currentPage + 1;

                    Log.d("currentpage", "" + currentPage);
                    fetchData();
                    // Responses are delivered on the main thread, so onNext cannot run before this
                    // line; later scroll callbacks then see loading and do not request the same
                    // page again.
                    loading = true;

                }


            }

        });


    }

    public void fetchData()
    {

        // Only the first load shows the dialog, because later page loads run after ispd has been
        // cleared.
        if (ispd)
            showPd(true);
        try
        {


            LandingPageInterface HTTPService = ServiceGenerator
                    .createService(LandingPageInterface.class, UserSession.getInstance().getToken());

            // Sends currentPage, which onScroll has already advanced by one when it triggers a
            // load.
            HTTPService.getGroupData(getActiveUser().getId(), currentPage)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<GroupResponseModel>>()
                    {
                        @Override
                        public void onCompleted()
                        {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);


                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            // An IOException, such as a network failure, only hides the dialog:
                            // the user stays logged in and the list keeps its rows.
                            if (e instanceof IOException)
                            {
                                showPd(false);
                                return;
                            }

                            // On any other failure the user is logged out and sent back to the login screen
                            try
                            {
                                // deleteInstanceId blocks while it talks to Firebase, so it runs
                                // on its own thread, and its failure is only printed.
                                Thread thread = new Thread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        try
                                        {
                                            FirebaseInstanceId.getInstance().deleteInstanceId();
                                        }
                                        catch (IOException e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                thread.start();
                                ((IBuzzApplication) getActivity().getApplicationContext()).updateLoginStatus(false);
                                ((IBuzzApplication) getActivity().getApplicationContext()).updateLoginStatus(false);
                                // Both college flags are reset to "0" for the next login.
                                LocalPreferenceManager.getInstance().setPreference("is_college", "0");
                                LocalPreferenceManager.getInstance().setPreference("college_feature_enable", "0");
                                // The Realm database is wiped only for non-driver users, as judged
                                // by MainActivity's static activeUser.
                                if (!MainActivity.activeUser.isDriver()) {
                                    Realm mRealm = Realm.getDefaultInstance();
                                    try {
                                        mRealm.beginTransaction();
                                        mRealm.deleteAll();
                                        mRealm.commitTransaction();
                                    } finally {
                                        // If beginTransaction or deleteAll threw, the transaction
                                        // is still open, so it is cancelled here; the instance is
                                        // closed either way.
                                        if (mRealm.isInTransaction())
                                            mRealm.cancelTransaction();
                                        mRealm.close();
                                    }
                                }
                                ((IBuzzApplication) getActivity().getApplicationContext()).savePreferenceStatus(false);
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                // Finishing the host activity stops the back button from returning
                                // to it after the login screen opens.
                                getActivity().finish();
                            }
                            catch (Exception ex)
                            {
                                // ignored
                            }
                            // The dialog is dismissed even when the logout steps above failed
                            // partway.
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<GroupResponseModel> user)
                        {

                            alGroups = new ArrayList<>();
                            alGroups.clear();
                            // If the response has no group list, nothing is appended and loading
                            // stays true, so scrolling asks for no more pages.
                            alGroups = user.getData().getGroups();
                            if (alGroups != null)
                            {
                                if (ispd)
                                    showPd(false);
                                // Cleared only here, so a response with a null list still counts
                                // as the first load.
                                ispd = false;

                                // Storing next_page and clearing loading together re-arms the
                                // scroll listener for the page after this one.
                                nextPage = user.getData().getNext_page();
                                loading = false;
                                Log.d("nextpageeeee", "" + user.getData().getNext_page());

                                total = user.getData().getTotal_groups();
                                TOTAL_PAGES = user.getData().getTotal_pages();

                                if (currentPage <=TOTAL_PAGES && nextPage!= 0) 
                                {
                                    Log.d("pageee", "" + currentPage);
                                }

                                NewGroupAdapter.isboolean = 2;
                                // Appending to the list the adapter already holds is what lets
                                // notifyDataSetChanged show the new rows.
                                alGroupsAll.addAll(alGroups);
                                if (newGroupAdapter == null)
                                {
                                    setAdapter();
                                }
                                else
                                {
                                    Log.d("insidenotify", "" + alGroupsAll.size());
                                    newGroupAdapter.notifyDataSetChanged();
                                }
                            }


                            // Covers a null group list on the first load, when the branch above
                            // did not dismiss the dialog.
                            if (ispd)
                                showPd(false);
                        }
                    });

        }
        catch (java.lang.IllegalStateException ex)
        {
            // A failure while setting up the request only hides the dialog, and only during the
            // first load.
            if (ispd)
                showPd(false);
        }
        catch (Exception ex)
        {
            if (ispd)
                showPd(false);
        }
    }

    private void setAdapter()
    {
        // This fragment is passed as the click callback, so a tap on a group arrives in onclick.
        newGroupAdapter = new NewGroupAdapter(getActivity(), alGroupsAll, this);

        groupListView.setAdapter(newGroupAdapter);
        newGroupAdapter.notifyDataSetChanged();
    }

    /**
     * Resuming does not fetch; data is loaded only when onCreateView finds no adapter.
     */
    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public NavigationFragmentType getFragmentType()
    {
        return null;
    }


    @Override
    public void onclick(String fmId, GroupsDataModel data)
    {
        // Opens the group's documents at the top level, with is_parent "1" and empty folder ID,
        // folder user ID and title.
        Intent i = new Intent(getActivity(), DocumentsActivity.class);
        i.putExtra("group_id", fmId);
        i.putExtra("is_parent", "1");//add for document details
        i.putExtra("folderId", "");//add for document details
        i.putExtra("folderUserId", "");//add for document details
        i.putExtra("title", "");//add for document details
        startActivity(i);

    }

    /**
     * Builds the progress dialog on first use, and only while the fragment is attached, then shows
     * or dismisses that same dialog on every later call.
     */
    protected void showPd(boolean value)
    {

        if (pd == null && isAdded())
        {
            pd = new ProgressDialog(getActivity());
            pd.setTitle(getResources().getString(R.string.pleaseWait));
            pd.setMessage(getResources().getString(R.string.loading));
        }

        if (value)
        {
            pd.show();
        }
        else
        {
            pd.dismiss();

        }
    }
}
