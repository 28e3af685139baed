/*
 * Builds its four text rows in code at construction; setEvent then fills them from one
 * CalendarEvent and hides location and description when the event lacks them.
 */
package com.dravolin.ibuzz.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravolin.ibuzz.entities.dravolin.CalendarEvent;
import com.dravolin.ibuzz.helpers.Utilities;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One calendar event of the selected day: title, time span, and the location and description
 * when the event has them.
 */
public class CalendarEventView extends LinearLayout {

    private TextView title, time, location, description;

    public CalendarEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 8 dp to pixels; at density 2.0 this gives 16 px of padding on every side.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        time = new TextView(context);
        location = new TextView(context);
        description = new TextView(context);
        addView(title);
        addView(time);
        addView(location);
        addView(description);
    }

    public void setEvent(CalendarEvent event) {
        // Uses a 12-hour clock with an AM/PM marker in the device locale, so a 14:05 start shows
        // as "02:05 PM" in English.
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        title.setText(event.getTitle());
        // The span starts empty, so a missing start gives " - 02:30 PM" and a missing start and
        // end give an empty row.
        String span = "";
        if (event.getStartDate() != null) span = format.format(event.getStartDate());
        if (event.getEndDate() != null) span = span + " - " + format.format(event.getEndDate());
        time.setText(span);
        location.setText(event.getLocation());
        location.setVisibility(event.hasLocation() ? View.VISIBLE : View.GONE);
        description.setText(Utilities.stripHtmlAndSpecialCharacters(event.getDescription()));
        description.setVisibility(event.hasDescription() ? View.VISIBLE : View.GONE);
    }
}
