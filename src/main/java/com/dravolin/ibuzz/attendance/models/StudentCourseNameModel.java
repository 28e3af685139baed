/*
 * A student's user id and name, exposed through getters only.
 */
package com.dravolin.ibuzz.attendance.models;

public class StudentCourseNameModel {

    private String user_id;
    private String name;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }
}
