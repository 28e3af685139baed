/*
 * Mirrors the checksum reply. The nested Response class holds the data object, and getData returns
 * it, or null when the reply carried no response.
 */
package com.dravolin.ibuzz.revampedFee.paytm.model;

import com.dravolin.ibuzz.Base.BaseModel;

/** {"status": "200", "response": {"data": {gateway parameters}}}. */
public class CheckSumModel extends BaseModel {

    private String status;
    private Response response;

    public PaytmGateWayModel getData() {
        return response == null ? null : response.data;
    }

    static class Response implements java.io.Serializable {
        PaytmGateWayModel data;
    }
}
