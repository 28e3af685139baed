/*
 * Holds only a name; it is Serializable so a group's moderators serialize with the group.
 */
package com.dravolin.ibuzz.landingPage.model;

import java.io.Serializable;

public class Moderator implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
