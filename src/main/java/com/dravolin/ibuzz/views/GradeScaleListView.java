package com.dravolin.ibuzz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The grade scale list of activity_cia_subject. No code fills it, so it is a plain vertical
 * container.
 */
public class GradeScaleListView extends LinearLayout {

    public GradeScaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
