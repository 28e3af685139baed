/*
 * Robolectric tests that sign in as a teacher, a student or a parent, open the timetable drawer
 * item and check the week grid against seeded timetable rows. Some tests add rows to the backend's
 * tables before signing in, so the first fetch already sees them. The week arrows then move the
 * shown range, and the tests compare its dates and time rows with dates they compute from today.
 * The helpers read texts and list rows from the views.
 */
package com.dravolin.ibuzz.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.fragments.TimeTableTeacherFragment;
import com.dravolin.ibuzz.timetable.activity.TimeTableActivity;
import com.dravolin.ibuzz.timetable.fragment.TimeTableStudentList;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The week timetable of a teacher and of a student, from sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest {

    /**
     * Built anew before each test and stopped after it.
     */
    private AppDriver app;

    @Before
    public void startApp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stopApp() {
        app.stop();
    }

    @Test
    public void teacherSeesTheStoredPeriodsOfTheWeek() {
        app.signIn("teacher1", "teacher@123");
        // For a teacher the drawer item opens the teacher grid fragment, while a parent gets a
        // child list instead.
        Fragment timetable = open(R.id.nav_timetable);
        assertTrue(timetable instanceof TimeTableTeacherFragment);
        View grid = timetable.getView();

        // The shown range runs from this week's Monday to its Sunday, as weekDate(0, ...)
        // computes.
        assertEquals(weekDate(0, DayOfWeek.MONDAY), text(grid, R.id.tvStartDate));
        assertEquals(weekDate(0, DayOfWeek.SUNDAY), text(grid, R.id.tvEndDate));
        // teacher1 teaches at 09:00 and 10:00 on Monday and Wednesday, and at 12:00 on Friday.
        assertEquals(Arrays.asList("09:00-09:45", "10:00-10:45", "12:00-12:45"), rows(grid, R.id.rvTime));
        // Each day column has one row per time slot, so Monday's missing 12:00 slot shows as an
        // empty text.
        assertEquals(Arrays.asList("Mathematics | Grade 6 A", "Science | Grade 3 B", ""), rows(grid, R.id.rvMonday));
        assertEquals(Arrays.asList("", "", "Mathematics | Grade 6 A"), rows(grid, R.id.rvFriday));
        // With no Tuesday period the backend sends no Tuesday key, and that column shows no rows.
        assertEquals(Arrays.asList(), rows(grid, R.id.rvTuesday));
    }

    @Test
    public void aWeekChangeShowsOnlyThatWeeksSlots() {
        // An extra period of student1's class next Saturday, at an hour no other period has.
        JsonObject extra = new JsonObject();
        extra.addProperty("school_id", "310001");
        // Monday of this week plus 12 days is Saturday of next week. A period with a date is held
        // on that date only, so it must not show this week.
        extra.addProperty("date", LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusDays(12).toString());
        extra.addProperty("time", "08:00-08:45");
        extra.addProperty("subject", "Remedial Mathematics");
        extra.addProperty("teacher_id", "u1002");
        extra.addProperty("class_name", "Grade 6 A");
        // Its school_id must match the user's school, or the timetable route skips it.
        app.backend.table("timetable_periods").add(extra);

        app.signIn("student1", "student@123");
        View grid = open(R.id.nav_timetable).getView();
        // This week has no 08:00 period for student1's class.
        List<String> thisWeek = Arrays.asList("09:00-09:45", "10:00-10:45", "11:00-11:45", "12:00-12:45");
        assertEquals(thisWeek, rows(grid, R.id.rvTime));

        grid.findViewById(R.id.ivEndDate).performClick();
        app.settle();
        assertEquals(weekDate(1, DayOfWeek.MONDAY), text(grid, R.id.tvStartDate));
        assertEquals(Arrays.asList("08:00-08:45", "09:00-09:45", "10:00-10:45", "11:00-11:45", "12:00-12:45"),
                rows(grid, R.id.rvTime));
        // 08:00 sorts first among the slots, so the extra period is Saturday's first row.
        assertEquals("Remedial Mathematics", rows(grid, R.id.rvSaturday).get(0));

        grid.findViewById(R.id.ivStartDate).performClick();
        app.settle();
        assertEquals(weekDate(0, DayOfWeek.MONDAY), text(grid, R.id.tvStartDate));
        assertEquals(thisWeek, rows(grid, R.id.rvTime));
        // Back on this week, the dated period is outside the range and Saturday is empty again.
        assertEquals(Arrays.asList(), rows(grid, R.id.rvSaturday));
    }

    @Test
    public void anEmptyWeekShowsNoDataFound() {
        // The school is on holiday this whole week, so the first week loaded has no period.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        JsonObject holiday = new JsonObject();
        holiday.addProperty("school_id", "310001");
        holiday.addProperty("from", monday.toString());
        // Both ends are inclusive, so Monday plus 6 days covers every day of the week and each is
        // skipped.
        holiday.addProperty("to", monday.plusDays(6).toString());
        holiday.addProperty("name", "Winter break");
        app.backend.table("timetable_holidays").add(holiday);

        app.signIn("teacher1", "teacher@123");
        View grid = open(R.id.nav_timetable).getView();
        // An empty timeTableData leads to this toast, not to an error alert.
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        // The progress dialog is the only dialog shown: no error alert.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        assertEquals(View.GONE, grid.findViewById(R.id.llDays).getVisibility());

        // Next week lies outside the holiday, so the teacher's weekly periods return.
        grid.findViewById(R.id.ivEndDate).performClick();
        app.settle();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.llDays).getVisibility());
        assertEquals(Arrays.asList("09:00-09:45", "10:00-10:45", "12:00-12:45"), rows(grid, R.id.rvTime));
    }

    @Test
    public void parentPicksAChildAndSeesTheChildsWeek() {
        app.signIn("parent1", "parent@123");
        Fragment children = open(R.id.nav_timetable);
        assertTrue(children instanceof TimeTableStudentList);
        ListView list = children.getView().findViewById(R.id.group_list);
        // Each child row shows the child's name and class.
        assertEquals(Arrays.asList("Rohan Sharma | Grade 6 A", "Meera Sharma | Grade 3 B"), AppDriver.rows(list));

        // Row 0 is Rohan Sharma, whose week the following assertions expect.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity week = app.follow();
        assertTrue(week instanceof TimeTableActivity);
        assertEquals("Rohan Sharma", week.getTitle().toString());
        // Grade 6 A's periods, day by day in start-time order, with their teachers.
        assertEquals(Arrays.asList("Monday", "09:00-09:45\nMathematics (Vikram Rao)", "11:00-11:45\nEnglish (Kavita Menon)",
                "Tuesday", "10:00-10:45\nArt (Kavita Menon)",
                "Wednesday", "09:00-09:45\nScience (Vikram Rao)", "11:00-11:45\nSocial Studies (Kavita Menon)",
                "Friday", "12:00-12:45\nMathematics (Vikram Rao)"),
                AppDriver.rows((ListView) ((ViewGroup) week.findViewById(android.R.id.content)).getChildAt(0)));
    }

    /** Opens the drawer item, which the signed-in user must be shown. */
    private Fragment open(int itemId) {
        // Checking visibility first makes a hidden item fail with a clear message.
        NavigationView drawer = app.current.findViewById(R.id.nav_view);
        assertTrue("drawer item not shown", drawer.getMenu().findItem(itemId).isVisible());
        return app.openDrawer(itemId);
    }

    /** The date of the day in the week that is offset weeks from this one, as the screen writes it. */
    private static String weekDate(int offset, DayOfWeek day) {
        // On a Wednesday, offset 1 with SUNDAY steps back 2 days to Monday, forward 7, then 6 more
        // to Sunday, eleven days ahead.
        LocalDate date = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                .plusWeeks(offset).with(TemporalAdjusters.nextOrSame(day));
        // Formatted as the screen writes its dates, so the texts compare equal.
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                .format(Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows a list shows, each row's texts joined by " | ". */
    static List<String> rows(View root, int id) {
        // Delegates to the driver's row reader for the view found by id.
        return AppDriver.rows((ViewGroup) root.findViewById(id));
    }
}
