package com.dravolin.ibuzz.apis.interfaces.teacherAttendance;

/** One student's attendance mark on a date. */
public class StudentAttendanceData {

    public String student_id;
    public String name;
    public String date;
    public String status;
}
