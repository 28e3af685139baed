/*
 * A BaseAdapter whose grid cells are built in code: a vertical, horizontally centered LinearLayout
 * holding a square ImageView above a centered TextView. A recycled cell is reused as it is, and
 * only its image and text are set again. The count follows names alone, so drawableIds must be at
 * least as long as names.
 */
package com.dravolin.ibuzz.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Landing page grid: one cell per app, an icon over its name. The two lists are parallel, so
 * position i shows drawableIds[i] with names[i].
 */
public class AppsGridAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<Integer> drawableIds;
    private ArrayList<String> names;

    public AppsGridAdapter(Activity activity, ArrayList<Integer> drawableIds, ArrayList<String> names) {
        this.activity = activity;
        this.drawableIds = drawableIds;
        this.names = names;
    }

    @Override
    public int getCount() {
        // A null names list gives an empty grid. drawableIds is not checked, and a shorter list
        // makes getView fail at the first missing index.
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the lists change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        if (convertView == null) {
            // Converts dp to pixels. At density 2.0, 8 dp of padding becomes 16 px and the 56 dp
            // icon becomes 112 px; the int cast truncates fractions.
            int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
            int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
            cell = new LinearLayout(activity);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(pad, pad, pad, pad);
            ImageView icon = new ImageView(activity);
            icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            TextView label = new TextView(activity);
            label.setGravity(Gravity.CENTER);
            // The child order matters: the bind steps below read child 0 as the icon and child 1
            // as the label.
            cell.addView(icon);
            cell.addView(label);
        } else {
            // A convertView is assumed to be a cell made by this method, as getView returns no
            // other kind of view.
            cell = (LinearLayout) convertView;
        }
        ((ImageView) cell.getChildAt(0)).setImageResource(drawableIds.get(position));
        ((TextView) cell.getChildAt(1)).setText(names.get(position));
        return cell;
    }
}
