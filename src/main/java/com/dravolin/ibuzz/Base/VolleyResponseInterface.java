package com.dravolin.ibuzz.Base;

/**
 * Callback of a request: the parsed model (null on failure) and a status code or message.
 */
public interface VolleyResponseInterface {
    void onResponse(BaseModel model, String message);
}
