package com.dravolin.ibuzz.attendance;

/** The teacher's check-in state for the day. */
public class CheckInstatusModel {

    public String checkin;
    public String checkout;
}
