package com.dravolin.ibuzz.attendance.models;

/** A course (period) of a student with the student's attendance in it. */
public class CourseListModel {

    public String course_id;
    public String course_name;
    public String present;
    public String total;

    @Override
    public String toString() {
        return course_name + (total == null ? "" : " (" + present + "/" + total + ")");
    }
}
