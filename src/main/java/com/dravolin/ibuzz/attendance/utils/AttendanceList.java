package com.dravolin.ibuzz.attendance.utils;

/** A course to mark attendance for. */
public class AttendanceList {

    public String course_id;
    public String course_name;
    public String manage_id;
}
