/*
 * Stacks a title with the user's name above a full-size ListView of the given groups. The adapter
 * keeps the Group objects as its items, so getItem(position) returns the whole Group.
 */
package com.dravolin.ibuzz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravolin.ibuzz.entities.dravolin.Group;
import com.dravolin.ibuzz.entities.dravolin.User;

import java.util.List;

/**
 * The subjects (groups) of one user, as a list whose items are the Group objects.
 */
public class SubjectsView extends LinearLayout {

    public ListView subjectList;

    public SubjectsView(Context context, AttributeSet attrs, List<Group> groups, User user) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        // A null user leaves the title empty.
        title.setText(user == null ? "" : user.getName());
        addView(title);
        subjectList = new ListView(context);
        subjectList.setAdapter(new ArrayAdapter<Group>(context, android.R.layout.simple_list_item_1, groups) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter inflates simple_list_item_1, whose root is a TextView, and
                // fills it with Group.toString(); the group's name then replaces that text.
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(getItem(position).getName());
                return row;
            }
        });
        addView(subjectList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
