/*
 * Feeds Firebase RemoteMessage data to the app's messaging service, then checks the notification
 * it posts, the intent a tap on it carries, the screen that intent leads to, and the reply
 * action's receiver. Pushes are built from alternating key and value strings. A tap starts the
 * saved content intent through the driver, and for posts, groups and messages the test then waits
 * until the screen starts the target activity. The token path is checked in the users table and
 * the reply path in the messages table.
 */
package com.dravolin.ibuzz.directMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.activities.GroupPostsActivity;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.activities.PostActivity;
import com.dravolin.ibuzz.directMessage.model.ComposeMailModel;
import com.dravolin.ibuzz.directMessage.ui.ComposeMailActivity;
import com.dravolin.ibuzz.directMessage.ui.InsideMessageActivity;
import com.dravolin.ibuzz.fragments.CalendarNavigationFragment;
import com.dravolin.ibuzz.fragments.LandingPageFragment;
import com.dravolin.ibuzz.notifications.IBuzzMessagingService;
import com.dravolin.ibuzz.notifications.IBuzzNotificationActionReceiver;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Push notifications from the messaging service: shown, tapped open on their target, answered from the reply action. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private AppDriver app;

    @Before
    public void startApp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stopApp() {
        app.stop();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.backendContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Delivers a push to the app's messaging service and answers the notification it posts. */
    private Notification push(String... keysAndValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("device");
        // Keys and values alternate, so an odd count of arguments throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Counts the notifications first so the test can require exactly one new one.
        int before = shadowOf(notifications()).getAllNotifications().size();
        // setupService builds the service through its lifecycle, and the message is passed to
        // onMessageReceived directly.
        Robolectric.setupService(IBuzzMessagingService.class).onMessageReceived(message.build());
        app.settle();
        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        assertEquals(before + 1, posted.size());
        return posted.get(posted.size() - 1);
    }

    /** Taps the notification: the app opens on the intent the notification holds. */
    private Activity tap(Notification notification) {
        // contentIntent is a PendingIntent; its shadow gives back the Intent it was made from.
        return app.start(shadowOf(notification.contentIntent).getSavedIntent());
    }

    /** Lets the screen's sync answer until it starts the target's screen (or a while has passed). */
    private void awaitStarted() {
        // Stops as soon as a started activity is pending. The peek does not consume it, so follow
        // or getNextStartedActivity can still read it.
        for (int i = 0; i < 10 && shadowOf(app.current).peekNextStartedActivity() == null; i++) {
            app.settle();
        }
    }

    private JsonObject user(String id) {
        for (JsonElement user : app.backend.rows("users")) {
            if (user.getAsJsonObject().get("id").getAsString().equals(id)) {
                return user.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + id);
    }

    @Test
    public void aPushIsShownAndANewTokenGoesWithTheDeviceStatus() {
        // The token arrives before sign-in and is stored with the device data of the user who
        // signs in.
        Robolectric.setupService(IBuzzMessagingService.class).onNewToken("fcm-token-7");
        app.signIn("parent1", "parent@123");
        JsonObject device = user("u1001").getAsJsonObject("account").getAsJsonObject("device");
        assertEquals("fcm-token-7", device.get("firebaseToken").getAsString());

        Notification shown = push("title", "Vikram Rao", "text", "Yes, a packed lunch please.",
                "entity_type", "message", "entity_id", "m12");
        assertEquals("Vikram Rao", shadowOf(shown).getContentTitle().toString());
        assertEquals("Yes, a packed lunch please.", shadowOf(shown).getContentText().toString());
        // The tap opens MainActivity, which carries the message id in the "notification.entity_id"
        // extra.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("m12", open.getStringExtra("notification.entity_id"));
    }

    @Test
    public void tappingAPostPushOpensThePostAfterASync() {
        app.signIn("parent1", "parent@123");
        Notification shown = push("title", "Grade 3 B", "text", "New post", "entity_type", "post", "entity_id", "p3");
        tap(shown);
        awaitStarted();
        Activity post = app.follow();
        assertTrue(String.valueOf(post), post instanceof PostActivity);
        // The opened post shows post p3's text.
        assertTrue(app.texts().toString(), app.texts().contains("Please send a drawing book on Monday."));
    }

    @Test
    public void aPostPushForAPostNotStoredOpensAnEmptyScreenWhoseGroupMenuDoesNothing() {
        app.signIn("parent1", "parent@123");
        tap(push("title", "Grade 3 B", "text", "New post", "entity_type", "post", "entity_id", "p404"));
        awaitStarted();
        Activity post = app.follow();
        assertTrue(String.valueOf(post), post instanceof PostActivity);
        // For a post that is not stored, the view-group menu item starts nothing.
        shadowOf(post).clickMenuItem(R.id.view_group);
        assertNull(shadowOf(post).getNextStartedActivity());
    }

    @Test
    public void aGroupPushOpensTheGroupsPosts() {
        app.signIn("parent1", "parent@123");
        tap(push("title", "Grade 3 B", "text", "New posts", "entity_type", "group", "entity_id", "g102"));
        awaitStarted();
        // The group screen is read from the next started intent and not followed; its groupId
        // extra names the group.
        Intent group = shadowOf(app.current).getNextStartedActivity();
        assertEquals(GroupPostsActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("g102", group.getStringExtra("groupId"));
    }

    @Test
    public void aMessagePushOpensItsThread() {
        app.signIn("parent1", "parent@123");
        tap(push("title", "Vikram Rao", "text", "Yes, a packed lunch please.", "entity_type", "message", "entity_id", "m12"));
        awaitStarted();
        Activity thread = app.follow();
        assertTrue(String.valueOf(thread), thread instanceof InsideMessageActivity);
        RecyclerView rows = thread.findViewById(R.id.rvInbox);
        // Settles until the thread holds at least two messages, as the thread test in
        // DirectMessageTest does.
        for (int i = 0; i < 10 && rows.getAdapter().getItemCount() < 2; i++) {
            app.settle();
        }
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        // On failure the message also shows the thread screen's log.
        assertTrue(app.texts().toString() + ShadowLog.getLogsForTag("InsideMessageActivity"),
                app.texts().contains("Yes, a packed lunch please. The consent form is attached."));
    }

    @Test
    public void anEventPushOpensTheCalendarOnItsDateAndHomeDoesNotReplaceIt() {
        app.signIn("parent1", "parent@123");
        assertTrue(String.valueOf(app.shownFragment()), app.shownFragment() instanceof LandingPageFragment);
        // The 20th of the current month, sent as yyyy-MM-dd followed by a 10:00:00 time.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 20);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.getTime());
        Notification shown = push("title", "Parent-teacher meeting", "text", "On the 20th",
                "entity_type", "event", "entity_id", "ev11", "date", date + " 10:00:00");
        // No wait is needed here: right after the tap the calendar replaces the landing page and
        // shows the date as "dd MMM yyyy" along with that day's event.
        tap(shown);
        assertTrue(String.valueOf(app.shownFragment()), app.shownFragment() instanceof CalendarNavigationFragment);
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(day.getTime()),
                ((TextView) app.current.findViewById(R.id.selected_date)).getText().toString());
        assertTrue(app.texts().contains("Parent-teacher meeting"));
    }

    @Test
    public void theReplyActionOpensTheReplyToTheMessageAndRemovesTheNotification() {
        app.signIn("parent1", "parent@123");
        Notification shown = push("title", "Vikram Rao", "text", "Yes, a packed lunch please.",
                "entity_type", "message", "entity_id", "m12", "sender_id", "u1002", "canReply", "Yes");
        // canReply "Yes" gives the notification exactly one action.
        assertEquals(1, shown.actions.length);
        Intent action = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        // The action intent is handed straight to the receiver, which must cancel the
        // notification, leaving none posted.
        new IBuzzNotificationActionReceiver().onReceive(app.backendContext(), action);
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());

        // The compose screen is started on the application context, so it is read there and then
        // started through the driver.
        Intent started = shadowOf(app.current.getApplication()).getNextStartedActivity();
        assertEquals(ComposeMailActivity.class.getName(), started.getComponent().getClassName());
        app.start(started);
        GridView to = app.current.findViewById(R.id.grid);
        assertEquals("Vikram Rao", ((ComposeMailModel) to.getAdapter().getItem(0)).getName());
        ((EditText) app.current.findViewById(R.id.etComposeMail)).setText("Thank you!");
        app.current.findViewById(R.id.ivSend).performClick();
        app.settle();
        // ORs over every stored row, so one row that matches receiver, body and thread is enough.
        // The failure message lists all the rows.
        boolean stored = false;
        for (JsonElement row : app.backend.rows("messages")) {
            JsonObject message = row.getAsJsonObject();
            stored |= "u1002".equals(message.get("receiver_id").getAsString())
                    && message.get("body").getAsString().contains("Thank you!")
                    && "t1001".equals(message.get("thread_id").getAsString());
        }
        assertTrue(app.backend.rows("messages").toString(), stored);
    }
}
