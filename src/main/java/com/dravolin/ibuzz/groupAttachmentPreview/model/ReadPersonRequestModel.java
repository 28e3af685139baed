/*
 * Has setters only, so the three ids are read only by the serializer that sends this body; unset
 * ones stay null.
 */
package com.dravolin.ibuzz.groupAttachmentPreview.model;

/** Body of a "who read this post" request. */
public class ReadPersonRequestModel {

    private String activity_id;
    private String group_id;
    private String user_id;

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
