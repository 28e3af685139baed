package com.dravolin.ibuzz.apis.interfaces.schoolwork.webServices;

import java.io.Serializable;

/** A file a teacher attached to schoolwork or a quiz question. */
public class AttachmentUrl implements Serializable {

    public String name;
    public String url;
    public String mime;
}
