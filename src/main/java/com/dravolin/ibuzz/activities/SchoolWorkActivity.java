/*
 * Shows a child's schoolwork on a CompactCalendarView in one of two modes chosen in onCreate. When
 * a studentId is known, either from the caller or from dataSource.userId, each month shown is
 * fetched from the schoolwork service and only that student's entries are kept. Otherwise
 * dataSource's own entries are shown, and a month scroll only changes the selected day.
 * showEntries stores the entries, marks them on the calendar and redraws the selected day through
 * showDay, which matches entries by the day's "MMM dd,yyyy" text. The static fields are shared
 * state set by the caller and read here and by openAssignment.
 */
package com.dravolin.ibuzz.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.apis.interfaces.schoolwork.AppSchoolWorkService;
import com.dravolin.ibuzz.apis.interfaces.schoolwork.SchoolWorkApiResponse;
import com.dravolin.ibuzz.apis.interfaces.schoolwork.SchoolWorkDateWiseData;
import com.dravolin.ibuzz.apis.interfaces.schoolwork.SchoolWorkUserData;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.databinding.ActivityShoolworkBinding;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.App;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.studentAssignment.ui.StudentCreateActivity;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A child's schoolwork on a month calendar; the selected day lists its homework or classwork, and
 * a row opens the assignment (StudentCreateActivity) unless it is assigned on a later day. From
 * the schoolwork list (isStudent "0") the child comes in the static dataSource; from an assignment
 * notification (isStudent "1") only the static studentId is set. Either way each month shown is
 * fetched and that student's entry listed. Extras: "childNamee" (the title) and "showtab" ("0"
 * hides the homework/classwork buttons).
 */
public class SchoolWorkActivity extends StandaloneActivity implements CompactCalendarView.CompactCalendarViewListener {

    private static final String TAG = "SchoolWorkActivity";

    /**
     * These are static, so they hold whatever was last set; when isStudent is not "1", onCreate
     * overwrites studentId from dataSource.
     */
    public static SchoolWorkUserData dataSource;
    public static String studentId;
    public static String isStudent;

    private ActivityShoolworkBinding binding;
    /**
     * The entries of the fetched month, or of dataSource; each showEntries call replaces them.
     */
    private final List<SchoolWorkDateWiseData> entries = new ArrayList<>();
    /**
     * Starts at today; each showDay call and each month scroll update it, and the tab buttons
     * redraw it.
     */
    private Date selectedDate = new Date();
    private boolean showClasswork;
    /**
     * Fixed in onCreate; it decides whether a month scroll fetches data or only selects the day.
     */
    private boolean fetchByStudent;
    private String childName;
    private boolean tabsShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShoolworkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        childName = getIntent().getStringExtra("childNamee");
        if (childName != null)
            setTitle(childName);
        // Any value but "0", including a missing extra, shows the homework and classwork buttons.
        tabsShown = !"0".equals(getIntent().getStringExtra("showtab"));
        if (!tabsShown) {
            binding.optionsLayout.setVisibility(View.GONE);
            binding.homeworkBtn.setVisibility(View.GONE);
            binding.classworkBtn.setVisibility(View.GONE);
        }

