// Stand-in for part of MPAndroidChart, written for this project from what its callers use (MPAndroidChart is
// not served to this build): only the types that the app's axis and fill formatters name.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Turns an axis value into the label drawn for it. */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
