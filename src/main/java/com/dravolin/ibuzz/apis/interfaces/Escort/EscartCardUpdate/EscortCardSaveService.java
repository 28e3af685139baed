package com.dravolin.ibuzz.apis.interfaces.Escort.EscartCardUpdate;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortPerson;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface EscortCardSaveService {

    /** Stores the edit of one card; data is the person as now stored. */
    @POST("api/mobile/escort/save")
    Observable<APIResponse<EscortPerson>> save(@Body PostSaveEscortCard card);
}
