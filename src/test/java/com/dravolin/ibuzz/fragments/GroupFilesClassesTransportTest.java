/*
 * Covers three drawer screens that load data from the backend: group documents, a group's online
 * classes, and a parent's children's transport. The documents test walks from the group list into
 * a group, then into a folder, then out to a file whose download address is fetched to check the
 * bytes. The classes test checks each session's times, status and link, and the transport test
 * checks one entry per child. Two tests cover failure paths: a refused fetch sends the user to
 * sign-in, and a transport answer that arrives after the main activity is destroyed must raise
 * nothing.
 */
package com.dravolin.ibuzz.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.DocumentsActivity;
import com.dravolin.ibuzz.activities.LoginActivity;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.activities.VirtualChatActivity;
import com.dravolin.ibuzz.virtualClass.VirtualGroupsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A group's documents and online classes, and a parent's children's transport. */
@RunWith(RobolectricTestRunner.class)
public class GroupFilesClassesTransportTest {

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
    public void documentsBrowseAGroupsFoldersAndOpenAFile() throws Exception {
        app.signIn("teacher1", "teacher@123");
        Fragment documents = app.openDrawer(R.id.nav_document);
        // All five of teacher1's groups, each once: a page is asked for only at the list's end.
        assertEquals(List.of("Grade 6 A", "Grade 3 B", "Staff Room", "Greenfield Notices", "Science Club"),
                groupNames(documents.getView().findViewById(R.id.group_list)));

        app.tapText("Grade 6 A");
        // app.follow returns the activity the tap started. The folder screen is the same
        // DocumentsActivity one level deeper, with both the group and the folder named in its
        // header texts.
        assertTrue(String.valueOf(app.current), app.follow() instanceof DocumentsActivity);
        assertEquals(List.of("Group: Grade 6 A", "Worksheets", "Folder", "Class rules.pdf"), app.texts());
        app.tapText("Worksheets");
        assertTrue(String.valueOf(app.current), app.follow() instanceof DocumentsActivity);
        assertEquals(List.of("Group: Grade 6 A", "Folder: Worksheets", "Decimals worksheet.pdf", "Fractions worksheet.pdf"),
                app.texts());

        app.tapText("Fractions worksheet.pdf");
        Intent open = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The viewing intent's data address is opened directly, so the test reads the file the
        // backend serves.
        try (InputStream in = new URL(open.getDataString()).openStream()) {
            // ISO-8859-1 maps each byte to one char, so binary PDF data decodes without
            // replacement characters and the "%PDF" header can be matched.
            String pdf = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Fractions worksheet.pdf"));
        }
    }

    @Test
    public void aFailedGroupsFetchInDocumentsLogsTheUserOut() {
        app.signIn("student1", "student@123");
        // The stand-in forgets every session, so the next call is refused.
        app.backend.reset();
        app.openDrawer(R.id.nav_document);
        // With every session dropped, the groups call is refused and the app ends at
        // LoginActivity.
        assertTrue(String.valueOf(app.current), app.follow() instanceof LoginActivity);
    }

    @Test
    public void aGroupsOnlineClassesShowTheirTimesStatusAndLink() {
        app.signIn("student1", "student@123");
        Fragment groups = app.openDrawer(R.id.video_chat);
        assertTrue(String.valueOf(groups), groups instanceof VirtualGroupsFragment);
        app.tapText("Grade 6 A");
        assertTrue(String.valueOf(app.current), app.follow() instanceof VirtualChatActivity);
        // The texts run per class in one order: title, start, end, link, status. The earlier class
        // shows Completed and the later one Upcoming.
        assertEquals(List.of("Group: Grade 6 A",
                "Mathematics: fractions", "Starts: 2025-12-10 09:00:00", "Ends: 2025-12-10 09:45:00",
                "https://meet.example.org/g101-maths", "Completed",
                "Science: the solar system", "Starts: 2030-01-15 10:00:00", "Ends: 2030-01-15 10:45:00",
                "https://meet.example.org/g101-science", "Upcoming"), app.texts());
        app.tapText("https://meet.example.org/g101-science");
        // Tapping the link starts an activity whose data is that same address.
        assertEquals("https://meet.example.org/g101-science", shadowOf(app.current).getNextStartedActivity().getDataString());
    }

    @Test
    public void transportListsEachChildsVehicleAndRoute() {
        app.signIn("parent1", "parent@123");
        Fragment transport = app.openDrawer(R.id.nav_transport);
        assertTrue(String.valueOf(transport), transport instanceof TransportNavigationFragment);
        // Each child's entry is one text, with the name line and the vehicle line joined by a
        // newline.
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of(
                "Rohan Sharma, Grade 6 A\nVehicle KA 01 AB 1234 · Route R7",
                "Pick-up 07:20 at MG Road · Drop 15:10 · Driver Ramesh Kumar (9800000007)",
                "Meera Sharma, Grade 3 B\nVehicle KA 01 CD 5678 · Route R3")));
    }

    @Test
    public void closingTheAppBeforeTheTransportAnswerComesShowsNothingOfIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                app.signIn("parent2", "parent@222").getIntent()).setup();
        app.current = controller.get();
        app.settle();
        Menu menu = ((NavigationView) controller.get().findViewById(R.id.nav_view)).getMenu();
        // The stand-in answers a request only while no one else holds it: here, once the app is closed.
        synchronized (app.backend) {
            // The drawer item is selected directly, and the main looper is idled so the fragment
            // transaction commits while the backend is still held.
            controller.get().onNavigationItemSelected(menu.findItem(R.id.nav_transport));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(String.valueOf(app.shownFragment()), app.shownFragment() instanceof TransportNavigationFragment);
            // The activity is paused, stopped and destroyed before the lock is released, so the
            // transport reply can only arrive afterwards.
            controller.pause().stop().destroy();
        }
        // RxJava hands a callback's exception to the thread's handler, which on a device ends the app.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Any uncaught exception from the late reply goes into the list instead of ending the run.
        // The earlier handler is restored in finally, so later code keeps it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            app.settle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // An empty list means the late answer was handled without an exception.
        assertEquals(List.of(), crashes);
    }

    private static List<String> groupNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh and only its group_name text is read, so the names come back
            // in adapter order.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.group_name)).getText().toString());
        }
        return names;
    }
}
