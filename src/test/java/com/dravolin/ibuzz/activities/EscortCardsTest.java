/*
 * Runs the escort-card screens as parent1 through AppDriver. Each test taps the home grid's Escort
 * Card tile, picks a child from the list that opens, and works the pages of the EscortCardActivity
 * that follows. It checks what the views show and the rows the backend keeps in its escort_cards
 * table. Setup signs in, grants storage and camera permissions and clears FileProvider's path
 * cache before each test, and stopApp ends the driver after it. The tile and the edit rows are
 * found by the text they show, not by position. Pages are read only after layOut has sized the
 * card's window.
 */
package com.dravolin.ibuzz.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.apis.interfaces.Escort.EscortChild;
import com.dravolin.ibuzz.fragments.EscortCardFragement;
import com.dravolin.ibuzz.fragments.EscortNavigationFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Escort and pick-up cards, as parent1 runs them from sign-in and the Escort card tile. */
@RunWith(RobolectricTestRunner.class)
public class EscortCardsTest {

    /**
     * The driver of the current test. Its current activity is what layOut and setField read, so a
     * test that recreates a card or goes back home must set app.current itself.
     */
    private AppDriver app;
    /**
     * The MainActivity returned by sign-in. openEscortTile searches its grid, and a test assigns
     * it back to app.current to return home.
     */
    private MainActivity main;

    @Before
    public void signInAsParent() throws Exception {
        app = new AppDriver();
        main = app.signIn("parent1", "parent@123");
        // The permissions are granted on the application before any card opens, because the photo
        // and PDF tests rely on them.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        forgetFileProviderPaths();
    }

    /**
     * FileProvider keeps the storage paths it first read for the whole JVM, while each Robolectric
     * test has storage of its own: it must read them again.
     */
    static void forgetFileProviderPaths() throws ReflectiveOperationException {
        // The field is static, so cache.get(null) reads it without an instance. If the library has
        // no field of this name, getDeclaredField throws and every test fails in setup.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // setAccessible lets reflection read the field whatever its declared access.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stopApp() {
        app.stop();
    }

    @Test
    public void theEscortTileListsTheChildrenAndATapOpensTheChildsCard() {
        EscortNavigationFragment list = openEscortTile();
        assertEquals(Arrays.asList("Rohan Sharma", "Meera Sharma"), childNames(list));

        // Position 1 is Meera Sharma. The card's intent carries her id u1004, the editing flag 1,
        // both siblings' ids in list order, the school logo address and isBarcode "0".
        EscortCardActivity card = openCard(list, 1);
        EscortChild child = (EscortChild) card.getIntent().getSerializableExtra("child");
        assertEquals("u1004", child.user_id);
        assertEquals(1, card.getIntent().getIntExtra("canEditEscort", -1));
        assertEquals(Arrays.asList("u1003", "u1004"), card.getIntent().getSerializableExtra("childIds"));
        // The logo address is built from the backend's base URL plus files/logos/310001.png, so it
        // follows whatever base the backend serves from.
        assertEquals(app.backend.baseUrl() + "files/logos/310001.png", card.getIntent().getStringExtra("SchoolIconUrl"));
        assertEquals("0", card.getIntent().getStringExtra("isBarcode"));
    }

    @Test
    public void aSchoolThatForbidsEditingShowsNoEditButton() {
        // Every school row is changed before the tile is tapped, so the card opened afterwards
        // reads can_edit_escort as "0".
        for (JsonElement school : app.backend.table("schools")) school.getAsJsonObject().addProperty("can_edit_escort", "0");
        EscortCardActivity card = openCard(openEscortTile(), 0);
        assertEquals(View.GONE, card.findViewById(R.id.editbtn).getVisibility());
    }

