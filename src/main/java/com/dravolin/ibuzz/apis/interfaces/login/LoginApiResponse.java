/*
 * Typed reply of a sign-in, whose data carries the user id and the session token.
 */
package com.dravolin.ibuzz.apis.interfaces.login;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

/**
 * Reply of a sign-in: {"status": "200", "response": {"data": {"user_id": "...", "token": "..."}}}.
 */
public class LoginApiResponse extends APIResponse<LoginApiResponse.LoginData> {

    public static class LoginData {
        public String user_id;
        public String token;
    }

    /**
     * Both getters return null instead of failing when the reply has no data.
     */
    public String getUserId() {
        return getData() == null ? null : getData().user_id;
    }

    public String getToken() {
        return getData() == null ? null : getData().token;
    }
}
