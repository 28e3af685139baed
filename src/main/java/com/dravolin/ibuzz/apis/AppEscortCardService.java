package com.dravolin.ibuzz.apis;

import com.dravolin.ibuzz.apis.interfaces.Escort.EscortCardApiResponse;

import retrofit2.http.GET;
import rx.Observable;

/** The signed-in parent's children with their parents and escorts. */
public interface AppEscortCardService {

    @GET("api/mobile/escort/get-data")
    Observable<EscortCardApiResponse> getData();
}
