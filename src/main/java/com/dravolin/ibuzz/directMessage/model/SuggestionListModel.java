package com.dravolin.ibuzz.directMessage.model;

/** A suggested recipient: key is the name shown, value the user id. */
public class SuggestionListModel {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
