/*
 * Builds the fee collection search screen from its view binding and reports its section to the
 * navigation base; the binding lives only inside onCreateView.
 */
package com.dravolin.ibuzz.feeCollection.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravolin.ibuzz.databinding.ActivityFeeCollectSearchBinding;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;

/**
 * Fee collection section: the student search form (admission number, name, year).
 */
public class FeeCollectSearchFragment extends NavigationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false, because the fragment manager adds the returned root
        // to the container itself.
        ActivityFeeCollectSearchBinding binding = ActivityFeeCollectSearchBinding.inflate(inflater, container, false);
        // A RecyclerView lays out no rows without a layout manager; this one stacks them
        // vertically.
        binding.rvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        return binding.getRoot();
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.FeeCollection;
    }
}
