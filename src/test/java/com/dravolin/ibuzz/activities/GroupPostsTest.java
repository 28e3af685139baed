/*
 * Runs a group's posts screen through AppDriver. openGrade6A signs in, opens Groups and taps the
 * first group; tests then post typed text, or attach images, camera shots and files through the
 * ivAdd menu. choose taps a menu item and returns the picker intent the app started. answer
 * delivers a result to that picker and waits until an upload reaches the backend. follow() then
 * yields the preview, camera or document screen, where send types a caption and taps ivSend. The
 * checks read stored posts through FeedsStore, list rows through FeedsTest.rows, and the bytes
 * downloaded from attachment URLs.
 */
package com.dravolin.ibuzz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.FeedsStore;
import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.fragments.FeedsTest;
import com.dravolin.ibuzz.groupAttachmentPreview.ui.AttachmentPreviewActivity;
import com.dravolin.ibuzz.groupAttachmentPreview.ui.CameraActivity;
import com.dravolin.ibuzz.groupAttachmentPreview.ui.DocumentAttachmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/** A group's posts (tap a group in Groups) and posting to the group from its compose row. */
@RunWith(RobolectricTestRunner.class)
public class GroupPostsTest {

    private AppDriver app;

    @Before
    public void startApp() throws Exception {
        // The png, jpg and pdf extensions are registered in MimeTypeMap so lookups on the picked
        // files' names return these types. The gallery test checks that image/png is stored.
        app = new AppDriver();
        MimeTypeMap types = MimeTypeMap.getSingleton();
        shadowOf(types).addExtensionMimeTypeMapping("png", "image/png");
        shadowOf(types).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(types).addExtensionMimeTypeMapping("pdf", "application/pdf");
    }

    @After
    public void stopApp() {
        app.stop();
    }

    /** Signs in, opens Groups and taps the first group (Grade 6 A). */
    private GroupPostsActivity openGrade6A(String user, String password) {
        app.signIn(user, password);
        Fragment groups = app.openDrawer(R.id.nav_groups);
        ListView list = groups.getView().findViewById(R.id.group_list);
        // The row view is built from the adapter and clicked itself, not through performItemClick.
        list.getAdapter().getView(0, null, list).performClick();
        Activity posts = app.follow();
        assertTrue(String.valueOf(posts), posts instanceof GroupPostsActivity);
        return (GroupPostsActivity) posts;
    }

    private List<List<String>> rows(Activity posts) {
        return FeedsTest.rows((ListView) posts.findViewById(R.id.group_posts_list));
    }

