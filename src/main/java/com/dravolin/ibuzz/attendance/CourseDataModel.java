package com.dravolin.ibuzz.attendance;

import com.dravolin.ibuzz.attendance.utils.AttendanceList;

import java.util.ArrayList;
import java.util.List;

/** A teacher's courses to mark attendance for, and the server's current date. */
public class CourseDataModel {

    private List<AttendanceList> attendanceList = new ArrayList<>();
    private String currentDate;

    public List<AttendanceList> getAttendanceList() {
        return attendanceList;
    }

    public String getCurrentDate() {
        return currentDate;
    }
}
