package com.dravolin.ibuzz.revampedFee.models;

import com.dravolin.ibuzz.Base.BaseModel;

import java.util.LinkedHashMap;

/** The fee records of the user's children, by student id, in the server's order. */
public class FeeResponseModel extends BaseModel {

    String status;
    LinkedHashMap<String, FeeDetail> response = new LinkedHashMap<>();

    public LinkedHashMap<String, FeeDetail> getResponse() {
        return response;
    }
}
