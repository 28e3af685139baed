package com.dravolin.ibuzz.views;

import android.view.View;

/**
 * Tap on a RecyclerView row, reported by RecyclerTouchListener.
 */
public interface ClickListener {
    void onClick(View view, int position);
}
