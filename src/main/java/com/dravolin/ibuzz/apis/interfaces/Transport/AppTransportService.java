/*
 * Retrofit endpoints returned as rx Observables: one fetches a transport-details response, the
 * other a list of school vehicles wrapped in APIResponse; each request runs when subscribed.
 */
package com.dravolin.ibuzz.apis.interfaces.Transport;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;

import java.util.ArrayList;

import retrofit2.http.GET;

import rx.Observable;

public interface AppTransportService {
    @GET("api/mobile/transportation/get-childs-transport-details")
    Observable<TransportApiResponse> getData();
    @GET("api/mobile/transportation/get-all-school-vehicles")
    Observable<APIResponse<ArrayList<TransportRainbowDataModel>>> getRbsData();

}
