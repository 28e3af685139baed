package com.dravolin.ibuzz.landingPage;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortChild;
import com.dravolin.ibuzz.landingPage.model.GroupsDataModel;
import com.dravolin.ibuzz.landingPage.model.Moderator;

import java.util.ArrayList;

/**
 * Holds the group list behind the list view. Filtering swaps alGroups for a narrower list.
 * alGroupsNew keeps the list passed in, so an empty query can restore it.
 */
public class NewGroupAdapter extends BaseAdapter implements Filterable {
    /**
     * This is static, so it is shared by every instance. While it is nonzero, every row is drawn
     * in normal weight whatever its unread count.
     */
    public static int isboolean;
    LayoutInflater inflater;
    public ArrayList<EscortChild> children = new ArrayList();
    private boolean btimestamp;
    private Context context;
    private ArrayList<GroupsDataModel> alGroups, alGroupsNew;
    private OnClick onClick;

    public NewGroupAdapter(Context context, ArrayList<GroupsDataModel> alGroups, OnClick onClick) {
        this.context = context;
        this.alGroups = alGroups;
        // Both fields start as the same list object. Items the caller later appends to that list
        // show up here without a new adapter.
        alGroupsNew = alGroups;
        inflater = LayoutInflater.from(context);
        this.onClick = onClick;
    }

    @Override
    public int getCount() {

        // Follows the current list, which may be a filtered one.
        return alGroups.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // This is the list that performFiltering assigned. It becomes the list that
                // getView and getCount read.
                alGroups = (ArrayList<GroupsDataModel>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<GroupsDataModel> newlistGroup = new ArrayList<GroupsDataModel>();
                // Matching is a case-insensitive prefix match on the group name. For example, "ma"
                // matches "Maths" but not "Grammar".
                constraint = constraint.toString().toLowerCase();
                // An empty query brings back the full list passed to the constructor.
                if (constraint.toString().isEmpty()) {
                    alGroups = alGroupsNew;
                } else {
                    // Matches are taken from whatever list is current at the moment, not from
                    // alGroupsNew.
                    for (int i = 0; i < alGroups.size(); i++) {
                        if (alGroups.get(i).getName().toLowerCase().startsWith(constraint.toString())) {
                            newlistGroup.add(alGroups.get(i));
                        }
                    }
                    alGroups = newlistGroup;
                }
                // publishResults reads only values. A count of 0 on the empty-query path therefore
                // does not hide any rows.
                results.count = newlistGroup.size();
                results.values = alGroups;
                Log.e("VALUES", results.values.toString());
                return results;
            }
        };
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        context.getResources();
        btimestamp = LocalPreferenceManager.getInstance().getBooleanPreference("timestamp");

        // Recycling: the holder is built once per inflated row and is then reused through the view
        // tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.new_group_item, null);
            holder.identity = (TextView) view.findViewById(R.id.identity);
            holder.groupName = (TextView) view.findViewById(R.id.group_name);
            holder.owner = (TextView) view.findViewById(R.id.owner);
            holder.noOfPosts = (TextView) view.findViewById(R.id.posts_count);
            holder.unReadIcon = (ImageView) view.findViewById(R.id.unread_icon);
            holder.rlView = (RelativeLayout) view.findViewById(R.id.rlView);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The listener is set again on every bind, so a recycled row reports its current position.
        holder.rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick.onclick(alGroups.get(position).getBygroupId(), alGroups.get(position));
            }
        });

        // getUnreadPost() must not be null. A value of "0" or a nonzero isboolean gives normal
        // text. Any other value gives bold.
        if (alGroups.get(position).getUnreadPost().equalsIgnoreCase("0") || isboolean != 0) {
            holder.groupName.setTypeface(null, Typeface.NORMAL);
            holder.owner.setTypeface(null, Typeface.NORMAL);
            holder.identity.setTypeface(null, Typeface.NORMAL);
        } else {
            holder.groupName.setTypeface(null, Typeface.BOLD);
            holder.owner.setTypeface(null, Typeface.BOLD);
            holder.identity.setTypeface(null, Typeface.BOLD);
        }
        // A null group type leaves whatever background the recycled view already had. Any type
        // other than the two named ones gets the schoolwise dot.
        if (alGroups.get(position).getGroupType() != null) {
            if (alGroups.get(position).getGroupType().equals("subjectwise")) {
                holder.identity.setBackground(context.getResources().getDrawable(R.drawable.subjectwise_dot));
            } else if (alGroups.get(position).getGroupType().equals("classwise")) {
                holder.identity.setBackground(context.getResources().getDrawable(R.drawable.classwise_dot));
            } else {
                holder.identity.setBackground(context.getResources().getDrawable(R.drawable.schoolwise_dot));
            }
        }

        holder.identity.setText(alGroups.get(position).getGroupAbbr());
        holder.groupName.setText(alGroups.get(position).getName());
        // Moderator names are joined with a trailing comma. Moderators A and B give "By A,B,".
        StringBuilder forGroup = new StringBuilder();
        try {
            if (alGroups.get(position).getModerators() != null) {
                for (Moderator child : alGroups.get(position).getModerators()) {
                    forGroup.append(child.getName());
                    forGroup.append(",");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.owner.setText(forGroup.length() > 0 ? "By " + forGroup : "");
        return view;
    }

    /**
     * Receives the group id and the model for the row that was tapped.
     */
    public interface OnClick {
        public void onclick(String index, GroupsDataModel group);
    }

    public static class ViewHolder {
        TextView identity, groupName, owner, noOfPosts;
        ImageView unReadIcon;
        RelativeLayout rlView;
    }
}
