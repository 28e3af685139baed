/*
 * Shows one week of a timetable as seven per-day lists plus a list of time-slot labels, loaded
 * from the timetable service for the signed-in user. onCreateView finds the views and computes the
 * Monday-to-Sunday dates for the current week offset. onResume and the previous/next arrows then
 * call fetchListData, which requests that date range. Its onNext builds one TimeTableAdapter per
 * day key in the response and a TimeSlotAdapter over the sorted union of slot labels. The week
 * offset, the date list, the slot lists and the subject colour map are fields shared by these
 * steps, so getCurrentWeekDate must run before each fetch.
 */
package com.dravolin.ibuzz.fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.timetable.adapter.TimeSlotAdapter;
import com.dravolin.ibuzz.timetable.adapter.TimeTableAdapter;
import com.dravolin.ibuzz.timetable.model.ListDataModel;
import com.dravolin.ibuzz.timetable.model.TimeSortModel;
import com.dravolin.ibuzz.timetable.model.TimeTableModel;
import com.dravolin.ibuzz.timetable.timetableInterface.TimeInterface;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fragment is its own click listener, and onClick handles only the two week-arrow ids.
 */
public class TimeTableTeacherFragment extends NavigationFragment implements View.OnClickListener {

    private View view;
    /**
     * rvTime shows the slot labels; each other list shows the entries of the day key it is named
     * after.
     */
    private RecyclerView rvTime, rvMonday, rvTuesday, rvWednesday, rvThursday, rvFriday, rvSaturday, rvSunday;
    private RelativeLayout rlToolbar;
    private TimeTableAdapter timeTableAdapter;
    private TimeSlotAdapter timeslotadapter;
    /**
     * Working list of slot labels. After each day's branch it holds the union kept in hashSet, so
     * once the day loop ends it holds every distinct label in the response.
     */
    private ArrayList<String> time;
    /**
     * Response map keyed by day name. Only the seven English day names, compared ignoring case,
     * are shown; any other key is skipped.
     */
    private Map<String, ArrayList<ListDataModel>> timeTableData;
    /**
     * List for the day currently being built. It is sorted in place using ListDataModel's own
     * ordering before its adapter is made.
     */
    private ArrayList<ListDataModel> data;
    /**
     * Pairs each label's parsed start time with the label text, so the labels can be sorted by
     * time rather than in HashSet order.
     */
    private ArrayList<TimeSortModel> timeSlots;
    private Integer visibility;
    /**
     * Distinct slot labels across all days of one response. HashSet iteration order is arbitrary,
     * which is why the labels are parsed and sorted again afterwards.
     */
    HashSet<String> hashSet;
    /**
     * className holds the class name for a parent and the teacher name for a teacher; for any
     * other role it keeps its previous value. weekDate is the date string of the day being built.
     */
    private String className, weekDate;

    /**
     * Maps a subject name to an ARGB colour. A name is only added when absent, so a subject keeps
     * one colour from week to week.
     */
    private HashMap<String, Integer> subColor;
    Random randomColor;
    /**
     * Sorted slot labels. The same list object goes to every adapter built in a response and to
     * the TimeSlotAdapter, and it is cleared and refilled each time a day is processed.
     */
    private ArrayList<String> timeNew = new ArrayList<>();
    /**
     * Set only from a parent's response (teacherNameVisible) or a teacher's response
     * (classNameVisible); the other flag keeps its value.
     */
    private boolean teacherNameVisible = false;
    private boolean classNameVisible = false;
    /**
     * Offset in weeks from the current week: 0 is this week and -1 is last week. Only the arrows
     * change it. It lives on the instance, so a recreated view reopens at the same week.
     */
    private int weekVariable = 0;
    /**
     * Seven "dd MMM yyyy" strings, Monday first. Index i is the date used for day branch i in
     * onNext.
     */
    private ArrayList<String> listDate;
    /**
     * The first and last entries of listDate, sent as the date range of the request.
     */
    private String start_date, end_date;
    private ImageView ivStartDate, ivEndDate;
    private TextView tvStartDate, tvEndDate;
    private String[] strcolors = {"#E74C3C", "#9B59B6", "#8E44AD", "#2980B9", "#3498DB", "#1ABC9C", "#16A085", "#27AE60", "#2ECC71", "#F1C40F", "#F39C12", "#E67E22", "#D35400", "#95A5A6", "#7F8C8D"};
    private LinearLayout llDays;
    /**
     * Copied from the active user on each response and passed to every TimeTableAdapter.
     */
    private String virtualVisibility;
    /**
     * Handle to the pending request. fetchListData and onPause use it to cancel that request.
     */
    private Subscription subscription;

