package com.dravolin.ibuzz.apis.interfaces.Escort.EscartCardUpdate;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface EscortCardUrlService {

    /** The download URL of a child's card for one relation ("Father", "Mother", "Escort1", "Escort2"). */
    @GET("api/mobile/escort/download-card")
    Observable<EscortDownloadApiResponse> getdata(@Query("user_id") String userId, @Query("relation") String relation);
}
