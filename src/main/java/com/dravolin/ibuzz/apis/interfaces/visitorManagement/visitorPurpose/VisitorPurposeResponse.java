/*
 * Purposes in the reply; the list starts empty, so a reply without the key reads as none.
 */
package com.dravolin.ibuzz.apis.interfaces.visitorManagement.visitorPurpose;

import java.util.ArrayList;

public class VisitorPurposeResponse {

    public ArrayList<VisitorPurpose> visit_purpose = new ArrayList<>();
}
