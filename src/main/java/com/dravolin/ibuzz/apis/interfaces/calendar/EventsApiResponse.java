/*
 * Reply of the calendar events request. Its data wraps the event list, and two helpers read that
 * list so callers need no null checks of their own.
 */
package com.dravolin.ibuzz.apis.interfaces.calendar;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.dravolin.CalendarEvent;

import java.util.ArrayList;
import java.util.List;

public class EventsApiResponse extends APIResponse<EventsApiResponse.EventsData> {

    public static class EventsData {
        public List<CalendarEvent> events = new ArrayList<>();
    }

    /**
     * True only when data and its list are present and the list has at least one event.
     */
    public boolean hasEvents() {
        return getData() != null && getData().events != null && !getData().events.isEmpty();
    }

    /**
     * Null when there is no data or no list; otherwise it may still be empty.
     */
    public List<CalendarEvent> getEvents() {
        return getData() == null ? null : getData().events;
    }
}
