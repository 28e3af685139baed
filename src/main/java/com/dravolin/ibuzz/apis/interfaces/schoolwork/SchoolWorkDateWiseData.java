/*
 * Data holder for one school-work entry: course name, homework and classwork text, assignment
 * identifiers and status, dates, numeric status codes, plus attachment and submission lists and a
 * comment. The public fields are read and written directly, while the last three are reached
 * through getters and setters.
 */
package com.dravolin.ibuzz.apis.interfaces.schoolwork;

import com.dravolin.ibuzz.apis.interfaces.schoolwork.webServices.AttachmentUrl;
import com.dravolin.ibuzz.directMessage.model.PostAttachmentNew;

import java.util.ArrayList;


public class SchoolWorkDateWiseData {
    public String courseName;
    public String assignDate;

    public String homework;
    public String classwork;
    public String assignmentName;
    public String attachmentUrl;
    /**
     * Independent of assignDate; nothing here copies one field into the other.
     */
    public String assign_date;
    public String dueDate;


    public int status;
    public int attachmentStatus;
    public String assignment_status;
    public String assignment_id;
    public String assignment_user_id;

    private ArrayList<AttachmentUrl> attachments;
    private ArrayList<PostAttachmentNew> submition;
    private String comment;


    public ArrayList<AttachmentUrl> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<AttachmentUrl> attachments) {
        this.attachments = attachments;
    }


    /**
     * The setters keep the list reference passed in, so later changes to that list show through
     * the getters.
     */
    public ArrayList<PostAttachmentNew> getSubmition() {
        return submition;
    }

    public void setSubmition(ArrayList<PostAttachmentNew> submition) {
        this.submition = submition;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
