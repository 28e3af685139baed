/*
 * Lists at most one row: the class name of the user who was active when the adapter was built,
 * shown over a default avatar. The user is read once in the constructor, so a later change of
 * active user appears only in a new adapter.
 */
package com.dravolin.ibuzz.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.databinding.ClassListItemBinding;
import com.dravolin.ibuzz.entities.dravolin.User;

/**
 * Journaling class list. The caller hands it no data, so it shows the active user's class as its
 * one row (none without an active user).
 */
public class ClassListAdapter extends BaseAdapter {

    private Activity activity;
    private User user;

    public ClassListAdapter(Activity activity) {
        this.activity = activity;
        this.user = ConstantsFile.getActiveUser();
    }

    @Override
    public int getCount() {
        // One row with a user, zero without. getItem and getView read user with no null check, and
        // this count keeps the list from asking for any position when user is null.
        return user == null ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        return user.getClassName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassListItemBinding binding;
        if (convertView == null) {
            binding = ClassListItemBinding.inflate(LayoutInflater.from(activity), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ClassListItemBinding) convertView.getTag();
        }
        binding.className.setText(user.getClassName());
        binding.avatar.setImageResource(R.drawable.default_avatar);
        return binding.getRoot();
    }
}
