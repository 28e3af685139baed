package com.dravolin.ibuzz.attendance.models;

/** A child with course attendance. */
public class CourseParentModel {

    private String id;

    public String getId() {
        return id;
    }
}
