package com.dravolin.ibuzz.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Subject attendance list. Its callers (JounralingBaseFragment, LandingPageFragment) only declare
 * a field of this type and never fill it, so it holds no rows.
 */
public class SubAttendanceAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
