/*
 * Holds the timetable answer: class and teacher names, two visibility flags, and each weekday's
 * periods keyed by day name.
 */
package com.dravolin.ibuzz.timetable.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** A week's timetable: the periods of each weekday (keys are day names such as "Monday"). */
public class TimeTableModel {

    private String className;
    private String teacherName;
    private int teacherNameVisible;
    /**
     * Defaults to "0", and the getter also answers "0" whenever the field holds null.
     */
    private String classNameVisible = "0";
    private HashMap<String, ArrayList<ListDataModel>> timeTableData = new HashMap<>();

    public String getClassName() {
        return className;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getTeacherNameVisible() {
        return teacherNameVisible;
    }

    public String getClassNameVisible() {
        return classNameVisible == null ? "0" : classNameVisible;
    }

    /**
     * When the field holds null, a fresh empty map is returned and not kept, so callers can
     * iterate without a null check.
     */
    public Map<String, ArrayList<ListDataModel>> getTimeTableData() {
        return timeTableData == null ? new HashMap<String, ArrayList<ListDataModel>>() : timeTableData;
    }
}
