package com.dravolin.ibuzz.apis.interfaces.visitorManagement;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface APIVisitorSearchService {

    /** Visitors whose searchKey field (e.g. mobile_number, name) matches value. */
    @GET("api/mobile/visitor/search")
    Observable<VisitorSearchApiResponse> getdata(@Query("search_key") String searchKey, @Query("value") String value);
}
