/*
 * Drives the app under Robolectric through AppDriver to check the fee screens end to end: a parent
 * signs in, opens the fee drawer item, taps a child, and the tests read the schedule, payment
 * options, payments tab and saved receipt PDFs. Each test builds its own AppDriver and stops it
 * afterwards. The helpers chain: openFees returns the children list, openChild taps one and
 * returns the schedule screen, and openPayments switches that screen's pager to its receipts.
 * After any click that changes rows, layOut must run again, because list rows are only bound once
 * the window is measured and laid out.
 */
package com.dravolin.ibuzz.revampedFee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.PaymentWebViewActivity;
import com.dravolin.ibuzz.revampedFee.ui.PayFeeActivity;
import com.dravolin.ibuzz.revampedFee.ui.RevampedFeeNavFrag;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Fees, from a parent's sign-in: the children with fees, a child's schedule, paying, receipts and their PDFs. */
@RunWith(RobolectricTestRunner.class)
public class FeeTest {

    /**
     * The driver every helper reads from: app.current is the foreground activity whose views are
     * searched, and app.backend holds the server rows the payment tests inspect.
     */
    private AppDriver app;

    @Before
    public void startApp() throws Exception {
        // Built before every test, so each test signs in and navigates from the start.
        app = new AppDriver();
    }

    @After
    public void stopApp() {
        // JUnit runs @After methods even when a test fails, so the driver is always stopped.
        app.stop();
    }

    /** Lays the current screen out as a phone would, so lists and pages build their rows. */
    private void layOut() {
        // Measures the whole window at a fixed 1080 by 4000 pixels; RecyclerView and
        // ExpandableListView only create rows for items that fit, so the tall height lets every
        // row these tests read be bound.
        View root = app.current.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        // Settling runs work the first layout posted, such as adapter updates; the second pass
        // then lays out the rows that work added, which the first pass could not include.
        app.settle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** Signs in, opens the fee screen and answers its list of children. */
    private RecyclerView openFees(String user, String password) {
        app.signIn(user, password);
        // openDrawer returns the fragment the drawer item shows; the assertion fails early if the
        // fee item leads somewhere else.
        Fragment fragment = app.openDrawer(R.id.nav_fee);
        assertTrue(fragment instanceof RevampedFeeNavFrag);
        layOut();
        // The list is looked up in the activity's view tree after layout, so its first rows
        // already have view holders.
        return app.current.findViewById(R.id.rvSiblings);
    }

    /** Taps a child on the fee screen and answers the schedule screen it opens. */
    private PayFeeActivity openChild(RecyclerView children, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so the caller
        // must have laid out first or this line throws.
        children.findViewHolderForAdapterPosition(position).itemView.performClick();
        // follow makes the activity the click started the new app.current; the message prints
        // whatever was started if it is not the schedule screen.
        Activity next = app.follow();
        assertTrue(String.valueOf(next), next instanceof PayFeeActivity);
        layOut();
        return (PayFeeActivity) next;
    }

    /**
     * The button's label carries the ticked total, for example "Pay Now ₹ 45000.0", or "Select
     * Schedules" when nothing is ticked.
     */
    private String payButton() {
        return ((TextView) app.current.findViewById(R.id.payBtn)).getText().toString();
    }

    private RadioButton option(String label) {
        // Matches a payment option by its exact label; every child of the group is cast to
        // RadioButton.
        RadioGroup group = app.current.findViewById(R.id.paymentOptionsRg);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (label.contentEquals(button.getText())) return button;
        }
        // Fails the test with the missing label instead of returning null.
        throw new AssertionError("no option " + label);
    }

