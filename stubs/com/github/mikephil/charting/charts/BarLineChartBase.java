// Stand-in for part of MPAndroidChart, written for this project from what its callers use (MPAndroidChart is
// not served to this build): only the types that the app's axis and fill formatters name.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Base of bar and line charts. The visible x range is the span of the chart's x values divided by its
 * horizontal zoom.
 */
public abstract class BarLineChartBase<T> extends ViewGroup {

    /** Lowest and highest x value of the chart's data, set by a chart when its data changes. */
    protected float mXChartMin = 0f;
    protected float mXChartMax = 0f;
    /** Horizontal zoom: 1 shows the whole x range, 2 shows half of it. */
    protected float mZoomX = 1f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    /** The width of the x range that is currently shown. */
    public float getVisibleXRange() {
        return Math.abs(mXChartMax - mXChartMin) / mZoomX;
    }
}
