/*
 * Fetches every purpose of visit the server offers; the call takes no parameters.
 */
package com.dravolin.ibuzz.apis.interfaces.visitorManagement.visitorPurpose;

import retrofit2.http.GET;
import rx.Observable;

public interface VisitorPurposeService {

    @GET("api/mobile/visitor/purposes")
    Observable<VisitorPurposeApiResponse> getdata();
}
