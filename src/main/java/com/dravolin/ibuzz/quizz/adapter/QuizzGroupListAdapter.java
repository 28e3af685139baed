/*
 * Feeds a list view with group rows and filters them by name. It keeps two references: allGroups,
 * the caller's list, and shownGroups, which the rows draw from. Both start as the same list; a
 * filter points shownGroups at a new match list, and an empty query points it back at allGroups.
 * Each row takes its weight from the unread count and the static isboolean, and its dot from the
 * group type. A click hands the group to QuizzListActivity through a static field.
 */
package com.dravolin.ibuzz.quizz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.databinding.RowQuizzGroupsBinding;
import com.dravolin.ibuzz.landingPage.model.GroupsDataModel;
import com.dravolin.ibuzz.landingPage.model.Moderator;
import com.dravolin.ibuzz.quizz.ui.QuizzListActivity;

import java.util.ArrayList;

/**
 * Groups of the test section with their quiz counts. The caller's list is kept by reference, so
 * pages it appends show after notifyDataSetChanged. A tap opens the group's quiz list.
 */
public class QuizzGroupListAdapter extends BaseAdapter implements Filterable {

    /** Shared by every instance; while it is nonzero rows are drawn in normal weight. */
    public static int isboolean;
    private Context context;
    /**
     * The unfiltered list, read by every filter run.
     */
    private ArrayList<GroupsDataModel> allGroups;
    /**
     * Every count, item and row comes from this list.
     */
    private ArrayList<GroupsDataModel> shownGroups;

    public QuizzGroupListAdapter(Context context, ArrayList<GroupsDataModel> groups) {
        this.context = context;
        this.allGroups = groups;
        this.shownGroups = groups;
    }

    @Override
    public int getCount() {
        return shownGroups == null ? 0 : shownGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return shownGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is valid only for the current filter result.
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // The query is trimmed and lower-cased, and names are lower-cased too, so " MATH "
                // matches "Mathematics".
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                if (query.isEmpty()) {
                    // An empty query returns the caller's own list, so later appends show again
                    // once the filter is cleared.
                    results.values = allGroups;
                    results.count = allGroups.size();
                    return results;
                }
                ArrayList<GroupsDataModel> matches = new ArrayList<>();
                // Filter runs this method off the main thread, so it walks a copy while the caller
                // may still change the original.
                for (GroupsDataModel group : new ArrayList<>(allGroups)) {
                    if (group.getName() != null && group.getName().toLowerCase().contains(query)) {
                        matches.add(group);
                    }
                }
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread; the rows are redrawn from the new list.
                shownGroups = (ArrayList<GroupsDataModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowQuizzGroupsBinding binding;
        if (convertView == null) {
            binding = RowQuizzGroupsBinding.inflate(LayoutInflater.from(context), parent, false);
            // The binding is kept as the tag so a recycled row reuses it instead of inflating
            // again.
            binding.getRoot().setTag(binding);
        } else {
            binding = (RowQuizzGroupsBinding) convertView.getTag();
        }
        final GroupsDataModel group = shownGroups.get(position);

        // An unread count of "3" with isboolean 0 gives bold; a count of "0", a null count or a
        // nonzero isboolean gives normal.
        boolean unread = group.getUnreadPost() != null && !group.getUnreadPost().equalsIgnoreCase("0");
        int style = unread && isboolean == 0 ? Typeface.BOLD : Typeface.NORMAL;
        binding.groupName.setTypeface(null, style);
        binding.owner.setTypeface(null, style);
        binding.identity.setTypeface(null, style);

        // With no group type the background is left untouched, so a recycled row keeps the dot of
        // its former group.
        if (group.getGroupType() != null) {
            if (group.getGroupType().equals("subjectwise")) {
                binding.identity.setBackgroundResource(R.drawable.subjectwise_dot);
            } else if (group.getGroupType().equals("classwise")) {
                binding.identity.setBackgroundResource(R.drawable.classwise_dot);
            } else {
                binding.identity.setBackgroundResource(R.drawable.schoolwise_dot);
            }
        }
        binding.identity.setText(group.getGroupAbbr());
        binding.groupName.setText(group.getName());

        StringBuilder moderators = new StringBuilder();
        if (group.getModerators() != null) {
            for (Moderator moderator : group.getModerators()) {
                // Names are joined with commas and no space, so moderators A and B show "By A,B";
                // with none, the line is empty.
                if (moderators.length() > 0) moderators.append(",");
                moderators.append(moderator.getName());
            }
        }
        binding.owner.setText(moderators.length() > 0 ? "By " + moderators : "");

        String count = group.getQuizzCount();
        binding.postsCount.setText(count == null ? "" : count);
        // The unread icon is hidden on every row.
        binding.unreadIcon.setVisibility(View.GONE);

        binding.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QuizzListActivity reads the static group in onCreate, so it is set first.
                QuizzListActivity.group = group;
                context.startActivity(new Intent(context, QuizzListActivity.class));
            }
        });
        return binding.getRoot();
    }
}
