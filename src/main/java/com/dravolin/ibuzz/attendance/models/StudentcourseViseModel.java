package com.dravolin.ibuzz.attendance.models;

/** A child's name and id, for sorting children by name. */
public class StudentcourseViseModel {

    private final String name;
    private final String ids;

    public StudentcourseViseModel(String name, String ids) {
        this.name = name;
        this.ids = ids;
    }

    public String getName() {
        return name;
    }

    public String getIds() {
        return ids;
    }
}
