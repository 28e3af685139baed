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
}
