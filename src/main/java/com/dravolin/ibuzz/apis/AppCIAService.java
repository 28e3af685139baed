/*
 * Retrofit request for CIA data, delivered as an RxJava Observable.
 */
package com.dravolin.ibuzz.apis;

import com.dravolin.ibuzz.apis.interfaces.cia.CIAApiResponse;

import retrofit2.http.GET;
import rx.Observable;

/** CIA service (ServiceGenerator.createAppService(App.CIA, ...)). */
public interface AppCIAService {

    @GET("data")
    Observable<CIAApiResponse> getData();
}
