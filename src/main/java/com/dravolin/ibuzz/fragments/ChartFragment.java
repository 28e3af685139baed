package com.dravolin.ibuzz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * One dashboard chart page. newInstance gives the layout to show; the dashboard then sets the
 * chart's id and key from its header.
 */
public class ChartFragment extends Fragment {

    private static final String ARG_LAYOUT = "layout";

    public String chartId;
    public String chartKey;

    public ChartFragment newInstance(int layoutRes) {
        ChartFragment fragment = new ChartFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layoutRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt(ARG_LAYOUT), container, false);
    }
}
