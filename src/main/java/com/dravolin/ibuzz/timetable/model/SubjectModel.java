/*
 * Read-only holder of a subject's name, its teacher and its class; with no setters, each getter
 * returns null until the field is filled some other way.
 */
package com.dravolin.ibuzz.timetable.model;

/** A subject taught in a period. */
public class SubjectModel {

    private String subjectName;
    private String teacherName;
    private String className;

    public String getSubjectName() {
        return subjectName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getClassName() {
        return className;
    }
}
