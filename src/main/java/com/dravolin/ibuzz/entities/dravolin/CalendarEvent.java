package com.dravolin.ibuzz.entities.dravolin;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A school calendar event. Start and end come as "yyyy-MM-dd HH:mm:ss" text.
 */
public class CalendarEvent extends RealmObject {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @PrimaryKey
    private String id;
    private String title;
    private String description;
    private String location;
    @SerializedName("start_date")
    private String start;
    @SerializedName("end_date")
    private String end;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public boolean hasDescription() {
        return description != null && !description.trim().isEmpty();
    }

    public boolean hasLocation() {
        return location != null && !location.trim().isEmpty();
    }

    /**
     * True when the event has a start and an end date.
     */
    public boolean isValid() {
        return getStartDate() != null && getEndDate() != null;
    }

    /** Null when the start is missing or not a date. */
    public Date getStartDate() {
        return parse(start);
    }

    /** Null when the end is missing or not a date. */
    public Date getEndDate() {
        return parse(end);
    }

    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
