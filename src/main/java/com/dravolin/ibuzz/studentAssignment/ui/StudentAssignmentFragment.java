/*
 * Shows a month calendar of the active user's school work items and lists the items of the
 * selected day below it. On resume and after each month scroll, fetchData requests the items
 * between firstDate and lastDate, which getfirstLastdate derives from the calendar's current
 * month. The response replaces dateDataa and sets showTab, marks each item's assign date on the
 * calendar, and re-renders the list for selectedDate. The list keeps classwork (status 1) or
 * homework (status 2) items according to eventStatus, or every item of the day when showTab is
 * "0". Tapping an item shows a toast if its date is still ahead; otherwise it opens
 * StudentCreateActivity and hands the item over through a static field.
 */
package com.dravolin.ibuzz.studentAssignment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.LoginActivity;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.schoolwork.SchoolWorkDateWiseData;
import com.dravolin.ibuzz.apis.interfaces.schoolwork.SchoolWorkUserData;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;
import com.dravolin.ibuzz.services.App;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.studentAssignment.model.StudentAssignmentModel;
import com.dravolin.ibuzz.studentAssignment.stuAssignInterface.StudentAssignInterface;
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
import java.util.Locale;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudentAssignmentFragment extends NavigationFragment implements CompactCalendarView.CompactCalendarViewListener {
    public static SchoolWorkUserData dataSource = null;
    private View view;
    private ProgressBar progressBar;
    private ScrollView contents;
    private User activeUser;
    private CompactCalendarView calendarView;
    private TextView calendarMonthText;
    private ImageButton nextMonth;
    private ImageButton previousMonth;
    private TextView selectedDayText;
    private TextView selectedDateText;
    private LinearLayout eventsListContainer;
    private TextView noEventsMessage;
    private Date now;
    private Locale locale;
    public static final String TAG = "Calendar";
    public static final String PARAM_STUDENT_ID = "studentId";

    private Date firstDay;
    private String firstDate;
    private String lastDate;
    private Date workdate;
    /**
     * Items of the month loaded by the last successful fetch; null until the first response
     * arrives, and renderEvents lists nothing while it is null.
     */
    private ArrayList<SchoolWorkDateWiseData> dateDataa;
    private Date selectedDate = new Date();
    /**
     * Chooses the list filter when showTab is not "0": 0 keeps status-1 items and any other value
     * keeps status-2 items.
     */
    public int eventStatus = 0;
    Button homeworkBtn;
    Button classworkBtn;
    private String child;
    private String childName;
    private int lastDate1;
    private int weekno;
    /**
     * Copied as a string from the response's showTab on each fetch; "0" hides both tab buttons and
     * drops the status filter. It is read only inside the render loop, which runs only once onNext
     * has also set dateDataa.
     */
    public String showTab;
    LinearLayout optionsLayout;
    /**
     * The pending fetch, kept so a newer fetch or onPause can cancel it and a stale month's
     * response cannot overwrite dateDataa.
     */
    private Subscription fetchSubscription;


    @Override
    public NavigationFragmentType getFragmentType() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before initVariables, which uses calendarView and the month buttons
        // that initViews looks up.
        view = inflater.inflate(R.layout.activity_shoolwork, container, false);
        initViews();
        initVariables();
        setAds();

        return view;
    }

    private void setAds() {
        final LinearLayout llAddView = view.findViewById(R.id.llAddView);
        // Ads are shown only when the user's flag equals "1", ignoring case; otherwise the whole
        // ad strip is hidden at once.
        if (getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
            LinearLayout llAdd = view.findViewById(R.id.lladd);
            AdView adView = ConstantsFile.adview(getActivity());
            llAdd.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The strip becomes visible only after an ad has actually loaded, so a failed
                    // load leaves it as the layout defines it.
                    llAddView.setVisibility(View.VISIBLE);
                    Log.d("adloaded", "loded");
                }

                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdOpened() {
                    Log.d("adopen", "open");
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdClicked() {
                }
            });

            // The cross hides the strip, but the AdView stays attached to llAdd.
            ImageView iv = view.findViewById(R.id.ivCross);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAddView.setVisibility(View.GONE);
                }
            });

        } else {
            llAddView.setVisibility(View.GONE);
        }
    }

    private void initVariables() {
        // Computes the month range first, then renders the list for today; dateDataa is still null
        // at this point, so that render only shows the empty message.
        getfirstLastdate();
        updateCalendarMonth(now);
        nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollRight();
            }
        });

        previousMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollLeft();
            }
        });

        // When showTab is "0", the buttons are hidden and the list is re-rendered; with no data
        // loaded yet this still shows the empty message.
        if(showTab != null && showTab.equalsIgnoreCase("0"))
        {
            classworkBtn.setVisibility(View.GONE);
            homeworkBtn.setVisibility(View.GONE);
            updateEventsOnDate(selectedDate);
        }
    }

    private void initViews() {
        classworkBtn = view.findViewById(R.id.classwork_btn);
        homeworkBtn = view.findViewById(R.id.homework_btn);
        // Classwork lists the status-1 items, Homework the status-2 items (see eventStatus).
        classworkBtn.setOnClickListener(v -> { eventStatus = 0; updateEventsOnDate(selectedDate); });
        homeworkBtn.setOnClickListener(v -> { eventStatus = 1; updateEventsOnDate(selectedDate); });
        optionsLayout = view.findViewById(R.id.options_layout);

        // Only the language of the device locale is kept, so month and day names follow the
        // language but no country variant.
        String language = getResources().getConfiguration().locale.getLanguage();
        locale = new Locale(language);
        now = new Date();

        progressBar = view.findViewById(R.id.progress_bar);
        contents = view.findViewById(R.id.contents);

        // The user is cached here because fetchData reads activeUser.getId() for every request.
        activeUser = getActiveUser();

        calendarView = view.findViewById(R.id.calendar_view);
        calendarMonthText = view.findViewById(R.id.calendar_month);
        nextMonth = view.findViewById(R.id.next);
        previousMonth = view.findViewById(R.id.previous);
        selectedDayText = view.findViewById(R.id.selected_day);
        selectedDateText = view.findViewById(R.id.selected_date);
        noEventsMessage = view.findViewById(R.id.no_events_message);
        eventsListContainer = view.findViewById(R.id.events_list_container);

        // Registers this fragment for day clicks and month scrolls, which drive the list and the
        // refetch.
        calendarView.setListener(this);
    }
    private void getfirstLastdate()
    {
        // Both bounds are formatted as yyyy-MM-dd and sent as the fetch range, so this must run
        // before fetchData whenever the calendar month changes.
        firstDay = calendarView.getFirstDayOfCurrentMonth();
        weekno = calendarView.getWeekNumberForCurrentMonth();
        firstDate = new SimpleDateFormat("yyyy-MM-dd").format(firstDay);
        Log.e("weekno", String.valueOf(weekno));
        Calendar datee = Calendar.getInstance();
        datee.setTime(firstDay);
        // getActualMaximum gives the month's real length, so the last day is the 30th, the 31st,
        // or the 28th or 29th in February, depending on the year.
        datee.set(Calendar.DATE, datee.getActualMaximum(
                Calendar.DATE));
        Date lastDayOfMonth =datee.getTime();
        lastDate = new SimpleDateFormat("yyyy-MM-dd").format(lastDayOfMonth);

    }


    /**
     * A day click only re-renders the list from the already loaded dateDataa; it does not trigger
     * a fetch.
     */
    @Override
    public void onDayClick(Date dateClicked) {
        calendarView.getEvents(dateClicked);

        updateCalendarSelectedDate(dateClicked);
    }

    @Override
    public void onMonthScroll(Date firstDayOfNewMonth) {

        Log.d(TAG, "Month was scrolled to: " + firstDayOfNewMonth);
        // Sets selectedDate to the first day of the new month and renders it against the old
        // month's data. Because the list matches on the exact date, that render normally shows the
        // empty message.
        updateCalendarMonth(firstDayOfNewMonth);
        // The range is recomputed from calendarView's current month before the fetch below reads
        // firstDate and lastDate.
        getfirstLastdate();
        fetchData();
    }


    /**
     * Changing the month also moves the selection to the given date, so the list always belongs to
     * the month shown.
     */
    private void updateCalendarMonth(Date currentMonth) {
        calendarMonthText.setText(new SimpleDateFormat("MMM", locale).format(currentMonth));

        updateCalendarSelectedDate(currentMonth);
    }

    private void updateCalendarSelectedDate(Date currentDate) {
        selectedDateText.setText(new SimpleDateFormat("MMMM dd, yyyy", locale).format(currentDate));
        selectedDayText.setText(new SimpleDateFormat("EEEE", locale).format(currentDate));

        // Kept so that tab clicks and every completed fetch re-render the same day.
        this.selectedDate = currentDate;

        updateEventsOnDate(currentDate);
    }

    private void updateEventsOnDate(Date onDate) {
        renderEvents(onDate);
    }

    /**
     * Progress and contents are exclusive: while a fetch runs the whole scroll view is hidden.
     */
    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        contents.setVisibility(show ? View.GONE : View.VISIBLE);
    }



    /**
     * Rebuilds the day list from scratch on each call. An item is added only if its assignDate
     * string equals the given day formatted as "MMM dd,yyyy" in English, with no space after the
     * comma. A differently formatted assignDate never matches.
     */
    public void renderEvents(Date Eventdate) {
        final String  d=new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH).format(Eventdate);
        boolean hasEvents = dateDataa != null && dateDataa.size() > 0;

        // Clearing first keeps repeated renders, after tab clicks or fetches, from stacking
        // duplicates.
        eventsListContainer.removeAllViewsInLayout();
        if (hasEvents) {
            for (int i = 0; i < dateDataa.size(); i++) {
                final SchoolWorkDateWiseData event=dateDataa.get(i);
                StudentCalenderView studentEventItem = new StudentCalenderView(getActivity(), null);
                // The tag is the item's index in dateDataa; click handlers read it back to pick
                // the item to open.
                studentEventItem.setTag(i);
                studentEventItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                studentEventItem.setEventDate(event);
                Log.d("datee",d);
                // With showTab "0", status is ignored and every item of the day is listed.
                if(showTab.equals("0") && event.assignDate.equals(d)){

                    eventsListContainer.addView(studentEventItem);

                    studentEventItem.setOnClickListener(new View.OnClickListener() {
                        @Override

                        public void onClick(View v) {
                            // The index comes from the view's tag, so it points into the dateDataa
                            // that was current when the list was built.
                            int i= (int) v.getTag();

                            String assignDate = event.assignDate;
                            String check = getMonth(assignDate);

                            // getMonth returns "0" for an assign date after today, so the item is
                            // only announced and not opened.
                            if(check.equalsIgnoreCase("0"))
                            {
                                Toast.makeText(getActivity(), "This assignment will be available to you on: " + assignDate, Toast.LENGTH_SHORT).show();
                            }
                            if(check.equalsIgnoreCase("1"))
                            {
                                // StudentCreateActivity receives the item through its static
                                // schoolWorkdata field rather than through the Intent.
                                Intent in=new Intent(getActivity(), StudentCreateActivity.class);
                                startActivity(in);

                                StudentCreateActivity.schoolWorkdata = dateDataa.get(i);
                                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }

                        }
                    });
                }else{
                    // Classwork tab: only status-1 items of the day.
                    if(eventStatus == 0) {
                        if (event.status == 1 && event.assignDate.equals(d)) {

                            eventsListContainer.addView(studentEventItem);

                            studentEventItem.setOnClickListener(new View.OnClickListener() {
                                @Override

                                public void onClick(View v) {
                                    int i= (int) v.getTag();

                                    String assignDate = event.assignDate;
                                    String check = getMonth(assignDate);

                                    if(check.equalsIgnoreCase("0"))
                                    {
                                        Toast.makeText(getActivity(), "This assignment will be available to you on: " + assignDate, Toast.LENGTH_SHORT).show();
                                    }
                                    if(check.equalsIgnoreCase("1"))
                                    {
                                        Intent in=new Intent(getActivity(), StudentCreateActivity.class);
                                        startActivity(in);

                                        StudentCreateActivity.schoolWorkdata = dateDataa.get(i);
                                        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }
                                }
                            });
                        }
                    }
                    else {
                        // Homework tab (eventStatus not 0): only status-2 items of the day.
                        if (event.status == 2&& event.assignDate.equals(d)) {

                            eventsListContainer.addView(studentEventItem);

                            studentEventItem.setOnClickListener(new View.OnClickListener() {
                                @Override

                                public void onClick(View v) {
                                    int i= (int) v.getTag();

                                    String assignDate = event.assignDate;
                                    String check = getMonth(assignDate);

                                    if(check.equalsIgnoreCase("0"))
                                    {
                                        Toast.makeText(getActivity(), "This assignment will be available to you on: " + assignDate, Toast.LENGTH_SHORT).show();
                                    }
                                    if(check.equalsIgnoreCase("1"))
                                    {
                                        Intent in=new Intent(getActivity(), StudentCreateActivity.class);
                                        startActivity(in);

                                        StudentCreateActivity.schoolWorkdata = dateDataa.get(i);
                                        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    }



                                }
                            });
                        }

                    }
                }




            }


        }
        // The empty message shows when no item of this day is listed.
        boolean dayHasEvents = eventsListContainer.getChildCount() > 0;
        noEventsMessage.setVisibility(dayHasEvents ? View.GONE : View.VISIBLE);
        eventsListContainer.setVisibility(dayHasEvents ? View.VISIBLE : View.GONE);
    }

    private void fetchData() {
        // Hides the contents until onCompleted or onError restores them. onNext alone does not
        // hide the progress.
        showProgress(true);
        try {
            Log.d("useridd", activeUser.getId() + " " + firstDate + " " + lastDate);
            // Cancels any earlier request so only the latest month's response reaches the handlers
            // below.
            if (fetchSubscription != null) {
                fetchSubscription.unsubscribe();
            }
            // The request runs on a new background thread, and all callbacks run on the main
            // thread because they touch views.
            fetchSubscription = ServiceGenerator.createAppService(App.SCHOOLWORK, StudentAssignInterface.class, UserSession.getInstance().getToken())
                    .getdata(activeUser.getId(), firstDate, lastDate)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<StudentAssignmentModel>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("tag", "Events fetched!");
                            showProgress(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network (I/O) error only hides the progress. Any other fetch error
                            // signs the user out. It clears the login flags and
                            // college flags, returns to LoginActivity and finishes this activity.
                            Log.e("tag", "Events Fetch Error: " + e.getMessage(), e);
                            if (e instanceof IOException) {
                                showProgress(false);
                                return;
                            }
                            try {
                                // Deleting the Firebase instance ID blocks on network I/O, so it
                                // runs on its own thread and its failure is only printed.
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            FirebaseInstanceId.getInstance().deleteInstanceId();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                thread.start();
                                ((IBuzzApplication) getActivity().getApplicationContext()).updateLoginStatus(false);
                                ((IBuzzApplication) getActivity().getApplicationContext()).updateLoginStatus(false);
                                LocalPreferenceManager.getInstance().setPreference("is_college", "0");
                                LocalPreferenceManager.getInstance().setPreference("college_feature_enable", "0");
                                // The local Realm database is wiped only for non-driver users; a
                                // driver's data stays.
                                if (!MainActivity.activeUser.isDriver()) {
                                    Realm realm = Realm.getDefaultInstance();
                                    realm.beginTransaction();
                                    realm.deleteAll();
                                    realm.commitTransaction();
                                    realm.close();
                                }


                                ((IBuzzApplication) getActivity().getApplicationContext()).savePreferenceStatus(false);
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            } catch (Exception e1) {

                            }
                            // Runs even when the sign-out steps throw, because their exceptions
                            // are swallowed above.
                            showProgress(false);
                        }

                        @Override
                        public void onNext(final APIResponse<StudentAssignmentModel> response) {
                            // showTab is set before dateDataa, so the render triggered by
                            // addDatesToCalendar already sees the new tab mode.
                            showTab=String.valueOf(response.getData().showTab);
                            System.out.println("showTabbbbb"+showTab);
                            // The buttons are only ever hidden here; no shown code makes them
                            // visible again.
                            if (showTab.equalsIgnoreCase("0")) {
                                classworkBtn.setVisibility(View.GONE);
                                homeworkBtn.setVisibility(View.GONE);
                            }
                            // The previous month's items are replaced wholesale, and the calendar
                            // markers are rebuilt from them next.
                            dateDataa = response.getData().dateData;
                            addDatesToCalendar();
                        }


                    });
        } catch (IllegalStateException e1) {
            showProgress(false);
        } catch (Exception e) {
            showProgress(false);
            Log.e("TAG", "Exception", e);
        }

    }
    // Returns "0" while the assignment date is still in the future, otherwise "1".
    private String getMonth(String assignDate) {
        // Today is formatted and parsed back, which drops the time of day. An item assigned for
        // today therefore compares equal, not after, and returns "1".
        Date date1 = parseDate(new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH).format(new Date()));
        Date date2 = parseDate(assignDate);

        Log.d("currentdate",date1.toString());
        Log.d("assigndate",date2.toString());

        // An unparseable assignDate parses to the epoch, which is never after today, so such an
        // item counts as available.
        if(date2.after(date1))
        {
            return "0";
        }
        return "1";
    }
    /**
     * Parses the "MMM dd,yyyy" English form used by assignDate, giving midnight in the default
     * time zone.
     */
    private Date parseDate(String date) {

        final String inputFormat = "MMM dd,yyyy";
        SimpleDateFormat inputParser = new SimpleDateFormat(inputFormat, Locale.ENGLISH);

        try {
            return inputParser.parse(date);
        } catch (ParseException e) {
            // On a parse failure, the epoch is returned instead of null, so callers can compare
            // the result without a null check.
            return new Date(0);
        }
    }
    /**
     * Rebuilds all calendar markers from dateDataa; each marker carries its item as the event
     * data.
     */
    private void addDatesToCalendar() {
        // Removing the old markers first keeps markers of earlier fetches from piling up across
        // months.
        calendarView.removeAllEvents();
        for (int i = 0; i <dateDataa.size() ; i++) {
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH);
            try {
                // The same "MMM dd,yyyy" English format that renderEvents matches against.
                workdate = sdf.parse(dateDataa.get(i).assignDate);
            } catch (ParseException e) {
                Log.e(TAG, "Unparseable assignDate", e);
                // An item with a bad date gets no marker, but renderEvents may still consider it.
                continue;
            }
            long milliTime = workdate.getTime();
            Event ev1 = new Event(getResources().getColor(R.color.red), milliTime, dateDataa.get(i));
            calendarView.addEvent(ev1, false);

        }
        // After each load the list shows the selected day's items (the 1st after a month scroll).
        updateEventsOnDate(selectedDate);
    }
    /**
     * Fetches again every time the fragment resumes, so returning from StudentCreateActivity
     * reloads the current month.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchData();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops callbacks from touching the views or the activity while paused.
        // Nulling the field avoids a second unsubscribe in the next fetchData.
        if (fetchSubscription != null) {
            fetchSubscription.unsubscribe();
            fetchSubscription = null;
        }
    }
}
