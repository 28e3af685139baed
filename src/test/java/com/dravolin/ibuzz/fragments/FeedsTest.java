/*
 * Exercises the feed list and the actions reached from a long-pressed post: paging, deleting, the
 * who-read screen and opening a homework post's assignment. It also holds two static helpers that
 * the other screen tests call, rows and collect. They turn each adapter row into the list of texts
 * a user would see, so assertions compare strings rather than views. scroll and longPress call the
 * list's listeners directly, the first through reflection, so paging and the post actions run
 * without touch events. Tests that need fresh data write it into the backend's stores before the
 * screen opens, or check the stores after an action.
 */
package com.dravolin.ibuzz.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.FeedsStore;
import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.SchoolWorkDetailActivity;
import com.dravolin.ibuzz.groupAttachmentPreview.ui.ReadPersonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Feeds (nav_feeds): the paged list, deleting a post, who read a post, the assignment behind a post. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    /**
     * A fresh driver per test, so no session or screen state carries over.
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

    /** The texts of each row the list's adapter draws, top to bottom. */
    public static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        // The adapter is re-read on each pass, and a missing adapter ends the loop at once. A list
        // with no adapter therefore yields an empty result instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            List<String> texts = new ArrayList<>();
            // Passing null as the convert view makes the adapter build a new row for each
            // position, so rows outside the laid-out part of the list are read too.
            collect(list.getAdapter().getView(i, null, list), texts);
            rows.add(texts);
        }
        return rows;
    }

    public static void collect(View view, List<String> out) {
        // A view that is not VISIBLE, whether GONE or INVISIBLE, is skipped with its whole
        // subtree, so hidden labels never appear in a row's texts.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty text views add nothing. EditText and Button are TextView subclasses, so their text
        // is gathered too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ImageView && view.getContentDescription() != null) {
            // An image counts by its content description, prefixed with "image " so that a picture
            // can be told apart from a label with the same words.
            out.add("image " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in index order, so the texts come out in layout
            // order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private ListView openFeeds(String user, String password) {
        app.signIn(user, password);
        Fragment feeds = app.openDrawer(R.id.nav_feeds);
        assertTrue(feeds instanceof FeedsNavigationFragment);
        // Returns the feed's ListView from the fragment that the drawer entry showed.
        return feeds.getView().findViewById(R.id.feed_posts_list);
    }

    /** Scrolls the list as a finger does: a scroll-state change, then the scroll with all rows seen. */
    private void scroll(ListView list) throws Exception {
        // AbsListView keeps its scroll listener in the private field mOnScrollListener and offers
        // no getter, so it is read by reflection.
        Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) field.get(list);
        int count = list.getAdapter().getCount();
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // A first visible item of 0, with the visible count equal to the total, reports every row
        // on screen. With 4 rows the call is onScroll(list, 0, 4, 4), which is the list's end.
        listener.onScroll(list, 0, count, count);
        app.settle();
    }

    private void longPress(ListView list, int position) {
        // The listener gets a null view and id 0, so only the position tells the feed which post
        // was pressed.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
    }

    @Test
    public void feedShowsTheGroupsPostsNewestFirstAPageAtATime() throws Exception {
        ListView list = openFeeds("teacher1", "teacher@123");
        View progress = app.shownFragment().getView().findViewById(R.id.progress_bar);
        // The spinner must be hidden once the first page is shown.
        assertEquals(View.GONE, progress.getVisibility());

        List<List<String>> rows = rows(list);
        // The first page holds four rows, newest first.
        assertEquals(4, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(List.of("Vikram Rao", "Science Club",
                "2025-12-16 11:00:00", "Science club meets on Thursday in Lab 2.")));
        assertTrue(rows.get(1).contains("Exam week timetable is on the notice board."));
        assertTrue(rows.get(1).toString(), rows.get(1).containsAll(List.of("Kavita Menon", "Staff Room")));

        // Once the user scrolls, each page that arrives still leaves the list within visibleThreshold
        // of its end, so the list asks for the next, and pages 2 and 3 both come.
        scroll(list);
        rows = rows(list);
        // After the scroll, the two further pages take the list from 4 rows to 13.
        assertEquals(13, rows.size());
        // Row 3 carries a homework post's View action. Rows 5 to 7 show a link, a file and an
        // image post, and the image comes through collect as "image " plus its description.
        assertTrue(rows.get(3).toString(), rows.get(3).contains("View"));
        assertTrue(rows.get(5).toString(), rows.get(5).containsAll(List.of("School newsletter, December issue", "Grade 3 B", "https://newsletter.example/december")));
        assertTrue(rows.get(6).toString(), rows.get(6).containsAll(List.of("The term timetable is attached.", "timetable.pdf")));
        assertTrue(rows.get(7).toString(), rows.get(7).containsAll(List.of("Photos from the art exhibition.", "image exhibition.png")));
        assertTrue(rows.get(10).toString(), rows.get(10).contains("Plant cells: Read chapter 4 and answer questions 1 to 5.\n\nDue Date: 2025-12-19"));
        assertTrue(rows.get(12).contains("Staff meeting at 3 pm today."));
    }

    @Test
    public void deletingOwnPostRemovesItFromTheStoreAndThatRowFromTheList() {
        ListView list = openFeeds("parent1", "parent@123");
        assertTrue(rows(list).get(1).contains("Thank you for organising the winter fair."));

        // Row 1 is this parent's own post. The long press shows the post actions in the activity,
        // the dustbin opens a confirmation dialog, and that dialog's send button confirms.
        longPress(list, 1);
        app.current.findViewById(R.id.ivDustbin).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvSend).performClick();
        app.settle();

        assertEquals("Post deleted", ShadowToast.getTextOfLatestToast());
        // The post's id is gone from the store, and the list drops only that row: from 4 rows to
        // 3, with the homework post still first.
        assertNull(FeedsStore.find(app.backend, "posts", "id", "p106"));
        List<List<String>> rows = rows(list);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).contains("Read chapter 4 and answer the questions at the end.\n\nDue Date: 2025-12-19"));
        for (List<String> row : rows) assertFalse(row.contains("Thank you for organising the winter fair."));
    }

    @Test
    public void deletingAnotherUsersPostIsRefusedWithTheServersMessage() {
        ListView list = openFeeds("parent1", "parent@123");
        // Row 0 belongs to another user. The refusal's message is toasted and the post stays in
        // the store.
        longPress(list, 0);
        app.current.findViewById(R.id.ivDustbin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSend).performClick();
        app.settle();

        assertEquals("You can delete only your own posts", ShadowToast.getTextOfLatestToast());
        assertNotNull(FeedsStore.find(app.backend, "posts", "id", "p104"));
    }

    @Test
    public void whoReadAPostListsReadersAndTheMembersYetToReadByName() {
        ListView list = openFeeds("teacher1", "teacher@123");
        View info = app.current.findViewById(R.id.ivInfo);
        // One info control serves all rows, and it is shown only for posts this user wrote. Row 1
        // is another user's post and row 0 is this teacher's own.
        longPress(list, 1);
        assertEquals("another's post offers no read info", View.GONE, info.getVisibility());

        longPress(list, 0);
        assertEquals(View.VISIBLE, info.getVisibility());
        info.performClick();
        Activity read = app.follow();
        assertTrue(read instanceof ReadPersonActivity);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Science club meets on Thursday in Lab 2."));
        List<String> readers = new ArrayList<>();
        collect(read.findViewById(R.id.rvData), readers);
        // The readers list holds one person with a group line. The unread list holds two members,
        // one of them with a group line, which matches the count text "2 remaining".
        assertEquals(List.of("Rohan Sharma", "Grade 6 A"), readers);
        List<String> unread = new ArrayList<>();
        collect(read.findViewById(R.id.rvUnread), unread);
        assertEquals(List.of("Meera Sharma", "Grade 3 B", "Kavita Menon"), unread);
        assertTrue(texts.contains("2 remaining"));

        // A process that the system restarted holds no handed-over post: the screen closes.
        ReadPersonActivity.post = null;
        // The activity is built from the same intent as above, so only the cleared static field
        // differs from that run.
        assertTrue(Robolectric.buildActivity(ReadPersonActivity.class, read.getIntent()).create().get().isFinishing());
    }

    @Test
    public void whoReadAPostThatCannotBeFetchedSaysSo() {
        ListView list = openFeeds("teacher1", "teacher@123");
        longPress(list, 0);
        app.backend.reset(); // the server ends every session: the fetch is refused
        app.current.findViewById(R.id.ivInfo).performClick();
        app.follow();

        // The who-read activity still starts, and its failed fetch is reported in an alert.
        android.app.AlertDialog alert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Could not fetch who read this post",
                shadowOf(alert).getMessage().toString());
    }

    @Test
    public void viewOnAHomeworkPostOpensItsAssignment() {
        ListView list = openFeeds("parent1", "parent@123");
        // For this parent, row 0 is the homework post, and its View control is found inside the
        // freshly built row.
        View row = list.getAdapter().getView(0, null, list);
        List<String> texts = new ArrayList<>();
        collect(row, texts);
        assertTrue(texts.toString(), texts.contains("Read chapter 4 and answer the questions at the end.\n\nDue Date: 2025-12-19"));

        row.findViewById(R.id.tvView).performClick();
        // The click only records the started intent. That intent carries the assignment's id and
        // its owner's user id as extras.
        Intent open = shadowOf(app.current).getNextStartedActivity();
        assertEquals(SchoolWorkDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("a501", open.getStringExtra("assignmentId"));
        assertEquals("u1002", open.getStringExtra("assignmentUserId"));
    }

    @Test
    public void aParentCannotOpenAnAssignmentBeforeItsAssignDate() {
        // Tomorrow is now plus 86400000 ms (one day), formatted as a date string. It is used as
        // both the assign and due date of a new homework post.
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        FeedsStore.add(app.backend, "posts", "{\"id\":\"p901\",\"group_id\":\"g101\",\"user_id\":\"u1002\",\"post_type\":\"homework\","
                + "\"text\":\"Revise chapter 5.\",\"on\":\"2025-12-17 08:00:00\",\"updated\":" + System.currentTimeMillis()
                + ",\"read_by\":[\"u1002\"],\"assignment\":{\"id\":\"a502\",\"user_id\":\"u1002\",\"assign_date\":\"" + tomorrow
                + "\",\"due_date\":\"" + tomorrow + "\"}}");
        // The post is stored before the feed opens and its updated stamp is the current time, so
        // it is expected at row 0.
        ListView list = openFeeds("parent1", "parent@123");
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.tvView).performClick();

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("This assignment will be available to you on: "));
        // No activity is started. Only the toast's fixed prefix is checked, since the text after
        // it is the formatted date.
        assertNull(shadowOf(app.current).getNextStartedActivity());
    }
}
