/*
 * Exercises the direct-message screens end to end: signing in as seeded users, reading the message
 * list and the drawer's unread badge, opening a thread, and composing replies, reply-alls,
 * forwards, new messages, group messages and drafts. Helpers read screen state (list rows,
 * recipient chips, suggestion rows) and enter input (body text, recipient picks, send and draft
 * taps). Results are checked against the rows in the backend's messages table, looked up by
 * receiver id and body text. Some tests point app.current back at the main activity, or sign in as
 * another user, to see the same data from the other side.
 */
package com.dravolin.ibuzz.directMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.directMessage.model.ComposeMailModel;
import com.dravolin.ibuzz.directMessage.ui.ComposeMailActivity;
import com.dravolin.ibuzz.directMessage.ui.InsideMessageActivity;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Direct messages from sign-in: the list, a thread, replies, forwards, new messages and drafts. */
@RunWith(RobolectricTestRunner.class)
public class DirectMessageTest {

    private AppDriver app;

    @Before
    public void startApp() throws Exception {
        // Each test starts its own driver, and stopApp stops it.
        app = new AppDriver();
    }

    @After
    public void stopApp() {
        app.stop();
    }

    /** The messages list of the user: subjects top to bottom, with "*" before the unread ones. */
    private List<String> listed() {
        ListView list = app.current.findViewById(R.id.message_list);
        List<String> rows = new ArrayList<>();
        // Each row is built by calling the adapter's getView with no recycled view, so every item
        // is read even if it was never laid out on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String subject = ((TextView) row.findViewById(R.id.subject)).getText().toString();
            // An unread row gives "*Subject" and a read one the bare subject. One subject can
            // therefore appear twice, as the list test expects for the two museum messages.
            rows.add((row.findViewById(R.id.unread_icon).getVisibility() == View.VISIBLE ? "*" : "") + subject);
        }
        return rows;
    }

    /** The unread count the drawer's Messages item shows. */
    private static String unreadBadge(MainActivity main) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // The badge is the Messages menu item's action view, read as a TextView.
        return ((TextView) drawer.getMenu().findItem(R.id.nav_messages).getActionView()).getText().toString();
    }

    /** The stored messages whose key has this value. */
    private List<JsonObject> stored(String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        // Scans every stored message row.
        for (JsonElement row : app.backend.rows("messages")) {
            JsonElement field = row.getAsJsonObject().get(key);
            // Primitive fields are compared by their string form, so both the number 5 and the
            // string "5" match "5". Arrays and objects are compared by their JSON text, and rows
            // without the key are skipped.
            if (field != null && value.equals(field.isJsonPrimitive() ? field.getAsString() : field.toString())) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    private Activity tapMessage(String subject) {
        ListView list = app.current.findViewById(R.id.message_list);
        // The subject must be given as listed() shows it, with the "*" when unread. indexOf takes
        // the first match, so a read and an unread message with the same subject are told apart
        // only by the star.
        int position = listed().indexOf(subject);
        // The click uses a freshly built row view and passes the position as both the position and
        // the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Returns the screen that the tap led to.
        return app.follow();
    }

    @Test
    public void messageListShowsTheSyncedMessagesNewestFirstWithTheUnreadMarked() {
        app.signIn("parent1", "parent@123");
        app.openDrawer(R.id.nav_messages);
        assertEquals(Arrays.asList("Sports day volunteers", "*Field trip to the science museum",
                "Field trip to the science museum", "*Parent-teacher meeting"), listed());
    }

    @Test
    public void openingAMessageShowsItsThreadAndMarksItRead() {
        MainActivity main = app.signIn("parent1", "parent@123");
        app.openDrawer(R.id.nav_messages);
        // Two unread messages before opening, matching the two starred rows of the list test.
        assertEquals("2", unreadBadge(main));
        Activity thread = tapMessage("*Field trip to the science museum");
        assertTrue(thread instanceof InsideMessageActivity);
        RecyclerView rv = thread.findViewById(R.id.rvInbox);
        // The thread fills in after the tap, so settle is repeated until the adapter holds at
        // least two messages. After ten rounds the loop stops anyway, and the assertions then
        // report whatever is there.
        for (int i = 0; i < 10 && rv.getAdapter().getItemCount() < 2; i++) {
            app.settle();
        }
        // Measuring and laying out in a 1000 by 4000 box makes the RecyclerView create its row
        // views, so app.texts() can see them.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Reply", "Reply all", "Forward",
                "Yes, a packed lunch please. The consent form is attached.", "Attachments: consent-form.pdf",
                "Should Rohan bring a packed lunch?", "To: Vikram Rao",
                "Grade 6 A visits the science museum on Friday. Buses leave at 8:30.", "To: Anita Sharma\nCc: Kavita Menon")));
        // The question about the packed lunch must come before the museum announcement in the
        // screen's text order.
        assertTrue(texts.indexOf("Should Rohan bring a packed lunch?") < texts.indexOf(
                "Grade 6 A visits the science museum on Friday. Buses leave at 8:30."));
        // Opening the thread stores message m12 as read.
        assertEquals("read", stored("id", "m12").get(0).get("status").getAsString());
        // One more settle lets the badge drop from 2 to 1.
        app.settle();
        assertEquals("1", unreadBadge(main));
    }

    /** Lays out a RecyclerView of the current screen so its rows exist, and answers its row views. */
    private List<View> rows(int id) {
        RecyclerView rv = app.current.findViewById(id);
        // Zero measure specs mean UNSPECIFIED. The layout box then holds only the rows that fit in
        // 4000 pixels, so rows below that height would not be returned.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /** Types the start of a name in a recipient field and taps the suggestion with that full name. */
    private void pick(int field, String typed, String name) {
        ((EditText) app.current.findViewById(field)).setText(typed);
        // Lets the suggestion list respond to the typed text before its rows are read.
        app.settle();
        for (View row : rows(R.id.rvData)) {
            // Each suggestion row is a TextView, and it must match the full name exactly.
            if (((TextView) row).getText().toString().equals(name)) {
                row.performClick();
                return;
            }
        }
        // Fails the test when no row carries that name.
        throw new AssertionError("no suggestion " + name + " for " + typed);
    }

    /** The names of the recipient chips of a To, Cc or Bcc grid. */
    private List<String> chips(int grid) {
        GridView view = app.current.findViewById(grid);
        List<String> names = new ArrayList<>();
        // A grid with no adapter yet gives an empty list instead of throwing. The forward test
        // relies on this when no recipient is set.
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            names.add(((ComposeMailModel) view.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /**
     * Replaces the whole body, so resaving a draft must repeat its earlier text to keep it.
     */
    private void write(String body) {
        ((EditText) app.current.findViewById(R.id.etComposeMail)).setText(body);
    }

    private void send() {
        app.current.findViewById(R.id.ivSend).performClick();
        // Settles after the tap so the checks that follow read what the send stored.
        app.settle();
    }

    private void saveDraft() {
        // The menu tap opens a dialog, and the Draft entry is taken from the latest dialog. This
        // fails if the tap shows no dialog.
        app.current.findViewById(R.id.menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDraft).performClick();
        app.settle();
    }

    private static List<String> strings(JsonObject row, String key) {
        List<String> out = new ArrayList<>();
        // A missing key makes getAsJsonArray return null, and the loop then throws
        // NullPointerException.
        for (JsonElement element : row.getAsJsonArray(key)) {
            out.add(element.getAsString());
        }
        return out;
    }

    /** The copy of a stored message that this user received, by subject and the sent text. */
    private JsonObject received(String userId, String text) {
        // Matches on a substring of the body, not on the subject, and returns the first matching
        // row among that user's copies. The failure message lists every stored row of the user.
        for (JsonObject row : stored("receiver_id", userId)) {
            if (row.get("body").getAsString().contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no message with " + text + " for " + userId + ": " + stored("receiver_id", userId));
    }

    @Test
    public void replyGoesBackToTheSenderInTheThreadAndReachesTheirList() {
        MainActivity main = app.signIn("parent1", "parent@123");
        app.openDrawer(R.id.nav_messages);
        tapMessage("*Field trip to the science museum");
        app.current.findViewById(R.id.tvReply).performClick();
        Activity compose = app.follow();
        assertTrue(compose instanceof ComposeMailActivity);
        // A reply fills To with the original sender only and keeps the subject.
        assertEquals(Arrays.asList("Vikram Rao"), chips(R.id.grid));
        assertEquals("Field trip to the science museum", ((EditText) compose.findViewById(R.id.etSubject)).getText().toString());
        write("Thank you, the form is signed.");
        send();
        // The toast and the finishing screen show that the send went through.
        assertEquals("Sent Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(compose.isFinishing());
        // The stored copy for the original sender stays in thread t1001, with parent1 (u1001) as
        // its sender.
        JsonObject reply = received("u1002", "Thank you, the form is signed.");
        assertEquals("t1001", reply.get("thread_id").getAsString());
        assertEquals("u1001", reply.get("sender_id").getAsString());

        // Signed in as the teacher, the reply is the top row of the list and shows as unread.
        app.signIn("teacher1", "teacher@123");
        app.openDrawer(R.id.nav_messages);
        assertEquals("*Field trip to the science museum", listed().get(0));
    }

    @Test
    public void replyAllAnswersTheSenderAndTheCc() {
        app.signIn("parent1", "parent@123");
        app.openDrawer(R.id.nav_messages);
        // Opens the read copy of the museum message, the row without the star.
        tapMessage("Field trip to the science museum");
        app.current.findViewById(R.id.tvReplyAll).performClick();
        app.follow();
        // Reply all fills To with the sender and Cc with the original Cc.
        assertEquals(Arrays.asList("Vikram Rao"), chips(R.id.grid));
        assertEquals(Arrays.asList("Kavita Menon"), chips(R.id.gridCc));
        write("We will be there.");
        send();
        JsonObject toTeacher = received("u1002", "We will be there.");
        // The teacher's copy lists only the teacher in to and only Kavita's id in cc.
        assertEquals(Arrays.asList("u1002"), strings(toTeacher, "to"));
        assertEquals(Arrays.asList("u1005"), strings(toTeacher, "cc"));
        // The Cc recipient's copy is in the same thread as well.
        assertEquals("t1001", received("u1005", "We will be there.").get("thread_id").getAsString());
    }

    @Test
    public void forwardSendsTheMessageAndItsAttachmentToPickedRecipients() {
        app.signIn("parent1", "parent@123");
        app.openDrawer(R.id.nav_messages);
        tapMessage("*Field trip to the science museum");
        app.current.findViewById(R.id.tvForward).performClick();
        app.follow();
        // A forward starts with no recipients.
        assertEquals(new ArrayList<String>(), chips(R.id.grid));
        pick(R.id.etTo, "Roh", "Rohan Sharma");
        write("See the note from your teacher.");
        send();
        JsonObject forwarded = received("u1003", "See the note from your teacher.");
        // The forwarded body carries the original message's text, its first attachment and its
        // subject.
        assertTrue(forwarded.get("body").getAsString().contains("The consent form is attached."));
        assertEquals("consent-form.pdf", forwarded.getAsJsonArray("attachments").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Field trip to the science museum", forwarded.get("subject").getAsString());
    }

    @Test
    public void composeSendsANewMessageToThePickedToAndCc() {
        app.signIn("parent1", "parent@123");
        app.openDrawer(R.id.nav_messages);
        app.current.findViewById(R.id.compose).performClick();
        Activity compose = app.follow();
        assertTrue(compose instanceof ComposeMailActivity);
        // The arrow is tapped before the Cc field is used, as the Cc/Bcc test also does.
        app.current.findViewById(R.id.ivArrow).performClick();
        // "Sha" matches several Sharmas, so the full name decides which suggestion is picked.
        pick(R.id.etTo, "Sha", "Meera Sharma");
        pick(R.id.etCc, "Vik", "Vikram Rao");
        assertEquals(Arrays.asList("Meera Sharma"), chips(R.id.grid));
        assertEquals(Arrays.asList("Vikram Rao"), chips(R.id.gridCc));
        ((EditText) compose.findViewById(R.id.etSubject)).setText("Book fair");
        write("The book fair opens on Monday.");
        send();
        // A new message shows "Success", where a reply shows "Sent Successfully".
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        JsonObject toMeera = received("u1004", "The book fair opens on Monday.");
        assertEquals("Book fair", toMeera.get("subject").getAsString());
        assertEquals(Arrays.asList("u1004"), strings(toMeera, "to"));
        assertEquals(Arrays.asList("u1002"), strings(toMeera, "cc"));
        // The To copy and the Cc copy share one mail_id.
        assertEquals(toMeera.get("mail_id"), received("u1002", "The book fair opens on Monday.").get("mail_id"));
    }

    @Test
    public void suggestionsStartAtThreeLettersAndListTheSchoolsMatches() {
        app.signIn("parent1", "parent@123");
        app.openDrawer(R.id.nav_messages);
        app.current.findViewById(R.id.compose).performClick();
        app.follow();
        // Clearing the log means only entries from the typing below are checked.
        ShadowLog.clear();
        ((EditText) app.current.findViewById(R.id.etTo)).setText("Sh");
        app.settle();
        // With two letters nothing is logged under the tag "letters" and the suggestion list stays
        // hidden.
        assertTrue(ShadowLog.getLogsForTag("letters").isEmpty());
        assertEquals(View.GONE, app.current.findViewById(R.id.rvData).getVisibility());
        ((EditText) app.current.findViewById(R.id.etTo)).setText("Sha");
        app.settle();
        List<String> names = new ArrayList<>();
        for (View row : rows(R.id.rvData)) {
            names.add(((TextView) row).getText().toString());
        }
        // Three letters list every matching user in the order the rows are laid out.
        assertEquals(Arrays.asList("Rohan Sharma", "Meera Sharma", "Suresh Sharma"), names);
    }

    @Test
    public void aSavedDraftComesBackFromTheSyncAndIsSentFromItsCompose() {
        MainActivity main = app.signIn("parent1", "parent@123");
        app.openDrawer(R.id.nav_messages);
        app.current.findViewById(R.id.compose).performClick();
        app.follow();
        pick(R.id.etTo, "Vik", "Vikram Rao");
        ((EditText) app.current.findViewById(R.id.etSubject)).setText("Bus timing");
        write("Is the bus late today?");
        saveDraft();
        // The draft is stored as a row for its author u1001, with box "draft" and the To ids.
        JsonObject draft = received("u1001", "Is the bus late today?");
        assertEquals("draft", draft.get("box").getAsString());
        assertEquals(Arrays.asList("u1002"), strings(draft, "to"));

        // Pointing app.current back at the main activity lets openDrawer act on it again.
        app.current = main;
        app.openDrawer(R.id.nav_messages);
        // The new draft is the top row and has no unread star.
        assertEquals("Bus timing", listed().get(0));
        // Tapping a draft reopens compose with its recipients and body. The body is trimmed before
        // comparing.
        tapMessage("Bus timing");
        assertEquals(Arrays.asList("Vikram Rao"), chips(R.id.grid));
        assertEquals("Is the bus late today?", ((EditText) app.current.findViewById(R.id.etComposeMail)).getText().toString().trim());
        write("Is the bus late today? Please tell me.");
        saveDraft();
        JsonObject saved = received("u1001", "Please tell me.");
        // The same id means the resave updated the draft instead of adding a second row.
        assertEquals(draft.get("id"), saved.get("id"));
        // The resaved body must hold no "&lt;" entity.
        assertFalse(saved.get("body").getAsString(), saved.get("body").getAsString().contains("&lt;"));

        app.current = main;
        app.openDrawer(R.id.nav_messages);
        tapMessage("Bus timing");
        // Sending from the draft delivers to the teacher, stores the author's draft row as
        // deleted, and drops the draft from the list.
        send();
        JsonObject sent = received("u1002", "Please tell me.");
        assertEquals("Bus timing", sent.get("subject").getAsString());
        assertTrue(received("u1001", "Please tell me.").get("deleted").getAsBoolean());
        app.current = main;
        app.openDrawer(R.id.nav_messages);
        assertFalse(listed().contains("Bus timing"));
    }

    @Test
    public void anAttachedFileIsUploadedShownAsAChipAndSentWithTheMessage() throws Exception {
        app.signIn("parent1", "parent@123");
        app.openDrawer(R.id.nav_messages);
        app.current.findViewById(R.id.compose).performClick();
        Activity compose = app.follow();
        // Storage and camera permissions are granted before the attachment tap, and the next
        // activity started for result is then treated as the picker.
        shadowOf(compose.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        compose.findViewById(R.id.ivAttachment).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(compose).getNextStartedActivityForResult();
        // Writes a real file in the cache directory and returns its file Uri as the picker's
        // result.
        File file = new File(compose.getCacheDir(), "timetable.txt");
        Files.write(file.toPath(), "Monday: maths, science".getBytes(StandardCharsets.UTF_8));
        shadowOf(compose).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Settles up to ten times, until the document strip holds a child.
        for (int i = 0; i < 10 && ((LinearLayout) compose.findViewById(R.id.llDoc)).getChildCount() == 0; i++) {
            app.settle();
        }
        assertTrue(app.texts().toString(), app.texts().contains("timetable.txt"));
        pick(R.id.etTo, "Vik", "Vikram Rao");
        write("The new timetable.");
        send();
        JsonObject attachment = received("u1002", "The new timetable.").getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals("timetable.txt", attachment.get("name").getAsString());
        // The stored url is opened with java.net.URL and must give back the file's exact bytes.
        try (InputStream in = new URL(attachment.get("url").getAsString()).openStream()) {
            assertEquals("Monday: maths, science", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aPickedParentGroupGoesWithTheRecipients() {
        app.signIn("parent1", "parent@123");
        app.openDrawer(R.id.nav_messages);
        app.current.findViewById(R.id.compose).performClick();
        Activity compose = app.follow();
        // The group picker opens as a dialog, and its RecyclerView is laid out so the group rows
        // exist.
        compose.findViewById(R.id.etSelectGroup).performClick();
        RecyclerView groups = ShadowDialog.getLatestDialog().findViewById(R.id.rvGroups);
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < groups.getChildCount(); i++) {
            names.add(((TextView) groups.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Grade 6 A", "Grade 3 B"), names);
        // The second row is "Grade 3 B".
        groups.getChildAt(1).performClick();
        assertEquals("Grade 3 B", ((TextView) compose.findViewById(R.id.etToGroups)).getText().toString());
        ((EditText) compose.findViewById(R.id.etSubject)).setText("Class picnic");
        write("The picnic is on Sunday.");
        send();
        JsonObject toTeacher = received("u1002", "The picnic is on Sunday.");
        // To holds only the group's id, and Meera's copy shares the teacher's mail_id, so members
        // of the group receive the message too.
        assertEquals(Arrays.asList("g102"), strings(toTeacher, "to"));
        assertEquals(toTeacher.get("mail_id"), received("u1004", "The picnic is on Sunday.").get("mail_id"));
    }

    @Test
    public void ccAndBccGoOnceWhenASendIsTappedAgainAfterAnError() {
        app.signIn("parent1", "parent@123");
        app.openDrawer(R.id.nav_messages);
        app.current.findViewById(R.id.compose).performClick();
        Activity compose = app.follow();
        compose.findViewById(R.id.ivArrow).performClick();
        pick(R.id.etCc, "Vik", "Vikram Rao");
        pick(R.id.etBcc, "Mee", "Meera Sharma");
        ((EditText) compose.findViewById(R.id.etSubject)).setText("Uniform");
        write("Where can we buy the uniform?");
        // With no To the send neither closes the screen nor stores anything with the subject
        // "Uniform".
        send();
        assertFalse(compose.isFinishing());
        assertTrue(stored("subject", "Uniform").isEmpty());
        // After adding a To, the second send stores exactly three rows, one each for To, Cc and
        // Bcc, and each list holds its id once.
        pick(R.id.etTo, "Roh", "Rohan Sharma");
        send();
        JsonObject sent = received("u1003", "Where can we buy the uniform?");
        assertEquals(Arrays.asList("u1002"), strings(sent, "cc"));
        assertEquals(Arrays.asList("u1004"), strings(sent, "bcc"));
        assertEquals(3, stored("subject", "Uniform").size());
    }

    /** Pauses and resumes the current screen, as going to the file picker and back does. */
    private void pauseAndResume() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Calls pause and then resume through Instrumentation so the activity's lifecycle
        // callbacks run.
        instrumentation.callActivityOnPause(app.current);
        instrumentation.callActivityOnResume(app.current);
        app.settle();
    }

    @Test
    public void aResumeAddsNoRecipientQueryGroupOrDraftAttachmentASecondTime() {
        MainActivity main = app.signIn("parent1", "parent@123");
        app.openDrawer(R.id.nav_messages);
        tapMessage("*Field trip to the science museum");
        app.current.findViewById(R.id.tvReply).performClick();
        app.follow();
        // After the resume the reply still has one chip, and the stored to list holds one id.
        pauseAndResume();
        assertEquals(Arrays.asList("Vikram Rao"), chips(R.id.grid));
        write("Noted.");
        send();
        assertEquals(Arrays.asList("u1002"), strings(received("u1002", "Noted."), "to"));

        // Back on the main screen, "Sports day volunteers" opens with one attachment view and one
        // chip. A resume must not add a second of either.
        app.current = main;
        tapMessage("Sports day volunteers");
        pauseAndResume();
        assertEquals(1, ((LinearLayout) app.current.findViewById(R.id.llDoc)).getChildCount());
        assertEquals(Arrays.asList("Vikram Rao"), chips(R.id.grid));

        // parent4's new message starts with the "Grade 8 C" chip, and a resume must not add it
        // again.
        app.signIn("parent4", "parent@444");
        app.openDrawer(R.id.nav_messages);
        app.current.findViewById(R.id.compose).performClick();
        app.follow();
        assertEquals(Arrays.asList("Grade 8 C"), chips(R.id.grid));
        pauseAndResume();
        assertEquals(Arrays.asList("Grade 8 C"), chips(R.id.grid));
    }
}
