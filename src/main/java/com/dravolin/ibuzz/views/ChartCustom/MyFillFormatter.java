/*
 * Supplies a fixed y position, set in the constructor, where a line chart's fill ends, ignoring
 * the data set and provider passed in.
 */
package com.dravolin.ibuzz.views.ChartCustom;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class MyFillFormatter implements IFillFormatter {

    private float mFillPos = 0f;

    public MyFillFormatter(float pos) {
        mFillPos = pos;
    }

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        return mFillPos;
    }
}
