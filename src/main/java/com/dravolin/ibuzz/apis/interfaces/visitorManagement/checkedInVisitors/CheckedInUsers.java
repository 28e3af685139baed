/*
 * One visit as the check-in call and the checked-in list return it; every field is the server's
 * raw string, the in and out times included.
 */
package com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors;

import java.io.Serializable;

/** A checked-in visit; card_number may be null. */
public class CheckedInUsers implements Serializable {

    public String id;
    public String name;
    public String mobile_number;
    public String purpose_of_visit;
    public String in_time;
    public String out_time;
    public String card_number;
}
