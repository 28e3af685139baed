package com.dravolin.ibuzz.leaveManagement.adminView.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravolin.ibuzz.databinding.RequestTypesFragmentBinding;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;

/**
 * Leave section for teachers and staff: the list of request types.
 */
public class RequestTypesFragment extends NavigationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RequestTypesFragmentBinding binding = RequestTypesFragmentBinding.inflate(inflater, container, false);
        binding.rvTypes.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.progressBar.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Leave;
    }
}
