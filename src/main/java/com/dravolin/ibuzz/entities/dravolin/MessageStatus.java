package com.dravolin.ibuzz.entities.dravolin;

/**
 * Whether the receiver has read a message (stored as "unread" / "read" in Message.status).
 */
public enum MessageStatus {
    Unread,
    Read
}
