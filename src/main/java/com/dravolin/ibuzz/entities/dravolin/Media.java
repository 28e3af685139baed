package com.dravolin.ibuzz.entities.dravolin;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A picture, video or link attached to a post; type is "image", "video" or "link".
 */
public class Media extends RealmObject {

    @PrimaryKey
    private String id;
    private String name;
    private String url;
    private String mimeType;
    private String type;
    private String thumbnailUrl;
    /** The post the media belongs to (a back link, left out of JSON). */
    private transient Post post;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setPost(Post post) {
        this.post = post;
    }
}
