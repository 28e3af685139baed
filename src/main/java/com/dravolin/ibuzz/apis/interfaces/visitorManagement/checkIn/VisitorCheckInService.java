package com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkIn;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.visitorManagement.checkedInVisitors.CheckedInUsers;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/** Visitor service (ServiceGenerator.createVisitorService). */
public interface VisitorCheckInService {

    /**
     * Checks a visitor in: {visitor_id, purpose_id, card_number, description} for a known visitor,
     * {name, mobile_number, purpose_id, card_number, description, profile_image} for a new one.
     * data is the stored visit.
     */
    @POST("check-in")
    Observable<APIResponse<CheckedInUsers>> checkIn(@Body Map<String, Object> visit);
}
