package com.dravolin.ibuzz.apis;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.login.LoginApiResponse;

import retrofit2.http.POST;
import rx.Observable;

/**
 * Sign-in and sign-out. login() is made with ServiceGenerator.createService(cls, userName, password),
 * so the credentials travel as Basic authorization; invalidateToken() with the session token.
 */
public interface PlatformAuthenticationService {

    @POST("api/mobile/auth/login")
    Observable<LoginApiResponse> login();

    @POST("api/mobile/auth/logout")
    Observable<APIResponse<String>> invalidateToken();
}
