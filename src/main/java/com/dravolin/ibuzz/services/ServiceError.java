package com.dravolin.ibuzz.services;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.google.gson.Gson;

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
        String message = message(e);
        return message != null && !message.isEmpty() ? message : e.getMessage();
    }

    /** The message of the server's error reply ({"response":{"message":...}}), or null when the call got none. */
    public static String message(Throwable e) {
        if (!(e instanceof HttpException)) {
            return null;
        }
        try {
            APIResponse<?> reply = new Gson().fromJson(getError((HttpException) e).body, APIResponse.class);
            return reply == null || reply.response == null ? null : reply.response.message;
        } catch (RuntimeException ignored) {
            return null;
        }
    }
}
