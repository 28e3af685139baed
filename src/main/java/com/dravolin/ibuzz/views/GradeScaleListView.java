package com.dravolin.ibuzz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The grade scale of activity_cia_subject: one cell per grade, side by side, each with the grade
 * and its percentage band.
 */
public class GradeScaleListView extends LinearLayout {

    public GradeScaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Adds the cell of one grade: its name over its band. */
    public void addBand(String band) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(11);
        cell.setText(band);
        addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
