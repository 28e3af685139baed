package com.dravolin.ibuzz.virtualClass;

/** An online class of a group: its times, the meeting link and its status (Upcoming, Live, Completed). */
public class OnlineClassModel {

    public String id;
    public String class_name;
    public String start_time;
    public String end_time;
    public String link;
    public String status;
}
