package com.dravolin.ibuzz.groupAttachmentPreview.model;

import io.realm.RealmObject;

/**
 * One reader of a post (an entry of the post's read details).
 */
public class ReadPersonModel extends RealmObject {

    private String viewer_id;

    public String getViewer_id() {
        return viewer_id;
    }
}
