package com.dravolin.ibuzz.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.dravolin.ibuzz.databinding.NewGroupItemBinding;
import com.dravolin.ibuzz.entities.dravolin.Group;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

/**
 * Groups of the active user from Realm: initials, name and post count. The static context must be
 * set before the first row is drawn.
 */
public class GroupsAdapter extends RealmBaseAdapter<Group> implements ListAdapter {

    public static Context context;
    /** Mode flag that the callers set before building the adapter (0 for the groups section). */
    public static int isboolean;

    public GroupsAdapter(RealmResults<Group> groups) {
        super(groups);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewGroupItemBinding binding;
        if (convertView == null) {
            binding = NewGroupItemBinding.inflate(LayoutInflater.from(context), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (NewGroupItemBinding) convertView.getTag();
        }
        Group group = getItem(position);
        String name = group.getName() == null ? "" : group.getName();
        binding.groupName.setText(name);
        binding.identity.setText(initials(name));
        binding.owner.setVisibility(View.GONE);
        binding.postsCount.setText(String.valueOf(group.getFeedsCount()));
        binding.unreadIcon.setVisibility(View.GONE);
        return binding.getRoot();
    }

    private static String initials(String name) {
        StringBuilder abbr = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (!word.isEmpty() && abbr.length() < 2) abbr.append(Character.toUpperCase(word.charAt(0)));
        }
        return abbr.toString();
    }
}
