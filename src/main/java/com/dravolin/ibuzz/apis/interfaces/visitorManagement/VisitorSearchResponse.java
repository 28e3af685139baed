package com.dravolin.ibuzz.apis.interfaces.visitorManagement;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitorSearchResponse {

    public ArrayList<Visitor> users_list = new ArrayList<>();

    /** A known visitor; Serializable because the check-in screen receives it in an Intent. */
    public static class Visitor implements Serializable {
        public String id;
        public String name;
        public String mobile_number;
        public String profile_image;
    }
}
