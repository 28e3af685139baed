/*
 * Runs the settings screens and the screens they lead to, plus the home grid, the dashboard and
 * ticketing, against the backend reached through app.backend. Each test checks both what a screen
 * shows and what the backend stored afterwards. Tests sign in as a seeded account, open a drawer
 * entry or tap a toolbar control, follow the started activity with app.follow, and fill fields
 * with type. Answers are read from toasts, alert dialogs, or the backend's stores through
 * SettingsStore. A picked gallery file is a PNG written to the activity's cache directory and
 * returned as the picker's result. Helpers fetch the addresses the screens load, so the served
 * bytes and pages can be compared, and read the signed-in user from Realm.
 */
package com.dravolin.ibuzz.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.AvatarUpdateActivity;
import com.dravolin.ibuzz.activities.HelpSupportActivity;
import com.dravolin.ibuzz.activities.LoginActivity;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.activities.PrivacyPolicyActivity;
import com.dravolin.ibuzz.activities.SupportActivity;
import com.dravolin.ibuzz.activities.WebviewTicketingActivity;
import com.dravolin.ibuzz.changePassword.ui.ChangePasswordActivity;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.forgotPassword.ui.ForgotPasswordActivity;
import com.dravolin.ibuzz.entities.dravolin.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import backend.SettingsStore;
import io.realm.Realm;

