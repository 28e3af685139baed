package com.dravolin.ibuzz.timetable.model;

import java.util.ArrayList;
import java.util.List;

/** A period of a day: its time ("10:30-11:15") and its subjects. Ordered by start time. */
public class ListDataModel implements Comparable<ListDataModel> {

    private String time;
    private List<SubjectModel> subject = new ArrayList<>();

    public String getTime() {
        return time;
    }

    public List<SubjectModel> getSubject() {
        return subject;
    }

    /** Minutes after midnight of the start of the period, or -1 when unreadable. */
    private static int startMinutes(String time) {
        if (time == null) {
            return -1;
        }
        String start = time.split("-")[0].trim();
        String[] parts = start.split(":");
        try {
            int hours = Integer.parseInt(parts[0].trim());
            int minutes = parts.length > 1 ? Integer.parseInt(parts[1].replaceAll("[^0-9]", "")) : 0;
            return hours * 60 + minutes;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public int compareTo(ListDataModel other) {
        return Integer.compare(startMinutes(time), startMinutes(other.time));
    }
}
