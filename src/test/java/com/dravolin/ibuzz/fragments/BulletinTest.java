/*
 * Drives the bulletin screens end to end through AppDriver. A signed-in student opens the drawer's
 * bulletin entry, and the group list is read row by row with FeedsTest.rows. Tapping a row is
 * followed into the board activity, whose posts are read the same way. A second test reaches the
 * same fragment from a parent's home grid tile instead of the drawer. Each test gets its own
 * driver, created before it and stopped after it.
 */
package com.dravolin.ibuzz.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.BulletinBoardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Bulletin (nav_bulletin): the user's groups, then a group's board with its posts. */
@RunWith(RobolectricTestRunner.class)
public class BulletinTest {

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
    public void bulletinListsTheGroupsAndAGroupsBoardShowsItsPosts() {
        app.signIn("student1", "student@123");
        Fragment bulletin = app.openDrawer(R.id.nav_bulletin);
        assertTrue(String.valueOf(bulletin), bulletin instanceof BulletinFragment);
        // FeedsTest.rows asks the adapter for a fresh view per position, so these checks do not
        // depend on which rows the ListView has laid out.
        ListView groups = bulletin.getView().findViewById(R.id.group_list);
        List<List<String>> rows = FeedsTest.rows(groups);
        assertEquals(3, rows.size());
        assertEquals("Grade 6 A", rows.get(0).get(0));
        assertEquals("Science Club", rows.get(2).get(0));

        // The adapter's own view for position 2, the third group, is clicked; app.follow then
        // yields the activity that click started.
        groups.getAdapter().getView(2, null, groups).performClick();
        Activity board = app.follow();
        assertTrue(String.valueOf(board), board instanceof BulletinBoardActivity);
        assertTrue(app.texts().contains("Group: Science Club"));
        List<List<String>> posts = FeedsTest.rows(board.findViewById(R.id.group_posts_list));
        assertEquals(2, posts.size());
        assertTrue(posts.get(0).toString(), posts.get(0).containsAll(List.of("Vikram Rao", "Science club meets on Thursday in Lab 2.")));
        assertTrue(posts.get(1).toString(), posts.get(1).containsAll(List.of("Rohan Sharma", "Can we bring our own microscope slides?")));
    }

    @Test
    public void theHomeGridsBulletinTileOpensTheBulletin() {
        app.signIn("parent1", "parent@123");
        android.widget.GridView grid = app.shownFragment().getView().findViewById(R.id.appsGrid);
        // Every tile is drawn and searched, and a tile is clicked only when one of its visible
        // texts is the bulletin label. The click passes a null view, with the position as both
        // position and id.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            java.util.List<String> texts = new java.util.ArrayList<>();
            FeedsTest.collect(grid.getAdapter().getView(i, null, grid), texts);
            if (texts.contains("Bulletin")) {
                grid.performItemClick(null, i, i);
            }
        }
        app.settle();
        assertTrue(String.valueOf(app.shownFragment()), app.shownFragment() instanceof BulletinFragment);
    }
}
