/*
 * Shows a titled dialog whose OK button only closes it, because its listener is null. The context
 * must be able to host a dialog, such as an Activity.
 */
package com.dravolin.ibuzz.helpers;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A plain message dialog with an OK button.
 */
public class Alert {

    public static void show(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
