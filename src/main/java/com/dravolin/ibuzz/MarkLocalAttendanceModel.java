package com.dravolin.ibuzz;

import io.realm.RealmObject;

/**
 * One attendance mark taken on the device: the student, the status and when it was taken.
 */
public class MarkLocalAttendanceModel extends RealmObject {

    private String studentId;
    private String status;
    private String markedAt;

    public String getStudentId() {
        return studentId;
    }

    public String getStatus() {
        return status;
    }

    public String getMarkedAt() {
        return markedAt;
    }
}
