package com.dravolin.ibuzz.groupAttachmentPreview.model;

/** A reader (or recipient) of a post. */
public class ReadPersonResponseModel {

    private String viewer_id;

    public String getViewer_id() {
        return viewer_id;
    }
}
