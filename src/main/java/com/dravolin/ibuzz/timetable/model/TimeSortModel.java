/*
 * Pairs a slot label with a Date so labels can be sorted by time; toString returns the label, so a
 * sorted list prints as its labels.
 */
package com.dravolin.ibuzz.timetable.model;

import java.util.Date;

/** A time slot label with its parsed start, ordered by the start. */
public class TimeSortModel implements Comparable<TimeSortModel> {

    private Date time;
    private String timeSlot;

    public void setTime(Date time) {
        this.time = time;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    @Override
    public int compareTo(TimeSortModel other) {
        // A null time sorts before any set time, and two nulls compare equal.
        if (time == null || other.time == null) {
            return time == null ? (other.time == null ? 0 : -1) : 1;
        }
        return time.compareTo(other.time);
    }

    @Override
    public String toString() {
        return timeSlot;
    }
}
