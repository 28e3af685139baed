/*
 * The group id and name of a query or parent group. It has no setters, so deserialization fills
 * it.
 */
package com.dravolin.ibuzz.directMessage.model;

public class QueryGroupModel {

    private String group_id;
    private String name;

    public String getGroup_id() {
        return group_id;
    }

    public String getName() {
        return name;
    }
}