/** Settings and the screens it leads to, the dashboard, the home grid and ticketing, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * A fresh driver per test, created in startApp and stopped in stopApp, so no session or screen
     * carries over between tests.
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

    /** Job 1: the settings rows show their labels at a tappable height, and the notification switch is stored. */
    @Test
    public void settingsShowsLabelledRowsAndKeepsTheNotificationChoice() {
        MainActivity main = app.signIn("parent6", "parent@666");
        Fragment settings = app.openDrawer(R.id.nav_settings);
        assertTrue(String.valueOf(settings), settings instanceof SettingsNavigationFragment);

        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Leela Iyer", "parent6@mail.example",
                "General Settings", "Change password", "Notifications", "Support", "Privacy Policy", "Version: 1.10.16")));
        // Each row must be at least 48 dp tall: at density 2.0 that is 96 px, and at 1.5 it is 72
        // px.
        float density = main.getResources().getDisplayMetrics().density;
        for (int row : new int[]{R.id.general_link, R.id.changePassword, R.id.notifications_link, R.id.rlLanguage,
                R.id.support_link, R.id.policy_link, R.id.firebase_identity}) {
            View view = main.findViewById(row);
            assertTrue(main.getResources().getResourceEntryName(row) + " is " + view.getHeight() + "px",
                    view.getHeight() >= 48 * density);
        }
        // The language text sits directly inside the rlLanguage row, which is the view measured
        // above.
        assertSame(main.findViewById(R.id.rlLanguage), main.findViewById(R.id.language).getParent());

        Switch notifications = main.findViewById(R.id.notifications_switch);
        // The switch starts on for this account. One click turns it off, which is stored as the
        // preference string "2" and as false on the user row in Realm.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertEquals("2", LocalPreferenceManager.getInstance().getStringPreference("is_notification_enable"));
        assertFalse(activeUser().isNotificationsEnabled());
    }

    /** Job 3: the support page shows its text. */
    @Test
    public void supportPageShowsItsText() {
        MainActivity main = app.signIn("parent1", "parent@123");
        app.openDrawer(R.id.nav_settings);
        main.findViewById(R.id.support_link).performClick();
        Activity support = app.follow();
        assertTrue(String.valueOf(support), support instanceof SupportActivity);
        String page = ((TextView) support.findViewById(R.id.html_web_view)).getText().toString();
        assertTrue(page, page.contains("please write a mail to") && page.contains("support@helpdesk.example"));
        assertTrue(app.texts().contains("Support"));

        ImageView pin = support.findViewById(R.id.ivPin);
        assertNotNull(pin.getDrawable());
        pin.performClick();
        assertTrue(String.valueOf(app.current), app.follow() instanceof HelpSupportActivity);
    }

    /** Job 4: the privacy policy shows its text under its title; the toolbar's back closes it. */
    @Test
    public void privacyPolicyShowsItsTextAndTitle() {
        MainActivity main = app.signIn("parent1", "parent@123");
        app.openDrawer(R.id.nav_settings);
        main.findViewById(R.id.policy_link).performClick();
        Activity policy = app.follow();
        assertTrue(String.valueOf(policy), policy instanceof PrivacyPolicyActivity);
        assertEquals("Privacy Policy", ((TextView) policy.findViewById(R.id.tvTitle)).getText().toString());
        String page = ((TextView) policy.findViewById(R.id.html_web_view)).getText().toString();
        assertTrue(page, page.startsWith("We are committed to transparency")
                && page.contains("Why do we collect Personal Information about our users"));
        policy.findViewById(R.id.ivBack).performClick();
        assertTrue(policy.isFinishing());
    }

    /** Job 5: the help form from the toolbar, with an uploaded picture, is stored by the stand-in, whose answer is toasted before the form closes. */
    @Test
    public void helpFormIsStoredWithItsAttachmentAndItsAnswerToasted() throws Exception {
        // The storage and camera permissions are granted on the application before sign-in, so the
        // attachment flow finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = app.signIn("teacher1", "teacher@123");
        main.findViewById(R.id.ivAdd).performClick();
        Activity help = app.follow();
        assertTrue(String.valueOf(help), help instanceof HelpSupportActivity);
        // The form's name field is prefilled with the signed-in user's name.
        assertEquals("Vikram Rao", text(help, R.id.etName));

        help.findViewById(R.id.llAttachment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivGallery).performClick();
        // The gallery choice starts an activity for result. Its intent is answered below with a
        // file Uri, as a picker would answer it.
        Intent pick = shadowOf(help).getNextStartedActivityForResult().intent;
        File picked = new File(help.getCacheDir(), "screenshot.png");
        Files.write(picked.toPath(), pngBytes());
        shadowOf(help).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        RecyclerView attachments = help.findViewById(R.id.rvData);
        // The attachment list gets its adapter only after the picked file has been handled. Up to
        // ten settle rounds are allowed before the test checks that it holds one item.
        for (int i = 0; i < 10 && attachments.getAdapter() == null; i++) app.settle();
        assertEquals(1, attachments.getAdapter().getItemCount());
        type(help, R.id.etEmail, "vikram@mail.example");
        type(help, R.id.etSubject, "Timetable does not load");
        type(help, R.id.etBody, "The timetable page stays empty since Monday.");
        help.findViewById(R.id.tvSubmit).performClick();
        app.settle();

        // The request is looked up in the backend's support_requests store by this teacher's user
        // id.
        JsonObject stored = SettingsStore.find(app.backend, "support_requests", "user_id", "u1002");
        assertNotNull(stored);
        assertEquals("Timetable does not load", stored.get("subject").getAsString());
        assertEquals("The timetable page stays empty since Monday.", stored.get("body").getAsString());
        JsonObject attachment = stored.getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals("screenshot.png", attachment.get("name").getAsString());
        // The attachment's stored address serves exactly the bytes written to the picked file.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), fetchBytes(attachment.get("url").getAsString()));
        // The toast carries the backend's answer: the request number, the attachment count of 1,
        // and the address typed above.
        assertEquals("Request SR-1001 received with 1 attachment(s). We will reply to vikram@mail.example.",
                ShadowToast.getTextOfLatestToast());
        assertTrue(help.isFinishing());
    }

    /** Job 5: an empty subject, then an empty body, get the form's own message and send nothing. */
    @Test
    public void helpFormWithoutSubjectOrBodyIsNotSent() {
        MainActivity main = app.signIn("teacher1", "teacher@123");
        main.findViewById(R.id.ivAdd).performClick();
        Activity help = app.follow();
        type(help, R.id.etEmail, "vikram@mail.example");
        type(help, R.id.etBody, "Body only");
        help.findViewById(R.id.tvSubmit).performClick();
        app.settle();
        // The subject is checked first: with only the e-mail and body typed, the form's message
        // names the subject.
        assertEquals("Please Fill Subject", ShadowToast.getTextOfLatestToast());

        type(help, R.id.etSubject, "Subject only");
        // Typing an empty string clears the body, so the second click fails on the body while the
        // subject is filled.
        type(help, R.id.etBody, "");
        help.findViewById(R.id.tvSubmit).performClick();
        app.settle();
        assertEquals("Please Fill Body", ShadowToast.getTextOfLatestToast());
        // Neither attempt reaches the backend's store, and the form stays open.
        assertTrue(SettingsStore.where(app.backend, "support_requests", "user_id", "u1002").isEmpty());
        assertFalse(help.isFinishing());
    }

    /** Job 6: the e-mail goes to the stand-in, which records a reset for a known address; the answer shows. */
    @Test
    public void forgotPasswordSendsTheEmailAndShowsTheAnswer() {
        // LoginActivity is started fresh through app.start with no sign-in, and the
        // forgot-password screen is reached from its link.
        Activity login = app.start(new Intent(app.backendContext(), LoginActivity.class));
        login.findViewById(R.id.forgotPassword).performClick();
        Activity forgot = app.follow();
        assertTrue(String.valueOf(forgot), forgot instanceof ForgotPasswordActivity);
        assertTrue(app.texts().contains("Forgot password?"));
        EditText mail = forgot.findViewById(R.id.etMail);
        assertEquals("E-mail address of your account", mail.getHint().toString());

        mail.setText("parent4@mail.example");
        forgot.findViewById(R.id.etSubmit).performClick();
        app.settle();
        assertEquals("A link to reset your password has been sent to parent4@mail.example", latestAlert());
        JsonObject reset = SettingsStore.find(app.backend, "password_resets", "email", "parent4@mail.example");
        // The reset record lists the matching user ids as a JSON array, here holding a single
        // account.
        assertEquals("[\"u4001\"]", reset.get("user_ids").toString());
    }

    /** Job 6: an unknown address is refused, and the screen shows the stand-in's answer. */
    @Test
    public void forgotPasswordRefusesAnUnknownEmail() {
        Activity forgot = app.start(new Intent(app.backendContext(), ForgotPasswordActivity.class));
        type(forgot, R.id.etMail, "nobody@mail.example");
        forgot.findViewById(R.id.etSubmit).performClick();
        app.settle();
        assertEquals("No account uses the e-mail address nobody@mail.example", latestAlert());
        // No reset record is written for an address that no account uses.
        assertNull(SettingsStore.find(app.backend, "password_resets", "email", "nobody@mail.example"));
    }

    /** Job 7: the stand-in checks the current password and stores the new one; the next sign-in takes only the new one. */
    @Test
    public void changePasswordStoresTheNewPassword() {
        MainActivity main = app.signIn("parent6", "parent@666");
        app.openDrawer(R.id.nav_settings);
        main.findViewById(R.id.changePassword).performClick();
        Activity change = app.follow();
        assertTrue(String.valueOf(change), change instanceof ChangePasswordActivity);
        assertTrue(app.texts().contains("Change password"));
        ViewGroup form = (ViewGroup) change.findViewById(R.id.etCurrentPass).getParent();
        // The three password fields share one parent in the order current, new, confirm. If
        // current sits at index 3, new must be at 4 and confirm at 5.
        int current = form.indexOfChild(change.findViewById(R.id.etCurrentPass));
        assertEquals(current + 1, form.indexOfChild(change.findViewById(R.id.etNewPass)));
        assertEquals(current + 2, form.indexOfChild(change.findViewById(R.id.etConfirmPass)));
        assertEquals("Current password", ((EditText) change.findViewById(R.id.etCurrentPass)).getHint().toString());
        assertEquals("New password", ((EditText) change.findViewById(R.id.etNewPass)).getHint().toString());
        assertEquals("Confirm the new password", ((EditText) change.findViewById(R.id.etConfirmPass)).getHint().toString());

        type(change, R.id.etCurrentPass, "parent@666");
        type(change, R.id.etNewPass, "leela#2026");
        type(change, R.id.etConfirmPass, "leela#2026");
        change.findViewById(R.id.etSubmit).performClick();
        app.settle();
        assertEquals("Your password has been changed", latestAlert());

        // A second sign-in from a fresh login screen with the old password must now fail with the
        // backend's message, while the new password must succeed.
        Activity login = app.start(new Intent(app.backendContext(), LoginActivity.class));
        type(login, R.id.user_name, "parent6");
        type(login, R.id.password, "parent@666");
        login.findViewById(R.id.sign_in_btn).performClick();
        app.settle();
        assertEquals("Invalid User Credentials", latestAlert());
        assertTrue(app.signIn("parent6", "leela#2026") != null);
    }

    /** Job 7: a wrong current password is refused by the stand-in and a mismatched confirmation by the form; the password stays. */
    @Test
    public void changePasswordRefusesAWrongCurrentPasswordAndAMismatch() {
        app.signIn("parent6", "parent@666");
        Activity change = app.start(new Intent(app.backendContext(), ChangePasswordActivity.class));
        type(change, R.id.etCurrentPass, "parent@999");
        type(change, R.id.etNewPass, "leela#2026");
        type(change, R.id.etConfirmPass, "leela#2026");
        change.findViewById(R.id.etSubmit).performClick();
        app.settle();
        // The backend rejects the wrong current password, and the alert shows its message.
        assertEquals("The current password is not correct", latestAlert());

        type(change, R.id.etCurrentPass, "parent@666");
        // The new-password field still holds the value typed before, so only the confirmation
        // differs. The form refuses this itself.
        type(change, R.id.etConfirmPass, "leela#2025");
        change.findViewById(R.id.etSubmit).performClick();
        app.settle();
        assertEquals("The new password and its confirmation do not match.", latestAlert());
        // After both refusals, the account's stored password is still the original one.
        assertEquals("parent@666", SettingsStore.find(app.backend, "users", "id", "u6003")
                .getAsJsonObject("account").get("password").getAsString());
    }

    /** Job 8: an organisation's teacher sees the schools to switch to, and Skip goes back to the screen before. */
    @Test
    public void switchSchoolListsTheSchoolsAndSkipGoesBack() {
        Activity login = app.start(new Intent(app.backendContext(), LoginActivity.class));
        type(login, R.id.user_name, "orgteacher");
        type(login, R.id.password, "org@123");
        login.findViewById(R.id.sign_in_btn).performClick();
        // This organisation account is shown a list dialog of schools after sign-in. Choosing its
        // first item leads to MainActivity.
        app.settle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        app.settle();
        MainActivity main = (MainActivity) app.follow();
        Fragment home = app.shownFragment();

        Fragment switcher = app.openDrawer(R.id.school_switch);
        assertTrue(String.valueOf(switcher), switcher instanceof SwitchSchoolFragment);
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Greenfield Public School",
                "Hillview Primary School", "Hillview Senior Secondary School")));
        // The back-stack depth is taken while the switcher is shown. Skip must pop one entry and
        // show the same home fragment instance again.
        int depth = main.getSupportFragmentManager().getBackStackEntryCount();

        main.findViewById(R.id.tvSkip).performClick();
        app.settle();
        assertEquals(depth - 1, main.getSupportFragmentManager().getBackStackEntryCount());
        assertSame(home, app.shownFragment());
    }

    /** Job 9: an officer lands on the dashboard, whose tabs are the school's chart headers and whose pages embed the stand-in's charts. */
    @Test
    public void officerDashboardShowsTheSchoolsCharts() throws Exception {
        MainActivity main = app.signIn("officer1", "officer@123");
        assertTrue(String.valueOf(app.shownFragment()), app.shownFragment() instanceof DashBoardNavigationFragment);
        TabLayout tabs = main.findViewById(R.id.tabStrip);
        // The tabs are the two chart headers the backend sends for this school, in the backend's
        // order.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Attendance summary", tabs.getTabAt(0).getText().toString());
        assertEquals("Fee collection", tabs.getTabAt(1).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.progress_bar).getVisibility());

        ViewPager pager = main.findViewById(R.id.viewpager);
        WebView chart = pager.getChildAt(0).findViewById(R.id.chartWebView);
        // The chart is loaded into the first page's WebView as HTML with a base URL, and the first
        // src attribute inside it gives the chart address.
        String html = shadowOf(chart).getLastLoadDataWithBaseURL().data;
        Matcher src = Pattern.compile("src=\"([^\"]+)\"").matcher(html);
        assertTrue(html, src.find());
        // The embedded address points at the backend, so fetching it returns the chart itself,
        // with its attendance row and total.
        assertTrue(src.group(1), src.group(1).startsWith(app.backend.baseUrl()));
        String page = fetch(src.group(1));
        assertTrue(page, page.contains("Attendance this week") && page.contains("<td>Present</td><td>412</td><td>90%</td>")
                && page.contains("<th>Total</th><th>460</th>"));
    }

    /** Job 9: when the headers call fails, the dashboard shows the error and hides its spinner. */
    @Test
    public void dashboardErrorHidesTheSpinner() {
        MainActivity main = app.signIn("officer1", "officer@123");
        app.backend.reset();
        Fragment dashboard = app.openDrawer(R.id.nav_home);
        assertTrue(String.valueOf(dashboard), dashboard instanceof DashBoardNavigationFragment);
        // After the reset, the headers call fails with 401 and the alert shows the HTTP status
        // text. The spinner is hidden even so.
        assertEquals("HTTP 401 Unauthorized", latestAlert());
        assertEquals(View.GONE, main.findViewById(R.id.progress_bar).getVisibility());
    }

    /** Job 2: a gallery image goes to the stand-in's upload route, Save stores its address as the profile image, and the next profile load keeps it. */
    @Test
    public void avatarIsUploadedSavedAndKeptByTheNextProfileLoad() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = app.signIn("parent6", "parent@666");
        app.openDrawer(R.id.nav_settings);
        main.findViewById(R.id.general_link).performClick();
        Activity avatar = app.follow();
        assertTrue(String.valueOf(avatar), avatar instanceof AvatarUpdateActivity);
        Button change = avatar.findViewById(R.id.change_button);
        assertEquals(View.VISIBLE, change.getVisibility());
        assertEquals("Change picture", change.getText().toString());

        change.performClick();
        // The choice dialog's ListView is found by searching its window's view tree. Position 1 is
        // the entry that starts a picker for result.
        listOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        Intent pick = shadowOf(avatar).getNextStartedActivityForResult().intent;
        byte[] image = pngBytes();
        File picked = new File(avatar.getCacheDir(), "portrait.png");
        Files.write(picked.toPath(), image);
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Button save = avatar.findViewById(R.id.save_button);
        // Save becomes enabled once the upload has finished, and up to ten settle rounds are
        // allowed for that.
        for (int i = 0; i < 10 && !save.isEnabled(); i++) app.settle();
        assertTrue("the upload did not complete", save.isEnabled());

        save.performClick();
        app.settle();
        String stored = SettingsStore.find(app.backend, "users", "id", "u6003").get("profile_image_url").getAsString();
        // The stored path is the upload folder, then a 36-character name of hex digits and dashes
        // (a UUID's 32 digits and 4 dashes), then .png.
        assertTrue(stored, stored.matches("uploads/media\\.app\\.example/[0-9a-f-]{36}\\.png"));
        // Prefixed with the backend's base URL, the path serves the same bytes as the picked
        // image. The Realm user holds that full address as its avatar.
        assertArrayEquals(image, fetchBytes(app.backend.baseUrl() + stored));
        assertEquals(app.backend.baseUrl() + stored, activeUser().getAvatarUrl());

        // app.launch starts the app again. After every started activity is followed through to
        // MainActivity, the reloaded profile still carries the new avatar address.
        app.launch();
        assertTrue(String.valueOf(app.current), app.followAll() instanceof MainActivity);
        assertEquals(app.backend.baseUrl() + stored, activeUser().getAvatarUrl());
    }

    /** Job 10: a teacher with the dashboard app and a numeric id opens the browser on the dashboard with the login id. */
    @Test
    public void webDashboardOpensTheBrowserWithTheLoginId() {
        MainActivity main = app.signIn("teacher6", "teacher@666");
        // The charts entry is visible in this teacher's drawer menu. Opening it starts a browser
        // intent rather than showing a fragment.
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_charts).isVisible());
        app.openDrawer(R.id.nav_charts);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertNotNull("no browser opened", browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The expected address ends with the Base64 of a JSON object holding the login id. NO_WRAP
        // leaves no line break inside the URL.
        assertEquals("https://dashboard.school-portal.example/login?"
                + Base64.encodeToString("{\"login_id\":9002}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP),
                browser.getData().toString());
    }

    /** Job 11: on a cold start with a token the server no longer knows, the profile load logs the user out to the sign-in screen. */
    @Test
    public void coldStartWithAnUnknownTokenLogsOut() {
        app.signIn("parent1", "parent@123");
        // Dropping every session makes the saved token unknown. Clearing MainActivity.activeUser
        // makes the next launch load the profile again.
        app.backend.reset();
        MainActivity.activeUser = null;
        app.launch();
        Activity last = app.followAll();
        assertTrue(String.valueOf(last), last instanceof LoginActivity);
        // Logging out also empties the User table in Realm.
        assertEquals(0, Realm.getDefaultInstance().where(User.class).findAll().size());
    }

    /** Job 12: the home grid draws its tiles three to a row. */
    @Test
    public void homeGridDrawsTilesInRows() {
        MainActivity main = app.signIn("parent1", "parent@123");
        assertTrue(String.valueOf(app.shownFragment()), app.shownFragment() instanceof LandingPageFragment);
        GridView grid = main.findViewById(R.id.appsGrid);
        // With three columns, index 3 starts the second row. It has the same left as index 0 and
        // its top is at or below index 0's bottom. Index 1 shares index 0's top and starts to its
        // right.
        assertEquals(3, grid.getNumColumns());
        View first = grid.getChildAt(0);
        View second = grid.getChildAt(1);
        View fourth = grid.getChildAt(3);
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() >= first.getRight());
        assertTrue(fourth.getTop() >= first.getBottom());
        assertEquals(first.getLeft(), fourth.getLeft());
    }

    /** Job 12: a teacher at school 299639 gets the teacher's tiles on the home grid. */
    @Test
    public void homeGridOfATeacherAt299639HasTheSchoolWorkTile() {
        MainActivity main = app.signIn("msfteacher", "msf@456");
        GridView grid = main.findViewById(R.id.appsGrid);
        List<String> texts = new java.util.ArrayList<>();
        // The texts of every tile are gathered with FeedsTest.collect, drawing each tile fresh
        // from the adapter.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) FeedsTest.collect(grid.getAdapter().getView(i, null, grid), texts);
        assertTrue(texts.toString(), texts.contains("SchoolWork"));
    }

    /** Job 13: a parent of a ticketing school opens the stand-in's ticketing page with the session token, which lists the parent's tickets. */
    @Test
    public void ticketingLoadsTheServersPageWithTheSessionToken() throws Exception {
        MainActivity main = app.signIn("parent7", "parent@777");
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_ticketing).isVisible());
        app.openDrawer(R.id.nav_ticketing);
        Activity ticketing = app.follow();
        assertTrue(String.valueOf(ticketing), ticketing instanceof WebviewTicketingActivity);
        WebView web = ticketing.findViewById(R.id.web_page);
        String url = shadowOf(web).getLastLoadedUrl();
        // The WebView loads the ticketing path under the backend's base URL and sends the session
        // token as a Bearer Authorization header.
        assertEquals(app.backend.baseUrl() + "ticketing/", url);
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals("Bearer " + UserSession.getInstance().getToken(), headers.get("Authorization"));

        // The same address is fetched with the same header, so the test checks what the backend
        // serves for this token: the school's help desk with the parent and both tickets.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Authorization", headers.get("Authorization"));
        String page;
        try (InputStream in = connection.getInputStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("Sunrise Valley School help desk") && page.contains("Arjun Desai")
                && page.contains("TK-101: School bus arrives late (Open)") && page.contains("TK-102: Library card not received (Resolved)"));
    }

    private static User activeUser() {
        // Looks up the Realm User whose id is the session's user id; findFirst gives null when
        // there is none.
        return Realm.getDefaultInstance().where(User.class).equalTo("id", UserSession.getInstance().getUserId()).findFirst();
    }

    private static String fetch(String url) throws Exception {
        // Decodes the fetched bytes as UTF-8 text.
        return new String(fetchBytes(url), StandardCharsets.UTF_8);
    }

    private static byte[] fetchBytes(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // getInputStream throws an IOException on an HTTP error status, so a missing resource
        // fails the test instead of returning an error page.
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** A small picture, as a gallery holds one. */
    private static byte[] pngBytes() throws Exception {
        // Builds a 64 by 64 RGB picture whose left half (x below 32) is one colour and whose right
        // half is another, then encodes it as PNG bytes with ImageIO.
        BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                picture.setRGB(x, y, x < 32 ? 0x2E7D32 : 0xF9A825);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    private static ListView listOf(View view) {
        // Depth-first search that returns the first ListView in the tree, or null when there is
        // none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listOf(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String latestAlert() {
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails when no alert dialog has been shown; otherwise returns the latest alert's message
        // text.
        assertNotNull("no alert shown", dialog);
        return shadowOf(dialog).getMessage().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
