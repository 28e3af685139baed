package com.dravolin.ibuzz.apis.interfaces.attendance;

/** One student's attendance entry (journaling). */
public class AttendanceUserData {

    public String userId;
    public String name;
    public String status;
}