    private static View groupRow(ExpandableListView list, int group) {
        // Converts a group index to a flat list position through its packed position, then
        // subtracts the first visible position because ListView children only cover rows on
        // screen; getChildAt returns null if the group lies outside them.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    /** Opens the payments tab of the schedule screen and answers its list. */
    private RecyclerView openPayments() {
        // Clicking the tab and settling moves the pager; the assertion confirms it landed on page
        // 1 before the list is read.
        app.current.findViewById(R.id.paymentsTab).performClick();
        app.settle();
        layOut();
        ViewPager pager = app.current.findViewById(R.id.feeViewPager);
        assertEquals(1, pager.getCurrentItem());
        // Searches the pager's second child view for its list.
        return findRecycler(pager.getChildAt(1));
    }

    /**
     * Depth-first search returning the first RecyclerView in child order, or null when the subtree
     * has none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String fetch(String url) throws Exception {
        // A plain HTTP GET against the backend's URL; an error status makes getInputStream throw
        // and so fails the test, and the body is decoded as UTF-8.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void parentSeesEachChildWithFees() {
        RecyclerView children = openFees("parent1", "parent@123");

        // parent1 has two children with fees; texts() gathers the visible text, so names and the
        // class label must match exactly.
        assertEquals(2, children.getAdapter().getItemCount());
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Rohan Sharma"));
        assertTrue(texts.toString(), texts.contains("Meera Sharma"));
        assertTrue(texts.toString(), texts.contains("Grade 6 A"));
    }

    @Test
    public void scheduleShowsOptionsInstalmentsAndTheSumOfTickedRows() {
        openChild(openFees("parent1", "parent@123"), 0);

        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Rohan Sharma"));
        // The three option labels must all be on screen, each an exact text.
        assertTrue(texts.containsAll(List.of("One Time", "Installment", "Monthly")));
        // The one-time rows start ticked: the button offers their total from the start.
        assertEquals("Pay Now \u20b9 45000.0", payButton());
        // A group row joins title and total with two spaces and the due date after a newline; its
        // total of 25500 is the sum of the three items checked below, 18000 + 6000 + 1500.
        assertTrue(texts.toString(), texts.contains("Term 1, 2026 (Apr - Sep)  \u20b9 25500\nDue: 2026-04-10"));
        ExpandableListView list = app.current.findViewById(R.id.listView);
        // Groups start collapsed; expanding and laying out again binds their item rows.
        list.expandGroup(0);
        layOut();
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of(
                "Tuition Fee  \u20b9 18000", "Annual Charges  \u20b9 6000", "Lab Fee  \u20b9 1500")));

        // The instalment option (this child pays a bus fee too): nothing ticked, then the first two rows.
        option("Installment").performClick();
        // groupRow reads the children currently laid out, so layout follows each change of option
        // or tick.
        layOut();
        assertEquals("Select Schedules", payButton());
        assertTrue(app.texts().contains("Pay bus fee"));
        // Ticking the second row alone yields 31500, the first row's 25500 plus 6000, so the first
        // row is ticked along with it.
        CheckBox second = groupRow(list, 1).findViewById(R.id.cb);
        second.performClick();
        layOut();
        assertEquals("Pay Now \u20b9 31500.0", payButton());
        // Unticking a row unticks those after it.
        groupRow(list, 0).findViewById(R.id.cb).performClick();
        layOut();
        assertEquals("Select Schedules", payButton());
        // Checks the checkbox state itself, not only the button label, so the cascade shows on the
        // rows.
        assertFalse(((CheckBox) groupRow(list, 1).findViewById(R.id.cb)).isChecked());

        // Back on the one-time option the pay button pays again.
        option("One Time").performClick();
        layOut();
        assertEquals("Pay Now \u20b9 45000.0", payButton());
        app.current.findViewById(R.id.payBtn).performClick();
        app.settle();
        JsonArray orders = app.backend.rows("fee_orders");
        assertEquals(1, orders.size());
        // The server stores the amount with two decimals, "45000.00", while the button shows
        // "45000.0".
        assertEquals("45000.00", orders.get(0).getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void paytmEndsUnpaid() {
        openChild(openFees("parent1", "parent@123"), 0);
        // Child 0 starts on the one-time option with its rows ticked, so the pay button is ready
        // without any choice.
        app.current.findViewById(R.id.payBtn).performClick();
        app.settle();

        // The server made a pending order from what the app sent; the gateway stand-in said no.
        JsonArray orders = app.backend.rows("fee_orders");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        // Each field is compared to the exact string the server stored from the request, so a
        // value sent under a different key shows here.
        assertEquals("paytm", order.get("gateway").getAsString());
        assertEquals("u1003", order.get("student_id").getAsString());
        assertEquals("2026-2027", order.get("session").getAsString());
        assertEquals("paytm_card", order.get("mobile").getAsString());
        assertEquals("ANNUAL_FEE", order.get("email").getAsString());
        assertEquals("pending", order.get("status").getAsString());
        // A failed transaction gives this toast and leaves the schedule screen open rather than
        // finishing it.
        assertEquals("Transaction failed: the payment did not go through.", ShadowToast.getTextOfLatestToast());
        assertFalse(app.current.isFinishing());
        // Nothing is marked paid: the same two receipts.
        assertEquals(2, openPayments().getAdapter().getItemCount());
    }

    @Test
    public void razorpayEndsUnpaid() throws Exception {
        openChild(openFees("parent1", "parent@123"), 1);
        // Child 1's one-time rows total 39200.
        assertEquals("Pay Now \u20b9 39200.0", payButton());
        app.current.findViewById(R.id.payBtn).performClick();
        app.settle();

        // This school's payment opens a web page screen instead of the flow the paytm test shows.
        Activity page = app.follow();
        assertTrue(String.valueOf(page), page instanceof PaymentWebViewActivity);
        String url = shadowOf((WebView) page.findViewById(R.id.web_page)).getLastLoadedUrl();
        // The URL path carries the session, two ids, an empty segment (the double slash) and the
        // amount as the button showed it.
        assertEquals(app.backend.baseUrl() + "api/mobile/fee/razorpay/2026-2027/u1001/u1004//39200.0", url);
        String html = fetch(url);
        assertTrue(html, html.contains("Payment not made"));
        assertTrue(html, html.contains("39200.0 for Meera Sharma (session 2026-2027) was not made"));
        // The page load (done here, as the device's WebView would) stored the attempt, unpaid.
        JsonArray orders = app.backend.rows("fee_orders");
        assertEquals(1, orders.size());
        assertEquals("razorpay", orders.get(0).getAsJsonObject().get("gateway").getAsString());
        assertEquals("not paid", orders.get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void paymentsTabListsTheChildsReceipts() {
        openChild(openFees("parent1", "parent@123"), 0);
        RecyclerView receipts = openPayments();

        // Each receipt shows its amount with the payment mode in parentheses, plus its date.
        assertEquals(2, receipts.getAdapter().getItemCount());
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of(
                "\u20b9 5550 (Cash)", "2026-05-19", "\u20b9 8500 (Cheque)", "2026-04-06")));
        // isShown also checks the parents, so this holds whether the button itself or its
        // container is hidden on the payments tab.
        assertFalse(app.current.findViewById(R.id.payBtn).isShown());
    }

    @Test
    public void childWithoutReceiptsShowsTheEmptyText() {
        openChild(openFees("parent2", "parent@222"), 0);
        RecyclerView receipts = openPayments();

        assertTrue(app.texts().toString(), app.texts().contains("Zoya Ali"));
        // With no receipts the list gets no adapter at all rather than an empty one, and the empty
        // text shows instead.
        assertEquals(null, receipts.getAdapter());
        assertTrue(app.texts().toString(), app.texts().contains("No data available"));
    }

    @Test
    public void receiptPdfIsSavedUnderItsName() throws Exception {
        // Storage is granted before the tap, so the save runs at once; the next test covers the
        // path where the app has to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openChild(openFees("parent1", "parent@123"), 1);
        RecyclerView receipts = openPayments();
        // This session's two receipts (an older session's is not listed), newest first.
        assertEquals(2, receipts.getAdapter().getItemCount());
        // imageView2 on the newest receipt's row starts the download.
        receipts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView2).performClick();
        app.settle();

        // Saved in the app's external files dir under Receipts, named Receipt_ plus the receipt
        // number and .pdf.
        File saved = new File(app.current.getExternalFilesDir(null), "Receipts/Receipt_R310001-0602.pdf");
        assertTrue(saved.getPath(), saved.isFile());
        // ISO-8859-1 maps each byte to exactly one char, so the binary PDF reads without decoding
        // errors and its plain text strings can be searched.
        String pdf = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf, pdf.contains("Fee receipt R310001-0602"));
        assertTrue(pdf, pdf.contains("Meera Sharma"));
        assertTrue(pdf, pdf.contains("Total: Rs 3950"));
        // After saving, the app starts a viewer with ACTION_VIEW and the PDF MIME type.
        Intent view = shadowOf(app.current).getNextStartedActivity();
        assertNotNull(view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void receiptPdfIsSavedOnceStorageIsGranted() throws Exception {
        // FileProvider keeps the storage paths of the first test that used it; this test has its own.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so access is opened and get(null) reads the static map.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // No permission is granted here, so the first tap asks for it and writes nothing.
        openChild(openFees("parent1", "parent@123"), 1);
        RecyclerView receipts = openPayments();
        receipts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView2).performClick();
        app.settle();
        File saved = new File(app.current.getExternalFilesDir(null), "Receipts/Receipt_R310001-0602.pdf");
        assertFalse(saved.isFile());

        // Grants exactly what the app asked for, then hands the result back as the system would;
        // new int[asked.length] is all zeros, which is PERMISSION_GRANTED for each entry.
        String[] asked = shadowOf(app.current).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        app.current.onRequestPermissionsResult(shadowOf(app.current).getLastRequestedPermission().requestCode,
                asked, new int[asked.length]);
        // Settling lets the save that follows the grant write the file.
        app.settle();
        assertTrue(saved.getPath(), saved.isFile());
    }

    @Test
    public void paytmAtASchoolWithoutAMerchantIsRefused() {
        openChild(openFees("parent2", "parent@222"), 0);
        // parent2's child totals 21300 on the one-time option.
        assertEquals("Pay Now \u20b9 21300.0", payButton());
        app.current.findViewById(R.id.payBtn).performClick();
        app.settle();

        // The refusal comes before any order is stored: a toast and no fee_orders row.
        assertEquals("Error!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.backend.rows("fee_orders").size());
    }
}