    @Test
    public void theCardShowsEachPersonAndEditModeSwapsTheCardForTheEditList() {
        EscortCardActivity card = openCard(openEscortTile(), 0);
        // The names, relations and numbers come from every pager page: the child, the father, the
        // mother and two escorts. If one is missing, the failure message prints every text that
        // was found.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList(
                "Rohan Sharma", "Rajesh Sharma", "Father", "9876500011", "Anita Sharma", "Mother",
                "Ramesh K Pillai", "9812300041", "Sunita Devi")));

        // Page 0 is the father's fragment.
        EscortCardFragement father = page(card, 0);
        assertEquals(View.VISIBLE, father.getView().findViewById(R.id.card).getVisibility());
        assertEquals(View.GONE, father.getView().findViewById(R.id.edit_list).getVisibility());
        // Tapping Edit on a page hides its card view, shows its edit_list and relabels the button
        // Save.
        card.findViewById(R.id.editbtn).performClick();
        assertEquals(View.GONE, father.getView().findViewById(R.id.card).getVisibility());
        assertEquals(View.VISIBLE, father.getView().findViewById(R.id.edit_list).getVisibility());
        assertEquals("Save", ((Button) card.findViewById(R.id.editbtn)).getText().toString());

        // Tapping download while editing leaves edit mode: the card view comes back and the button
        // reads Edit again.
        card.findViewById(R.id.downloadbtn).performClick();
        assertEquals(View.VISIBLE, father.getView().findViewById(R.id.card).getVisibility());
        assertEquals("Edit", ((Button) card.findViewById(R.id.editbtn)).getText().toString());
    }

    @Test
    public void aRecreatedCardShowsItsPagesAndStillSwitchesToEditMode() {
        // A second activity is built from the first card's intent with its own controller, so that
        // recreate() can run the destroy-and-restore cycle on it.
        ActivityController<EscortCardActivity> controller = Robolectric.buildActivity(EscortCardActivity.class,
                openCard(openEscortTile(), 0).getIntent()).setup();
        controller.recreate();
        EscortCardActivity card = controller.get();
        // layOut reads app.current, so it must point at the recreated activity before the pages
        // are measured.
        app.current = card;
        layOut();
        assertEquals("Rajesh Sharma", text(page(card, 0), R.id.escortname));
        card.findViewById(R.id.editbtn).performClick();
        assertEquals("Save", ((Button) card.findViewById(R.id.editbtn)).getText().toString());
    }

    @Test
    public void anEditedCardIsSavedOnTheServerAndShowsAfterAReload() {
        EscortCardActivity card = openCard(openEscortTile(), 0);
        // Page 2 is escort1, Ramesh K Pillai. Edit is tapped only after the pager shows that page.
        showPage(card, 2);
        card.findViewById(R.id.editbtn).performClick();
        EscortCardFragement escort1 = page(card, 2);
        // First name Mahesh, middle name emptied, and a new 10-digit mobile number.
        setField(escort1, R.string.escort_first_name, "Mahesh");
        setField(escort1, R.string.escort_middle_name, "");
        setField(escort1, R.string.escort_mobile, "9812399999");
        // The second tap saves. The loader with LOADER_MSG_3 is showing right away, before any
        // settle.
        card.findViewById(R.id.editbtn).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        assertEquals(EscortCardActivity.LOADER_MSG_3, shadowOf((ProgressDialog) loader).getMessage().toString());
        // Settling lets the save finish, so the stored row, the dismissed loader and the page's
        // new name can be checked.
        app.settle();

        JsonObject stored = escortRow("u1003", "escort1");
        // The stored name joins the first name and the unchanged last name with the emptied middle
        // name left out: "Ramesh K Pillai" becomes "Mahesh Pillai".
        assertEquals("Mahesh Pillai", stored.get("name").getAsString());
        assertEquals("9812399999", stored.get("mobile_number").getAsString());
        assertFalse(loader.isShowing());
        assertEquals("Mahesh Pillai", text(escort1, R.id.escortname));

        // The card is closed and reopened from the drawer. The new values on page 2 then show they
        // were reloaded from the server, not just kept in the old page.
        card.finish();
        app.current = main;
        Fragment reloaded = app.openDrawer(R.id.nav_escortcard);
        card = openCard((EscortNavigationFragment) reloaded, 0);
        assertEquals("Mahesh Pillai", text(page(card, 2), R.id.escortname));
        assertEquals("9812399999", text(page(card, 2), R.id.phone));
    }

    @Test
    public void aCardWithoutAMobileNumberIsRefusedAndKeepsItsDetails() {
        EscortCardActivity card = openCard(openEscortTile(), 0);
        card.findViewById(R.id.editbtn).performClick();
        // "98765" has only 5 digits, so the save is refused with a dialog. Both the stored and the
        // shown father's number keep 9876500011.
        setField(page(card, 0), R.string.escort_mobile, "98765");
        card.findViewById(R.id.editbtn).performClick();
        app.settle();

        assertEquals("The mobile number must have 10 digits", latestDialogMessage());
        assertEquals("9876500011", escortRow("u1003", "father").get("mobile_number").getAsString());
        assertEquals("9876500011", text(page(card, 0), R.id.phone));
    }

    @Test
    public void aPickedPhotoIsUploadedAndSavedWithTheCard() throws Exception {
        EscortCardActivity card = openCard(openEscortTile(), 0);
        // Page 3 is escort2, Sunita Devi. photoRow takes its first edit row, whose change button
        // starts the photo picker.
        showPage(card, 3);
        card.findViewById(R.id.editbtn).performClick();
        photoRow(page(card, 3)).findViewById(R.id.change).performClick();
        // peek leaves the request queued, so receiveResult can answer the same chooser intent.
        Intent chooser = shadowOf(card).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        File picked = new File(card.getCacheDir(), "camera_shot.jpg");
        // 3000 bytes following the pattern i*31 (truncated to a byte) stand as the picked photo.
        byte[] photo = new byte[3000];
        for (int i = 0; i < photo.length; i++) photo[i] = (byte) (i * 31);
        Files.write(picked.toPath(), photo);
        shadowOf(card).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Two settle rounds run before tempPerson.profile_image is read.
        app.settle();
        app.settle();
        String address = page(card, 3).adapter.tempPerson.profile_image;
        // The uploaded address must start with the backend's base URL followed by
        // uploads/media.example/.
        assertTrue(address, address.startsWith(app.backend.baseUrl() + "uploads/media.example/"));

        card.findViewById(R.id.editbtn).performClick();
        app.settle();
        JsonObject stored = escortRow("u1003", "escort2");
        // The row stores the address relative to the server. If the base is B, then B +
        // "uploads/media.example/x" is stored as "uploads/media.example/x".
        assertEquals(address.substring(app.backend.baseUrl().length()), stored.get("profile_image").getAsString());
        File uploaded = null;
        // The app's copy of the picked file has a name starting with picked_. If several exist,
        // the last one listed is compared.
        for (File file : card.getCacheDir().listFiles()) {
            if (file.getName().startsWith("picked_")) uploaded = file;
        }
        assertNotNull(uploaded);
        // Downloading the address must give exactly the bytes of that copy.
        try (InputStream in = new URL(address).openStream()) {
            assertArrayEquals(Files.readAllBytes(uploaded.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void theCardPdfIsSavedAndOpenedOrTheScreenSaysThereIsNoStorage() throws Exception {
        // With storage mounted, download writes the PDF and then opens it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EscortCardActivity card = openCard(openEscortTile(), 0);
        card.findViewById(R.id.downloadbtn).performClick();
        app.settle();

        // The file name joins the escort's first name and relation, as "Rajesh Father_card.pdf",
        // inside external storage's Receipts folder.
        File pdf = new File(new File(Environment.getExternalStorageDirectory(), "Receipts"), "Rajesh Father_card.pdf");
        assertTrue(pdf.getPath(), pdf.isFile());
        // ISO_8859_1 maps each byte to one char, so the PDF can be searched as text without
        // decoding errors.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.startsWith("%PDF") && text.contains("Name: Rajesh Sharma") && text.contains("Child: Rohan Sharma"));
        Intent view = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(String.valueOf(view.getData()), view.getData().toString().endsWith("_card.pdf"));

        // With storage removed, a second tap only shows escort_no_storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        card.findViewById(R.id.downloadbtn).performClick();
        app.settle();
        assertEquals(card.getString(R.string.escort_no_storage), latestDialogMessage());
        // getNextStartedActivity already consumed the earlier view intent, so null means the
        // second tap started nothing.
        assertEquals(null, shadowOf(card).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    /** Taps the home grid's Escort Card tile. */
    private EscortNavigationFragment openEscortTile() {
        // Each tile is built through the adapter and matched on its texts against escort_card, so
        // the tile's place in the grid does not matter.
        GridView grid = main.findViewById(R.id.appsGrid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (textsOf(tile).contains(main.getString(R.string.escort_card))) {
                grid.performItemClick(tile, i, i);
                app.settle();
                // After the click settles, the shown fragment must be the child list.
                Fragment shown = app.shownFragment();
                assertTrue(String.valueOf(shown), shown instanceof EscortNavigationFragment);
                return (EscortNavigationFragment) shown;
            }
        }
        throw new AssertionError("no Escort Card tile");
    }

    /**
     * Child names are read from each row's name_text, in adapter order.
     */
    private List<String> childNames(EscortNavigationFragment fragment) {
        ListView list = fragment.getView().findViewById(R.id.group_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name_text)).getText().toString());
        }
        return names;
    }

    private EscortCardActivity openCard(EscortNavigationFragment fragment, int position) {
        ListView list = fragment.getView().findViewById(R.id.group_list);
        // The row view is built at the position and clicked with that position as its id. follow()
        // then returns the activity the click started.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Activity card = app.follow();
        assertTrue(String.valueOf(card), card instanceof EscortCardActivity);
        // layOut runs before the card is returned, so its pages have sized views for the tests to
        // read.
        layOut();
        return (EscortCardActivity) card;
    }

    private EscortCardFragement page(EscortCardActivity card, int position) {
        ViewPager pager = card.findViewById(R.id.viewpager);
        // The tests read this fragment's view, so they depend on getItem returning the fragment
        // the pager shows.
        return (EscortCardFragement) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    private void showPage(EscortCardActivity card, int position) {
        ((ViewPager) card.findViewById(R.id.viewpager)).setCurrentItem(position, false);
        // Passing false jumps to the page without a scroll animation. Settling lets the page be
        // created.
        app.settle();
    }

    /** Types into the edit row that the label heads. */
    private void setField(EscortCardFragement page, int label, String value) {
        ListView rows = page.getView().findViewById(R.id.editable_list);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            TextView header = row.findViewById(R.id.header);
            // The label is resolved in app.current's resources. Rows without a header are skipped,
            // and the first row whose header matches gets the value.
            if (header != null && header.getText().toString().equals(app.current.getString(label))) {
                ((EditText) row.findViewById(R.id.value)).setText(value);
                return;
            }
        }
        throw new AssertionError("no row " + app.current.getString(label));
    }

    private View photoRow(EscortCardFragement page) {
        ListView rows = page.getView().findViewById(R.id.editable_list);
        // Row 0 of editable_list is taken as the photo row with the change button.
        return rows.getAdapter().getView(0, null, rows);
    }

    private static String text(EscortCardFragement page, int id) {
        // The text is read inside escortview, the card display, so it shows the saved view, not
        // the edit list.
        return ((TextView) page.getView().findViewById(R.id.escortview).findViewById(id)).getText().toString();
    }

    private JsonObject escortRow(String child, String relation) {
        // A linear scan matching child_id and relation. It returns the row object held in the
        // table, so values saved later can be read from it.
        for (JsonElement row : app.backend.table("escort_cards")) {
            JsonObject card = row.getAsJsonObject();
            if (child.equals(card.get("child_id").getAsString()) && relation.equals(card.get("relation").getAsString())) {
                return card;
            }
        }
        throw new AssertionError("no card " + child + " " + relation);
    }

    private void layOut() {
        View decor = app.current.getWindow().getDecorView();
        // The decor is measured to exactly 1080 by 6000 px and laid out there, giving the pages
        // and list rows room to exist.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 6000);
    }

    private static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        // Depth-first order: a view's own text comes before its children's. Buttons are TextViews,
        // so their labels count too.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(textsOf(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The newest AlertDialog is read; the test fails if none was shown.
        assertNotNull("no dialog shown", dialog);
        return shadowOf(dialog).getMessage().toString();
    }
}
