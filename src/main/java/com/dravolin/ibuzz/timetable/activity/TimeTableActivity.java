/*
 * Shows the current week's timetable of one child as a plain ListView of strings. onCreate reads
 * the child from the preferences, computes the Monday and Sunday of this week, and calls
 * fetchTimeTable, whose reply goes to showTimeTable on the main thread. showTimeTable rebuilds
 * rows, the list the adapter reads from: a day name, then one multi-line row per period, for each
 * day in Monday-to-Sunday order that has periods.
 */
package com.dravolin.ibuzz.timetable.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortChild;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.timetable.model.ListDataModel;
import com.dravolin.ibuzz.timetable.model.SubjectModel;
import com.dravolin.ibuzz.timetable.model.TimeTableModel;
import com.dravolin.ibuzz.timetable.timetableInterface.TimeInterface;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A child's timetable for the current week (Monday to Sunday), opened from the timetable
 * section's child list. The child arrives as EscortChild JSON in the preference
 * "student_details". The list shows each day with its periods in start-time order.
 */
public class TimeTableActivity extends StandaloneActivity {

    private static final String TAG = "TimeTableActivity";
    /**
     * Both the display order and the keys looked up in the reply's day map; a day spelled
     * differently in the map is skipped.
     */
    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday",
            "Saturday", "Sunday"};

    /**
     * The adapter reads this list directly, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.timeTable);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        setContentView(list);

        String json = LocalPreferenceManager.getInstance().getStringPreference("student_details");
        EscortChild child = null;
        try {
            // Gson throws a RuntimeException on malformed JSON; it is logged and the child stays
            // null.
            child = json == null || json.isEmpty() ? null : new Gson().fromJson(json, EscortChild.class);
        } catch (RuntimeException e) {
            Log.e(TAG, "Unreadable student_details: " + e.getMessage());
        }
        // Without a child or its user_id nothing is fetched, and the list stays blank, without the
        // no-timetable text.
        if (child == null || child.user_id == null)
            return;
        if (child.name != null)
            setTitle(child.name);

        // The week as the teacher's timetable sends it: "dd MMM yyyy", Monday first.
        Calendar cal = GregorianCalendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day, this moves to the Monday of the current week; on a Sunday
        // it goes back six days.
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        DateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        String startDate = df.format(cal.getTime());
        // Six days after Monday is Sunday; Calendar carries the date over a month or year end.
        cal.add(Calendar.DAY_OF_MONTH, 6);
        String endDate = df.format(cal.getTime());

        fetchTimeTable(child.user_id, startDate, endDate);
    }

    private void fetchTimeTable(String userId, String startDate, String endDate) {
        showPd(true);
        ServiceGenerator.createService(TimeInterface.class, UserSession.getInstance().getToken())
                .getTimeTableData(userId, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<TimeTableModel>>() {
                    @Override
                    public void onCompleted() {
                        showPd(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showPd(false);
                        Log.e(TAG, "Timetable fetch error: " + e.getMessage(), e);
                        Alert.show(TimeTableActivity.this, getString(R.string.error), e.getMessage());
                    }

                    @Override
                    public void onNext(APIResponse<TimeTableModel> response) {
                        // A null response passes null, which ends with the no-timetable row.
                        showTimeTable(response == null ? null : response.getData());
                    }
                });
    }

    private void showTimeTable(TimeTableModel model) {
        rows.clear();
        if (model != null) {
            Map<String, ArrayList<ListDataModel>> days = model.getTimeTableData();
            for (String day : DAYS) {
                ArrayList<ListDataModel> periods = days.get(day);
                if (periods == null || periods.isEmpty())
                    continue;
                rows.add(day);
                // Sorting a copy by ListDataModel's own ordering leaves the model's list
                // untouched.
                List<ListDataModel> sorted = new ArrayList<>(periods);
                Collections.sort(sorted);
                for (ListDataModel period : sorted) {
                    // A period row is its time, then one line per subject with the teacher in
                    // brackets when present, e.g. time "9:00-9:45" with subject Maths taught by T
                    // gives "9:00-9:45", a newline, then "Maths (T)"; null parts become empty.
                    StringBuilder row = new StringBuilder(period.getTime() == null ? "" : period.getTime());
                    for (SubjectModel subject : period.getSubject()) {
                        row.append("\n").append(subject.getSubjectName() == null ? "" : subject.getSubjectName());
                        if (subject.getTeacherName() != null && !subject.getTeacherName().isEmpty())
                            row.append(" (").append(subject.getTeacherName()).append(")");
                    }
                    rows.add(row.toString());
                }
            }
        }
        // Shown when no day had periods, so the list is never blank after a reply.
        if (rows.isEmpty())
            rows.add(getString(R.string.act2_no_timetable));
        adapter.notifyDataSetChanged();
    }
}
