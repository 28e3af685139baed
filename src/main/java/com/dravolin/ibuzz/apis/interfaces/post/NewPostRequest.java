/*
 * Builds a group post through setters, ready to be turned into JSON. Gson uses the field names as
 * JSON keys, so renaming a field changes the body that is sent.
 */
package com.dravolin.ibuzz.apis.interfaces.post;

import java.util.ArrayList;
import java.util.List;

/** A new group post; Gson turns it into the body of PlatformGroupPostService.createPost. */
public class NewPostRequest {

    private String group_id;
    private String post_text;
    private String at_date;
    private String audio_case;
    private List<PostAttachment> attachments = new ArrayList<>();

    /**
     * Returns the live list with no setter beside it, so a caller attaches files by adding them to
     * this list.
     */
    public List<PostAttachment> getAttachments() {
        return attachments;
    }

    public void setGroupId(String groupId) {
        this.group_id = groupId;
    }

    public void setPostText(String postText) {
        this.post_text = postText;
    }

    /**
     * Stored as given; no date format is checked here.
     */
    public void setAtDateString(String atDate) {
        this.at_date = atDate;
    }

    public void setAudio_case(String audio_case) {
        this.audio_case = audio_case;
    }
}
