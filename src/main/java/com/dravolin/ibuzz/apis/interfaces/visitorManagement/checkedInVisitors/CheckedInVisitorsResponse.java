/*
 * Visits in the checked-in reply; the list starts empty, so a reply without the key reads as none.
 */
package com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors;

import java.util.ArrayList;

public class CheckedInVisitorsResponse {

    public ArrayList<CheckedInUsers> checkoutList = new ArrayList<>();
}
