package com.dravolin.ibuzz.apis.interfaces.organizational;

import java.util.ArrayList;

public class OrganizationalResponse {

    /** Empty when the account belongs to one school only. */
    public ArrayList<SchoolModal> school_parents = new ArrayList<>();
}
