package com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface CheckedInVisitors {

    /** Visitors now checked in; selfCheckIn is "1" for self check-ins, "0" otherwise. */
    @GET("api/mobile/visitor/checked-in")
    Observable<CheckedInVisitorsApiReponse> getdata(@Query("self_check_in") String selfCheckIn);
}
