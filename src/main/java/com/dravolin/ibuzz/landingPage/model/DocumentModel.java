package com.dravolin.ibuzz.landingPage.model;

/** An entry of a group's documents: type "folder" or "file"; a file has the address it is read at. */
public class DocumentModel {

    public String id;
    public String name;
    public String type;
    public String user_id;
    public String url;

    public boolean isFolder() {
        return "folder".equals(type);
    }
}
