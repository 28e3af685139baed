package com.dravolin.ibuzz.services;

import retrofit2.adapter.rxjava.HttpException;

/**
 * The HTTP status and body of a failed call.
 */
public class ServiceError {

    public int code;
    public String body;

    public static ServiceError getError(HttpException e) {
        ServiceError error = new ServiceError();
        error.code = e.code();
        try {
            if (e.response() != null && e.response().errorBody() != null) {
                error.body = e.response().errorBody().string();
            }
        } catch (Exception ignored) {
        }
        return error;
    }

    /** The server's message for a failed call ("response.message" of its envelope), else the error's own. */
    public static String messageOf(Throwable e) {
        if (e instanceof retrofit2.HttpException) {
            try {
                String message = new org.json.JSONObject(((retrofit2.HttpException) e).response().errorBody().string())
                        .getJSONObject("response").optString("message");
                if (!message.isEmpty()) {
                    return message;
                }
            } catch (Exception ignored) {
            }
        }
        return e.getMessage();
    }
}
