// Stand-in for part of MPAndroidChart, written for this project from what its callers use (MPAndroidChart is
// not served to this build): only the types that the app's axis and fill formatters name.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Gives the y position down to which a line data set's area is filled. */
public interface IFillFormatter {

    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
