/*
 * Checks the catch-up list, which shows a user's unread posts. After a user signs in and opens it,
 * a post is written straight into the backend's posts store, a pull-to-refresh is simulated, and
 * the rows and the empty-state message are read back. The pull helper reaches the refresh listener
 * through reflection, because setting the refreshing flag alone does not call it. It also asserts
 * that the spinner is off once the work has settled.
 */
package com.dravolin.ibuzz.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.FeedsStore;
import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** Catch-up (nav_catchup): the user's unread posts from the synced store; pull to refresh syncs. */
@RunWith(RobolectricTestRunner.class)
public class CatchUpTest {

    private AppDriver app;

    @Before
    public void startApp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stopApp() {
        app.stop();
    }

    /** Pulls the list down as a finger does: the layout's refresh listener runs. */
    private void pull(Fragment catchUp) throws Exception {
        SwipeRefreshLayout layout = catchUp.getView().findViewById(R.id.pullToRefresh);
        // mListener is the private field where SwipeRefreshLayout keeps its OnRefreshListener.
        // setRefreshing(true) only shows the spinner and does not call the listener, so the
        // listener is fetched and run directly after the flag is set, as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // Lets the refresh's pending work run, so the spinner check and the caller's list checks
        // see the synced result.
        app.settle();
        assertTrue(!layout.isRefreshing());
    }

    @Test
    public void pullingSyncsAndListsTheUnreadPostsNewestFirst() throws Exception {
        app.signIn("parent1", "parent@123");
        Fragment catchUp = app.openDrawer(R.id.nav_catchup);
        assertTrue(catchUp instanceof CatchUpNavigationFragment);
        // A teacher posts after the parent signed in.
        FeedsStore.add(app.backend, "posts", "{\"id\":\"p900\",\"group_id\":\"g102\",\"user_id\":\"u1002\",\"post_type\":\"text\","
                + "\"text\":\"Library books are due back on Friday.\",\"on\":\"2025-12-17 08:00:00\",\"updated\":" + System.currentTimeMillis()
                + ",\"read_by\":[\"u1002\"]}");

        // The new post's updated time is the current clock and its read_by holds only its author.
        // After the sync it is expected as the first of five rows.
        pull(catchUp);

        ListView list = catchUp.getView().findViewById(R.id.post_list);
        List<List<String>> rows = FeedsTest.rows(list);
        assertEquals(rows.toString(), 5, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(List.of("Library books are due back on Friday.", "Vikram Rao", "Grade 3 B")));
        assertTrue(rows.get(1).contains("Read chapter 4 and answer the questions at the end."));
        assertTrue(rows.get(4).contains("Please send a drawing book on Monday."));
        // One seeded post must be in no row, which shows the list is filtered rather than a copy
        // of the whole store.
        for (List<String> row : rows) assertTrue(!row.contains("Field trip to the planetarium next Wednesday."));
        // With rows present, the empty-state message stays hidden.
        assertEquals(View.GONE, catchUp.getView().findViewById(R.id.no_catchup_message).getVisibility());
    }

    @Test
    public void nothingUnreadSaysSo() throws Exception {
        // This account is expected to have nothing unread, so after the pull the adapter holds
        // zero rows and the message view turns visible.
        app.signIn("teacher4", "teacher@444");
        Fragment catchUp = app.openDrawer(R.id.nav_catchup);
        pull(catchUp);

        TextView empty = catchUp.getView().findViewById(R.id.no_catchup_message);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("Nothing to catch up on", empty.getText().toString());
        assertEquals(0, ((ListView) catchUp.getView().findViewById(R.id.post_list)).getAdapter().getCount());
    }
}