    private static File file(String name, byte[] bytes) throws Exception {
        // The file is written to the app's external cache dir; a file of the same name is
        // overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Taps ivAdd and the choice of choose_menu with that title; answers the picker the app started. */
    private Intent choose(Activity posts, String title) {
        // The permissions are granted before each tap, so the menu's choices can start their
        // pickers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        posts.findViewById(R.id.ivAdd).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The menu is the newest dialog, and its choices are the first ListView found in its
        // window.
        ListView items = findList(menu.getWindow().getDecorView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // An item matches when String.valueOf(item) equals the title. Every match is clicked,
            // with a null view and the index as both position and id.
            if (title.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(null, i, i);
            }
        }
        // peek leaves the request queued for answer to take.
        return shadowOf(posts).peekNextStartedActivityForResult().intent;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The picker's answer, as the device delivers it, then the upload and the next screen. */
    private Activity answer(Activity screen, Intent result) {
        // getNext removes the request, and the upload count is recorded before the result is
        // delivered.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        int before = FeedsStore.uploads(app.backend);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, result);
        // The transfer runs on the SDK's own threads: wait for the file to reach the server, then for the app's answer.
        for (int i = 0; i < 10 && FeedsStore.uploads(app.backend) == before; i++) {
            app.settle();
        }
        // One more settle lets the app act on the finished upload before the caller follows the
        // next screen.
        app.settle();
        return screen;
    }

    private void send(Activity screen, String caption) {
        ((EditText) screen.findViewById(R.id.etCaption)).setText(caption);
        // Tapping ivSend posts the caption, and settling lets the post reach the backend.
        screen.findViewById(R.id.ivSend).performClick();
        app.settle();
    }

    /** Lays a list out on a screen-sized area, so its rows exist as on the device. */
    private static void lay(RecyclerView list) {
        // Rows exist only after measure and layout, which is why getChildAt and getChildCount are
        // read after lay.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
    }

    private static JsonArray attachments(JsonObject post) {
        return post.getAsJsonArray("attachments");
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aGroupShowsItsPostsNewestFirstFreshFromTheServer() {
        app.signIn("teacher1", "teacher@123");
        // A student posts after the teacher signed in.
        FeedsStore.add(app.backend, "posts", "{\"id\":\"p900\",\"group_id\":\"g101\",\"user_id\":\"u1003\",\"post_type\":\"text\","
                + "\"text\":\"I finished my science model.\",\"on\":\"2025-12-17 08:00:00\",\"updated\":" + System.currentTimeMillis()
                + ",\"read_by\":[\"u1003\"]}");
        // Groups is opened after the post was added, so the list can contain p900 only if the
        // group screen fetches it from the server.
        Fragment groups = app.openDrawer(R.id.nav_groups);
        ListView list = groups.getView().findViewById(R.id.group_list);
        list.getAdapter().getView(0, null, list).performClick();
        Activity posts = app.follow();

        assertTrue(app.texts().contains("Grade 6 A"));
        List<List<String>> rows = rows(posts);
        // There are 7 rows. p900, added with the current time as updated, is first.
        assertEquals(7, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(List.of("Rohan Sharma", "I finished my science model.")));
        assertTrue(rows.get(1).contains("Read chapter 4 and answer the questions at the end."));
        // A row with an attachment shows it as "image exhibition.png": the type, then the file
        // name.
        assertTrue(rows.get(3).toString(), rows.get(3).containsAll(List.of("Photos from the art exhibition.", "image exhibition.png")));
        assertTrue(rows.get(5).contains("Field trip to the planetarium next Wednesday."));
    }

    @Test
    public void aTypedPostIsStoredAsTheUsersAndShowsInTheGroupAndTheFeed() {
        GroupPostsActivity posts = openGrade6A("parent1", "parent@123");
        ((EditText) posts.findViewById(R.id.etMessage)).setText("  Rohan will bring the chart paper.  ");
        // With text in etMessage, the ivRecorder tap is what posts it.
        posts.findViewById(R.id.ivRecorder).performClick();
        app.settle();

        // The text is stored trimmed, so the lookup uses the text without its surrounding spaces.
        JsonObject stored = FeedsStore.find(app.backend, "posts", "text", "Rohan will bring the chart paper.");
        assertNotNull(stored);
        // u1001 is parent1's user id. The row shows the name Anita Sharma.
        assertEquals("u1001", stored.get("user_id").getAsString());
        assertEquals("g101", stored.get("group_id").getAsString());
        assertEquals("", ((EditText) posts.findViewById(R.id.etMessage)).getText().toString());
        assertTrue(rows(posts).get(0).toString(), rows(posts).get(0).containsAll(List.of("Anita Sharma", "Rohan will bring the chart paper.")));

        // The feed shows the new post first, tagged with its group name.
        app.start(new Intent(posts, MainActivity.class));
        Fragment feed = app.openDrawer(R.id.nav_feeds);
        List<List<String>> rows = FeedsTest.rows(feed.getView().findViewById(R.id.feed_posts_list));
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(List.of("Rohan will bring the chart paper.", "Grade 6 A")));
    }

    @Test
    public void aGalleryImageIsUploadedCaptionedAndPostedWithoutTheOneRemoved() throws Exception {
        GroupPostsActivity posts = openGrade6A("teacher1", "teacher@123");
        // Gallery starts a chooser. The first image, draft.png, has 2 bytes.
        Intent picker = choose(posts, "Gallery");
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        File first = file("draft.png", new byte[]{9, 9});
        answer(posts, new Intent().setData(Uri.fromFile(first)));

        Activity preview = app.follow();
        assertTrue(String.valueOf(preview), preview instanceof AttachmentPreviewActivity);
        assertEquals("Grade 6 A", ((android.widget.TextView) preview.findViewById(R.id.group_identity)).getText().toString());

        // A second image, then the user taps the first one's thumbnail and removes it.
        preview.findViewById(R.id.ivAddImage).performClick();
        // A second image, chart.png, has 4 bytes.
        answer(preview, new Intent().setData(Uri.fromFile(file("chart.png", new byte[]{1, 2, 3, 4}))));
        RecyclerView strip = preview.findViewById(R.id.rvImage);
        // The strip's adapter may be set only later, so settling is repeated up to 10 times until
        // it is.
        for (int i = 0; i < 10 && strip.getAdapter() == null; i++) app.settle();
        lay(strip);
        assertEquals(2, strip.getAdapter().getItemCount());
        // Tapping draft.png's thumbnail selects it for the screen's delete icon.
        strip.getChildAt(0).findViewById(R.id.iv).performClick();
        // The screen's own delete icon (each thumbnail in the strip has one too).
        View delete = ((View) preview.findViewById(R.id.ivAddImage).getParent()).findViewById(R.id.ivDelete);
        delete.performClick();
        // With one image left, both the delete icon and the strip are GONE.
        assertEquals("one image left: no delete, no strip", List.of(View.GONE, View.GONE), List.of(delete.getVisibility(), strip.getVisibility()));

        send(preview, "Our class chart");
        // A successful send finishes the preview.
        assertTrue(preview.isFinishing());
        JsonObject stored = FeedsStore.find(app.backend, "posts", "text", "Our class chart");
        // u1002 is teacher1's user id.
        assertEquals("u1002", stored.get("user_id").getAsString());
        assertEquals("image", stored.get("post_type").getAsString());
        // Only chart.png remains. Its 4 downloaded bytes match what was picked.
        assertEquals(1, attachments(stored).size());
        JsonObject sent = attachments(stored).get(0).getAsJsonObject();
        assertEquals("chart.png", sent.get("name").getAsString());
        assertEquals("image/png", sent.get("mime").getAsString());
        assertTrue(sent.get("url").getAsString().contains("/uploads/media.example/"));
        assertEquals(4, download(sent.get("url").getAsString()).length);

        // The feed's first row shows the caption and "image chart.png".
        app.start(new Intent(posts, MainActivity.class));
        Fragment feed = app.openDrawer(R.id.nav_feeds);
        List<List<String>> rows = FeedsTest.rows(feed.getView().findViewById(R.id.feed_posts_list));
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(List.of("Our class chart", "image chart.png")));
    }

    @Test
    public void aPhotoFromTheCameraIsUploadedAndPosted() throws Exception {
        GroupPostsActivity posts = openGrade6A("teacher1", "teacher@123");
        Intent camera = choose(posts, "Camera");
        // Camera starts ACTION_IMAGE_CAPTURE. Its answer carries an 8x8 bitmap in the "data"
        // extra.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Intent shot = new Intent();
        shot.putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        answer(posts, shot);

        Activity caption = app.follow();
        assertTrue(String.valueOf(caption), caption instanceof CameraActivity);
        send(caption, "Today's experiment");
        JsonObject stored = FeedsStore.find(app.backend, "posts", "text", "Today's experiment");
        assertEquals("g101", stored.get("group_id").getAsString());
        assertEquals(1, attachments(stored).size());
        // The camera bitmap is posted as an image/jpeg attachment.
        assertEquals("image/jpeg", attachments(stored).get(0).getAsJsonObject().get("mime").getAsString());
    }

    @Test
    public void aCameraPostWithABlankCaptionOrAFailedSendStaysOnTheScreen() throws Exception {
        GroupPostsActivity posts = openGrade6A("teacher1", "teacher@123");
        choose(posts, "Camera");
        Intent shot = new Intent();
        shot.putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        answer(posts, shot);
        Activity caption = app.follow();
        // A caption of spaces posts nothing, and the screen stays open.
        send(caption, "   ");
        // A blank caption would be stored trimmed to "", so a search for "" proves nothing was
        // posted.
        assertNull(FeedsStore.find(app.backend, "posts", "text", ""));
        assertFalse(caption.isFinishing());

        app.backend.reset(); // the server ends every session: the post is refused
        send(caption, "Today's experiment");
        // The failed send leaves the screen open.
        assertFalse("the caption is kept to send again", caption.isFinishing());
    }

    @Test
    public void aFileIsUploadedAndPostedAndTheDocumentScreensDeleteAndBackWork() throws Exception {
        GroupPostsActivity posts = openGrade6A("teacher1", "teacher@123");
        choose(posts, "File");
        answer(posts, new Intent().setData(Uri.fromFile(file("notes.pdf", "%PDF-1.4 notes".getBytes()))));
        Activity documents = app.follow();
        // A picked file opens DocumentAttachmentActivity, not the image preview.
        assertTrue(String.valueOf(documents), documents instanceof DocumentAttachmentActivity);

        documents.findViewById(R.id.ivAddImage).performClick();
        answer(documents, new Intent().setData(Uri.fromFile(file("draft.pdf", "%PDF-1.4 draft".getBytes()))));
        RecyclerView list = documents.findViewById(R.id.rv);
        lay(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is draft.pdf, and its own delete icon removes it.
        list.getChildAt(1).findViewById(R.id.ivDelete).performClick();
        // Laying out again makes the child count reflect the redrawn list.
        lay(list);
        assertEquals("the list is redrawn without it", 1, list.getChildCount());

        send(documents, "Notes for the test");
        JsonObject stored = FeedsStore.find(app.backend, "posts", "text", "Notes for the test");
        // The post has type document and one attachment, notes.pdf, stored under
        // uploads/files.example/.
        assertEquals("document", stored.get("post_type").getAsString());
        assertEquals(1, attachments(stored).size());
        JsonElement sent = attachments(stored).get(0);
        assertEquals("notes.pdf", sent.getAsJsonObject().get("name").getAsString());
        assertTrue(sent.getAsJsonObject().get("url").getAsString().contains("/uploads/files.example/"));

        // A second file screen: its back icon closes it without posting.
        choose(posts, "File");
        // This answer is for a new document screen started from posts.
        answer(posts, new Intent().setData(Uri.fromFile(file("other.pdf", "%PDF-1.4".getBytes()))));
        // app.current is pointed back at posts, the screen that started the new one, before
        // follow.
        app.current = posts;
        Activity again = app.follow();
        again.findViewById(R.id.ivBack).performClick();
        assertTrue(again.isFinishing());
        // Closing the screen with its back icon left no blank post in the store.
        assertNull(FeedsStore.find(app.backend, "posts", "text", ""));
    }
}
