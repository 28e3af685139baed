package com.dravolin.ibuzz.groupAttachmentPreview.model;

/** A reader (or recipient) of a post, with the name, class and avatar the server knows. */
public class ReadPersonResponseModel {

    private String viewer_id;
    private String viewer_name;
    private String class_name;
    private String profile_image_url;

    public String getViewer_id() {
        return viewer_id;
    }

    public String getViewer_name() {
        return viewer_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }
}
