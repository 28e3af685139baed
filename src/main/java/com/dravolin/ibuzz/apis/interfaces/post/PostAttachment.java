/*
 * Holds an attachment's MIME type, file name and URL, each set one at a time.
 */
package com.dravolin.ibuzz.apis.interfaces.post;

import java.io.Serializable;

/** An uploaded file attached to a post. */
public class PostAttachment implements Serializable {

    private String mime;
    private String name;
    private String url;

    /**
     * The MIME type can be set but has no getter here.
     */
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
}
