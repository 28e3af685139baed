/*
 * Robolectric tests that sign in as the seeded guard through an AppDriver and run the
 * visitor-management screens: searching for stored visitors, checking a known visitor in with a
 * purpose, registering a new visitor with a photo, filtering the checked-in list, checking out,
 * and downloading a pass PDF. Each test gets a fresh driver and MainActivity in setup and stops
 * the driver afterwards. Setup also clears FileProvider's path cache so file URIs use this test's
 * storage. Helpers find pager tabs, type searches, lay lists out so their rows exist, and read
 * rows from the driver's backend tables to check what the screens sent.
 */
package com.dravolin.ibuzz.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.ChoosePurposeScreen;
import com.dravolin.ibuzz.activities.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Visitor management, as the seeded guard runs it from sign-in. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {

    /**
     * The driver is created anew for each test; main is the activity that sign-in returns, and
     * tests read dialogs, activity results and the pager from it.
     */
    private AppDriver app;
    private MainActivity main;

    @Before
    public void signInAsGuard() throws Exception {
        app = new AppDriver();
        main = app.signIn("guard1", "guard@123");
        forgetFileProviderPaths();
    }

    /**
     * FileProvider keeps the storage paths it first read for the whole JVM, while each Robolectric
     * test has storage of its own: it must read them again.
     */
    static void forgetFileProviderPaths() throws ReflectiveOperationException {
        // The field is private and static, so it is opened with setAccessible and read with a null
        // receiver; if the field is missing, getDeclaredField throws and every test fails in
        // setup.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stopApp() {
        // This runs after each test, whether it passed or failed.
        app.stop();
    }

    @Test
    public void searchingByEachKeyShowsTheStoredVisitorsByNameAndLoadsThePurposes() {
        // The message shows which fragment is actually shown when the check fails.
        assertTrue(String.valueOf(app.shownFragment()), app.shownFragment() instanceof VisitorManagementFragment);
        CheckInFragment checkIn = page(CheckInFragment.class);

        // The key is the position chosen in the search-type spinner; this test uses 0, 1 and 2
        // with different kinds of values.
        search(checkIn, 1, "98765");
        assertEquals(Arrays.asList("Anita Sharma", "Rajesh Sharma"), gridNames(checkIn));
        assertEquals(2, checkIn.purposes.size());
        assertEquals("Picking up a child", checkIn.purposes.get(1).purpose);

        search(checkIn, 0, "gps-1003");
        assertEquals(Arrays.asList("Anita Sharma", "Rajesh Sharma"), gridNames(checkIn));
        search(checkIn, 2, "99001");
        assertEquals(Arrays.asList("Vikram Rao", "Lata Iyer"), gridNames(checkIn));

        // A search with no match toasts "No Data Found" and leaves the previous grid (Vikram Rao,
        // Lata Iyer) in place rather than clearing it.
        search(checkIn, 2, "98765");
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Vikram Rao", "Lata Iyer"), gridNames(checkIn));
    }

    @Test
    public void aKnownVisitorCheckedInWithAPurposeShowsInTheCheckedInList() {
        CheckInFragment checkIn = page(CheckInFragment.class);
        // With the full number, row 0 of the grid is the visitor stored as v2, as the visitor_id
        // check below shows.
        search(checkIn, 1, "9876500011");
        tapGridRow(checkIn.visitorsList, 0);
        Activity screen = app.follow();
        assertTrue(String.valueOf(screen), screen instanceof ChoosePurposeScreen);
        // The purpose list is laid out before texts() is read, so its rows exist as views.
        layOut();
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Rajesh Sharma", "Meeting a teacher", "Picking up a child")));

        ListView purposes = screen.findViewById(R.id.listView);
        // Position 1 is "Picking up a child", which is the value later found in purpose_of_visit.
        purposes.performItemClick(purposes.getAdapter().getView(1, null, purposes), 1, 1);
        ((EditText) screen.findViewById(R.id.etCardno)).setText("GC-21");
        ((EditText) screen.findViewById(R.id.etDesc)).setText("Parent-teacher meeting");
        screen.findViewById(R.id.check_in).performClick();
        app.settle();

        // A successful check-in closes the purpose screen; the visit it sent is the last row of
        // the visits table.
        assertTrue(screen.isFinishing());
        JsonObject visit = lastVisit();
        assertEquals("v2", visit.get("visitor_id").getAsString());
        assertEquals("Picking up a child", visit.get("purpose_of_visit").getAsString());
        assertEquals("GC-21", visit.get("card_number").getAsString());
        assertEquals("Parent-teacher meeting", visit.get("description").getAsString());

        // The driver still points at the purpose screen after follow(), so it is pointed back at
        // main before the tabs and texts are read.
        app.current = main;
        showTab(1);
        assertTrue(checkedInNames().contains("Rajesh Sharma"));
        assertTrue(app.texts().contains("GC-21"));
    }

    @Test
    public void checkInWithoutAPurposeIsNotSent() {
        CheckInFragment checkIn = page(CheckInFragment.class);
        search(checkIn, 1, "9876500011");
        tapGridRow(checkIn.visitorsList, 0);
        Activity screen = app.follow();
        // The count is taken before the click, so the final check proves no visit was added.
        int visits = app.backend.table("visits").size();
        screen.findViewById(R.id.check_in).performClick();
        app.settle();
        assertEquals(screen.getString(R.string.visitor_choose_purpose), latestDialogMessage());
        assertFalse(screen.isFinishing());
        assertEquals(visits, app.backend.table("visits").size());
    }

    @Test
    public void aNewVisitorIsRegisteredWithAPhotoAndCheckedInFromTheVisitorsTab() throws Exception {
        newVisitorFragment form = (newVisitorFragment) showTab(2);
        View page = form.getView();
        int visits = app.backend.table("visits").size();
        // Validation runs in order: with no name the name dialog shows, and with a name but no
        // mobile the mobile dialog shows; neither case adds a visit.
        page.findViewById(R.id.check_in_btn).performClick();
        assertEquals(main.getString(R.string.visitor_enter_name), latestDialogMessage());
        ((EditText) page.findViewById(R.id.name)).setText("Kiran Joshi");
        page.findViewById(R.id.check_in_btn).performClick();
        assertEquals(main.getString(R.string.visitor_enter_mobile), latestDialogMessage());
        assertEquals(visits, app.backend.table("visits").size());

        ((EditText) page.findViewById(R.id.mobile)).setText("9000011111");
        ((Spinner) page.findViewById(R.id.spPurpose)).setSelection(1);
        ((EditText) page.findViewById(R.id.etCardno)).setText("VC-40");
        ((EditText) page.findViewById(R.id.etComment)).setText("Delivery of books");
        page.findViewById(R.id.change_button).performClick();
        // The photo button starts an activity for a result; its intent is kept so the result below
        // answers that same request.
        Intent chooser = shadowOf(main).peekNextStartedActivityForResult().intent;
        File picked = new File(main.getCacheDir(), "visitor_shot.jpg");
        byte[] photo = new byte[2048];
        // Each byte is i*7 truncated to a byte, e.g. i=37 gives 259, which wraps to 3, so the
        // content is not uniform and the byte comparison after download is meaningful.
        for (int i = 0; i < photo.length; i++) photo[i] = (byte) (i * 7);
        Files.write(picked.toPath(), photo);
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        app.settle();
        page.findViewById(R.id.check_in_btn).performClick();
        app.settle();

        JsonObject visit = lastVisit();
        assertEquals("Kiran Joshi", visit.get("name").getAsString());
        assertEquals("Picking up a child", visit.get("purpose_of_visit").getAsString());
        assertEquals("Delivery of books", visit.get("description").getAsString());
        String photoAddress = stored("visitors", visit.get("visitor_id").getAsString()).get("profile_image").getAsString();
        // The photo must be stored under the backend's base URL plus "uploads/media.example/", and
        // fetching that address must return exactly the picked bytes.
        assertTrue(photoAddress, photoAddress.startsWith(app.backend.baseUrl() + "uploads/media.example/"));
        try (InputStream in = new URL(photoAddress).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
        // After this check-in the pager moves to tab 1, the checked-in list, where the new visitor
        // is then expected.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        app.settle();
        assertTrue(checkedInNames().contains("Kiran Joshi"));
    }

    @Test
    public void theCheckedInListShowsOpenVisitsAndFindsACardTypedInCapitals() {
        showTab(1);
        // The seeded open visits show in this order.
        assertEquals(Arrays.asList("Lata Iyer", "Imran Qureshi"), checkedInNames());

        View page = page(CheckoutFragment.class).getView();
        // Typing in the box filters at once with no button; "GC" finds Lata Iyer, whose card
        // appears in her pass as "gc-7", so card matching ignores case.
        page.findViewById(R.id.tvCardNo).performClick();
        ((EditText) page.findViewById(R.id.etSearch)).setText("GC");
        assertEquals(Arrays.asList("Lata Iyer"), checkedInNames());
        ((EditText) page.findViewById(R.id.etSearch)).setText("vc-1");
        assertEquals(Arrays.asList("Imran Qureshi"), checkedInNames());
        ((EditText) page.findViewById(R.id.etSearch)).setText("zz");
        assertEquals(Arrays.asList(), checkedInNames());
    }

    @Test
    public void checkingOutClosesTheVisitAndTheVisitorLeavesTheList() {
        showTab(1);
        checkoutButtonOf("Imran Qureshi").performClick();
        app.settle();

        // Checking out Imran Qureshi sets a non-empty out_time on visit vs1 and drops him from the
        // list.
        assertFalse(stored("visits", "vs1").get("out_time").getAsString().isEmpty());
        assertEquals(Arrays.asList("Lata Iyer"), checkedInNames());

        // A name search after check-out still excludes him, so he is gone from the data behind the
        // filter, not just hidden.
        EditText search = page(CheckoutFragment.class).getView().findViewById(R.id.etSearch);
        search.setText("Imran");
        assertEquals(Arrays.asList(), checkedInNames());
        search.setText("Lata");
        assertEquals(Arrays.asList("Lata Iyer"), checkedInNames());
    }

    @Test
    public void leavingVisitorManagementTakesItsTabsAlong() {
        // After switching to settings, no CheckIn or Checkout fragment stays in main's fragment
        // manager; returning home rebuilds the list with both open visits.
        app.openDrawer(R.id.nav_settings);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertFalse(String.valueOf(fragment), fragment instanceof CheckInFragment || fragment instanceof CheckoutFragment);
        }
        app.openDrawer(R.id.nav_home);
        showTab(1);
        assertEquals(Arrays.asList("Lata Iyer", "Imran Qureshi"), checkedInNames());
    }

    @Test
    public void checkOutOfAnUnknownVisitIsRefused() {
        showTab(1);
        // The row of vs1 is removed while the list still shows Imran Qureshi, so his check-out
        // names a visit the backend no longer has.
        app.backend.table("visits").remove(stored("visits", "vs1"));
        checkoutButtonOf("Imran Qureshi").performClick();
        app.settle();

        assertEquals("No such visit: vs1", latestDialogMessage());
        // The refusal closes no other visit: vs2's out_time stays an empty string.
        assertEquals("", stored("visits", "vs2").get("out_time").getAsString());
    }

    @Test
    public void thePassPdfIsDownloadedOnceStorageAccessIsGranted() throws Exception {
        showTab(1);
        CheckoutFragment checkout = page(CheckoutFragment.class);
        rowOf("Lata Iyer").findViewById(R.id.llPdf).performClick();
        // Tapping the PDF area asks for a permission before any file is written.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull("no permission asked", request);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // One PERMISSION_GRANTED entry per requested permission; the grant result is delivered to
        // the activity by hand.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        app.settle();

        // The pass is named after the visit id, so Lata Iyer's visit vs2 gives pass_vs2.pdf under
        // Receipts.
        File pass = new File(new File(main.getExternalFilesDir(null), "Receipts"), "pass_vs2.pdf");
        assertTrue(pass.getPath(), pass.isFile());
        // ISO-8859-1 turns each byte into one character, so the binary PDF reads without decoding
        // errors and its plain-text parts can be searched.
        String text = new String(Files.readAllBytes(pass.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF") && text.contains("Name: Lata Iyer") && text.contains("Card: gc-7"));
        // After writing the file, the app starts a view intent for it with the PDF type.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertNotNull(checkout);
    }

    // ---------------------------------------------------------------- helpers

    private <T extends Fragment> T page(Class<T> type) {
        // The tabs are the child fragments of the shown fragment; the first of the requested type
        // is returned, and failure lists what was found.
        List<Fragment> tabs = app.shownFragment().getChildFragmentManager().getFragments();
        for (Fragment fragment : tabs) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName() + " among " + tabs);
    }

    /** Taps the tab of the visitor-management pager, as the user does. */
    private Fragment showTab(int position) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        app.settle();
        // The fragment comes from the adapter's getItem, and the cast assumes the pager uses a
        // FragmentStatePagerAdapter.
        return ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    private void search(CheckInFragment checkIn, int key, String value) {
        View page = checkIn.getView();
        ((Spinner) page.findViewById(R.id.searchTypeChooser)).setSelection(key);
        app.settle();
        EditText box = page.findViewById(R.id.search_box);
        box.requestFocus();
        // The shadow activity is also told the box is focused, so code that asks the activity for
        // its focused view finds the box.
        shadowOf(main).setCurrentFocus(box);
        box.setText(value);
        page.findViewById(R.id.searchBtn).performClick();
        app.settle();
    }

    /** The names the search grid's cards show. */
    private List<String> gridNames(CheckInFragment checkIn) {
        RecyclerView grid = checkIn.visitorsList;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Each card is created with view type 0 and bound off-screen, so names are read for
            // every item even if the grid has never been laid out.
            RecyclerView.ViewHolder card = grid.getAdapter().createViewHolder(grid, 0);
            grid.getAdapter().bindViewHolder(card, i);
            names.add(((TextView) card.itemView.findViewById(R.id.label)).getText().toString());
        }
        return names;
    }

    /** Lays the current screen out on a tall display, so every list row exists. */
    private void layOut() {
        View decor = app.current.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        // At 1080 by 6000 pixels, every row fits, so texts() sees all of them.
        decor.layout(0, 0, 1080, 6000);
    }

    private void tapGridRow(RecyclerView grid, int position) {
        // measure(0, 0) gives unspecified specs in both directions; the 2000 by 400 layout then
        // creates children, so position must be a row that fits in that area.
        grid.measure(0, 0);
        grid.layout(0, 0, 2000, 400);
        View row = grid.getChildAt(position);
        // The row's centre gets a down event and, 50 ms later, an up event at the same point,
        // which the grid treats as a tap.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private ListView checkedInList() {
        ListView list = page(CheckoutFragment.class).getView().findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Names are read from the list's child views, so only rows that fit in this 1000 by 4000
        // layout are counted.
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private List<String> checkedInNames() {
        ListView list = checkedInList();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private ViewGroup rowOf(String name) {
        ListView list = checkedInList();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString().equals(name)) {
                return (ViewGroup) list.getChildAt(i);
            }
        }
        // A missing name fails the test here, not with a null row.
        throw new AssertionError(name + " is not in the checked-in list");
    }

    private View checkoutButtonOf(String name) {
        View button = rowOf(name).findViewById(R.id.checkout_btn);
        // The button must be visible before it is clicked, so a hidden check-out button fails the
        // test.
        assertEquals(View.VISIBLE, button.getVisibility());
        return button;
    }

    private JsonObject stored(String table, String id) {
        for (com.google.gson.JsonElement row : app.backend.table(table)) {
            if (id.equals(row.getAsJsonObject().get("id").getAsString())) return row.getAsJsonObject();
        }
        // Returns null when no row has the id; callers that chain get() then throw
        // NullPointerException.
        return null;
    }

    private JsonObject lastVisit() {
        // The visits table's last row is taken as the newest visit.
        return app.backend.table("visits").get(app.backend.table("visits").size() - 1).getAsJsonObject();
    }

    private static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog shown", dialog);
        // Fails when no alert dialog has been shown, otherwise returns the message of the most
        // recent one.
        return shadowOf(dialog).getMessage().toString();
    }
}
