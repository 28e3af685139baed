// Stand-in for SheetMenu (ru.whalemare.sheetmenu), written for this project from what its callers use (the
// library is not served to this build). show() inflates the menu resource and lists its visible items under
// the title in a dialog; a tap on an item hands that MenuItem to the click listener, and with auto-cancel on
// the dialog closes first.
package ru.whalemare.sheetmenu;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.ArrayList;
import java.util.List;

public class SheetMenu {

    private final Context context;
    private int titleId;
    private int menuId;
    private boolean autoCancel;
    private MenuItem.OnMenuItemClickListener clickListener;

    private SheetMenu(Context context) {
        this.context = context;
    }

    public static SheetMenu with(Context context) {
        return new SheetMenu(context);
    }

    public SheetMenu setTitle(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public SheetMenu setMenu(int menuId) {
        this.menuId = menuId;
        return this;
    }

    public SheetMenu setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public SheetMenu setClick(MenuItem.OnMenuItemClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void show() {
        Menu menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(menuId, menu);
        final List<MenuItem> items = new ArrayList<>();
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                items.add(item);
                titles.add(item.getTitle());
            }
        }

        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(list);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        final AlertDialog dialog = builder.create();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (autoCancel) {
                    dialog.dismiss();
                }
                if (clickListener != null) {
                    clickListener.onMenuItemClick(items.get(position));
                }
            }
        });
        dialog.show();
    }
}
