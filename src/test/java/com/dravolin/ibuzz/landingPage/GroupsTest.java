/*
 * Robolectric tests drive the app through AppDriver from sign-in into the groups drawer item and
 * check the group list it shows. Each test gets a new AppDriver in startApp and stops it in
 * stopApp. The paging test reads rows through FeedsTest.rows, loads the next page with scroll,
 * then narrows the list by typing into the search box and settling before each read. The two
 * failure tests break the backend in different ways before opening the groups item, then check
 * whether the session and the Realm store of posts survive.
 */
package com.dravolin.ibuzz.landingPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.IBuzzApplication;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.LoginActivity;
import com.dravolin.ibuzz.entities.dravolin.Post;
import com.dravolin.ibuzz.services.ServiceGenerator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import io.realm.Realm;

import static com.dravolin.ibuzz.fragments.FeedsTest.rows;

/** Groups (nav_groups): the paged, searchable group list. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    private AppDriver app;

    @Before
    public void startApp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stopApp() {
        app.stop();
    }

    /**
     * Robolectric does no real scrolling, so this calls the list's own scroll listener directly,
     * as a user dragging to the end would. Reflection reads AbsListView's private
     * mOnScrollListener field, so this helper depends on that field name in the framework classes
     * the tests run against.
     */
    static void scroll(AppDriver app, ListView list) throws Exception {
        Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) field.get(list);
        int count = list.getAdapter().getCount();
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // Reports every row as visible: with 3 rows it passes first 0, visible 3, total 3, which
        // puts the last visible row at the end of the list, the state the paging test then sees
        // answered with more rows.
        listener.onScroll(list, 0, count, count);
        // Lets the page request finish before the caller reads the rows again.
        app.settle();
    }

    @Test
    public void groupsComeAPageAtATimeWithModeratorsAndASearchNarrowsThem() throws Exception {
        app.signIn("teacher1", "teacher@123");
        Fragment groups = app.openDrawer(R.id.nav_groups);
        assertTrue(groups instanceof NewGroupsFragment);
        ListView list = groups.getView().findViewById(R.id.group_list);

        List<List<String>> rows = rows(list);
        // The first page holds 3 groups; after scroll the list holds 5.
        assertEquals(3, rows.size());
        assertEquals(List.of("Grade 6 A", "G6", "By Vikram Rao,"), rows.get(0));
        // A group without moderators has no byline entry at all, not an empty one.
        assertEquals("a group without moderators shows no 'By '", List.of("Staff Room", "SR"), rows.get(2));

        scroll(app, list);
        rows = rows(list);
        assertEquals(5, rows.size());
        assertEquals(List.of("Science Club", "SC"), rows.get(4));

        ((EditText) groups.getView().findViewById(R.id.search_text)).setText("gr");
        // Settling lets the filtered fetch for "gr" answer before rows are read; it leaves 3
        // groups.
        app.settle();
        rows = rows(list);
        assertEquals(3, rows.size());
        assertEquals("Greenfield Notices", rows.get(2).get(0));
        ((EditText) groups.getView().findViewById(R.id.search_text)).setText("");
        app.settle();
        // AppDriver.rows joins each row's texts with " | ", unlike FeedsTest.rows, which keeps
        // them as a list.
        assertEquals("Grade 6 A | G6 | By Vikram Rao,", AppDriver.rows(list).get(0));
        ((EditText) groups.getView().findViewById(R.id.search_text)).setText("sci");
        app.settle();
        // After "sci" the single row reuses the view that showed the first group, so this checks
        // that its moderator byline is cleared.
        assertEquals("the row that showed Grade 6 A keeps none of its moderators", List.of("Science Club | SC"), AppDriver.rows(list));
    }

    @Test
    public void aFailedGroupFetchSignsTheUserOut() {
        app.signIn("parent1", "parent@123");
        Realm realm = Realm.getDefaultInstance();
        assertFalse(realm.where(Post.class).findAll().isEmpty());
        app.backend.reset(); // the server ends every session: the next call is refused
        app.openDrawer(R.id.nav_groups);

        // A refused fetch sends the user to LoginActivity, finishes the current activity and
        // empties the Post store.
        Intent next = shadowOf(app.current).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(app.current.isFinishing());
        assertTrue(realm.where(Post.class).findAll().isEmpty());
    }

    @Test
    public void aGroupFetchWithoutAConnectionKeepsTheSessionAndTheStore() {
        app.signIn("parent1", "parent@123");
        Realm realm = Realm.getDefaultInstance();
        // Port 1 on the loopback address has no listener, so this is a connection failure rather
        // than a refusal. The test checks that nothing is started, nothing finishes and the stored
        // posts remain.
        ServiceGenerator.setBaseUrl("http://127.0.0.1:1/"); // nothing answers: the next call cannot connect
        app.openDrawer(R.id.nav_groups);

        assertNull(shadowOf(app.current).getNextStartedActivity());
        assertFalse(app.current.isFinishing());
        assertFalse(realm.where(Post.class).findAll().isEmpty());
    }
}
