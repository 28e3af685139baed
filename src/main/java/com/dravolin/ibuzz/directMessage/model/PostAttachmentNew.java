/*
 * Implements Serializable so instances can travel as Intent or Bundle extras. Every field is a
 * String or a boolean, which Java serialization handles with no extra code. Size and the delete
 * flag can be set, but no getter reads them back.
 */
package com.dravolin.ibuzz.directMessage.model;

import java.io.Serializable;

/** An uploaded file attached to a message, a help request, a quiz answer or schoolwork. */
public class PostAttachmentNew implements Serializable {

    private String mime;
    private String name;
    private String url;
    private String size;
    /**
     * Defaults to false until setDelete is called.
     */
    private boolean delete;

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
