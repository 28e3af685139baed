package com.dravolin.ibuzz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravolin.ibuzz.databinding.ActivityScanBarCodeBinding;

/**
 * Driver's landing section: the bar-code scan screen with its route, vehicle and pick-up/drop
 * labels.
 */
public class ScanBarCodeFragment extends NavigationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ActivityScanBarCodeBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Landing;
    }
}
