package com.dravolin.ibuzz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravolin.ibuzz.databinding.NavFragmentTransportBinding;

/**
 * Transport section. Nothing in the app fetches transport data for it, so its list stays empty.
 */
public class TransportNavigationFragment extends NavigationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NavFragmentTransportBinding binding = NavFragmentTransportBinding.inflate(inflater, container, false);
        binding.children.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.progressBar.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Transport;
    }
}
