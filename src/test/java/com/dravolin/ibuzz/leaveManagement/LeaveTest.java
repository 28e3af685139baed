/*
 * Robolectric tests follow the leave drawer item for a parent and for a teacher, each with a new
 * AppDriver. The parent picks a child from the children list, and the LeaveListActivity reached
 * through app.follow shows only that child's requests, newest first. The teacher first reads a
 * count badge on the leave menu item, then opens an unseen request. After the app is launched
 * again, the badge has dropped by one. leaveBadge reads that count from the action view of the
 * navigation menu item.
 */
package com.dravolin.ibuzz.leaveManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.leaveManagement.adminView.ui.RequestTypesFragment;
import com.dravolin.ibuzz.leaveManagement.parentView.ui.LeaveListActivity;
import com.dravolin.ibuzz.leaveManagement.parentView.ui.LeaveRequestActivity;
import com.dravolin.ibuzz.leaveManagement.parentView.ui.LeaveStudentListFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Leave at a school that offers it (299584): a parent's child's requests, a teacher's requests and badge. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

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
    public void aParentPicksAChildAndSeesItsLeaveRequests() {
        app.signIn("parent5", "parent@555");
        Fragment children = app.openDrawer(R.id.nav_leave);
        assertTrue(String.valueOf(children), children instanceof LeaveStudentListFragment);
        ListView list = children.getView().findViewById(R.id.group_list);
        // Two children are listed for this parent; position 0 is tapped with a null view.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);

        Activity leaves = app.follow();
        assertTrue(String.valueOf(leaves), leaves instanceof LeaveListActivity);
        // Arjun's two requests, latest first, and none of his sister's.
        assertEquals(List.of("Arjun Verma", "Class: Grade 4 A", "2026-12-21 to 2026-12-23", "Family wedding · Pending",
                "2026-12-01 to 2026-12-02", "Fever · Approved"), app.texts());
    }

    @Test
    public void aTeacherOpensAnUnseenRequestAndTheBadgeDrops() {
        MainActivity main = app.signIn("teacher5", "teacher@555");
        // Before any request is opened, the badge shows 2 unseen requests for this teacher.
        assertEquals("2", leaveBadge(main));
        Fragment requests = app.openDrawer(R.id.nav_leave);
        assertTrue(String.valueOf(requests), requests instanceof RequestTypesFragment);
        // The row text ends in "(new)" while the request is unseen, so tapText must match that
        // marker too.
        app.tapText("Arjun Verma, Grade 4 A (new)");

        Activity request = app.follow();
        assertTrue(String.valueOf(request), request instanceof LeaveRequestActivity);
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("Arjun Verma", "Leave request l2",
                "2026-12-21 to 2026-12-23", "Reason: Family wedding", "Status: Pending")));

        // After a new launch the cast requires the activity reached to be MainActivity, whose
        // badge then reads 1.
        app.launch();
        assertEquals("1", leaveBadge((MainActivity) app.followAll()));
    }

    /**
     * Reads the badge from the action view attached to the leave menu item. The cast fails with
     * ClassCastException unless that view is a TextView.
     */
    private static String leaveBadge(MainActivity main) {
        MenuItem leave = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_leave);
        return ((TextView) MenuItemCompat.getActionView(leave)).getText().toString();
    }
}
