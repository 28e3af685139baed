/*
 * Inflates the logout layout and reports the LogOut section type to the navigation code.
 */
package com.dravolin.ibuzz.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravolin.ibuzz.R;

public class LogoutNavigationFragment extends NavigationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nav_fragment_logout, container, false);
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.LogOut;
    }
}
