/*
 * One recipient's id and name as the thread view returns them. It is read-only and set only by
 * deserialization.
 */
package com.dravolin.ibuzz.directMessage.model;

public class RecipientUserModel {

    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
