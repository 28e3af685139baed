/*
 * Robolectric tests of attendance for parents, students, college users and teachers, each starting
 * from a sign-in through a fresh AppDriver. Tests open the drawer's attendance item with open, tap
 * list rows with tap, and follow to the next activity. They read rows as text through
 * AppDriver.rows and read calendar events by day and colour. Some tests edit or reset the driver's
 * backend in the middle of a test and check the rows the app shows or the attendance_marks stored
 * on the server. Dates come from LocalDate.now(), so the expected day keys follow the month the
 * test runs in.
 */
package com.dravolin.ibuzz.attendance;

import static com.dravolin.ibuzz.AppDriver.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.LoginActivity;
import com.dravolin.ibuzz.activities.TeacherMarkAttendanceActivity;
import com.dravolin.ibuzz.attendance.ui.AttendanceActivity;
import com.dravolin.ibuzz.attendance.ui.AttendanceNavFrag;
import com.dravolin.ibuzz.attendance.ui.ParentCourseListActivity;
import com.dravolin.ibuzz.attendance.ui.StudentCourseListFragment;
import com.dravolin.ibuzz.fragments.CourseListFragment;
import com.dravolin.ibuzz.revampedTeacherAttendance.ui.RevampedTeacherNavFrag;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Attendance of parents, students and teachers, from sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /**
     * A new driver per test, stopped after it, so marks and backend edits do not leak between
     * tests.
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
    public void parentSeesEachChildsMonthOfMarks() {
        app.signIn("parent1", "parent@123");
        Fragment children = open(R.id.nav_attendance);
        assertTrue(children instanceof AttendanceNavFrag);
        RecyclerView list = children.getView().findViewById(R.id.rvSiblings);
        // One row per child, in this order and in the form "name | class".
        assertEquals(Arrays.asList("Meera Sharma | Grade 3 B", "Rohan Sharma | Grade 6 A"), rows(list));

        // Position 1 is Rohan Sharma, the child whose marks are checked below.
        tap(list, 1);
        Activity calendar = app.follow();
        assertTrue(calendar instanceof AttendanceActivity);
        CompactCalendarView view = calendar.findViewById(R.id.calendar_view);
        // Rohan's seeded marks: present on the 1st and 2nd of this month, absent on the 3rd.
        assertEquals(Arrays.asList(Color.parseColor("#2ECC71")), colours(view.getEvents(day(1))));
        assertEquals(Arrays.asList(Color.parseColor("#2ECC71")), colours(view.getEvents(day(2))));
        assertEquals(Arrays.asList(Color.parseColor("#E74C3C")), colours(view.getEvents(day(3))));
        // Three events in the month, one for each seeded mark, so nothing extra is drawn.
        assertEquals(3, view.getEventsForMonth(day(1)).size());
        // The calendar's legend list must offer these three statuses in this order.
        assertEquals(Arrays.asList("Present", "Absent", "Leave"), rows(calendar.findViewById(R.id.legendsRv)));
    }

    @Test
    public void refreshedChildrenShow() {
        app.signIn("parent1", "parent@123");
        Fragment children = open(R.id.nav_attendance);
        RecyclerView list = children.getView().findViewById(R.id.rvSiblings);
        // Both children are listed before the backend is changed.
        assertEquals(2, rows(list).size());

        // Meera leaves the school; the list is fetched again when the screen comes back.
        JsonArray ids = account("u1001").getAsJsonArray("children");
        // Edits the children array held inside the users table's account object for u1001, so
        // later fetches of the children see one child fewer.
        ids.remove(new com.google.gson.JsonPrimitive("u1004"));
        // Lowering the fragment's maximum lifecycle to STARTED and raising it back to RESUMED
        // pauses and resumes it without recreating it. Its resume runs again while the same list
        // view stays in place.
        children.getParentFragmentManager().beginTransaction().setMaxLifecycle(children, Lifecycle.State.STARTED).commitNow();
        children.getParentFragmentManager().beginTransaction().setMaxLifecycle(children, Lifecycle.State.RESUMED).commitNow();
        app.settle();
        assertEquals(Arrays.asList("Rohan Sharma | Grade 6 A"), rows(list));
    }

    @Test
    public void collegeParentSeesAChildsCourses() {
        app.signIn("cparent1", "college@123");
        RecyclerView list = open(R.id.nav_attendance).getView().findViewById(R.id.rvSiblings);
        // A college parent gets children labelled with their course year instead of a school
        // grade.
        assertEquals(Arrays.asList("Karan Iyer | B.Sc. Year 1", "Divya Iyer | B.Com. Year 2"), rows(list));

        tap(list, 0);
        Activity courses = app.follow();
        assertTrue(courses instanceof ParentCourseListActivity);
        // Tapping a child opens a course list in which each row is a course name followed by
        // counts in brackets.
        assertEquals(Arrays.asList("Physics (2/3)", "Chemistry (2/2)"), rows(courses.findViewById(R.id.rv)));
    }

    @Test
    public void collegeParentIsSignedOutWhenTheChildrenCannotBeFetched() {
        app.signIn("cparent1", "college@123");
        // The server ends every session, so the course-attendance children are refused.
        app.backend.reset();
        open(R.id.nav_attendance);
        assertTrue(app.follow() instanceof LoginActivity);
        // Signing out after the refused fetch must also set the stored is_college preference back
        // to "0".
        assertEquals("0", LocalPreferenceManager.getInstance().getStringPreference("is_college"));
    }

    @Test
    public void studentSeesOwnAttendance() {
        app.signIn("student1", "student@123");
        Fragment own = open(R.id.nav_attendance);
        // A student gets a list of their own attendance instead of a list of children.
        assertTrue(own instanceof StudentCourseListFragment);
        RecyclerView list = own.getView().findViewById(R.id.rvData);
        assertEquals(Arrays.asList("Rohan Sharma | Grade 6 A"), rows(list));

        tap(list, 0);
        Activity calendar = app.follow();
        assertTrue(calendar instanceof AttendanceActivity);
        CompactCalendarView view = calendar.findViewById(R.id.calendar_view);
        assertEquals(Arrays.asList(Color.parseColor("#E74C3C")), colours(view.getEvents(day(3))));
        assertEquals(3, view.getEventsForMonth(day(1)).size());
    }

    @Test
    public void collegeStudentSeesOwnCourses() {
        app.signIn("cstudent2", "college@789");
        RecyclerView list = open(R.id.nav_attendance).getView().findViewById(R.id.rvData);
        assertEquals(Arrays.asList("Physics (1/1)", "Accountancy (1/2)"), rows(list));
    }

    @Test
    public void teacherMarksTheClassAndTheParentSeesTheMarks() {
        // Taken once, so the title and the stored-mark lookups below use the same ISO date text,
        // such as 2024-05-09.
        String today = LocalDate.now().toString();
        app.signIn("teacher1", "teacher@123");
        Fragment section = open(R.id.nav_attendance);
        // The class's students are asked for once its course has come.
        app.settle();
        assertTrue(section instanceof RevampedTeacherNavFrag);
        View view = section.getView();
        assertEquals("Grade 6 A", ((TextView) view.findViewById(R.id.gradeName)).getText().toString());
        assertEquals("P: Present   A: Absent   L: Leave", ((TextView) view.findViewById(R.id.legendTxt)).getText().toString());
        // names drops the " | status" part of each row, so only the students' names and their
        // order are compared.
        assertEquals(Arrays.asList("Rohan Sharma", "Arjun Verma"), names(rows(view.findViewById(R.id.studentListRv))));

        view.findViewById(R.id.markAttendanceBtn).performClick();
        Activity marking = app.follow();
        // Settles after following so the marking screen's student list has arrived before it is
        // read.
        app.settle();
        assertTrue(marking instanceof TeacherMarkAttendanceActivity);
        // The title is the class name followed by today's date in brackets.
        assertEquals("Grade 6 A (" + today + ")", marking.getTitle().toString());
        ListView students = marking.findViewById(R.id.list);
        assertEquals(Arrays.asList("Rohan Sharma", "Arjun Verma"), names(rows(students)));

        mark(students, 0, "Absent");
        mark(students, 1, "Present");
        // Each row now shows the mark just chosen, and the server holds the matching single-letter
        // status for course c101.
        assertEquals(Arrays.asList("Rohan Sharma | Absent", "Arjun Verma | Present"), rows(students));
        assertEquals("A", storedMark("u1003", today));
        assertEquals("P", storedMark("ua101", today));

        // Rohan's parent sees the mark on today's date of the calendar.
        app.signIn("parent1", "parent@123");
        RecyclerView children = open(R.id.nav_attendance).getView().findViewById(R.id.rvSiblings);
        tap(children, 1);
        CompactCalendarView calendar = app.follow().findViewById(R.id.calendar_view);
        assertEquals(Arrays.asList(Color.parseColor("#E74C3C")),
                colours(calendar.getEvents(day(LocalDate.now().getDayOfMonth()))));
    }

    @Test
    public void aRefusedMarkIsReportedAndNotShown() {
        app.signIn("teacher1", "teacher@123");
        open(R.id.nav_attendance).getView().findViewById(R.id.markAttendanceBtn).performClick();
        Activity marking = app.follow();
        app.settle();
        ListView students = marking.findViewById(R.id.list);
        // The rows before the refused mark, to show that the list did not change.
        List<String> before = rows(students);

        // The server ends every session, so the mark is refused.
        app.backend.reset();
        mark(students, 0, "Absent");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // The alert for the refused mark must be showing and name the 401 status.
        assertTrue(shadowOf(alert).getMessage().toString().contains("401"));
        assertEquals(before, rows(students));
        // No mark may exist on the server for today.
        assertEquals(null, storedMark("u1003", LocalDate.now().toString()));
    }

    @Test
    public void msfStudentSeesOwnCourses() {
        app.signIn("msfstudent", "msf@123");
        Fragment courses = open(R.id.nav_attendance);
        assertTrue(courses instanceof CourseListFragment);
        assertEquals(Arrays.asList("Mathematics", "Physics"), rows(courses.getView().findViewById(R.id.rvData)));
        // The progress dialog shown while the courses load must be closed once they arrive.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void msfCourseListClosesItsProgressAfterAnError() {
        app.signIn("msfstudent", "msf@123");
        // The server ends every session, so the course call is refused.
        app.backend.reset();
        Fragment courses = open(R.id.nav_attendance);
        // Even when the call fails, the newest dialog must be the progress dialog and must be
        // closed, and the list must be empty.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, rows(courses.getView().findViewById(R.id.rvData)).size());
    }

    // ---------------------------------------------------------------- helpers
    /** Opens the drawer item, which the signed-in user must be shown. */
    private Fragment open(int itemId) {
        // Looks for the drawer in whatever activity the driver currently holds, so the caller must
        // already be on the main screen.
        NavigationView drawer = app.current.findViewById(R.id.nav_view);
        assertTrue("drawer item not shown", drawer.getMenu().findItem(itemId).isVisible());
        return app.openDrawer(itemId);
    }


    /** Taps the student's row and picks the mark from the legends offered. */
    private void mark(ListView students, int position, String legend) {
        // rows runs first and its result is dropped, as in tap, before the row's child view is
        // clicked.
        rows(students);
        students.getChildAt(position).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = choice.getListView();
        // Stays -1 when no item matches; when several items match, the last match wins.
        int index = -1;
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (legend.equals(String.valueOf(items.getAdapter().getItem(i)))) index = i;
        }
        shadowOf(choice).clickOnItem(index);
        // Settles so the mark's request and the list's update finish before the caller checks.
        app.settle();
    }

    /**
     * Looks in the backend's attendance_marks for course c101 only. Rows without a date are
     * skipped, the last matching row wins, and null means no mark was stored.
     */
    private String storedMark(String studentId, String date) {
        String status = null;
        for (JsonElement element : app.backend.table("attendance_marks")) {
            JsonObject mark = element.getAsJsonObject();
            if (studentId.equals(mark.get("student_id").getAsString()) && mark.has("date")
                    && date.equals(mark.get("date").getAsString()) && "c101".equals(mark.get("course_id").getAsString())) {
                status = mark.get("status").getAsString();
            }
        }
        return status;
    }

    private static List<String> names(List<String> rows) {
        List<String> out = new ArrayList<>();
        // The separator is escaped because split takes a regex; a row without " | " is kept whole.
        for (String row : rows) out.add(row.split(" \\| ")[0]);
        return out;
    }

    /**
     * Returns the account object of the users row with this id, or fails the test when no such row
     * exists.
     */
    private JsonObject account(String userId) {
        for (JsonElement user : app.backend.table("users")) {
            if (userId.equals(user.getAsJsonObject().get("id").getAsString())) {
                return user.getAsJsonObject().getAsJsonObject("account");
            }
        }
        throw new AssertionError("no user " + userId);
    }

    /** The day of this month, as the calendar keys its events. */
    private static Date day(int dayOfMonth) {
        // Midnight in the system default zone, so it matches how the calendar keys its events.
        // withDayOfMonth throws DateTimeException for a day the month lacks, such as 31 in April.
        return Date.from(LocalDate.now().withDayOfMonth(dayOfMonth).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Colours are kept in event order, so the asserts compare order as well as values.
     */
    private static List<Integer> colours(List<Event> events) {
        List<Integer> out = new ArrayList<>();
        for (Event event : events) out.add(event.getColor());
        return out;
    }

    /**
     * Reads the rows first, clicks the row's child view, then settles so the activity it starts
     * can be followed.
     */
    private void tap(RecyclerView list, int position) {
        rows(list);
        list.getChildAt(position).performClick();
        app.settle();
    }
}
