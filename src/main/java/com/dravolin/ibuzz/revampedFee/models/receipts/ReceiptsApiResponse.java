/*
 * Mirrors the receipts reply. The nested Response class stands for the "response" object, and
 * getData skips that level, returning null when the reply had no response.
 */
package com.dravolin.ibuzz.revampedFee.models.receipts;

import com.dravolin.ibuzz.Base.BaseModel;

/** {"status": "200", "response": {"data": {"payments": [...]}}}. */
public class ReceiptsApiResponse extends BaseModel {

    private String status;
    private Response response;

    public PaymentWrapper getData() {
        return response == null ? null : response.data;
    }

    static class Response implements java.io.Serializable {
        PaymentWrapper data;
    }
}
