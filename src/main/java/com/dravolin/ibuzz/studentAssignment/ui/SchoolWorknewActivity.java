/*
 * Builds the page in code: the child's name, a row of previous-month and next-month buttons around
 * the month label, and a vertical list of assignment rows inside a scroll view. onCreate sets
 * month to its first day, stores studentId as a preference and calls fetchAssignments; each button
 * shifts month and calls it again. fetchAssignments asks the schoolwork service for the month's
 * first-to-last day range and hands the reply to showAssignments, which rebuilds the list with one
 * StudentCalenderView per item. A tapped row goes through openAssignment, which blocks
 * future-dated items and otherwise passes the item to StudentCreateActivity in a static field.
 */
package com.dravolin.ibuzz.studentAssignment.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.apis.interfaces.schoolwork.SchoolWorkDateWiseData;
import com.dravolin.ibuzz.databinding.ActivitySchoolWorknewBinding;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.App;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.dravolin.ibuzz.studentAssignment.model.StudentAssignmentModel;
import com.dravolin.ibuzz.studentAssignment.stuAssignInterface.StudentAssignInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A parent's view of a child's assignments, a month at a time (the previous and next buttons
 * change the month). The child is handed over in the static studentId; the extra "childNamee" is
 * the child's name (the heading, and the name StudentCreateActivity gives a parent's uploads).
 * Tapping an assignment opens StudentCreateActivity for it, which submits for the student stored
 * under the preference "assignment_user_id"; one assigned after today only says when it opens.
 */
public class SchoolWorknewActivity extends StandaloneActivity {

    private static final String TAG = "SchoolWorknewActivity";

    /**
     * Read in onCreate and in each fetch; it must be set before the activity starts, and when it
     * is null onCreate loads nothing and leaves the preference as it was.
     */
    public static String studentId;

    private LinearLayout list;
    private TextView emptyText;
    private TextView monthText;
    /**
     * The month shown; kept on day 1 so it formats as the range's first day and so adding months
     * never clamps a day such as 31 into a shorter month.
     */
    private final Calendar month = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySchoolWorknewBinding binding = ActivitySchoolWorknewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String childName = getIntent().getStringExtra("childNamee");
        if (childName != null)
            setTitle(childName);
        // Set even when the extra is missing, so a null replaces any name left from an earlier
        // child.
        StudentCreateActivity.chilname = childName;

        // 16 dp in pixels, e.g. 32 at a density of 2.0.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout page = paddedPage();
        // No action bar shows the title, so the child's name heads the page.
        TextView name = new TextView(this);
        name.setText(childName);
        name.setTypeface(Typeface.DEFAULT_BOLD);
        page.addView(name);

        LinearLayout controls = new LinearLayout(this);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        Button previous = new Button(this);
        previous.setText(R.string.schoolwork_previous_month);
        monthText = new TextView(this);
        monthText.setPadding(pad, 0, pad, 0);
        Button next = new Button(this);
        next.setText(R.string.schoolwork_next_month);
        // Zero width with equal weight 1 gives the two buttons and the label a third of the row
        // each.
        controls.addView(previous, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        controls.addView(monthText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        controls.addView(next, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        page.addView(controls);

        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        emptyText = new TextView(this);
        emptyText.setText(R.string.act2_no_schoolwork);
        emptyText.setVisibility(View.GONE);
        // emptyText lives inside list as its first child; showAssignments relies on this to tell
        // an empty month by a child count of one.
        list.addView(emptyText);
        page.addView(list);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(page);
        binding.getRoot().addView(scroll, new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                month.add(Calendar.MONTH, -1);
                fetchAssignments();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                month.add(Calendar.MONTH, 1);
                fetchAssignments();
            }
        });

        // Must come before the first fetch, which formats this calendar as the start date.
        month.set(Calendar.DAY_OF_MONTH, 1);
        if (studentId == null)
            return;
        LocalPreferenceManager.getInstance().setPreference("assignment_user_id", studentId);
        fetchAssignments();
    }

    /** Loads the child's assignments of the month shown. */
    private void fetchAssignments() {
        // The label uses the device locale, while the request dates use Locale.US so their digits
        // and format do not vary with the device.
        monthText.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        // A clone, so month itself stays on day 1.
        Calendar last = (Calendar) month.clone();
        // getActualMaximum gives the month's real length, e.g. 29 for February in a leap year, so
        // the range runs from day 1 to day 29.
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // The progress dialog is hidden again in onCompleted or onError, one of which ends the
        // stream.
        showPd(true);
        ServiceGenerator.createAppService(App.SCHOOLWORK, StudentAssignInterface.class, UserSession.getInstance().getToken())
                .getdata(studentId, df.format(month.getTime()), df.format(last.getTime()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<StudentAssignmentModel>>() {
                    @Override
                    public void onCompleted() {
                        showPd(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showPd(false);
                        Log.e(TAG, "Assignments fetch error: " + e.getMessage(), e);
                        Alert.show(SchoolWorknewActivity.this, getString(R.string.error), e.getMessage());
                    }

                    @Override
                    public void onNext(APIResponse<StudentAssignmentModel> response) {
                        // A null response or null data reaches showAssignments as null, which then
                        // shows only the empty text.
                        StudentAssignmentModel model = response == null ? null : response.getData();
                        showAssignments(model);
                    }
                });
    }

    private void showAssignments(StudentAssignmentModel model) {
        // Clears the previous month's rows before emptyText is put back as the first child.
        list.removeAllViews();
        list.addView(emptyText);
        if (model != null && model.dateData != null) {
            for (final SchoolWorkDateWiseData item : model.dateData) {
                StudentCalenderView row = new StudentCalenderView(this, null);
                row.setEventDate(item);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openAssignment(item);
                    }
                });
                list.addView(row);
            }
        }
        emptyText.setVisibility(list.getChildCount() == 1 ? View.VISIBLE : View.GONE);
    }

    /** As on the student's calendar, an assignment opens from its assign date on. */
    private void openAssignment(SchoolWorkDateWiseData item) {
        // Parsing needs assignDate in this English pattern: three-letter month, two-digit day, a
        // comma with no space, four-digit year.
        SimpleDateFormat df = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH);
        try {
            // Today is formatted and parsed back so it carries no time of day; an item assigned
            // today is not after it and so opens, while one dated tomorrow shows the toast.
            if (df.parse(item.assignDate).after(df.parse(df.format(new Date())))) {
                Toast.makeText(this, "This assignment will be available to you on: " + item.assignDate, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (ParseException e) {
            Log.w(TAG, "Unreadable assign date " + item.assignDate);
        }
        // Set before startActivity so the item is in place when StudentCreateActivity starts.
        StudentCreateActivity.schoolWorkdata = item;
        startActivity(new Intent(this, StudentCreateActivity.class));
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
