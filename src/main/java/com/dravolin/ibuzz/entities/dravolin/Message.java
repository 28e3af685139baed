package com.dravolin.ibuzz.entities.dravolin;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A direct message received by receiverId, or receiverId's draft (type "draft"); status is "unread" until it is
 * read. A sent draft comes back from the sync as deleted.
 */
public class Message extends RealmObject {

    private static final String STATUS_UNREAD = "unread";

    @PrimaryKey
    private String id;
    private String subject;
    private String body;
    /** When it was sent, as "yyyy-MM-dd HH:mm:ss". */
    private String on;
    private String status;
    @SerializedName("receiver_id")
    private String receiverId;
    private User sender;
    @SerializedName("sender_user_name")
    private String senderUserName;
    private RealmList<Media> attachments = new RealmList<>();
    /** "inbox" or "draft". */
    private String type;
    private boolean deleted;

    public String getId() {
        return id;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public boolean isDraft() {
        return "draft".equals(type);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public User getSender() {
        return sender;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    /** Null when the sending time is missing or not a date. */
    public Date getOn() {
        if (on == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(on);
        } catch (ParseException e) {
            return null;
        }
    }

    public boolean hasAttachments() {
        return attachments != null && !attachments.isEmpty();
    }

    public MessageStatus getMessageStatus() {
        return STATUS_UNREAD.equalsIgnoreCase(status) ? MessageStatus.Unread : MessageStatus.Read;
    }
}