        binding.homeworkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClasswork = false;
                showDay(selectedDate);
            }
        });
        binding.classworkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClasswork = true;
                showDay(selectedDate);
            }
        });
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.calendarView.scrollRight();
            }
        });
        binding.previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.calendarView.scrollLeft();
            }
        });
        binding.calendarView.setListener(this);

        binding.progressBar.setVisibility(View.GONE);
        showMonthName(selectedDate);
        // In list mode the student comes from dataSource; in notification mode studentId is kept
        // as the caller set it.
        if (!"1".equals(isStudent) && dataSource != null)
            studentId = dataSource.userId;
        // The "childNamee" extra takes priority over dataSource's name.
        childName = childName != null ? childName : dataSource == null ? null : dataSource.childName;
        // No action bar shows the title, so the child's name heads the calendar.
        TextView name = new TextView(this);
        name.setText(childName);
        name.setTypeface(Typeface.DEFAULT_BOLD);
        binding.calendarControls.addView(name);
        // Fetch mode is chosen whenever studentId is set, in either mode.
        fetchByStudent = studentId != null;
        if (fetchByStudent) {
            fetchMonth(binding.calendarView.getFirstDayOfCurrentMonth());
        } else {
            // Without a studentId, dataSource's entries are shown as given, and a null dataSource
            // gives an empty calendar.
            showEntries(dataSource == null ? null : dataSource.dateData);
        }
    }

    @Override
    public void onDayClick(Date dateClicked) {
        showDay(dateClicked);
    }

    /** A new month selects its first day and, when fetching, loads its school work. */
    @Override
    public void onMonthScroll(Date firstDayOfNewMonth) {
        showMonthName(firstDayOfNewMonth);
        // A new month selects its first day, so scrolling forward from any day selects day 1 of
        // the next month.
        selectedDate = firstDayOfNewMonth;
        // In fetch mode the day is drawn after the fetch, through showEntries.
        if (fetchByStudent)
            fetchMonth(firstDayOfNewMonth);
        else
            showDay(firstDayOfNewMonth);
    }

    private void showMonthName(Date month) {
        binding.calendarMonth.setText(new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(month));
    }

    /** Loads the schoolwork of the month that starts at firstDay and keeps studentId's entry. */
    private void fetchMonth(Date firstDay) {
        User activeUser = getActiveUser();
        // With no active user nothing is fetched and the earlier entries stay on screen.
        if (activeUser == null)
            return;
        Calendar last = Calendar.getInstance();
        last.setTime(firstDay);
        // Moves to the month's last day, so a 30-day month is requested from day 1 to day 30;
        // Locale.US keeps the yyyy-MM-dd digits ASCII.
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        binding.progressBar.setVisibility(View.VISIBLE);
        // The request carries the active user's id, and the student is picked from the response
        // afterwards.
        ServiceGenerator.createAppService(App.SCHOOLWORK, AppSchoolWorkService.class, UserSession.getInstance().getToken())
                .getdata(activeUser.getId(), df.format(firstDay), df.format(last.getTime()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SchoolWorkApiResponse>() {
                    @Override
                    public void onCompleted() {
                        binding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        binding.progressBar.setVisibility(View.GONE);
                        Log.e(TAG, "Schoolwork fetch error: " + e.getMessage(), e);
                        // On failure the alert shows the error and the entries from before stay as
                        // they were.
                        Alert.show(SchoolWorkActivity.this, getString(R.string.error), e.getMessage());
                    }

                    @Override
                    public void onNext(SchoolWorkApiResponse response) {
                        List<SchoolWorkDateWiseData> found = new ArrayList<>();
                        if (response != null && response.getData() != null) {
                            // The entries of every user that getParticularUser returns for
                            // studentId are joined into one list.
                            for (SchoolWorkUserData user : response.getData().getParticularUser(studentId))
                                found.addAll(user.dateData);
                        }
                        showEntries(found);
                    }
                });
    }

    /** Marks each entry's day on the calendar and lists the selected day. */
    private void showEntries(List<SchoolWorkDateWiseData> data) {
        // The list is cleared first, so one month's entries never mix with another's.
        entries.clear();
        if (data != null)
            entries.addAll(data);

        binding.calendarView.removeAllEvents();
        // The assign dates are English month abbreviations with no space after the comma, so the
        // parse uses the same pattern and Locale.ENGLISH.
        SimpleDateFormat df = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH);
        for (SchoolWorkDateWiseData entry : entries) {
            // Entries with no date or an unreadable date get no calendar mark but stay in entries.
            if (entry.assignDate == null)
                continue;
            try {
                // Passing false skips a redraw per event; the single invalidate after the loop
                // redraws once.
                binding.calendarView.addEvent(new Event(Color.RED, df.parse(entry.assignDate).getTime(), entry), false);
            } catch (ParseException e) {
                Log.w(TAG, "Unreadable assign date " + entry.assignDate);
            }
        }
        binding.calendarView.invalidate();
        // Redraws the list for the day that was selected before the data changed.
        showDay(selectedDate);
    }

    /** Lists the homework (or classwork) of each entry assigned on the day, under its course. */
    private void showDay(Date day) {
        selectedDate = day;
        binding.selectedDate.setText(new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(day));
        binding.selectedDay.setText(new SimpleDateFormat("EEEE", Locale.getDefault()).format(day));

        // Built with the same pattern and locale as the parse above, so a day matches its entries
        // by exact text.
        String dayText = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH).format(day);
        binding.eventsListContainer.removeAllViews();
        // 8 density-independent pixels turned into pixels for this screen.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (final SchoolWorkDateWiseData entry : entries) {
            // This is a plain string match: an assign date written without the leading zero on its
            // day never matches.
            if (!dayText.equals(entry.assignDate))
                continue;
            // The buttons decide first; without buttons, homework wins over classwork; an entry
            // with neither uses its assignment name.
            String text = showClasswork ? entry.classwork : entry.homework;
            // Without the buttons every entry lists the text it has.
            if (!tabsShown)
                text = entry.homework != null ? entry.homework : entry.classwork;
            // An assignment entry carries neither text; its name is listed instead.
            if (entry.homework == null && entry.classwork == null)
                text = entry.assignmentName;
            // Entries with no text for the chosen kind are not listed.
            if (text == null || text.isEmpty())
                continue;
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            TextView course = new TextView(this);
            course.setTypeface(Typeface.DEFAULT_BOLD);
            course.setText(entry.courseName);
            row.addView(course);
            TextView work = new TextView(this);
            work.setText(text);
            row.addView(work);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAssignment(entry);
                }
            });
            binding.eventsListContainer.addView(row);
        }

        // The empty message shows only when no entry added a row.
        boolean empty = binding.eventsListContainer.getChildCount() == 0;
        binding.noEventsMessage.setText(R.string.act2_no_schoolwork);
        binding.noEventsMessage.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.eventsListContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the assignment for the child (StudentCreateActivity submits for the student stored
     * under "assignment_user_id"); one assigned after today only says when it becomes available.
     */
    private void openAssignment(SchoolWorkDateWiseData entry) {
        SimpleDateFormat df = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH);
        try {
            // Today is formatted and parsed back to drop its time, so an entry assigned today
            // opens and only a later day is blocked. An unreadable date is logged and the
            // assignment still opens.
            if (df.parse(entry.assignDate).after(df.parse(df.format(new Date())))) {
                Toast.makeText(this, "This assignment will be available to you on: " + entry.assignDate, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (ParseException e) {
            Log.w(TAG, "Unreadable assign date " + entry.assignDate);
        }
        // The assignment screen reads the student from this preference and the child's name and
        // entry from its static fields, so all of them are set before it starts.
        LocalPreferenceManager.getInstance().setPreference("assignment_user_id", studentId);
        StudentCreateActivity.chilname = childName;
        StudentCreateActivity.schoolWorkdata = entry;
        startActivity(new Intent(this, StudentCreateActivity.class));
        // Slides the new screen in from the right.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
