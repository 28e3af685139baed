package com.dravolin.ibuzz.directMessage.model;

/** Reply of a send: the id of the stored message. */
public class MailSendModel {

    public String message_id;
}
