/*
 * Robolectric tests that walk the app's start path with an AppDriver, which each test gets fresh
 * from startApp and loses to stopApp. A test launches or starts an activity, clicks its views,
 * calls settle before it reads results, and calls follow to move on to the next activity, which it
 * then checks. The checks cover screens, dialogs, the Realm store, UserSession and the backend's
 * own answers. The helper signIn fills and submits the login form, latestDialogMessage reads the
 * newest framework AlertDialog, and firstButton searches a view tree depth first.
 */
package com.dravolin.ibuzz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.fragments.LandingPageFragment;
import com.google.android.material.navigation.NavigationView;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.PlatformAuthenticationService;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.services.ServiceGenerator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import io.realm.Realm;
import retrofit2.HttpException;

/** The start path, from the launcher activity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * Replaced before every test and stopped after it, so no session, store or backend state
     * carries from one test to the next.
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
    public void freshInstallChoosesASchoolAndReachesLogin() {
        app.launch();
        // On a fresh install the first screen followed to must be the school chooser.
        Activity choose = app.follow();
        assertTrue(choose instanceof ChooseSchoolScreen);

        choose.findViewById(R.id.search_box).performClick();
        // The intent that opened the list is read without being taken, and is kept so it can be
        // passed back to receiveResult later as the request the result answers.
        Intent openList = shadowOf(choose).peekNextStartedActivity();
        Activity select = app.follow();
        assertTrue(select instanceof SchoolSelectActivity);
        ((EditText) select.findViewById(R.id.searh_box)).setText("lake");
        // Lets the search text filter the list before the rows are counted.
        app.settle();
        RecyclerView list = select.findViewById(R.id.schools_list);
        // A RecyclerView creates its child views only after measure and layout; without these two
        // calls getChildAt(0) below would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The text "lake" must match exactly one school.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        // Picking a school finishes the list screen, which is what makes its result intent
        // available below.
        assertTrue(select.isFinishing());

        // The list screen is finishing, so current is pointed back at the chooser for the next
        // follow to start from.
        app.current = choose;
        // Hands the list screen's result intent to the chooser with RESULT_OK, paired with the
        // intent that opened the list.
        shadowOf(choose).receiveResult(openList, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        choose.findViewById(R.id.continue_btn).performClick();
        Activity login = app.follow();
        assertTrue(login instanceof LoginActivity);
        // The school picked on the list must appear as the login screen's tag line.
        assertEquals("Lakeside International School",
                ((TextView) login.findViewById(R.id.tag_line)).getText().toString());
    }

    @Test
    public void theSchoolListShowsEachSchoolOnceAfterComingBack() {
        // Built outside the driver; setup runs create, start and resume on the list screen.
        ActivityController<SchoolSelectActivity> screen = Robolectric.buildActivity(SchoolSelectActivity.class).setup();
        app.settle();
        RecyclerView list = screen.get().findViewById(R.id.schools_list);
        int schools = list.getAdapter().getItemCount();
        // A full pause, stop, restart, start and resume cycle. The count must match the count
        // before the cycle, so a return that added the schools a second time would fail.
        screen.pause().stop().restart().start().resume();
        app.settle();
        assertEquals(schools, list.getAdapter().getItemCount());
    }

    @Test
    public void wrongPasswordAndEmptyFieldShowTheCodesOwnMessages() {
        // Starts the login screen directly, skipping the school choice.
        Activity login = app.start(new Intent(app.backendContext(), LoginActivity.class));
        signIn(login, "parent1", "wrong");
        // A wrong password must show this exact text, and an empty field must show the app's
        // string resource.
        assertEquals("Invalid User Credentials", latestDialogMessage());

        signIn(login, "parent1", "");
        assertEquals(login.getString(R.string.no_username_or_password_msg), latestDialogMessage());
    }

    @Test
    public void aSignInWithAnEmptyFieldKeepsTheStoredRecords() {
        // A full sign-in first, so the store holds User records before the failed attempt.
        app.signIn("parent1", "parent@123");
        Activity login = app.start(new Intent(app.backendContext(), LoginActivity.class));
        signIn(login, "parent1", "");
        // The sign-in refused for an empty field must leave the stored User rows in place.
        assertFalse(Realm.getDefaultInstance().where(User.class).findAll().isEmpty());
    }

    @Test
    public void signInOpensTheHomeGridWithTheRolesDrawer() {
        Activity main = signInToMain("parent1", "parent@123");
        // Drawer items depend on the role: parent1 sees the fee item and not the leads item.
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertTrue(menu.findItem(R.id.nav_fee).isVisible());
        assertFalse(menu.findItem(R.id.nav_leads).isVisible());
        Fragment home = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.container);
        // On failure the message shows whatever fragment was found in the container.
        assertTrue(String.valueOf(home), home instanceof LandingPageFragment);
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Feeds", "Groups", "Calendar")));
    }

    @Test
    public void anOrganisationsUserPicksASchoolFirst() {
        Activity login = app.start(new Intent(app.backendContext(), LoginActivity.class));
        signIn(login, "orgteacher", "org@123");
        // This list of schools is an appcompat AlertDialog, which
        // ShadowAlertDialog.getLatestAlertDialog does not read, so it is fetched through
        // ShadowDialog and cast.
        androidx.appcompat.app.AlertDialog pick = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView schools = pick.getListView();
        assertEquals(3, schools.getAdapter().getCount());
        assertEquals("Hillview Primary School", schools.getAdapter().getItem(1));
        // Position 1 is Hillview Primary School, as asserted above. The view is null and the id is
        // 1, and choosing it must sign in as the account u2001.
        schools.performItemClick(null, 1, 1);
        app.settle();
        assertTrue(String.valueOf(app.current), app.follow() instanceof MainActivity);
        assertEquals("u2001", UserSession.getInstance().getUserId());
    }

    @Test
    public void restartWithASavedSessionGoesThroughSplashToMain() {
        signInToMain("teacher1", "teacher@123");
        // Launches again while the session from signInToMain is still saved.
        app.launch();
        Activity next = app.follow();
        assertTrue(String.valueOf(next), next instanceof SplashActivity);
        // followAll follows on past the splash screen; the last activity reached must be
        // MainActivity.
        assertTrue(String.valueOf(app.current), app.followAll() instanceof MainActivity);
    }

    @Test
    public void restartWithoutAConnectionKeepsTheSessionAndTheStore() {
        signInToMain("teacher1", "teacher@123");
        // Points the services at an address the test treats as unreachable, so the restart runs
        // with no connection.
        ServiceGenerator.setBaseUrl("http://127.0.0.1:1/");
        app.launch();
        assertTrue(String.valueOf(app.current), app.followAll() instanceof MainActivity);
        assertTrue(UserSession.isValid());
        // Exactly one User row with id u1002 must still be in the store.
        assertEquals(1, Realm.getDefaultInstance().where(User.class).equalTo("id", "u1002").findAll().size());
    }

    @Test
    public void logOutFromTheDrawerEndsTheSessionEverywhere() {
        MainActivity main = (MainActivity) signInToMain("student1", "student@123");
        // The token is kept so that, after logging out, the test can show the server no longer
        // accepts it.
        String token = UserSession.getInstance().getToken();
        // Calls the drawer handler directly with the logout item rather than clicking inside the
        // drawer.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu()
                .findItem(R.id.nav_logout));
        app.settle();
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Clicks the first Button of the page the logout item shows; the checks below depend on
        // that click.
        firstButton(page.getView()).performClick();
        app.settle();

        // After the click the session must be invalid, the User rows gone and the next screen the
        // login screen.
        assertFalse(UserSession.isValid());
        assertEquals(0, Realm.getDefaultInstance().where(User.class).findAll().size());
        assertTrue(String.valueOf(app.current), app.follow() instanceof LoginActivity);
        try {
            // The old token is sent again; the call is expected to throw.
            ServiceGenerator.createService(PlatformAuthenticationService.class, token)
                    .invalidateToken().toBlocking().first();
            fail("the stand-in still accepts the token");
        } catch (HttpException e) {
            // The server must refuse the old token with HTTP 401.
            assertEquals(401, e.code());
        }
    }

    /**
     * Signs in through the driver and returns the activity it ends on, used by the tests as the
     * main screen.
     */
    private Activity signInToMain(String user, String password) {
        return app.signIn(user, password);
    }

    /**
     * Depth-first search in child order that returns the view itself when it is a Button, or else
     * the first Button found among its descendants. It returns null when there is none, and also
     * for a null view, since instanceof is false for null.
     */
    private static View firstButton(View view) {
        if (view instanceof Button) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Fills both fields and clicks sign-in, then settles so the response is handled before the
     * caller asserts.
     */
    private void signIn(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.user_name)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.sign_in_btn).performClick();
        app.settle();
    }

    /**
     * Fails with "no dialog shown" when no framework AlertDialog exists; appcompat dialogs are not
     * seen here.
     */
    private static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog shown", dialog);
        return shadowOf(dialog).getMessage().toString();
    }
}
