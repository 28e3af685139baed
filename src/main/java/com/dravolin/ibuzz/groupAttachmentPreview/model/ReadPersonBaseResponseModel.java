/*
 * Holds both lists of a read-details answer. Each getter returns a fresh empty list when the field
 * is null, so callers can iterate without checks; adding to that empty list does not change the
 * model.
 */
package com.dravolin.ibuzz.groupAttachmentPreview.model;

import java.util.ArrayList;

/** Who read a post, and who it was delivered to. */
public class ReadPersonBaseResponseModel {

    private ArrayList<ReadPersonResponseModel> read_details = new ArrayList<>();
    private ArrayList<ReadPersonResponseModel> deliver_details = new ArrayList<>();

    public ArrayList<ReadPersonResponseModel> getRead_details() {
        return read_details == null ? new ArrayList<ReadPersonResponseModel>() : read_details;
    }

    public ArrayList<ReadPersonResponseModel> getDeliver_details() {
        return deliver_details == null ? new ArrayList<ReadPersonResponseModel>() : deliver_details;
    }
}
