/*
 * Feeds a ListView with one row per schoolwork user entry, showing only the child's name over a
 * default avatar. Each call reads dataSource afresh, so a caller that replaces or edits it must
 * call notifyDataSetChanged to redraw.
 */
package com.dravolin.ibuzz.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.schoolwork.SchoolWorkUserData;
import com.dravolin.ibuzz.databinding.ChildListItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Children in the parent's schoolwork section, one row per child name. dataSource and alid are
 * parallel lists set by the caller from one response.
 */
public class ChildrenListAdapter extends BaseAdapter {

    public List<SchoolWorkUserData> dataSource = new ArrayList<>();
    public List<String> alid = new ArrayList<>();
    private Activity activity;

    public ChildrenListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null dataSource counts as empty instead of failing.
        return dataSource == null ? 0 : dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildListItemBinding binding;
        // Recycled rows carry their binding as the view tag, which is set just below at first
        // inflation, so only new rows pay for inflation and view lookups.
        if (convertView == null) {
            binding = ChildListItemBinding.inflate(LayoutInflater.from(activity), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ChildListItemBinding) convertView.getTag();
        }
        binding.nameText.setText(dataSource.get(position).childName);
        binding.avatar.setImageResource(R.drawable.default_avatar);
        // Every status widget is hidden on each bind, not only at inflation, so a recycled row
        // never keeps visibility from an earlier use.
        binding.todayStatus.setVisibility(View.GONE);
        binding.todayStatusThumb.setVisibility(View.GONE);
        binding.presentText.setVisibility(View.GONE);
        binding.absentText.setVisibility(View.GONE);
        binding.leaveText.setVisibility(View.GONE);
        binding.totalText.setVisibility(View.GONE);
        return binding.getRoot();
    }
}
