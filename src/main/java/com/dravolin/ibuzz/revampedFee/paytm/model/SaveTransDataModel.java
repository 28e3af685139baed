/*
 * Parses the reply of both gateway-answer posts. Only the nested code and message are exposed,
 * through getResponse, which is null when the reply had no response object. The status field has
 * no getter.
 */
package com.dravolin.ibuzz.revampedFee.paytm.model;

import com.dravolin.ibuzz.Base.BaseModel;

/** Reply of a stored transaction: {"response": {"code": "...", "message": "..."}}. */
public class SaveTransDataModel extends BaseModel {

    private String status;
    private ResponseModel response;

    public ResponseModel getResponse() {
        return response;
    }

    public static class ResponseModel implements java.io.Serializable {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
