package com.dravolin.ibuzz.directMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.directMessage.ui.ComposeMailActivity;
import com.dravolin.ibuzz.directMessage.ui.InsideMessageActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Direct messages from sign-in: the list, a thread, replies, forwards, new messages and drafts. */
@RunWith(RobolectricTestRunner.class)
public class DirectMessageTest {

    private AppDriver app;

    @Before
    public void startApp() throws Exception {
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
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String subject = ((TextView) row.findViewById(R.id.subject)).getText().toString();
            rows.add((row.findViewById(R.id.unread_icon).getVisibility() == View.VISIBLE ? "*" : "") + subject);
        }
        return rows;
    }

    /** The stored messages whose key has this value. */
    private List<JsonObject> stored(String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : JsonParser.parseString(app.backend.rows("messages")).getAsJsonArray()) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && value.equals(field.isJsonPrimitive() ? field.getAsString() : field.toString())) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    private Activity tapMessage(String subject) {
        ListView list = app.current.findViewById(R.id.message_list);
        int position = listed().indexOf(subject);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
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
        app.signIn("parent1", "parent@123");
        app.openDrawer(R.id.nav_messages);
        Activity thread = tapMessage("*Field trip to the science museum");
        assertTrue(thread instanceof InsideMessageActivity);
        RecyclerView rv = thread.findViewById(R.id.rvInbox);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Reply", "Reply all", "Forward",
                "Yes, a packed lunch please. The consent form is attached.", "Attachments: consent-form.pdf",
                "Should Rohan bring a packed lunch?", "To: Vikram Rao",
                "Grade 6 A visits the science museum on Friday. Buses leave at 8:30.", "To: Anita Sharma\nCc: Kavita Menon")));
        assertTrue(texts.indexOf("Should Rohan bring a packed lunch?") < texts.indexOf(
                "Grade 6 A visits the science museum on Friday. Buses leave at 8:30."));
        assertEquals("read", stored("id", "m12").get(0).get("status").getAsString());
    }
}
