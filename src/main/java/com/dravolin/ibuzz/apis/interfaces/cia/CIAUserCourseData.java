package com.dravolin.ibuzz.apis.interfaces.cia;

/** A course of a CIA entry; id matches the id of its subject group. */
public class CIAUserCourseData {

    public String id;
    public String name;
}
