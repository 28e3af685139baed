/*
 * The request body of a forward: the compose fields plus message_id, message_type and
 * message_creater_id, which link it to the original message. Its lists start empty, as in
 * ComposeMailJsonModel.
 */
package com.dravolin.ibuzz.directMessage.model;

import java.util.ArrayList;
import java.util.List;

/** Body of a forward of message_id. */
public class ForwardModel {

    public String mail_subject;
    public String message_text;
    public String message_type;
    public String message_creater_id;
    public String message_id;
    public List<String> mail_to = new ArrayList<>();
    public List<String> mail_cc = new ArrayList<>();
    public List<String> mail_bcc = new ArrayList<>();
    public List<PostAttachmentNew> attachments = new ArrayList<>();

    @Override
    public String toString() {
        // Subject, text, Cc, Bcc and attachments are left out of the log string.
        return "ForwardModel{message_id=" + message_id + ", type=" + message_type + ", to=" + mail_to + "}";
    }
}
