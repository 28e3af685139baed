/*
 * One page of the group list as parsed from the server. A caller asks for more pages while
 * getNext_page is not 0. groups has no default, so it is null when the key is missing.
 */
package com.dravolin.ibuzz.landingPage.model;

import java.util.ArrayList;

/** One page of groups; next_page is 0 on the last page. */
public class GroupResponseModel {

    private ArrayList<GroupsDataModel> groups;
    private int next_page;
    private int total_groups;
    private int total_pages;

    public ArrayList<GroupsDataModel> getGroups() {
        return groups;
    }

    public int getNext_page() {
        return next_page;
    }

    public int getTotal_groups() {
        return total_groups;
    }

    public int getTotal_pages() {
        return total_pages;
    }
}
