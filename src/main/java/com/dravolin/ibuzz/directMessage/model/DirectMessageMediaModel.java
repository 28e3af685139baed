/*
 * A device-side record of one file of a message. ViewMessageModel.media is transient, so instances
 * are filled through these setters rather than parsed. Callers can set id, size and type, but they
 * read back only url, name and mimeType.
 */
package com.dravolin.ibuzz.directMessage.model;

/** A file of a received message. */
public class DirectMessageMediaModel {

    private String id;
    private String size;
    private String url;
    private String name;
    private String mimeType;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
