/*
 * Builds its view in code rather than from a layout: a single centred TextView holding the
 * requests title. The FragmentLifecycle hooks do nothing, and getFragmentType files the tab under
 * visitor management, as the visitors tab is.
 */
package com.dravolin.ibuzz.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.leaveManagement.interfaces.FragmentLifecycle;

/**
 * Requests tab of visitor management. No request list is fetched anywhere in the app, so it
 * shows its title.
 */
public class AllRequestfragment extends NavigationFragment implements FragmentLifecycle {

    public static AllRequestfragment newInstance() {
        return new AllRequestfragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater's context carries the host's theme, so the text matches the rest of the
        // pager.
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.section_requests);
        return view;
    }

    @Override
    public void onPauseFragment() {
    }

    @Override
    public void onResumeFragment() {
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.VisitorManagment;
    }
}
