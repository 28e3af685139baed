package com.dravolin.ibuzz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.fragments.CatchUpNavigationFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

/** The local store and the shared routes on the start path: sign-in and restart sync, the groups list. */
@RunWith(RobolectricTestRunner.class)
public class StoreOnStartTest {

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
    public void signInSyncsTheStoreSoTheDrawerCountsUnreadMessages() {
        MainActivity main = app.signIn("parent1", "parent@123");
        MenuItem messages = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_messages);
        // m1 and m12 of the stored messages are parent1's unread ones.
        assertEquals("2", ((TextView) MenuItemCompat.getActionView(messages)).getText().toString());
    }

    @Test
    public void groupsListsTheUsersGroupsPageByPage() {
        app.signIn("teacher1", "teacher@123");
        Fragment groups = app.openDrawer(R.id.nav_groups);
        ListView list = groups.getView().findViewById(R.id.group_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.group_name)).getText().toString());
        }
        // Last updated first, three to a page: the first page of teacher1's five groups.
        assertEquals(Arrays.asList("Grade 6 A", "Grade 3 B", "Staff Room"), names.subList(0, 3));
    }

    @Test
    public void restartWithASavedSessionSyncsBeforeCatchUpReadsTheStore() {
        app.signIn("parent1", "parent@123");
        // A store that holds nothing: only the restart's sync can fill it.
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);

        app.launch();
        app.followAll();
        assertTrue(String.valueOf(app.current), app.current instanceof MainActivity);
        Fragment catchUp = app.openDrawer(R.id.nav_catchup);
        assertTrue(String.valueOf(catchUp), catchUp instanceof CatchUpNavigationFragment);
        ListView posts = catchUp.getView().findViewById(R.id.post_list);
        // parent1 has not read p1 (Grade 6 A) and p3 (Grade 3 B), nor seed-feeds.json's p102 and p104 (Grade 6 A).
        assertEquals(4, posts.getAdapter().getCount());
    }
}
