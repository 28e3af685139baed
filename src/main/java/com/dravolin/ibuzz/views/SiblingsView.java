/*
 * Builds a full-size ListView in code, with one plain text row per child name; the ListView stays
 * public for callers.
 */
package com.dravolin.ibuzz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dravolin.ibuzz.entities.dravolin.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The children of a parent, one row per child name, in the order of user.getChildren().
 */
public class SiblingsView extends LinearLayout {

    public ListView siblingsList;

    public SiblingsView(Context context, AttributeSet attrs, User user) {
        super(context, attrs);
        setOrientation(VERTICAL);
        List<String> names = new ArrayList<>();
        // A null user or a null child list gives an empty list instead of an error.
        if (user != null && user.getChildren() != null) {
            for (int i = 0; i < user.getChildren().size(); i++) {
                // The names are copied once, so later changes to the children do not reach the
                // list.
                names.add(user.getChildren().get(i).getName());
            }
        }
        siblingsList = new ListView(context);
        siblingsList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        addView(siblingsList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
