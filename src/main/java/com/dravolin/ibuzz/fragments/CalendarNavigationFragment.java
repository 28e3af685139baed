/*
 * Shows the signed-in user's calendar. It fetches events from the calendar service, marks each day
 * an event spans on a CompactCalendarView, lists the events of the selected day, and schedules an
 * alarm broadcast for each upcoming event. onActivityCreated looks up the views and starts
 * fetchData. The result is kept in the events field, and once the stream completes,
 * addEventsToCalendar draws the markers and schedules reminders before the month header and the
 * selected day's list are refreshed. Day taps and month scrolls come back through the
 * CompactCalendarViewListener callbacks and rebuild the list from the markers' attached
 * CalendarEvent data.
 */
package com.dravolin.ibuzz.fragments;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.MyNotificationPublisher;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.LoginActivity;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.apis.PlatformCalendarService;
import com.dravolin.ibuzz.apis.interfaces.calendar.EventsApiResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.CalendarEvent;
import com.dravolin.ibuzz.helpers.Utilities;
import com.dravolin.ibuzz.services.BackgroundSyncNotificationService;
import com.dravolin.ibuzz.services.MyReceiver;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.views.CalendarEventView;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;

import io.realm.Realm;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CalendarNavigationFragment extends NavigationFragment implements CompactCalendarView.CompactCalendarViewListener {
    public static final String BROADCAST = "com.dravolin.ibuzz.services.MyReceiver";
    public static final String TAG = "Calendar";

    private MyReceiver exampleBroadcastReceiver;
    private View view;
    /**
     * Kept from onAttach so renderEvents still has a Context when getContext() returns null.
     */
    private Context contextOnAttach;

    private ProgressBar progressBar;
    private ScrollView contents;

    private CompactCalendarView calendarView;
    private TextView calendarMonthText;
    private ImageButton nextMonth;
    private ImageButton previousMonth;
    private TextView selectedDateText;
    private TextView selectedDayText;
    private Locale locale;

    private TextView noEventsMessage;
    private LinearLayout eventsListContainer;

    private TextView fromTime;
    private TextView toTime;
    private TextView eventTitle;
    private TextView eventDescription;
    private TextView eventLocation;
    private LinearLayout eventLocationBox;
    /**
     * Passed to the notification builder in getNotification, but setChannelId there replaces it.
     */
    private static final String default_notification_channel_id = "default";


    /**
     * Set only by onNext when the response has events, so a response with none leaves the previous
     * list in place. It starts as null, which addEventsToCalendar treats as empty.
     */
    private List<CalendarEvent> events;
    /**
     * Working values of addEventsToCalendar for the event in hand. They are fields, so they keep
     * the last event's values between iterations and between calls.
     */
    private Date date;
    private Date strenddate;
    private RelativeLayout rvContainer;
    /**
     * Source of reminder ids. It advances twice per scheduled reminder and is not reset while this
     * fragment instance lives.
     */
    private int i = 0;
    /**
     * Counts loop passes in addEventsToCalendar across calls and is only logged.
     */
    private int j = 0;
    /**
     * Date text set from outside this class. When present at fetch completion, the calendar jumps
     * to that date as parsed by Utilities.getDateFromText, and the field is then cleared so it is
     * used once.
     */
    public static String alarmDate = null;
    /**
     * The current time cut to whole seconds, compared with each event start to decide whether its
     * reminder lies in the future.
     */
    private Date currdate;
    private Date date1;
    private String strDate1;
    private String endDate1;
    private String checkLocale;
    /**
     * Value of the is_notification_enable preference; the value "2" stops reminders from being
     * scheduled.
     */
    private String isNotififcation;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.nav_fragment_calendar, container, false);


        String locale = getResources().getConfiguration().locale.getLanguage();

        // Only the language is kept, so month and day names follow the language but not any
        // country variant.
        this.locale = new Locale(locale);

        final LinearLayout llAddView = view.findViewById(R.id.llAddView);
        // The ad strip is built only when the user's flag is the string "1". Its container stays
        // hidden until an ad actually loads, and the cross icon hides it again.
        if (getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
            LinearLayout lladd = view.findViewById(R.id.lladd);
            AdView adView = ConstantsFile.adview(getActivity());
            lladd.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    llAddView.setVisibility(View.VISIBLE);
                    Log.d("adloaded", "loded");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                    Log.d("adopen", "open");
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });

            ImageView ivCross = view.findViewById(R.id.ivCross);
            ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAddView.setVisibility(View.GONE);

                }
            });
        } else
            {
            // Any other flag value hides the ad container outright.
            llAddView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.contextOnAttach = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Activity activity = getActivity();
        Date today = new Date();

        // Views are looked up on the activity rather than this fragment's view, so these ids must
        // be in the hierarchy the activity shows. progressBar and contents must be assigned before
        // fetchData, because it calls showProgress straight away.
        progressBar = activity.findViewById(R.id.progress_bar);
        contents = activity.findViewById(R.id.contents);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#03A9F4"), PorterDuff.Mode.MULTIPLY);

        // The fetch callbacks are posted to the main thread after this method returns, so
        // calendarView and the other views assigned below are ready by the time they run.
        fetchData();

        calendarView = activity.findViewById(R.id.calendar_view);
        calendarMonthText = activity.findViewById(R.id.calendar_month);
        nextMonth = activity.findViewById(R.id.next);
        previousMonth = activity.findViewById(R.id.previous);
        selectedDayText = activity.findViewById(R.id.selected_day);
        selectedDateText = activity.findViewById(R.id.selected_date);
        noEventsMessage = activity.findViewById(R.id.no_events_message);
        eventsListContainer = activity.findViewById(R.id.events_list_container);

        fromTime = activity.findViewById(R.id.from_time);
        toTime = activity.findViewById(R.id.to_time);
        eventTitle = activity.findViewById(R.id.event_title);
        eventLocation = activity.findViewById(R.id.event_location);
        eventDescription = activity.findViewById(R.id.event_description);
        eventLocationBox = activity.findViewById(R.id.event_location_box);

        calendarView.setListener(this);

        checkLocale = getResources().getConfiguration().locale.getLanguage();
        // An Arabic device language gets Arabic calendar labels; every other language falls back
        // to English.
        if (checkLocale.equalsIgnoreCase("ar")) {
            calendarView.setLocale(TimeZone.getDefault(), new Locale("ar"));
        } else {
            calendarView.setLocale(TimeZone.getDefault(), new Locale("en"));
        }
        // Weeks start on Monday and weekday headers use three-letter names.
        calendarView.setFirstDayOfWeek(Calendar.MONDAY);
        calendarView.setUseThreeLetterAbbreviation(true);


        nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollRight();
            }
        });

        previousMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendarView.scrollLeft();
            }
        });

    }


    private void fetchData() {
        // The content is hidden and the spinner shown until the request ends either way.
        showProgress(true);

        Activity activity = getActivity();

        try {
            // The service is built with the session token. If building it throws, the catch blocks
            // at the end hide the spinner and no fetch happens.
            PlatformCalendarService service = ServiceGenerator.createService(PlatformCalendarService.class, UserSession.getInstance().getToken());

            // The request runs on a fresh thread and its callbacks come back on the main thread,
            // since they touch views.
            service.getEvents()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<EventsApiResponse>() {
                        @Override
                        public void onCompleted() {
                            Log.i(TAG, "Events fetched!");
                            // onNext has already stored the list by now. Markers are drawn first,
                            // so that the header and selected-day list updated below can read them
                            // back.
                            addEventsToCalendar();
                            showProgress(false);

                            if (alarmDate != null) {

                                ConstantsFile.print("eve test", " test " + Utilities.getDateFromText(alarmDate));

                                calendarView.setCurrentDate(Utilities.getDateFromText(alarmDate));
                                updateCalendarMonth(Utilities.getDateFromText(alarmDate));
                                alarmDate = null;
                            } else {
                                // Without a pending alarmDate, today becomes the selected date and
                                // its events are listed.
                                Date today = new Date();
                                updateCalendarMonth(today);
                            }
                        }

                        // A failed fetch signs the user out and returns to the login screen,
                        // unless it is a network (I/O) failure.
                        @Override
                        public void onError(Throwable e) {
                            showProgress(false);
                            Log.e(TAG, "Events Fetch Error: " + e.getMessage(), e);
                            if (e instanceof IOException) {
                                return;
                            }
                            // The sign-out steps run in order: drop the Firebase instance id, mark
                            // the user logged out, clear the college flags, and wipe the Realm
                            // store unless the user is a driver. It then opens LoginActivity and
                            // finishes this activity. Any exception, such as getActivity()
                            // returning null after detach, ends the sequence silently.
                            try {
                                // deleteInstanceId blocks on network work, so it runs on its own
                                // thread instead of the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            FirebaseInstanceId.getInstance().deleteInstanceId();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                                ((IBuzzApplication) getActivity().getApplication()).updateLoginStatus(false);
                                ((IBuzzApplication) getActivity().getApplication()).updateLoginStatus(false);

                                LocalPreferenceManager.getInstance().setPreference("is_college", "0");
                                LocalPreferenceManager.getInstance().setPreference("college_feature_enable", "0");
                                if (!MainActivity.activeUser.isDriver()) {
                                    // deleteAll inside one transaction removes every object in the
                                    // default Realm, and close releases this thread's instance.
                                    Realm realm = Realm.getDefaultInstance();
                                    realm.beginTransaction();
                                    realm.deleteAll();
                                    realm.commitTransaction();
                                    realm.close();
                                }
                                ((IBuzzApplication) getActivity().getApplication()).savePreferenceStatus(false);
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            } catch (Exception er) {
                            }
                        }

                        @Override
                        public void onNext(EventsApiResponse eventsResponse) {
                            Log.i(TAG, "Events Fetched: " + eventsResponse.getData().events.size());

                            if (eventsResponse.hasEvents()) {
                                events = eventsResponse.getEvents();

                            }
                        }
                    });

        } catch (IllegalStateException e) {
            // An IllegalStateException only hides the spinner, without logging.
            showProgress(false);
        } catch (Exception e) {
            showProgress(false);
            Log.e(TAG, "Exception", e);
        }
    }

    private void addEventsToCalendar() {
        // With nothing to show, existing markers are cleared and no reminders are scheduled. The
        // caller still refreshes the selected-day list through updateCalendarMonth.
        if (events == null || events.size() == 0) {
            calendarView.removeAllEvents();
            return;
        }

        // Every marker uses the same gray dot.
        int color = Color.GRAY;
        isNotififcation = LocalPreferenceManager.getInstance().getStringPreference("is_notification_enable");
        try {
            SimpleDateFormat mdyFormat = new SimpleDateFormat("dd MMM yy HH:mm:ss");

            // Formatting now and parsing it back drops the milliseconds, so currdate compares
            // evenly with the second-precision start times below. If this fails, currdate keeps
            // its earlier value.
            currdate = mdyFormat.parse((DateFormat.format("dd MMM yy HH:mm:ss", new Date())).toString());
        } catch (Exception e) {
        }

        for (CalendarEvent event : events) {
            j++;

            Log.d("jvalue", "" + j);
            // Invalid events get neither a marker nor a reminder.
            if (!event.isValid())
                continue;

            Calendar fromCalendar = Calendar.getInstance();
            fromCalendar.setTime(event.getStartDate());

            Calendar toCalendar = Calendar.getInstance();
            toCalendar.setTime(event.getEndDate());

            // In this pattern "ddd" is the day of month padded to three digits, so 5 Mar 2024
            // 14:30:07.250 formats as "005 Mar 24 14:30:07". Parsing it back yields the same
            // moment without milliseconds, with the two-digit year read within SimpleDateFormat's
            // window around the present.
            SimpleDateFormat format = new SimpleDateFormat("ddd MMM yy HH:mm:ss");
            String caldateestr = format.format(event.getStartDate());
            SimpleDateFormat format1 = new SimpleDateFormat("ddd MMM yy HH:mm:ss");
            String caldateestend1 = format1.format(event.getEndDate());

            Log.d("caldateestr", caldateestr.toString());
            SimpleDateFormat mdyFormat = new SimpleDateFormat("ddd MMM yy HH:mm:ss");
            try {
                date = mdyFormat.parse(caldateestr);
                strenddate = mdyFormat.parse(caldateestend1);

                Log.d("caldatee", date.toString());
                Log.d("caldatee1", (DateFormat.format("dd MMM yy HH:mm:ss", date)).toString());
                // Each valid event's formatted start overwrites the "hello" preference, so after
                // the loop it holds the last one's start.
                LocalPreferenceManager.getInstance().setPreference("hello", (DateFormat.format("dd MMM yy HH:mm:ss", date)).toString());

                Date date2 = null;
                SimpleDateFormat mdyFormat2 = new SimpleDateFormat("dd MMM yy HH:mm:ss");
                try {
                    date2 = mdyFormat2.parse((DateFormat.format("dd MMM yy HH:mm:ss", date)).toString());

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String date4 = new SimpleDateFormat("dd MMM yy").format(date2);

                SimpleDateFormat mdyFormat1 = new SimpleDateFormat("dd MMM yy HH:mm:ss");
                try {
                    // date1 is the start again at second precision. strDate1 and endDate1 hold
                    // start and end as text for the reminder extras.
                    date1 = mdyFormat1.parse((DateFormat.format("dd MMM yy HH:mm:ss", date)).toString());
                    strDate1 = (DateFormat.format("dd MMM yy HH:mm:ss", date)).toString();
                     endDate1 = (DateFormat.format("dd MMM yy HH:mm:ss", strenddate)).toString();
                    System.out.println(date1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.d("calendertime",strDate1+" "+endDate1);

            // Mark every day the event spans on the calendar.
            while (fromCalendar.before(toCalendar)
                    || (fromCalendar.get(Calendar.YEAR) == toCalendar.get(Calendar.YEAR)
                    && fromCalendar.get(Calendar.DAY_OF_YEAR) == toCalendar.get(Calendar.DAY_OF_YEAR))) {
                // The loop also covers the end day when its time of day is earlier than the
                // start's. For example, Monday 10:00 to Wednesday 09:00 marks Monday, Tuesday and
                // Wednesday, since Wednesday 10:00 is not before the end but falls on the same
                // day.
                Log.d("calendertimeinside",""+fromCalendar.getTime());

                Date date3 = fromCalendar.getTime();
                // Each marker carries the CalendarEvent as its data, which
                // getCalendarEventsFromViewEvents casts back. False skips a redraw per marker,
                // leaving it to the single invalidate() after the loop.
                calendarView.addEvent(new Event(color, date3.getTime(), event), false);
                fromCalendar.add(Calendar.DATE, 1);
            }

            // Reminders go only to events starting after now, and only while the preference is not
            // "2". i++ runs twice: the log shows the old i, the passed id is one higher, and i
            // ends two higher. A fresh fragment therefore uses ids 1, 3 and 5 for its first three
            // reminders.
            if (currdate.before(date1) && !isNotififcation.equalsIgnoreCase("2")) {

                Log.d("ivalue", "" + i++);
                updateLabel(date1, event.getTitle(), event.getDescription(), strDate1, endDate1, i++);

            }
        }
        SimpleDateFormat mdyFormat2 = new SimpleDateFormat("dd MMM yy HH:mm:ss", Locale.getDefault());
        String strDate2 = mdyFormat2.format(new Date());

        Log.d("datestr",""+strDate2);
        calendarView.invalidate();

        // After one redraw for all markers, today's events are listed.
        updateEventsOnDate(new Date());
    }

    public void startAlarm() {
        // Schedules one broadcast to BackgroundSyncNotificationService ten seconds (1000 × 10 ms)
        // from now on the wall clock, waking the device. With request code 0 and no flags, a
        // second call matches the same PendingIntent, so its alarm replaces the pending one.
        Intent intent = new Intent(getActivity(), BackgroundSyncNotificationService.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, 0);
        AlarmManager manager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

        int interval = 1000 * 10;

        manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, pendingIntent);
    }

    private Notification getNotification(String content) {
        // setChannelId below replaces this channel, so the notification is posted on channel
        // "10001", and auto-cancel removes it when tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getActivity(), default_notification_channel_id);
        builder.setContentTitle("Scheduled Notification");
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setAutoCancel(true);
        builder.setChannelId("10001");
        return builder.build();
    }

    private void scheduleNotification(Notification notification, long delay) {
        // The notification travels to MyNotificationPublisher as an extra with id 1. Request code
        // 0 with FLAG_UPDATE_CURRENT makes each call update the same PendingIntent, and its alarm
        // replaces the earlier one, so only one such notification is pending at a time.
        Intent notificationIntent = new Intent(getActivity(), MyNotificationPublisher.class);
        notificationIntent.putExtra(MyNotificationPublisher.NOTIFICATION_ID, 1);
        notificationIntent.putExtra(MyNotificationPublisher.NOTIFICATION, notification);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        // delay is used as the absolute trigger time on the clock counting from boot, not as an
        // offset from now.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, delay, pendingIntent);
    }

    private void updateLabel(Date calendardate, String title, String description, String startDate, String endDate, int id) {

        SimpleDateFormat mdyFormat212 = new SimpleDateFormat("dd MMM yy HH:mm:ss", Locale.getDefault());

        Log.d("datetime", "" + calendardate);

        Calendar calendar1 = Calendar.getInstance();
        // The alarm fires at calendardate itself, the event start, with no lead time.
        calendar1.setTime(calendardate);
        Log.d("timemillis", "" + calendar1.getTimeInMillis());


        Intent intent = new Intent(getActivity(), BackgroundSyncNotificationService.class);
        intent.putExtra("title", title);
        // The regex matches runs of a literal backslash followed by n, so the text "Agenda\n\nRoom
        // 4" becomes "Agenda - Room 4".
        intent.putExtra("description", Utilities.stripHtmlAndSpecialCharacters(description).replaceAll("(\\\\n)+", " - "));

        intent.putExtra("startdate", startDate);
        intent.putExtra("enddate", endDate);
        intent.putExtra("id", id);
        // id is both the request code and an extra, so each id gets its own alarm. The ids start
        // again with each calendar screen, so an earlier reminder's extras are replaced. Android 12
        // and later require the mutability flag.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);


        // RTC does not wake the device; if the time passes while it sleeps, the broadcast is
        // delivered when it next wakes.
        manager.set(AlarmManager.RTC, calendar1.getTimeInMillis(), pendingIntent);


    }

    private void updateEventsOnDate(Date date) {
        // The day's markers are the source of the list, so only events added by
        // addEventsToCalendar appear.
        List<Event> events = calendarView.getEvents(date);
        List<CalendarEvent> calenderEvents = getCalendarEventsFromViewEvents(events);
        renderEvents(calenderEvents);
    }

    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        contents.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void updateCalendarMonth(Date date) {
        // The header shows only the abbreviated month name in the language-only locale, such as
        // "Mar". The same date then becomes the selected date.
        SimpleDateFormat text = new SimpleDateFormat("MMM", locale);
        calendarMonthText.setText(text.format(date));
        updateCalendarSelectedDate(date);
    }

    private void updateCalendarSelectedDate(Date date) {
        // In English these give, for example, "05 Mar 2024" and "Tuesday".
        SimpleDateFormat dateText = new SimpleDateFormat("dd MMM yyyy", locale);
        SimpleDateFormat dayText = new SimpleDateFormat("EEEE", locale);
        selectedDateText.setText(dateText.format(date));
        selectedDayText.setText(dayText.format(date));

        updateEventsOnDate(date);
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.Calendar;
    }

    @Override
    public void onDayClick(Date date) {
        // This lookup feeds only the log; updateCalendarSelectedDate repeats it to build the list.
        List<Event> events = calendarView.getEvents(date);
        Log.d(TAG, "Day was clicked: " + date + " with " + events.size() + " events");

        updateCalendarSelectedDate(date);
    }

    /**
     * Every marker's data must be a CalendarEvent, as addEventsToCalendar attaches, or the cast
     * throws ClassCastException. No markers give an empty list.
     */
    private List<CalendarEvent> getCalendarEventsFromViewEvents(List<Event> eventsList) {
        List<CalendarEvent> events = new ArrayList<>();
        if (eventsList.size() > 0) {
            for (Event event : eventsList) {
                events.add((CalendarEvent) event.getData());
            }
        }
        return events;
    }

    @Override
    public void onMonthScroll(Date date) {
        Log.d(TAG, "Month was scrolled to: " + date);
        // The header and selected-day list follow whatever date the calendar reports for the new
        // month.
        updateCalendarMonth(date);
    }

    public void renderEvents(List<CalendarEvent> events) {
        // A null or empty list both show the no-events message.
        boolean hasEvents = events != null && events.size() > 0;

        noEventsMessage.setVisibility(hasEvents ? View.GONE : View.VISIBLE);
        eventsListContainer.setVisibility(hasEvents ? View.VISIBLE : View.GONE);
        // Rows from the previously shown day are removed first, so the list never accumulates.
        eventsListContainer.removeAllViewsInLayout();

        if (hasEvents) {
            // Before the fragment is attached or after it detaches, getContext() is null, so the
            // Context saved in onAttach is used.
            Context context = getContext() != null ? getContext() : contextOnAttach;

            for (CalendarEvent event : events) {
                CalendarEventView eventView = new CalendarEventView(context, null);
                eventView.setEvent(event);
                eventsListContainer.addView(eventView);
            }
        }
    }

    /**
     * Fills the single-event detail views looked up in onActivityCreated; it does not touch the
     * list.
     */
    public void setEvent(CalendarEvent event) {
        // Description stays null when the event has none, and its view is hidden below.
        String description = null;

        if (event.hasDescription()) {
            description = Utilities.stripHtmlAndSpecialCharacters(event.getDescription()).replaceAll("(\\\\n)+", " - ");
        }

        eventTitle.setText(event.getTitle());
        eventDescription.setText(description);
        eventLocation.setText(event.getLocation());

        Log.i("TESTING", "IN = " + event.getDescription() + " Out = " + description);

        // Times use a 12-hour clock with AM or PM, such as "02:30 PM".
        fromTime.setText(DateFormat.format("hh:mm a", event.getStartDate()));
        toTime.setText(DateFormat.format("hh:mm a", event.getEndDate()));

        eventDescription.setVisibility(event.hasDescription() ? View.VISIBLE : View.GONE);
        eventLocationBox.setVisibility(event.hasLocation() ? View.VISIBLE : View.GONE);
    }
}
