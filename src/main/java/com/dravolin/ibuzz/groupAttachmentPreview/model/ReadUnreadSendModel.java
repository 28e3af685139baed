/*
 * One entry of ReadUnreadModel.read_details, built through setters. Only activity_id can be read
 * back; the other fields are read only when the entry is serialized.
 */
package com.dravolin.ibuzz.groupAttachmentPreview.model;

/** One post the user has seen, queued until it is reported. */
public class ReadUnreadSendModel {

    private String activity_id;
    private String group_id;
    private String group_owner_id;
    /**
     * Stored as given, with no check of its format.
     */
    private String view_date;
    private String read_status;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_owner_id(String group_owner_id) {
        this.group_owner_id = group_owner_id;
    }

    public void setView_date(String view_date) {
        this.view_date = view_date;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }
}
