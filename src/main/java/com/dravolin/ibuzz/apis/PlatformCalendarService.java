/*
 * Retrofit request for the user's calendar events, delivered as an Observable.
 */
package com.dravolin.ibuzz.apis;

import com.dravolin.ibuzz.apis.interfaces.calendar.EventsApiResponse;

import retrofit2.http.GET;
import rx.Observable;

public interface PlatformCalendarService {

    @GET("api/mobile/calendar/events")
    Observable<EventsApiResponse> getEvents();
}
