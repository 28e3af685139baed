/*
 * Holds the compose screen's configuration. It has no setters, so it is filled only by
 * deserialization. The enable flags are Strings, not booleans, so callers must compare them as
 * text.
 */
package com.dravolin.ibuzz.directMessage.model;

import java.util.ArrayList;

/** What the compose screen offers; the flags are "1" when on. */
public class ConfigurationModel {

    private String bccEnabled;
    private String ccEnabled;
    private String query_group_enabled;
    private String is_parent_groups_enabled;
    private QueryGroupModel query_group_details;
    /**
     * Starts empty, so the getter returns an empty list when the data never sets the field.
     */
    private ArrayList<QueryGroupModel> parent_group_details = new ArrayList<>();

    public String getBccEnabled() {
        return bccEnabled;
    }

    public String getCcEnabled() {
        return ccEnabled;
    }

    public String getQuery_group_enabled() {
        return query_group_enabled;
    }

    public String getIs_parent_groups_enabled() {
        return is_parent_groups_enabled;
    }

    public QueryGroupModel getQuery_group_details() {
        return query_group_details;
    }

    public ArrayList<QueryGroupModel> getParent_group_details() {
        return parent_group_details;
    }
}
