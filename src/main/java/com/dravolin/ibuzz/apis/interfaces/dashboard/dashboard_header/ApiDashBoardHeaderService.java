/*
 * Retrofit request for the dashboard's chart headers, delivered as an Observable.
 */
package com.dravolin.ibuzz.apis.interfaces.dashboard.dashboard_header;

import retrofit2.http.GET;
import rx.Observable;

/** Dashboard service (ServiceGenerator.createAppService(App.DASHBOARD, ...)). */
public interface ApiDashBoardHeaderService {

    @GET("headers")
    Observable<DashBoardHeaderApiResponse> getData();
}
