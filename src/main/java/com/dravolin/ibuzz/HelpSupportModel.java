/*
 * Collects the fields of a help request through setters, for sending as a request body. The fields
 * are private and have no getters, so only something that reads fields directly, such as a
 * serializer, sees their values.
 */
package com.dravolin.ibuzz;

import com.dravolin.ibuzz.directMessage.model.PostAttachmentNew;

import java.util.ArrayList;
import java.util.List;

/** Body of a help request. */
public class HelpSupportModel {

    private String subject;
    private String body;
    private String name;
    private String email_id;
    private String phone_no;
    private String school_id;
    private String user_id;
    /**
     * Public and starts as an empty list, so callers add attachments straight to it, and it stays
     * non-null unless someone reassigns it.
     */
    public List<PostAttachmentNew> attachments = new ArrayList<>();

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
