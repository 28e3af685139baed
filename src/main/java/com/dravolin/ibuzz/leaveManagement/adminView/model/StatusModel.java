/*
 * Parsed status reply that exposes only response.data, an int count. getResponse() is null when
 * the key is missing, since no default is set.
 */
package com.dravolin.ibuzz.leaveManagement.adminView.model;

/** {"status": "200", "response": {"data": <count>, "message": "..."}}. */
public class StatusModel {

    private String status;
    private ResponseModel response;

    public ResponseModel getResponse() {
        return response;
    }

    public static class ResponseModel {
        private int data;
        private String message;

        public int getData() {
            return data;
        }
    }
}
