/*
 * Fetches dashboard chart headers and shows one chart page per header in a tabbed ViewPager.
 * onActivityCreated looks up the pager, tab strip and progress bar in the activity's views, builds
 * the adapter and calls dashboardHeaders, which requests headers from the dashboard app service on
 * a new thread. On the main thread the response replaces chart_Data, and only then is the adapter
 * attached to the pager. That way the adapter's count, titles and pages all read the list set
 * there. The progress bar is hidden on completion or error, and errors also raise an alert.
 */
package com.dravolin.ibuzz.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.dashboard.dashboard_header.ApiDashBoardHeaderService;
import com.dravolin.ibuzz.apis.interfaces.dashboard.dashboard_header.DashBoardHeaderApiResponse;
import com.dravolin.ibuzz.apis.interfaces.dashboard.dashboard_header.DashboardHeaderResponse;
import com.dravolin.ibuzz.apis.interfaces.dashboard.dashboard_header.SingleChartHeaderData;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.App;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DashBoardNavigationFragment extends NavigationFragment{

    User activeUser;

    ViewPager viewPager;
    TabLayout tabStrip;
    PagerAdapter pagerAdapter;


    /**
     * Starts empty, so the adapter would report zero pages until onNext replaces it with the
     * fetched headers.
     */
    public List<SingleChartHeaderData> chart_Data = new ArrayList<>();
    private ProgressBar progressBar;

    /**
     * Runs after onCreateView, so the fragment's layout is already attached and the views can be
     * found through the activity. The pager adapter uses this fragment's child fragment manager.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewPager = (ViewPager) this.getActivity().findViewById(R.id.viewpager);
        tabStrip = (TabLayout) this.getActivity().findViewById(R.id.tabStrip);
        tabStrip.setSelectedTabIndicatorColor(Color.parseColor("#03A9F4"));
        // The tab strip is linked before the pager has an adapter, so its tabs are filled in when
        // onNext attaches the adapter.
        tabStrip.setupWithViewPager(viewPager);
        pagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        // The progress bar must be found before dashboardHeaders runs, because showProgress
        // dereferences it straight away.
        progressBar = (ProgressBar) this.getActivity().findViewById(R.id.progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#03A9F4"),android.graphics.PorterDuff.Mode.MULTIPLY);
        activeUser = getActiveUser();

        dashboardHeaders();

        String title="DashBoard";
        getActivity().setTitle(title);
    }

    public void dashboardHeaders() {
        this.showProgress(true);
        // The activity is captured now so that the error alert can use it when the callback runs
        // later.
        final Activity activity = this.getActivity();


        try {
            ApiDashBoardHeaderService APIService = ServiceGenerator
                    .createAppService(App.DASHBOARD, ApiDashBoardHeaderService.class, UserSession.getInstance().getToken());

            APIService.getData()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<DashBoardHeaderApiResponse>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            DashBoardNavigationFragment.this.showProgress(false);

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            DashBoardNavigationFragment.this.showProgress(false);
                            try {
                                // getString needs the fragment to be attached, so the call can
                                // throw if the response comes back after it has left; any such
                                // failure is swallowed.
                                Alert.show(activity, DashBoardNavigationFragment.this.getString(R.string.error), e.getMessage());
                            } catch (Exception ex) {
                                // the alert could not be shown; ignored
                            }
                        }

                        @Override
                        public void onNext(DashBoardHeaderApiResponse user) {
                            DashboardHeaderResponse response = user.getData();
                            // The list is replaced before the adapter is set, so the pager's first
                            // getCount, getItem and getPageTitle calls already see the new
                            // headers.
                            chart_Data = response.headers;
                            viewPager.setAdapter(pagerAdapter);
                        }
                    });

        } catch (java.lang.IllegalStateException ex) {
            // An exception while building the request only hides the progress bar, and no alert is
            // shown.
            DashBoardNavigationFragment.this.showProgress(false);
        } catch (Exception ex) {
            DashBoardNavigationFragment.this.showProgress(false);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nav_fragment_dashboard, container, false);

    }

    /**
     * Uses GONE rather than INVISIBLE, so the bar takes no layout space while hidden.
     */
    private void showProgress(boolean b) {
        progressBar.setVisibility(b ? ProgressBar.VISIBLE:ProgressBar.GONE );
    }


    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Dashboard;
    }


    /**
     * Builds pages from chart_Data by position, so the pager, the tab titles and the charts all
     * share the outer fragment's list.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter
    {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Expects a non-empty header_name. For example, "attendance_report" is capitalised to
            // "Attendance_report" and its underscores are replaced, giving "Attendance report"; no
            // other characters change.
            String str = chart_Data.get(position).header_name;
            String cap = str.substring(0, 1).toUpperCase() + str.substring(1);
            cap = cap.replace('_',' ');
            return cap;
        }

        @Override
        public Fragment getItem(int position) {

            ChartFragment fragment = new ChartFragment();
            // Creates the chart fragment for the chart layout, then copies this header's chart_id
            // and chart_key directly into its fields.
            fragment = fragment.newInstance(R.layout.fragment_chart);

            fragment.chartId=chart_Data.get(position).chart_id;
            fragment.chartKey=chart_Data.get(position).chart_key;
            return fragment;
        }

        @Override
        public int getCount() {
            // Stays in step with chart_Data, which onNext replaces before the adapter is attached.
            return chart_Data.size();
        }
    }
}
