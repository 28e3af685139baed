/*
 * Builds the visitor management screen: a ViewPager of four child pages (check-in, check-out,
 * visitors, requests) with a TabLayout that takes its tab titles from the pager adapter.
 * onCreateView inflates the layout. onActivityCreated then finds the pager, tabs and progress bar
 * through the activity, fills the pager through ViewPagerAdapter and attaches a page listener. The
 * listener reads pages from that same adapter instance to resume the shown page and pause the one
 * left, so the adapter must be set before any page change.
 */
package com.dravolin.ibuzz.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.leaveManagement.interfaces.FragmentLifecycle;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VisitorManagementFragment extends NavigationFragment {
    ViewPager viewPager;
    TabLayout tabStrip;
    PagerAdapter pagerAdapter;
    User activeUser;
    private ProgressBar progressBar;
    /**
     * Titles indexed by page position; ScreenSlidePagerAdapter reads both its titles and its count
     * of four from this list.
     */
    List<String> titles = Arrays.asList("Check In", "Check out", "Visitors", "Requests");

    // FragmentStatePagerAdapter
    private ViewPagerAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstancestate) {
        super.onActivityCreated(savedInstancestate);
        Log.e("onactivitycreatedvisito", "aa");
        // Views are looked up through the activity's view hierarchy rather than through this
        // fragment's own view, so these ids must resolve there.
        viewPager = (ViewPager) getActivity().findViewById(R.id.viewpager);
        tabStrip = (TabLayout) getActivity().findViewById(R.id.tabStrip);
        pagerAdapter = new VisitorManagementFragment.ScreenSlidePagerAdapter(getActivity().getSupportFragmentManager());
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progress_bar);

        int colorCodeDark = Color.parseColor("#03A9F4");
        progressBar.getIndeterminateDrawable().setColorFilter(colorCodeDark, android.graphics.PorterDuff.Mode.MULTIPLY);
        this.activeUser = getActiveUser();
        getActivity().setTitle("Visitor Management");
        // The tabs are bound before the pager has an adapter; TabLayout watches for the adapter
        // set in setupViewPager and builds its tabs then, from getPageTitle.
        tabStrip.setupWithViewPager(viewPager);
        setupViewPager(viewPager);

        // Added after the adapter exists, because the listener reads its pages from it.
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Pages take positions 0 to 3 in the order they are added, and onPageSelected indexes by that
     * order. The child fragment manager is used because these pages nest inside this fragment. Two
     * of the pages are given the pager itself.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new CheckInFragment(viewPager), "Check In");
        adapter.addFragment(new CheckoutFragment(), "Check Out");
        adapter.addFragment(new newVisitorFragment(viewPager), "Visitors");
        adapter.addFragment(new AllRequestfragment(), "Requests");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so position n
     * holds the fragment and the title added n-th. getItem returns the stored instance, the same
     * object the page listener casts.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Builds a fresh page on each getItem call: positions 0, 1 and 2 map to their own factories,
     * and any other position falls through to the requests page. Count and titles come from
     * titles, so there are four pages.
     */
    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0)
                return CheckInFragment.newInstance();
            else if (position == 1) {
                return CheckoutFragment.newInstance();
            } else if (position == 2) {
                return newVisitorFragment.newInstance();
            } else {
                return AllRequestfragment.newInstance();
            }

        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.VisitorManagment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.nav_fragment_dashboard, container, false);
        return mView;

    }

    /**
     * Tracks the shown position from 0, the pager's first page. On a switch it resumes the new
     * page before pausing the old one, so every page must implement FragmentLifecycle or the cast
     * throws ClassCastException. Example: swiping from 0 to 2 resumes page 2, pauses page 0, then
     * stores 2.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        int currentPosition = 0;

        @Override
        public void onPageSelected(int newPosition) {
            FragmentLifecycle fragmentToShow = (FragmentLifecycle)adapter.getItem(newPosition);
            fragmentToShow.onResumeFragment();

            FragmentLifecycle fragmentToHide = (FragmentLifecycle)adapter.getItem(currentPosition);
            fragmentToHide.onPauseFragment();

            currentPosition = newPosition;
        }

        @Override public void onPageScrolled(int i, float v, int i1) { }

        @Override public void onPageScrollStateChanged(int i) { }
    };


    /**
     * Fixed count of four, with a new fragment made on each getItem call; titles come from a
     * switch, and any position outside 0 to 3 gets a null title.
     */
    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {


        private Context mContext;

        public SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0)
                return new CheckInFragment();
            else if (position == 1) {
                return new CheckoutFragment();
            } else if (position == 2) {
                return new newVisitorFragment();
            } else {
                return new AllRequestfragment();
            }
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Check In";
                case 1:
                    return "Check Out";
                case 2:
                    return "Visitors";
                case 3:
                    return "Requests";
            }
            return null;
        }
    }
}
