package com.dravolin.ibuzz.adapters;

import android.view.View;

import com.dravolin.ibuzz.SchoolListModel;

/**
 * Tap on a row of SchoolsListAdapter, with the school of that row.
 */
public interface RecyclerViewClickListener {
    void recyclerViewListClicked(View v, SchoolListModel obj);
}
