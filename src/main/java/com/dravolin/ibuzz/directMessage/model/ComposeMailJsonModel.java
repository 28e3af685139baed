/*
 * Holds the public fields of a new message or draft, sent as the compose and save-draft request
 * body. The recipient lists hold ids as strings.
 */
package com.dravolin.ibuzz.directMessage.model;

import java.util.ArrayList;
import java.util.List;

/** Body of a new message or a draft. */
public class ComposeMailJsonModel {

    public String mail_subject;
    public String message_text;
    /**
     * The lists start empty, so callers can add to them directly, and an untouched list goes out
     * empty instead of null.
     */
    public List<String> mail_to = new ArrayList<>();
    public List<String> mail_cc = new ArrayList<>();
    public List<String> mail_bcc = new ArrayList<>();
    public List<PostAttachmentNew> attachments = new ArrayList<>();

    @Override
    public String toString() {
        // Needs attachments to be non-null, because only its size is printed, not the files.
        return "ComposeMailJsonModel{subject=" + mail_subject + ", to=" + mail_to + ", cc=" + mail_cc
                + ", bcc=" + mail_bcc + ", attachments=" + attachments.size() + "}";
    }
}
