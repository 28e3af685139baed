/*
 * One message of a thread, as the view endpoint returns it. The getters never return null, so
 * callers can loop over recipients and attachments without checks. compareTo gives the natural
 * order that Collections.sort uses: numeric by id when both ids parse as longs, otherwise by
 * string.
 */
package com.dravolin.ibuzz.directMessage.model;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A message of a thread. attachments is the raw JSON list ({"size","url","name","mime"} each);
 * media is filled from it on the device. Ordered by message id, so the newest comes last.
 */
public class ViewMessageModel implements Comparable<ViewMessageModel> {

    private String messageId;
    private String senderUserid;
    private String senderUsername;
    private String subject;
    private String body;
    private List<RecipientUserModel> recipientUser = new ArrayList<>();
    private List<RecipientUserModel> recipientCcUser = new ArrayList<>();
    private List<RecipientUserModel> recipientBccUser = new ArrayList<>();
    private JsonArray attachments = new JsonArray();
    /**
     * Being transient keeps this field out of serialization. It is created empty on the first
     * getMedia() call and exists only in memory.
     */
    private transient List<DirectMessageMediaModel> media;

    public String getMessageId() {
        return messageId;
    }

    public String getSenderUserid() {
        return senderUserid;
    }

    public String getSenderUsername() {
        return senderUsername;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public List<RecipientUserModel> getRecipientUser() {
        // A null list gives a new empty list on every call, so anything added to it is lost. A
        // non-null list is returned itself, so changes to it stick.
        return recipientUser == null ? new ArrayList<RecipientUserModel>() : recipientUser;
    }

    public List<RecipientUserModel> getRecipientCcUser() {
        return recipientCcUser == null ? new ArrayList<RecipientUserModel>() : recipientCcUser;
    }

    public List<RecipientUserModel> getRecipientBccUser() {
        return recipientBccUser == null ? new ArrayList<RecipientUserModel>() : recipientBccUser;
    }

    public JsonArray getAttachments() {
        // Unlike the recipient getters, this stores the empty array, so later calls return the
        // same instance.
        if (attachments == null) {
            attachments = new JsonArray();
        }
        return attachments;
    }

    public List<DirectMessageMediaModel> getMedia() {
        if (media == null) {
            media = new ArrayList<>();
        }
        return media;
    }

    @Override
    public int compareTo(ViewMessageModel other) {
        // A null id becomes an empty string, which fails parseLong and falls through to the string
        // comparison.
        String a = messageId == null ? "" : messageId;
        String b = other.messageId == null ? "" : other.messageId;
        try {
            // Numeric order puts "9" before "10"; as strings, "10" would sort first.
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            // Used when either id is not a number. For example, "" against "5" is negative, so a
            // message with a missing id sorts first in ascending order.
            return a.compareTo(b);
        }
    }
}