    /**
     * hashSet and subColor are created here rather than in onCreateView. subColor keeps its
     * contents across fetches for as long as this instance exists; hashSet is emptied by each fetch.
     */
    public TimeTableTeacherFragment() {
        // Required empty public constructor
        hashSet = new HashSet<String>();
        subColor = new HashMap<>();
        randomColor = new Random();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters. initViews must run before initVariables, because getCurrentWeekDate
        // writes into tvStartDate and tvEndDate. No data is fetched here; onResume starts the
        // first request once the view exists.
        view = inflater.inflate(R.layout.activity_time_table, container, false);
        initViews();
        initVariables();
        setAdapter();
        setRecyclerView();
        setListeners();
        setAds();

        return view;
    }

    /**
     * Both arrows go to onClick, which moves weekVariable by one and refetches.
     */
    private void setListeners() {
        ivStartDate.setOnClickListener(this);
        ivEndDate.setOnClickListener(this);
    }

    /**
     * Every list gets a vertical LinearLayoutManager. The first four turn off nested scrolling,
     * and the last four use managers that refuse vertical scrolling, so none of the lists scrolls
     * vertically by itself.
     */
    private void setRecyclerView() {
        rvTime.setLayoutManager(new LinearLayoutManager(context));
        rvTime.setNestedScrollingEnabled(false);

        rvMonday.setLayoutManager(new LinearLayoutManager(context));
        rvMonday.setNestedScrollingEnabled(false);

        rvTuesday.setLayoutManager(new LinearLayoutManager(context));
        rvTuesday.setNestedScrollingEnabled(false);

        rvWednesday.setLayoutManager(new LinearLayoutManager(context));
        rvWednesday.setNestedScrollingEnabled(false);

        rvThursday.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        rvFriday.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvSaturday.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvSunday.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Returns null as the navigation type for this fragment.
     */
    @Override
    public NavigationFragmentType getFragmentType() {
        return null;
    }

    /**
     * time and timeSlots are recreated with each view, but hashSet, subColor and timeNew are not.
     * getCurrentWeekDate fills start_date and end_date here so the fetch in onResume has a range.
     */
    private void initVariables() {
        time = new ArrayList<>();
        timeSlots = new ArrayList<>();
        // Hides the toolbar container that the shared layout provides.
        rlToolbar.setVisibility(View.GONE);
        getCurrentWeekDate(weekVariable);
    }

    /**
     * Looks up all views from the inflated layout; every later setup method depends on these
     * fields.
     */
    private void initViews() {
        rvTime = (RecyclerView) view.findViewById(R.id.rvTime);
        rvMonday = (RecyclerView) view.findViewById(R.id.rvMonday);
        rvTuesday = (RecyclerView) view.findViewById(R.id.rvTuesday);
        rvWednesday = (RecyclerView) view.findViewById(R.id.rvWednesday);
        rvThursday = (RecyclerView) view.findViewById(R.id.rvThursday);
        rvFriday = (RecyclerView) view.findViewById(R.id.rvFriday);
        rvSaturday = (RecyclerView) view.findViewById(R.id.rvSaturday);
        rvSunday = (RecyclerView) view.findViewById(R.id.rvSunday);
        rlToolbar = (RelativeLayout) view.findViewById(R.id.rlToolbar);
        ivStartDate = (ImageView) view.findViewById(R.id.ivStartDate);
        ivEndDate = (ImageView) view.findViewById(R.id.ivEndDate);
        tvStartDate = (TextView) view.findViewById(R.id.tvStartDate);
        tvEndDate = (TextView) view.findViewById(R.id.tvEndDate);
        llDays = (LinearLayout) view.findViewById(R.id.llDays);
    }

    private void setAdapter() {
    }

    /**
     * Hue comes from nextInt(359), so it is 0 to 358 degrees, with full saturation and value and
     * alpha 150 of 255. For example, hue 120 gives ARGB (150, 0, 255, 0), which is 0x9600FF00.
     */
    private int getRandomColor() {
        SecureRandom rgen = new SecureRandom();
        return Color.HSVToColor(150, new float[]{
                rgen.nextInt(359), 1, 1
        });
    }

    /**
     * Ads are shown only when the active user's flag is enabled. Otherwise the ad container is
     * hidden at once.
     */
    private void setAds() {
        final LinearLayout llAddView = (LinearLayout) view.findViewById(R.id.llAddView);

        // Only the string "1", compared ignoring case, enables ads.
        if (getActiveUser().isAddEnable().equalsIgnoreCase("1")) {
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.lladd);
            AdView mAdView = ConstantsFile.adview(getActivity());
            ll.addView(mAdView);
            // The container becomes visible only in onAdLoaded, so if loading fails it simply
            // stays as the layout left it.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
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
            // The cross hides the ad container for this view only; a new view runs setAds again.
            ImageView ivCross = (ImageView) view.findViewById(R.id.ivCross);
            ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llAddView.setVisibility(View.GONE);
                }
            });
        } else {
            llAddView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showPd(boolean show) {
        // The dialog is created only while the fragment is attached; the show and dismiss calls
        // below rely on pd already being set.
        if (pd == null && isAdded()) {
            pd = new ProgressDialog(getActivity());
            pd.setTitle(getResources().getString(R.string.pleaseWait));
            pd.setMessage(getResources().getString(R.string.loading));
        }
        if (show) {
            pd.show();
        } else {
            pd.dismiss();
        }

    }

    /**
     * Requests the timetable for start_date to end_date and rebuilds the lists from the reply. The
     * progress dialog is opened here and closed by onCompleted, by onError, or by the catch blocks
     * if building the request throws.
     */
    private void fetchListData() {
        Log.d("teacherId", getActiveUser().getId());
        showPd(true);
        try {
            // Stores the active user's id under the "stuid" key before each request.
            LocalPreferenceManager.getInstance().setPreference("stuid", getActiveUser().getId());
            // Cancels any request still pending, so a reply for an earlier week can't reach this
            // observer after a newer request is made.
            if (subscription != null) subscription.unsubscribe();
            // The network call runs on a new thread, and results come back on the main thread
            // because onNext updates views and adapters.
            subscription = ServiceGenerator.createService(TimeInterface.class, UserSession.getInstance().getToken())
                    .getTimeTableData(getActiveUser().getId(), start_date, end_date)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIResponse<TimeTableModel>>() {
                        @Override
                        public void onCompleted() {
                            Log.i("hello", "Attendance Data fetched!");
                            showPd(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("hello", "Attendance Events Fetch Error: " + e.getMessage(), e);
                            // getActivity and getString can fail once the fragment is detached, so
                            // the alert is wrapped and any exception from it is ignored.
                            try {
                                Alert.show(getActivity(), getString(R.string.error), "No Data Found");
                            } catch (Exception ex) {

                            }
                            showPd(false);
                        }

                        @Override
                        public void onNext(APIResponse<TimeTableModel> r) {
                            // The role decides the label text and which visibility flag is read.
                            // The teacher-name flag is read as an int, while the class-name flag
                            // is a string compared with "0".
                            if (getActiveUser().isParent()) {
                                className = r.getData().getClassName();
                                teacherNameVisible = r.getData().getTeacherNameVisible() != 0;
                            } else if (getActiveUser().isTeacher()) {
                                className = r.getData().getTeacherName();
                                classNameVisible = !r.getData().getClassNameVisible().equalsIgnoreCase("0");
                            }
                            // Taken from the teacher-name flag whatever the role.
                            visibility = r.getData().getTeacherNameVisible();
                            timeTableData = r.getData().getTimeTableData();
                            // Each response starts the slots afresh, so a week shows only its own.
                            hashSet.clear();
                            time.clear();

                            virtualVisibility = getActiveUser().virtualVisibility();
                            // These are static fields, so every TimeTableAdapter instance sees the
                            // same school id and role. They are set before any adapter of this
                            // response is created.
                            TimeTableAdapter.schoolId = getActiveUser().getSchoolId();
                            if (getActiveUser().isTeacher()) {
                                TimeTableAdapter.userRole = "teacher";
                            } else {
                                TimeTableAdapter.userRole = "";
                            }

                            // A non-empty map shows the days row and builds adapters. An empty map
                            // goes to the else branch.
                            if (!timeTableData.isEmpty()) {

                                llDays.setVisibility(View.VISIBLE);
                                // Keys are visited in the map's own iteration order. Because the
                                // union in hashSet grows as days are processed, the labels
                                // computed while a day is processed include only the days visited
                                // so far.
                                for (String key : timeTableData.keySet()) {

                                    // Monday uses listDate index 0. The later branches use 1 to 6
                                    // in weekday order, matching the Monday-first list built by
                                    // getCurrentWeekDate.
                                    if (key.equalsIgnoreCase("Monday")) {
                                        data = timeTableData.get(key);
                                        weekDate = listDate.get(0);
                                        Collections.sort(data);
                                        // Collects this day's slot labels and gives each new
                                        // subject a colour. The key is the first subject's name,
                                        // so every entry must have at least one subject.
                                        for (int i = 0; i < data.size(); i++) {
                                            time.add(data.get(i).getTime());
                                            if (!subColor.containsKey(data.get(i).getSubject().get(0).getSubjectName())) {
                                                randomColor.nextInt(strcolors.length);
                                                subColor.put(data.get(i).getSubject().get(0).getSubjectName().toString(), getRandomColor());
                                            }
                                        }
                                        hashSet.addAll(time);
                                        time.clear();
                                        timeSlots.clear();
                                        // After this line, time no longer holds just this day's
                                        // slots. It holds the union in hashSet: every distinct
                                        // slot label seen in any day of this response processed
                                        // so far.
                                        time.addAll(hashSet);
                                        Log.d("timearray", time.toString());

                                        // Each label is cut before its last ':' and parsed as
                                        // "HH:mm" from the start. For "09:00-09:45" the cut text
                                        // is "09:00-09", and parse reads 09:00 and ignores the
                                        // trailing characters.
                                        SimpleDateFormat inFormat = new SimpleDateFormat("HH:mm");
                                        for (String timee : time) {
                                            Date datee = null;
                                            try {
                                                // This log line cuts at the last '-', so every label
                                                // must contain a '-' as well as a ':'. A missing '-'
                                                // throws StringIndexOutOfBoundsException, which the
                                                // ParseException handler below does not catch.
                                                Log.d("timee", timee.substring(0, timee.lastIndexOf("-")));
                                                datee = inFormat.parse(timee.substring(0, timee.lastIndexOf(":")));
                                                Log.d("timeedate", datee.toString());
                                                TimeSortModel timeSortModel = new TimeSortModel();
                                                timeSortModel.setTime(datee);
                                                timeSortModel.setTimeSlot(timee);
                                                timeSlots.add(timeSortModel);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        // Sorts using TimeSortModel's own ordering; timeNew is
                                        // then rebuilt from the sorted pairs.
                                        Collections.sort(timeSlots);
                                        Log.d("timeslotar", timeSlots.toString());
                                        timeNew.clear();
                                        for (TimeSortModel timeSortModel : timeSlots) {
                                            timeNew.add(timeSortModel.getTimeSlot());
                                        }
                                        // The adapter gets this day's sorted entries, the shared
                                        // timeNew list, the colour map and this day's date.
                                        timeTableAdapter = new TimeTableAdapter(getActivity(), data, className, timeNew, subColor, teacherNameVisible, classNameVisible,weekDate,virtualVisibility);
                                        rvMonday.setAdapter(timeTableAdapter);
                                    } else if (key.equalsIgnoreCase("Tuesday")) {

                                        // Same steps as Monday, using date index 1 and rvTuesday.
                                        data = timeTableData.get(key);
                                        Collections.sort(data);
                                        weekDate = listDate.get(1);
                                        for (int i = 0; i < data.size(); i++) {
                                            time.add(data.get(i).getTime());

                                            if (!subColor.containsKey(data.get(i).getSubject().get(0).getSubjectName())) {
                                                randomColor.nextInt(strcolors.length);
                                                subColor.put(data.get(i).getSubject().get(0).getSubjectName().toString(), getRandomColor());
                                            }
                                        }
                                        hashSet.addAll(time);
                                        time.clear();
                                        timeSlots.clear();
                                        time.addAll(hashSet);
                                        Log.d("timearray", time.toString());

                                        SimpleDateFormat inFormat = new SimpleDateFormat("HH:mm");
                                        for (String timee : time) {
                                            Date datee = null;
                                            try {
                                                Log.d("timee", timee.substring(0, timee.lastIndexOf("-")));
                                                datee = inFormat.parse(timee.substring(0, timee.lastIndexOf(":")));
                                                Log.d("timeedate", datee.toString());
                                                TimeSortModel timeSortModel = new TimeSortModel();
                                                timeSortModel.setTime(datee);
                                                timeSortModel.setTimeSlot(timee);
                                                timeSlots.add(timeSortModel);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        Collections.sort(timeSlots);
                                        Log.d("timeslotar", timeSlots.toString());
                                        timeNew.clear();
                                        for (TimeSortModel timeSortModel : timeSlots) {
                                            timeNew.add(timeSortModel.getTimeSlot());
                                        }

                                        timeTableAdapter = new TimeTableAdapter(getActivity(), data, className, timeNew, subColor, teacherNameVisible, classNameVisible,weekDate,virtualVisibility);
                                        rvTuesday.setAdapter(timeTableAdapter);
                                    } else if (key.equalsIgnoreCase("Wednesday")) {

                                        // Same steps as Monday, using date index 2 and
                                        // rvWednesday.
                                        data = timeTableData.get(key);
                                        Collections.sort(data);
                                        weekDate = listDate.get(2);
                                        for (int i = 0; i < data.size(); i++) {
                                            time.add(data.get(i).getTime());
                                            if (!subColor.containsKey(data.get(i).getSubject().get(0).getSubjectName())) {
                                                randomColor.nextInt(strcolors.length);
                                                subColor.put(data.get(i).getSubject().get(0).getSubjectName().toString(), getRandomColor());
                                            }
                                        }
                                        hashSet.addAll(time);
                                        time.clear();
                                        timeSlots.clear();
                                        time.addAll(hashSet);
                                        Log.d("timearray", time.toString());

                                        SimpleDateFormat inFormat = new SimpleDateFormat("HH:mm");
                                        for (String timee : time) {
                                            Date datee = null;
                                            try {
                                                Log.d("timee", timee.substring(0, timee.lastIndexOf("-")));
                                                datee = inFormat.parse(timee.substring(0, timee.lastIndexOf(":")));
                                                Log.d("timeedate", datee.toString());
                                                TimeSortModel timeSortModel = new TimeSortModel();
                                                timeSortModel.setTime(datee);
                                                timeSortModel.setTimeSlot(timee);
                                                timeSlots.add(timeSortModel);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        Collections.sort(timeSlots);
                                        Log.d("timeslotar", timeSlots.toString());
                                        timeNew.clear();
                                        for (TimeSortModel timeSortModel : timeSlots) {
                                            timeNew.add(timeSortModel.getTimeSlot());
                                        }

                                        timeTableAdapter = new TimeTableAdapter(getActivity(), data, className, timeNew, subColor, teacherNameVisible, classNameVisible,weekDate,virtualVisibility);
                                        rvWednesday.setAdapter(timeTableAdapter);
                                    } else if (key.equalsIgnoreCase("Thursday")) {
                                        // Same steps as Monday, using date index 3 and rvThursday.
                                        data = timeTableData.get(key);
                                        Collections.sort(data);
                                        weekDate = listDate.get(3);
                                        for (int i = 0; i < data.size(); i++) {
                                            time.add(data.get(i).getTime());

                                            if (!subColor.containsKey(data.get(i).getSubject().get(0).getSubjectName())) {
                                                randomColor.nextInt(strcolors.length);
                                                subColor.put(data.get(i).getSubject().get(0).getSubjectName().toString(), getRandomColor());
                                            }
                                        }
                                        hashSet.addAll(time);
                                        time.clear();
                                        timeSlots.clear();
                                        time.addAll(hashSet);
                                        Log.d("timearray", time.toString());

                                        SimpleDateFormat inFormat = new SimpleDateFormat("HH:mm");
                                        for (String timee : time) {
                                            Date datee = null;
                                            try {
                                                Log.d("timee", timee.substring(0, timee.lastIndexOf("-")));
                                                datee = inFormat.parse(timee.substring(0, timee.lastIndexOf(":")));
                                                Log.d("timeedate", datee.toString());
                                                TimeSortModel timeSortModel = new TimeSortModel();
                                                timeSortModel.setTime(datee);
                                                timeSortModel.setTimeSlot(timee);
                                                timeSlots.add(timeSortModel);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        Collections.sort(timeSlots);
                                        Log.d("timeslotar", timeSlots.toString());
                                        timeNew.clear();
                                        for (TimeSortModel timeSortModel : timeSlots) {
                                            timeNew.add(timeSortModel.getTimeSlot());
                                        }

                                        timeTableAdapter = new TimeTableAdapter(getActivity(), data, className, timeNew, subColor, teacherNameVisible, classNameVisible,weekDate,virtualVisibility);
                                        rvThursday.setAdapter(timeTableAdapter);
                                    } else if (key.equalsIgnoreCase("Friday")) {
                                        // Same steps as Monday, using date index 4 and rvFriday.
                                        data = timeTableData.get(key);
                                        Collections.sort(data);
                                        weekDate = listDate.get(4);
                                        for (int i = 0; i < data.size(); i++) {
                                            time.add(data.get(i).getTime());
                                            if (!subColor.containsKey(data.get(i).getSubject().get(0).getSubjectName())) {
                                                randomColor.nextInt(strcolors.length);
                                                subColor.put(data.get(i).getSubject().get(0).getSubjectName().toString(), getRandomColor());
                                            }
                                        }
                                        hashSet.addAll(time);
                                        time.clear();
                                        timeSlots.clear();
                                        time.addAll(hashSet);
                                        Log.d("timearray", time.toString());

                                        SimpleDateFormat inFormat = new SimpleDateFormat("HH:mm");
                                        for (String timee : time) {
                                            Date datee = null;
                                            try {
                                                Log.d("timee", timee.substring(0, timee.lastIndexOf("-")));
                                                datee = inFormat.parse(timee.substring(0, timee.lastIndexOf(":")));
                                                Log.d("timeedate", datee.toString());
                                                TimeSortModel timeSortModel = new TimeSortModel();
                                                timeSortModel.setTime(datee);
                                                timeSortModel.setTimeSlot(timee);
                                                timeSlots.add(timeSortModel);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        Collections.sort(timeSlots);
                                        Log.d("timeslotar", timeSlots.toString());
                                        timeNew.clear();
                                        for (TimeSortModel timeSortModel : timeSlots) {
                                            timeNew.add(timeSortModel.getTimeSlot());
                                        }

                                        timeTableAdapter = new TimeTableAdapter(getActivity(), data, className, timeNew, subColor, teacherNameVisible, classNameVisible,weekDate,virtualVisibility);
                                        rvFriday.setAdapter(timeTableAdapter);
                                    } else if (key.equalsIgnoreCase("Saturday")) {
                                        // Same steps as Monday, using date index 5 and rvSaturday.
                                        data = timeTableData.get(key);
                                        Collections.sort(data);
                                        weekDate = listDate.get(5);
                                        for (int i = 0; i < data.size(); i++) {
                                            time.add(data.get(i).getTime());
                                            if (!subColor.containsKey(data.get(i).getSubject().get(0).getSubjectName())) {
                                                randomColor.nextInt(strcolors.length);
                                                subColor.put(data.get(i).getSubject().get(0).getSubjectName().toString(), getRandomColor());
                                            }
                                        }
                                        hashSet.addAll(time);
                                        time.clear();
                                        timeSlots.clear();
                                        time.addAll(hashSet);
                                        Log.d("timearray", time.toString());

                                        SimpleDateFormat inFormat = new SimpleDateFormat("HH:mm");
                                        for (String timee : time) {
                                            Date datee = null;
                                            try {
                                                Log.d("timee", timee.substring(0, timee.lastIndexOf("-")));
                                                datee = inFormat.parse(timee.substring(0, timee.lastIndexOf(":")));
                                                Log.d("timeedate", datee.toString());
                                                TimeSortModel timeSortModel = new TimeSortModel();
                                                timeSortModel.setTime(datee);
                                                timeSortModel.setTimeSlot(timee);
                                                timeSlots.add(timeSortModel);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        Collections.sort(timeSlots);
                                        Log.d("timeslotar", timeSlots.toString());
                                        timeNew.clear();
                                        for (TimeSortModel timeSortModel : timeSlots) {
                                            timeNew.add(timeSortModel.getTimeSlot());
                                        }

                                        timeTableAdapter = new TimeTableAdapter(getActivity(), data, className, timeNew, subColor, teacherNameVisible, classNameVisible,weekDate,virtualVisibility);
                                        rvSaturday.setAdapter(timeTableAdapter);
                                    } else if (key.equalsIgnoreCase("Sunday")) {
                                        // Same steps as Monday, using date index 6 and rvSunday.
                                        data = timeTableData.get(key);
                                        Collections.sort(data);
                                        weekDate = listDate.get(6);
                                        for (int i = 0; i < data.size(); i++) {
                                            time.add(data.get(i).getTime());
                                            if (!subColor.containsKey(data.get(i).getSubject().get(0).getSubjectName())) {
                                                randomColor.nextInt(strcolors.length);
                                                subColor.put(data.get(i).getSubject().get(0).getSubjectName().toString(), getRandomColor());
                                            }
                                        }
                                        hashSet.addAll(time);
                                        time.clear();
                                        timeSlots.clear();
                                        time.addAll(hashSet);
                                        Log.d("timearray", time.toString());

                                        SimpleDateFormat inFormat = new SimpleDateFormat("HH:mm");
                                        for (String timee : time) {
                                            Date datee = null;
                                            try {
                                                Log.d("timee", timee.substring(0, timee.lastIndexOf("-")));
                                                datee = inFormat.parse(timee.substring(0, timee.lastIndexOf(":")));
                                                Log.d("timeedate", datee.toString());
                                                TimeSortModel timeSortModel = new TimeSortModel();
                                                timeSortModel.setTime(datee);
                                                timeSortModel.setTimeSlot(timee);
                                                timeSlots.add(timeSortModel);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        Collections.sort(timeSlots);
                                        Log.d("timeslotar", timeSlots.toString());
                                        timeNew.clear();
                                        for (TimeSortModel timeSortModel : timeSlots) {
                                            timeNew.add(timeSortModel.getTimeSlot());
                                        }

                                        timeTableAdapter = new TimeTableAdapter(getActivity(), data, className, timeNew, subColor, teacherNameVisible, classNameVisible, weekDate,virtualVisibility);
                                        rvSunday.setAdapter(timeTableAdapter);
                                    }

                                }
                                // After the loop, time holds the union of labels from every
                                // processed day. It is parsed and sorted again here so the slot
                                // list covers the whole week.
                                Log.d("timearray", time.toString());
                                // Clearing first stops pairs from the last day's pass from being
                                // counted twice.
                                timeSlots.clear();
                                SimpleDateFormat inFormat = new SimpleDateFormat("HH:mm");
                                for (String timee : time) {
                                    Date datee = null;
                                    try {
                                        Log.d("timee", timee.substring(0, timee.lastIndexOf("-")));
                                        datee = inFormat.parse(timee.substring(0, timee.lastIndexOf(":")));
                                        Log.d("timeedate", datee.toString());
                                        TimeSortModel timeSortModel = new TimeSortModel();
                                        timeSortModel.setTime(datee);
                                        timeSortModel.setTimeSlot(timee);
                                        timeSlots.add(timeSortModel);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                }
                                Collections.sort(timeSlots);
                                Log.d("timeslotar", timeSlots.toString());
                                timeNew.clear();
                                for (TimeSortModel timeSortModel : timeSlots) {
                                    timeNew.add(timeSortModel.getTimeSlot());
                                }
                                // A new TimeSlotAdapter replaces the old one on every non-empty
                                // response. It shares the timeNew object with the day adapters.
                                timeslotadapter = new TimeSlotAdapter(context, timeNew);
                                rvTime.setAdapter(timeslotadapter);
                            } else {
                                // For an empty week, both label lists are cleared and the existing
                                // adapters are told their data changed, so any adapter holding
                                // timeNew shows no slots.
                                time.clear();
                                timeNew.clear();
                                // The adapters are still null when the first week loaded is empty.
                                if (timeTableAdapter != null) timeTableAdapter.notifyDataSetChanged();
                                if (timeslotadapter != null) timeslotadapter.notifyDataSetChanged();
                                // Hides the day headers and shows a short "No Data Found" toast.
                                llDays.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                            }


                        }
                    });
        } catch (IllegalStateException e) {
            showPd(false);
        } catch (Exception e) {
            showPd(false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        fetchListData();
    }

    @Override
    public void onPause() {
        if (subscription != null) subscription.unsubscribe();
        if (pd != null) pd.dismiss();
        super.onPause();
    }

    /**
     * Fills listDate with the seven dates of the week weekVar weeks from now, Monday first, then
     * sets the request range and the two header labels.
     */
    public void getCurrentWeekDate(int weekVar) {
        Calendar cal = GregorianCalendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day of the week, this moves the calendar to the Monday of the
        // current week.
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        // Shifts by whole weeks. For example, weekVar -1 moves back 7 days to the previous Monday,
        // and weekVar 2 moves forward 14 days.
        cal.add(Calendar.DAY_OF_MONTH, weekVar * 7);
        // The default locale formats the month abbreviation, and the same strings are both shown
        // and sent as start_date and end_date.
        DateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        listDate = new ArrayList<>();
        final int DAYS_IN_WEEK = 7;
        // Adds one day per step, so index 0 is Monday and index 6 is Sunday.
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            listDate.add(df.format(cal.getTime()));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The request range runs from Monday to Sunday, inclusive of both ends as formatted.
        start_date = listDate.get(0);
        end_date = listDate.get(6);
        System.out.println("Start Date = " + listDate.get(0));
        System.out.println("Second Date = " + listDate.get(1));
        System.out.println("Third Date = " + listDate.get(2));
        System.out.println("End Date = " + listDate.get(6));
        // The header labels show the same first and last dates that are sent in the request.
        tvStartDate.setText(listDate.get(0));
        tvEndDate.setText(listDate.get(6));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivStartDate:
                // Moves back one week, then recomputes dates before fetching so the request uses
                // the new range.
                weekVariable--;
                Log.d("previousWeek", weekVariable + "");
                getCurrentWeekDate(weekVariable);
                // Detaching the day adapters means a day missing from the new reply shows nothing
                // instead of last week's entries. rvTime is not cleared here; the next response
                // replaces or empties it.
                rvMonday.setAdapter(null);
                rvTuesday.setAdapter(null);
                rvWednesday.setAdapter(null);
                rvThursday.setAdapter(null);
                rvFriday.setAdapter(null);
                rvSaturday.setAdapter(null);
                rvSunday.setAdapter(null);

                fetchListData();
                break;
            case R.id.ivEndDate:
                // Moves forward one week, with the same date recompute, list clearing and refetch
                // as the left arrow.
                weekVariable++;
                Log.d("nextWeek", weekVariable + "");
                getCurrentWeekDate(weekVariable);
                rvMonday.setAdapter(null);
                rvTuesday.setAdapter(null);
                rvWednesday.setAdapter(null);
                rvThursday.setAdapter(null);
                rvFriday.setAdapter(null);
                rvSaturday.setAdapter(null);
                rvSunday.setAdapter(null);

                fetchListData();
                break;
        }
    }

}
