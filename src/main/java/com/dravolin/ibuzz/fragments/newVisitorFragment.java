package com.dravolin.ibuzz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dravolin.ibuzz.databinding.NewVisitorScreenBinding;
import com.dravolin.ibuzz.leaveManagement.interfaces.FragmentLifecycle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Visitors tab of visitor management: the new-visitor form, with the time shown when the tab
 * comes up.
 */
public class newVisitorFragment extends NavigationFragment implements FragmentLifecycle {

    private ViewPager viewPager;
    private NewVisitorScreenBinding binding;

    public newVisitorFragment() {
    }

    public newVisitorFragment(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public static newVisitorFragment newInstance() {
        return new newVisitorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NewVisitorScreenBinding.inflate(inflater, container, false);
        binding.progressBar.setVisibility(View.GONE);
        showTime();
        return binding.getRoot();
    }

    private void showTime() {
        if (binding != null)
            binding.time.setText(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date()));
    }

    @Override
    public void onPauseFragment() {
    }

    @Override
    public void onResumeFragment() {
        showTime();
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.VisitorManagment;
    }
}
