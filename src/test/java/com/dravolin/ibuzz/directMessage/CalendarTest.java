/*
 * Drives the app from sign-in into the calendar and checks three things: the events marked on the
 * month view and listed for a tapped day, month paging through the header, and reminder alarms
 * that post a notification when delivered. Each test gets a fresh AppDriver and stops it
 * afterwards, so no state carries over from one test to the next. Expected days and months are
 * computed from the current clock with java.util.Calendar, so the checks move with the date the
 * tests run on. Reminders are found by matching an alarm's trigger time to the millisecond.
 */
package com.dravolin.ibuzz.directMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.fragments.CalendarNavigationFragment;
import com.dravolin.ibuzz.services.BackgroundSyncNotificationService;
import com.dravolin.ibuzz.entities.dravolin.CalendarEvent;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The school calendar from sign-in: the month's events, a day's list, months, and event reminders. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private AppDriver app;

    @Before
    public void startApp() throws Exception {
        // A new driver for every test; stopApp stops it after the test ends.
        app = new AppDriver();
    }

    @After
    public void stopApp() {
        app.stop();
    }

    /** A time on a day of the current month. */
    private static Date day(int dayOfMonth, int hour) {
        Calendar calendar = Calendar.getInstance();
        // Only the day and the hour are set, so year and month stay current. A day past the
        // month's end, such as 31 in a 30-day month, rolls into the next month because Calendar is
        // lenient by default.
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        // Minutes through milliseconds are zeroed so the same arguments give equal Dates on every
        // call.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** The titles of the events the calendar marks on a day of the current month. */
    private static List<String> titles(CompactCalendarView view, int dayOfMonth) {
        List<String> titles = new ArrayList<>();
        // Noon of the day is the lookup time, so the view returns what it holds for that day
        // whatever hours an event has. Each event's data is cast to CalendarEvent; data of another
        // type would throw ClassCastException.
        for (Event event : view.getEvents(day(dayOfMonth, 12))) {
            titles.add(((CalendarEvent) event.getData()).getTitle());
        }
        return titles;
    }

    /** 11 am two days from today: the start of each school's seeded reminder event. */
    private static Calendar inTwoDays() {
        Calendar start = Calendar.getInstance();
        // add rather than set lets the date cross month and year ends: on the 30th of a 31-day
        // month, for example, it lands on the 1st of the next month.
        start.add(Calendar.DATE, 2);
        start.set(Calendar.HOUR_OF_DAY, 11);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        // Zeroing everything below the hour matters because fireReminderAt compares trigger times
        // exactly.
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    private String month() {
        // Reads the month header of the current screen.
        return ((TextView) app.current.findViewById(R.id.calendar_month)).getText().toString();
    }

    private static String monthOf(int offset) {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before adding months. Without it, on 31 January an offset of 1 would
        // roll past February into March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, offset);
        // "MMM" in the English locale gives a three-letter name such as "Jan", which is the form
        // the header is expected to show.
        return new SimpleDateFormat("MMM", Locale.ENGLISH).format(calendar.getTime());
    }

    @Test
    public void theMonthMarksTheSchoolsEventsAndADayTapListsThatDaysEvents() {
        app.signIn("parent1", "parent@123");
        CalendarNavigationFragment calendar = (CalendarNavigationFragment) app.openDrawer(R.id.nav_calendar);
        CompactCalendarView view = app.current.findViewById(R.id.calendar_view);
        // The calendar opens on the current month.
        assertEquals(monthOf(0), month());
        assertTrue(titles(view, 5).contains("Annual science fair"));
        assertTrue(titles(view, 20).contains("Parent-teacher meeting"));
        // Checks days 11 to 15 in both directions: the multi-day event must be marked on 12, 13
        // and 14, and must be absent on 11 and 15. The "day d" message names the day that failed.
        for (int d = 11; d <= 15; d++) {
            assertEquals("day " + d, d >= 12 && d <= 14, titles(view, d).contains("Winter sports week"));
        }

        // The day tap is made by calling the fragment's onDayClick directly with noon on the 5th.
        // The day list must then show the event's title, time range, place and description.
        calendar.onDayClick(day(5, 12));
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Annual science fair",
                "09:00 AM - 12:00 PM", "Main hall", "Projects of all grades on show.")));
        // Choosing the 13th replaces the list: the sports week appears and the 5th's science fair
        // is gone.
        calendar.onDayClick(day(13, 12));
        assertTrue(app.texts().contains("Winter sports week"));
        assertTrue(!app.texts().contains("Annual science fair"));

        // One tap on next moves a month ahead, and two taps on previous from there end one month
        // behind the current month.
        app.current.findViewById(R.id.next).performClick();
        assertEquals(monthOf(1), month());
        app.current.findViewById(R.id.previous).performClick();
        app.current.findViewById(R.id.previous).performClick();
        assertEquals(monthOf(-1), month());
    }

    @Test
    public void aReminderAlarmPostsTheReminderOfItsEvent() {
        app.signIn("parent1", "parent@123");
        app.openDrawer(R.id.nav_calendar);
        Calendar start = inTwoDays();
        // The alarm must trigger exactly at the event's start. fireReminderAt fails if no alarm at
        // that millisecond targets the notification receiver.
        Notification reminder = fireReminderAt(start.getTimeInMillis());
        assertEquals("Library day", shadowOf(reminder).getContentTitle().toString());
        // startsWith lets the text carry more after the event's description.
        assertTrue(shadowOf(reminder).getContentText().toString().startsWith("Return borrowed books."));
    }

    /** The reminder alarm set for a time, delivered to its receiver: answers the notification it posts. */
    private Notification fireReminderAt(long time) {
        Context context = app.backendContext();
        // The shadow lists the alarms scheduled on the backend context's AlarmManager.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        Intent fired = null;
        // Scans every alarm and keeps the last one that matches both the time and the receiver
        // class, so when several match, the later one in the list is delivered.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent saved = shadowOf(alarm.operation).getSavedIntent();
            if (alarm.getTriggerAtMs() == time
                    && saved.getComponent().getClassName().equals(BackgroundSyncNotificationService.class.getName())) {
                fired = saved;
            }
        }
        // The failure message shows the wanted time and how many alarms were scheduled.
        assertTrue("no reminder at " + new Date(time) + ": " + alarms.getScheduledAlarms().size(), fired != null);
        // Hands the saved intent straight to a new receiver instead of waiting for the alarm to go
        // off.
        new BackgroundSyncNotificationService().onReceive(context, fired);
        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // The newest notification is taken as the one just posted. If nothing was posted at all,
        // get(-1) throws IndexOutOfBoundsException.
        return posted.get(posted.size() - 1);
    }

    @Test
    public void aReminderSetAfterAnotherUsersCalendarCarriesItsOwnEvent() {
        // parent1 opens the calendar first, then parent2 signs in and opens it. Both schools seed
        // a reminder at the same time two days ahead.
        app.signIn("parent1", "parent@123");
        app.openDrawer(R.id.nav_calendar);
        app.signIn("parent2", "parent@222");
        app.openDrawer(R.id.nav_calendar);
        // Because the last matching alarm wins, the reminder must now carry parent2's "Book club"
        // rather than parent1's "Library day".
        Notification reminder = fireReminderAt(inTwoDays().getTimeInMillis());
        assertEquals("Book club", shadowOf(reminder).getContentTitle().toString());
    }
}
