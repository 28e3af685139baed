package com.dravolin.ibuzz.Base;

/**
 * Callback of a request that hands back the raw response body (null on failure).
 */
public interface StringResInterface {
    void response(String response);
}
