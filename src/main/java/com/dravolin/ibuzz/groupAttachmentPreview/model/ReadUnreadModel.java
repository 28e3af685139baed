/*
 * Public fields that the caller fills directly; read_details holds one entry per seen post.
 */
package com.dravolin.ibuzz.groupAttachmentPreview.model;

import java.util.List;

/** Body of a read-status report (GroupsInterface.getReadstatus). */
public class ReadUnreadModel {

    public String activity_id;
    public String group_id;
    public String group_owner_id;
    public String user_id;
    public List<ReadUnreadSendModel> read_details;
}
