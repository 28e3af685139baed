package com.dravolin.ibuzz.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravolin.ibuzz.R;

/**
 * Escort card section (drawer item Escort).
 */
public class EscortNavigationFragment extends NavigationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout of its own exists for this section, so it shows its title.
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.section_escort);
        return view;
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Escort;
    }
}
