package com.dravolin.ibuzz.studentAttendance.model;

/** A place (with its position) where attendance can be marked. */
public class ResponseDataModel {

    public String id;
    public double lat;
    public double lon;
}
