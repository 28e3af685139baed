/*
 * Holds a single id, which can be set but has no getter.
 */
package com.dravolin.ibuzz;

public class MessageNewModel {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
