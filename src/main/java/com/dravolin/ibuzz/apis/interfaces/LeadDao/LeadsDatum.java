/*
 * Holds a lead's name, contact number and contact person.
 */
package com.dravolin.ibuzz.apis.interfaces.LeadDao;

/** A sales lead (a school) with its contact. */
public class LeadsDatum {

    private String leadName;
    private String contactNumber;
    private String contactPersonName;

    public String getLeadName() {
        return leadName;
    }

    public void setLeadName(String leadName) {
        this.leadName = leadName;
    }

    /**
     * The contact number and contact person have setters but no getters; only the name can be read
     * back.
     */
    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }
}
