package com.dravolin.ibuzz.attendance.utils;

import com.dravolin.ibuzz.attendance.models.AttendanceWrapper;

/**
 * Keeps the last attendance response so the attendance screens can read it after the fetch.
 */
public class AttendanceSingleton {

    private static AttendanceSingleton instance;
    private AttendanceWrapper attendanceWrapper;

    private AttendanceSingleton() {
    }

    public static synchronized AttendanceSingleton getInstance() {
        if (instance == null) instance = new AttendanceSingleton();
        return instance;
    }

    public AttendanceWrapper getAttendanceWrapper() {
        return attendanceWrapper;
    }

    public void setAttendanceWrapper(AttendanceWrapper attendanceWrapper) {
        this.attendanceWrapper = attendanceWrapper;
    }
}
