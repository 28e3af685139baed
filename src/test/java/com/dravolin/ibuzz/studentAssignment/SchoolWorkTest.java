/*
 * Drives the school-work screens end to end under Robolectric through AppDriver, signing in as a
 * parent, guardian, student or teacher and reading the visible text. Screens load through
 * background calls, so settleUntil and awaitView call app.settle up to five more times, and find
 * with rowParent locates a visible text and the tappable row around it. Dates are built from today
 * with days, nextMonthDay and midnight and formatted as the app prints them, stepping the calendar
 * a month when a target day falls outside the current one. The teacher test links flows: work a
 * teacher assigns shows on a student's calendar.
 */
package com.dravolin.ibuzz.studentAssignment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.PostAssignment.schoolwork.ui.AssignWorkActivity;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.activities.SchoolWorkActivity;
import com.dravolin.ibuzz.activities.SchoolWorkDetailActivity;
import com.dravolin.ibuzz.fragments.SchoolWorkFragment;
import com.dravolin.ibuzz.studentAssignment.ui.SchoolWorknewActivity;
import com.dravolin.ibuzz.studentAssignment.ui.StudentAssignmentFragment;
import com.dravolin.ibuzz.studentAssignment.ui.StudentCalenderView;
import com.dravolin.ibuzz.studentAssignment.ui.StudentCreateActivity;
import com.dravolin.ibuzz.studentAssignment.ui.ViewImageActivity;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** School work: the parent's and the student's screens and the teacher's assigning, from sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SchoolWorkTest {

    /**
     * Abbreviated month, two-digit day and year with no space after the comma, as the app prints
     * due and availability dates; Locale.US keeps month names in English whatever the machine's
     * locale.
     */
    private static final SimpleDateFormat APP_DATE = new SimpleDateFormat("MMM dd,yyyy", Locale.US);

    private AppDriver app;

    @Before
    public void startApp() throws Exception {
        // A new driver per test, so each one signs in from the start.
        app = new AppDriver();
    }

    @After
    public void stopApp() {
        // Runs after every test, even a failed one.
        app.stop();
    }

    // ------------------------------------------------------------------ parent

    @Test
    public void parentSeesEachChildWithSchoolWork() {
        app.signIn("parent1", "parent@123");
        Fragment shown = app.openDrawer(R.id.nav_schoolwork);
        assertTrue(shown instanceof SchoolWorkFragment);
        ListView children = shown.getView().findViewById(R.id.child_list);
        // Waits for the fetch to fill the adapter; layout then builds the ListView rows so their
        // names are visible to texts().
        settleUntil(() -> children.getAdapter().getCount() > 0);
        layout(children);
        assertEquals(2, children.getAdapter().getCount());
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Rohan Sharma"));
        assertTrue(texts.toString(), texts.contains("Meera Sharma"));
    }

    /** assignment_parent_visibility "1": the child's month of assignments, a month change, a row opens the assignment. */
    @Test
    public void parentOpensAChildsMonthOfAssignments() {
        Activity screen = openChild("parent1", "parent@123", 0);
        assertTrue(screen instanceof SchoolWorknewActivity);
        List<String> texts = app.texts();
        assertTrue(texts.contains("Rohan Sharma"));
        // The month header shows today's full month name and year.
        assertTrue(texts.contains(new SimpleDateFormat("MMMM yyyy", Locale.US).format(new Date())));
        assertTrue(texts.toString(), texts.contains("Fractions worksheet"));
        // The status follows a middle dot; this worksheet is due two days from today and not yet
        // done.
        assertTrue(texts.contains("Due " + APP_DATE.format(days(2)) + " · pending"));
        // Next month's assignment must not show in the current month.
        assertFalse(texts.contains("Rivers of India"));

        // clickText waits for the button's text and settles after the tap, so the new month's rows
        // have loaded before texts() is read.
        clickText("Next month");
        texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Rivers of India"));
        assertFalse(texts.contains("Fractions worksheet"));

        // Back to the current month, since rowOf only finds text that is visible.
        clickText("Previous month");
        rowOf("Fractions worksheet").performClick();
        Activity opened = app.follow();
        // A row opens the student's assignment screen even for the parent.
        assertTrue(opened instanceof StudentCreateActivity);
        assertTrue(app.texts().contains("Solve the fractions worksheet in class."));
    }

    /** assignment_parent_visibility "0": SchoolWorkActivity fetches the child's months itself. */
    @Test
    public void parentWithOldScreenFetchesTheChildsMonths() {
        Activity screen = openChild("guardian1", "guardian@123", 0);
        assertTrue(screen instanceof SchoolWorkActivity);
        SchoolWorkActivity work = (SchoolWorkActivity) screen;
        CompactCalendarView calendar = screen.findViewById(R.id.calendar_view);
        // Waits for the fetch to mark today, then expects exactly one event on that day.
        settleUntil(() -> !calendar.getEvents(midnight(new Date())).isEmpty());
        assertEquals(1, calendar.getEvents(midnight(new Date())).size());

        // The classwork tab lists today's item for the first child.
        screen.findViewById(R.id.classwork_btn).performClick();
        List<String> texts = app.texts();
        assertTrue(texts.contains("Rohan Sharma"));
        assertTrue(texts.toString(), texts.contains("Solve the fractions worksheet in class."));

        // Moving a month ahead fetches again; settling lets it answer before events are read.
        screen.findViewById(R.id.next).performClick();
        app.settle();
        Date fifth = nextMonthDay(5);
        assertEquals(1, calendar.getEvents(fifth).size());
        screen.findViewById(R.id.homework_btn).performClick();
        // onDayClick is called directly instead of tapping a calendar cell.
        work.onDayClick(fifth);
        assertTrue(app.texts().toString(), app.texts().contains("Mark the major rivers on the map."));
        rowOf("Mark the major rivers on the map.").performClick();
        // The fifth of next month is still ahead, so the row only toasts when it opens and starts
        // no activity.
        assertEquals("This assignment will be available to you on: " + APP_DATE.format(fifth),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A school-work push opens the child's school work once. */
    @Test
    public void schoolWorkPushOpensTheChildOnce() {
        app.signIn("guardian1", "guardian@123");
        // A notification intent as a push would carry it: entity type, the child's id and today's
        // date as yyyy-MM-dd.
        Intent push = new Intent(app.backendContext(), MainActivity.class)
                .putExtra("notification.entity_type", "schoolwork")
                .putExtra("notification.entity_id", "u1003")
                .putExtra("notification.date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        app.start(push);
        // The school-work screen is started after background work, so this polls until an activity
        // is queued.
        settleUntil(() -> shadowOf(app.current).peekNextStartedActivity() != null);
        Activity opened = app.follow();
        assertTrue(String.valueOf(opened), opened instanceof SchoolWorkActivity);
        // The entity type is shown as a toast when the push is handled.
        assertEquals("schoolwork", ShadowToast.getTextOfLatestToast());
        CompactCalendarView calendar = opened.findViewById(R.id.calendar_view);
        settleUntil(() -> !calendar.getEvents(midnight(new Date())).isEmpty());
        assertEquals(1, calendar.getEvents(midnight(new Date())).size());
        // The static fields that hand the push's child and date to SchoolWorkFragment must be null
        // once used; the drawer visit below checks that nothing opens again.
        assertNull(SchoolWorkFragment.student_id);
        assertNull(SchoolWorkFragment.homeworkDate);

        // A fresh MainActivity and a drawer visit must start no activity, so the push took effect
        // once.
        app.start(new Intent(app.backendContext(), MainActivity.class));
        app.openDrawer(R.id.nav_schoolwork);
        assertNull(shadowOf(app.current).getNextStartedActivity());
    }

    /** The sync carries a homework post's assignment: the group's View opens that assignment's details. */
    @Test
    public void homeworkPostOpensItsAssignment() {
        app.signIn("parent1", "parent@123");
        Fragment groups = app.openDrawer(R.id.nav_groups);
        // Lays out the group list so the class row exists for rowOf.
        layout(groups.getView().findViewById(R.id.group_list));
        rowOf("Grade 6 A").performClick();
        Activity posts = app.follow();
        ListView postList = posts.findViewById(R.id.group_posts_list);
        // Tall enough for all of the group's posts, the school work's own being the oldest.
        postList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        // Lays the post list out at a fixed size so every post row is created.
        postList.layout(0, 0, 1000, 10000);
        // Stays null if no homework post matches, and view.performClick below then throws, failing
        // the test.
        View view = null;
        for (int i = 0; i < postList.getChildCount(); i++) {
            View candidate = postList.getChildAt(i).findViewById(R.id.tvView);
            // A row counts as a homework post only when its View button exists and is visible.
            boolean homework = candidate != null && candidate.getVisibility() == View.VISIBLE;
            // Only homework posts offer View; the school work's own post is the one on plant cells.
            assertEquals(homework, rowHolds(postList.getChildAt(i), "Read chapter 4"));
            // Among homework posts, the one whose text contains the whole plant-cells line is
            // chosen.
            if (homework && rowHolds(postList.getChildAt(i), "Plant cells: Read chapter 4 and answer questions 1 to 5.")) {
                view = candidate;
            }
        }
        view.performClick();
        // peek leaves the intent queued, so follow can still open it afterwards.
        Intent started = shadowOf(posts).peekNextStartedActivity();
        // The post's View carries the assignment id in the assignmentId extra.
        assertEquals("sw101", started.getStringExtra("assignmentId"));
        Activity details = app.follow();
        assertTrue(details instanceof SchoolWorkDetailActivity);
        ListView rows = details.findViewById(R.id.detail_list);
        // Lays out the detail list so its rows' text can be read.
        layout(rows);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Grade 6 A"));
        assertTrue(texts.contains("Assigned on 2025-12-14"));
        assertTrue(texts.contains("Plant cells: Read chapter 4 and answer questions 1 to 5."));
    }

    // ------------------------------------------------------------------ student

    /** The calendar: red marks, a day's items by tab, the empty day, and a month scroll. */
    @Test
    public void studentCalendarListsADaysWorkByKind() {
        app.signIn("student1", "student@123");
        Fragment shown = app.openDrawer(R.id.nav_schoolwork);
        assertTrue(shown instanceof StudentAssignmentFragment);
        View view = shown.getView();
        CompactCalendarView calendar = view.findViewById(R.id.calendar_view);
        // Waits until the fetch marks today, then expects one event.
        settleUntil(() -> !calendar.getEvents(midnight(new Date())).isEmpty());
        assertEquals(1, calendar.getEvents(midnight(new Date())).size());

        // Classwork is listed first: today's worksheet.
        assertTrue(app.texts().toString(), app.texts().contains("Fractions worksheet"));
        // The homework tab hides the worksheet and shows the empty-day text; returning to
        // classwork reverses both.
        view.findViewById(R.id.homework_btn).performClick();
        assertFalse(app.texts().contains("Fractions worksheet"));
        assertTrue(app.texts().contains("No schoolwork on this day."));
        view.findViewById(R.id.classwork_btn).performClick();
        assertTrue(app.texts().contains("Fractions worksheet"));
        assertFalse(app.texts().contains("No schoolwork on this day."));

        // Next month is fetched; settling lets it answer before the events check.
        view.findViewById(R.id.next).performClick();
        app.settle();
        Date fifth = nextMonthDay(5);
        assertEquals(1, calendar.getEvents(fifth).size());
        TextView selected = view.findViewById(R.id.selected_date);
        // After the month change the selected-date label moves to the 1st of the new month, in
        // "MMMM dd, yyyy".
        assertEquals(new SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(nextMonthDay(1)), selected.getText().toString());
        view.findViewById(R.id.homework_btn).performClick();
        ((StudentAssignmentFragment) shown).onDayClick(fifth);
        assertTrue(app.texts().toString(), app.texts().contains("Rivers of India"));
    }

    /** A school without tabs (show_tab "0"): the first fetch hides the Classwork and Homework buttons. */
    @Test
    public void studentOfASchoolWithoutTabsSeesNoTabButtons() {
        app.signIn("student4", "student@444");
        Fragment shown = app.openDrawer(R.id.nav_schoolwork);
        assertTrue(shown instanceof StudentAssignmentFragment);
        // GONE, not INVISIBLE, so the buttons take no space.
        assertEquals(View.GONE, shown.getView().findViewById(R.id.classwork_btn).getVisibility());
        assertEquals(View.GONE, shown.getView().findViewById(R.id.homework_btn).getVisibility());
    }

    /** A future assignment only says when it opens; one past its due date opens but takes no submission. */
    @Test
    public void futureAssignmentIsNotOpenedAndAPastDueOneNotSubmitted() {
        app.signIn("student1", "student@123");
        StudentAssignmentFragment shown = (StudentAssignmentFragment) app.openDrawer(R.id.nav_schoolwork);
        // Two days ahead may fall in next month; the calendar steps forward only then, so that
        // day's items are loaded.
        Date future = days(2);
        if (!sameMonth(future, new Date())) {
            shown.getView().findViewById(R.id.next).performClick();
            app.settle();
        }
        shown.getView().findViewById(R.id.homework_btn).performClick();
        // onDayClick lists that day's homework without a tap on the calendar.
        shown.onDayClick(future);
        rowOf("Essay: My town").performClick();
        assertEquals("This assignment will be available to you on: " + APP_DATE.format(future),
                ShadowToast.getTextOfLatestToast());
        // No activity was started by the tap on the future item.
        assertNull(shadowOf(app.current).getNextStartedActivity());

        // Nine days back, an assignment was given whose due date was three days ago.
        Date past = days(-9);
        // A fresh MainActivity resets the calendar to today's month before it may step back.
        app.start(new Intent(app.backendContext(), MainActivity.class));
        shown = (StudentAssignmentFragment) app.openDrawer(R.id.nav_schoolwork);
        if (!sameMonth(past, new Date())) {
            shown.getView().findViewById(R.id.previous).performClick();
            app.settle();
        }
        shown.getView().findViewById(R.id.homework_btn).performClick();
        shown.onDayClick(past);
        // " · due" marks an assignment whose due date has passed.
        assertTrue(app.texts().contains("Due " + APP_DATE.format(days(-3)) + " · due"));
        rowOf("Timeline of the Mughal empire").performClick();
        Activity create = app.follow();
        // The attachment area is hidden on past-due work.
        assertEquals(View.GONE, create.findViewById(R.id.llAttachment).getVisibility());
        create.findViewById(R.id.tvSubmit).performClick();
        assertEquals("Due Date of Submission is Over. You cannot submit the Assignment.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The student attaches two documents (uploaded), removes one, comments and submits; the next
     * fetch shows the assignment submitted with the one file and the comment.
     */
    @Test
    public void studentSubmitsAnAssignmentWithItsFiles() throws Exception {
        app.signIn("student1", "student@123");
        app.openDrawer(R.id.nav_schoolwork);
        rowOf("Fractions worksheet").performClick();
        Activity create = app.follow();
        // Storage and camera are granted so attaching runs without a permission prompt.
        shadowOf(create.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Each document goes through the dialog and the picker, and pickFile settles so its upload
        // finishes.
        attachDocument(create, document(create, "draft.pdf"));
        attachDocument(create, document(create, "worksheet.pdf"));
        RecyclerView files = create.findViewById(R.id.rvSubmittedData);
        layout(files);
        assertTrue(app.texts().toString(), app.texts().contains("draft.pdf"));
        assertTrue(app.texts().contains("worksheet.pdf"));

        ((View) find(create.getWindow().getDecorView(), "draft.pdf", false).getParent()).findViewById(R.id.ivDelete).performClick();
        // Relays out after the delete, so the removed row leaves the tree before texts() is read;
        // the delete icon was found through the file name's TextView, whose parent is that row.
        layout(files);
        assertFalse(app.texts().contains("draft.pdf"));
        assertTrue(app.texts().contains("worksheet.pdf"));

        ((TextView) create.findViewById(R.id.etComment)).setText("All twelve done.");
        // Submitting sends the comment and the remaining file.
        create.findViewById(R.id.tvSubmit).performClick();
        app.settle();
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // On success the screen finishes.
        assertTrue(create.isFinishing());

        // A fresh MainActivity and drawer visit fetch again, so the submitted status comes from
        // the server.
        app.start(new Intent(app.backendContext(), MainActivity.class));
        app.openDrawer(R.id.nav_schoolwork);
        assertTrue(app.texts().toString(), app.texts().contains("Due " + APP_DATE.format(days(2)) + " · submitted"));
        rowOf("Fractions worksheet").performClick();
        Activity again = app.follow();
        layout(again.findViewById(R.id.rvSubmittedData));
        List<String> texts = app.texts();
        // A submitted assignment offers Submit Again and shows the kept file and the comment; the
        // removed draft is absent.
        assertTrue(texts.toString(), texts.contains("Submit Again"));
        assertTrue(texts.contains("worksheet.pdf"));
        assertFalse(texts.contains("draft.pdf"));
        assertTrue(texts.contains("All twelve done."));
    }

    /** Submit without a new file is refused on the screen, and the stand-in stores nothing. */
    @Test
    public void submitWithoutAFileIsRefused() {
        app.signIn("student1", "student@123");
        app.openDrawer(R.id.nav_schoolwork);
        rowOf("Fractions worksheet").performClick();
        Activity create = app.follow();
        assertTrue(create instanceof StudentCreateActivity);
        ((TextView) create.findViewById(R.id.etComment)).setText("Done");
        // A comment alone is refused because no file is attached.
        create.findViewById(R.id.tvSubmit).performClick();
        app.settle();
        assertEquals("Please Attach Documents", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        // Back on the calendar, the next fetch still shows it pending.
        create.findViewById(R.id.tvCancel).performClick();
        // A fresh fetch still showing pending means nothing was stored.
        app.start(new Intent(app.backendContext(), MainActivity.class));
        app.openDrawer(R.id.nav_schoolwork);
        assertTrue(app.texts().toString(), app.texts().contains("Due " + APP_DATE.format(days(2)) + " · pending"));
    }

    /** A teacher's image attachment opens in the app's viewer, which downloads it. */
    @Test
    public void attachmentImageOpensInTheViewerAndDownloads() {
        app.signIn("student1", "student@123");
        StudentAssignmentFragment shown = (StudentAssignmentFragment) app.openDrawer(R.id.nav_schoolwork);
        // The plant-cells homework was assigned two days ago; the calendar steps back only if that
        // day is in the previous month.
        Date assigned = days(-2);
        if (!sameMonth(assigned, new Date())) {
            shown.getView().findViewById(R.id.previous).performClick();
            app.settle();
        }
        shown.getView().findViewById(R.id.homework_btn).performClick();
        shown.onDayClick(assigned);
        rowOf("Plant cells").performClick();
        Activity create = app.follow();
        // Already submitted, so Submit Again and the earlier comment are on the screen.
        assertTrue(app.texts().contains("Submit Again"));
        assertTrue(app.texts().contains("Answers are in the photo."));
        RecyclerView teacherFiles = create.findViewById(R.id.rvData);
        layout(teacherFiles);
        assertEquals(1, teacherFiles.getAdapter().getItemCount());
        // The viewer receives the attachment's full URL, built on the backend's base URL.
        String url = app.backend.baseUrl() + "uploads/media.school.example/seed/cell-diagram.png";
        teacherFiles.getChildAt(0).findViewById(R.id.tvText).performClick();
        // peek keeps the intent queued so follow can open the viewer.
        Intent started = shadowOf(create).peekNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("image"));

        Activity viewer = app.follow();
        app.settle();
        // Picasso swaps its placeholder for the image the stand-in served.
        assertEquals("PicassoDrawable", ((ImageView) viewer.findViewById(R.id.iv)).getDrawable().getClass().getSimpleName());
        // Only write storage is granted before the download is asked for.
        shadowOf(viewer.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.findViewById(R.id.tvClick).performClick();
        app.settle();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) viewer.getSystemService(Context.DOWNLOAD_SERVICE));
        // The DownloadManager shadow records exactly one request, for the same URL the viewer
        // showed.
        assertEquals(1, downloads.getRequestCount());
        assertEquals(url, shadowOf(downloads.getRequest(0)).getUri().toString());
        assertEquals("File Save Successfully", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ teacher

    /** The teacher picks a class, assigns homework, and the class's student sees it on the calendar. */
    @Test
    public void teacherAssignsWorkThatTheClassSees() throws Exception {
        app.signIn("teacher1", "teacher@123");
        Fragment shown = app.openDrawer(R.id.nav_teacher_schoolwork);
        assertTrue(shown instanceof com.dravolin.ibuzz.PostAssignment.schoolwork.ui.SchoolWorkFragment);
        RecyclerView classes = shown.getView().findViewById(R.id.rvData);
        // Waits for the teacher's classes to load.
        settleUntil(() -> classes.getAdapter().getItemCount() > 0);
        layout(classes);
        assertEquals(2, classes.getAdapter().getItemCount());
        assertTrue(app.texts().toString(), app.texts().contains("Grade 6 (A)"));
        assertTrue(app.texts().contains("Grade 3 (B)"));
        // Tapping a class opens the screen for assigning work to it.
        rowOf("Grade 6 (A)").performClick();
        Activity assign = app.follow();
        assertTrue(assign instanceof AssignWorkActivity);

        Date today = new Date();
        // pickDate fills both dates through their real dialogs: assigned today, due in three days.
        pickDate(assign, R.id.etAssignDate, today);
        pickDate(assign, R.id.etDueDate, days(3));
        ((TextView) assign.findViewById(R.id.etHomeWork)).setText("Learn the water cycle diagram.");
        Spinner status = assign.findViewById(R.id.spStatus);
        // The status spinner takes its second entry.
        status.setSelection(1);
        Spinner subject = assign.findViewById(R.id.spSubject);
        // Calls the subject spinner's listener directly for position 0, because selecting the item
        // already selected does not fire it.
        subject.getOnItemSelectedListener().onItemSelected(subject, null, 0, 0);

        // Attach a file: the sheet's File choice opens the picker once; the file is uploaded.
        shadowOf(assign.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The attach sheet opens as a dialog; its ListView is found inside the dialog's window.
        assign.findViewById(R.id.tvAttachFile).performClick();
        ListView sheet = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        layout(sheet);
        // Index 2 is the third entry; the sheet is laid out first so getChildAt(2) exists.
        sheet.performItemClick(sheet.getChildAt(2), 2, 2);
        pickFile(assign, document(assign, "water-cycle.pdf"));
        // Drains every remaining started-for-result intent; any further one with the picker's
        // request code 7555 means the picker opened twice.
        for (ShadowActivity.IntentForResult left; (left = shadowOf(assign).getNextStartedActivityForResult()) != null; ) {
            assertTrue("the file picker opened twice", left.requestCode != 7555);
        }
        // The upload reports back on its own thread; a busy machine may need more than one settle.
        for (int i = 0; i < 10 && ShadowToast.getTextOfLatestToast() == null; i++) {
            // Up to ten settles, stopping as soon as a toast appears.
            app.settle();
        }
        assertEquals("Image Loaded Successfully", ShadowToast.getTextOfLatestToast());

        // Done saves the assignment with its dates, text, status, subject and uploaded file.
        assign.findViewById(R.id.tvDone).performClick();
        app.settle();
        assertEquals("Add Successfully", ShadowToast.getTextOfLatestToast());

        // Signing in as the class's student on the same backend reads what the teacher stored.
        app.signIn("student1", "student@123");
        Fragment calendar = app.openDrawer(R.id.nav_schoolwork);
        calendar.getView().findViewById(R.id.homework_btn).performClick();
        assertTrue(app.texts().toString(), app.texts().contains("Learn the water cycle diagram."));
        rowOf("Learn the water cycle diagram.").performClick();
        Activity work = app.follow();
        assertTrue(work instanceof StudentCreateActivity);
        // The student's screen prints the due date as "dd MMM yyyy", unlike APP_DATE.
        assertTrue(app.texts().contains("Due Date: " + new SimpleDateFormat("dd MMM yyyy", Locale.US).format(days(3))));
        layout(work.findViewById(R.id.rvData));
        // The teacher's uploaded file shows by name among the attachments.
        assertTrue(app.texts().toString(), app.texts().contains("water-cycle.pdf"));
    }

    // ------------------------------------------------------------------ helpers

    /** Signs in, opens the parent's school work and taps the child's row; answers the screen it opens. */
    private Activity openChild(String user, String password, int row) {
        app.signIn(user, password);
        Fragment shown = app.openDrawer(R.id.nav_schoolwork);
        ListView children = shown.getView().findViewById(R.id.child_list);
        // Waits until the list holds more than row entries, so the tapped position exists.
        settleUntil(() -> children.getAdapter().getCount() > row);
        layout(children);
        // performItemClick takes the laid-out row view and uses the position as the id too.
        children.performItemClick(children.getChildAt(row), row, row);
        return app.follow();
    }

    /** A document of 2 KB in the app's files, as a file manager would hand it over. */
    private static File document(Activity screen, String name) throws Exception {
        // Written into the app's own files dir so Uri.fromFile gives a readable file URI; the 2048
        // bytes give it a non-zero size.
        File file = new File(screen.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        return file;
    }

    /** Attach, Document, then the picker's result as the device delivers it; lets the upload finish. */
    private void attachDocument(Activity screen, File file) {
        // ivDocument in the attach dialog starts the document picker for a result.
        screen.findViewById(R.id.ivAttachment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivDocument).performClick();
        pickFile(screen, file);
    }

    private void pickFile(Activity screen, File file) {
        // Takes the next for-result intent, expects the picker's request code 7555, returns the
        // file as RESULT_OK with a file URI, then settles so the upload can answer.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(7555, picker.requestCode);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        app.settle();
    }

    /** Taps the date field and picks the day in the date dialog it opens. */
    private void pickDate(Activity screen, int field, Date date) {
        screen.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        // Calendar months are zero-based, as updateDate expects, so the three values pass straight
        // through.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the date-set listener's work runs before the next field is
        // filled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search returning the first ListView in child order, or null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Lays out a single view at 1000 by 2000 so its list rows bind, without laying out the whole
     * window.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    /** Taps the visible view whose text is the given one. */
    private void clickText(String text) {
        View found = awaitView(text, false);
        // On failure the message lists every visible text.
        assertTrue("no " + text + " in " + app.texts(), found != null);
        found.performClick();
        app.settle();
    }

    /** The school-work row (StudentCalenderView or a listed row) that shows the given text. */
    private View rowOf(String text) {
        View found = awaitView(text, true);
        assertTrue("no row " + text + " in " + app.texts(), found != null);
        return found;
    }

    /** Lets background calls answer until the condition holds (a few seconds at most). */
    private void settleUntil(BooleanSupplier done) {
        // Up to five settles, stopping as soon as the condition holds; it does not fail by itself,
        // so the caller's asserts report a timeout.
        for (int i = 0; i < 5 && !done.getAsBoolean(); i++) {
            app.settle();
        }
    }

    /** The view showing the text, letting slow background calls answer first (a few seconds at most). */
    private View awaitView(String text, boolean row) {
        // A first search without settling, then up to five settle-and-search rounds; returns null
        // if the text never shows.
        View found = find(app.current.getWindow().getDecorView(), text, row);
        for (int i = 0; i < 5 && found == null; i++) {
            app.settle();
            found = find(app.current.getWindow().getDecorView(), text, row);
        }
        return found;
    }

    private static View find(View view, String text, boolean row) {
        // A hidden view and its whole subtree are skipped, so text on another tab or in a GONE
        // layout is not matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The whole text must be equal, not just contain the given text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return row ? rowParent(view) : view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, row);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The nearest parent that takes taps (the row). */
    private static View rowParent(View view) {
        View at = view;
        // Climbs parents until one has a click listener or is a StudentCalenderView, which counts
        // as a row.
        while (at.getParent() instanceof View) {
            at = (View) at.getParent();
            if (at.hasOnClickListeners() || at instanceof StudentCalenderView) return at;
        }
        // With no such parent, the text view itself is returned.
        return view;
    }

    private static Date days(int offset) {
        // Adds the offset in days, rolling over month and year ends, then drops the time of day.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return midnight(day.getTime());
    }

    private static Date nextMonthDay(int dayOfMonth) {
        Calendar day = Calendar.getInstance();
        // Moves to the 1st before adding a month, so the result never depends on today's day of
        // month, then sets the wanted day.
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.MONTH, 1);
        day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return midnight(day.getTime());
    }

    private static Date midnight(Date date) {
        // Zeroes hour, minute, second and millisecond in the default time zone, so dates built
        // here compare equal for the same day.
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTime();
    }

    private static boolean sameMonth(Date a, Date b) {
        // Two dates share a month when their yyyyMM strings match, so the same month in different
        // years differs.
        return new SimpleDateFormat("yyyyMM", Locale.US).format(a).equals(new SimpleDateFormat("yyyyMM", Locale.US).format(b));
    }

    /**
     * Searches a row's text views recursively for a substring, unlike find's exact match, and
     * ignores visibility.
     */
    private static boolean rowHolds(View row, String text) {
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString().contains(text);
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                if (rowHolds(((ViewGroup) row).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
