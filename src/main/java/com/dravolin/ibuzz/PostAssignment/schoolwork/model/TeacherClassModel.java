package com.dravolin.ibuzz.PostAssignment.schoolwork.model;

import java.util.ArrayList;

/**
 * A class the teacher gives work to: its sections, the academic year, whether locker attachments
 * are on ("1"), and the groups (subjects) of the class. These become AssignWorkActivity's extras.
 */
public class TeacherClassModel {

    private String class_name;
    private ArrayList<String> sections = new ArrayList<>();
    private String year;
    private String locker;
    private ArrayList<GroupCourseModel> groups = new ArrayList<>();

    public String getClass_name() {
        return class_name;
    }

    public ArrayList<String> getSections() {
        return sections;
    }

    public String getYear() {
        return year;
    }

    public String getLocker() {
        return locker;
    }

    public ArrayList<GroupCourseModel> getGroups() {
        return groups;
    }
}
