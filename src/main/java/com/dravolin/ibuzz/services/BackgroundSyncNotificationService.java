/*
 * Turns an event alarm into a notification: it reads the event fields from the intent extras,
 * makes sure the reminder channel exists on Android 8.0 and later, builds the body from the
 * description and dates, and posts it under the intent's id.
 */
package com.dravolin.ibuzz.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Receives the calendar's event alarms (extras title, description, startdate, enddate, id) and
 * posts the event reminder.
 */
public class BackgroundSyncNotificationService extends BroadcastReceiver {

    static final String CHANNEL_ID = "event_reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String description = intent.getStringExtra("description");
        String start = intent.getStringExtra("startdate");
        String end = intent.getStringExtra("enddate");
        // An alarm without an id posts under 0, so such reminders replace one another, and a
        // repeated id updates the earlier notification instead of adding one.
        int id = intent.getIntExtra("id", 0);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Creating a channel whose id already exists does not add a second one, so this can run on
        // every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Event reminders",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        StringBuilder text = new StringBuilder();
        if (description != null) {
            text.append(description);
        }
        if (start != null) {
            // Example: description "Exam", start "10:00", end "11:00" gives "Exam\n10:00 - 11:00".
            // With no end, or an end equal to the start, only "10:00" follows. The newline is
            // added only when a description came first.
            text.append(text.length() > 0 ? "\n" : "").append(start);
            if (end != null && !end.equals(start)) {
                text.append(" - ").append(end);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title == null ? "Event" : title)
                .setContentText(text.toString())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text.toString()))
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
