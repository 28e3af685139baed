package com.dravolin.ibuzz.apis.interfaces.visitorManagement.visitorPurpose;

import java.io.Serializable;

/** A purpose of visit; the list travels to the check-in screen in an Intent. */
public class VisitorPurpose implements Serializable {

    public String id;
    public String purpose;
}
