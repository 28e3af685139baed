/*
 * Lists the entries of dataSourceArray, one text row each, with each entry's string form as the
 * label. The element type is left open, so any object list can be shown, and rows are recycled
 * through the binding kept as the view tag.
 */
package com.dravolin.ibuzz.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravolin.ibuzz.databinding.LabelRowBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Subject-wise attendance, one row per entry of the response's attendance list.
 */
public class SWAttendanceAdapter extends BaseAdapter {

    public List<?> dataSourceArray = new ArrayList<>();
    private Activity activity;

    public SWAttendanceAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return dataSourceArray == null ? 0 : dataSourceArray.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSourceArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelRowBinding binding;
        if (convertView == null) {
            binding = LabelRowBinding.inflate(LayoutInflater.from(activity), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (LabelRowBinding) convertView.getTag();
        }
        // String.valueOf turns a null entry into the text "null" instead of failing.
        binding.label.setText(String.valueOf(dataSourceArray.get(position)));
        return binding.getRoot();
    }
}
