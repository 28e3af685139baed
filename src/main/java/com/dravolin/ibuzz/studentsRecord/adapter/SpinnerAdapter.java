package com.dravolin.ibuzz.studentsRecord.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner of plain strings, each shown in the given row layout's text view.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, int layoutRes, int textViewId, ArrayList<String> items) {
        super(context, layoutRes, textViewId, items);
        setDropDownViewResource(layoutRes);
    }
}
