package com.dravolin.ibuzz.apis.interfaces;

/**
 * The common reply of the server: {"status": "200", "response": {"data": ..., "message": "..."}}.
 * getData() is response.data.
 */
public class APIResponse<T> {

    public String status;
    public Response<T> response;

    public T getData() {
        return response == null ? null : response.data;
    }

    public static class Response<T> {
        public T data;
        public String message;
    }

    @Override
    public String toString() {
        return "APIResponse{status=" + status + ", message=" + (response == null ? null : response.message)
                + ", data=" + getData() + "}";
    }
}
