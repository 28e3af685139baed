/*
 * A mutable pair of recipient id and name. It has no equals override, so the ArrayList.remove in
 * ComposeMailAdapter matches by identity, and two chips with the same id stay distinct.
 */
package com.dravolin.ibuzz.directMessage.model;

/** A recipient chip: user id and name. */
public class ComposeMailModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
