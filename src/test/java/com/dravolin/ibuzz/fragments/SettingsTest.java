package com.dravolin.ibuzz.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.dravolin.ibuzz.AppDriver;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

/** Settings and the screens it leads to, the dashboard, the home grid and ticketing, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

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
        float density = main.getResources().getDisplayMetrics().density;
        for (int row : new int[]{R.id.general_link, R.id.changePassword, R.id.notifications_link, R.id.rlLanguage,
                R.id.support_link, R.id.policy_link, R.id.firebase_identity}) {
            View view = main.findViewById(row);
            assertTrue(main.getResources().getResourceEntryName(row) + " is " + view.getHeight() + "px",
                    view.getHeight() >= 48 * density);
        }
        assertSame(main.findViewById(R.id.rlLanguage), main.findViewById(R.id.language).getParent());

        Switch notifications = main.findViewById(R.id.notifications_switch);
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertEquals("2", LocalPreferenceManager.getInstance().getStringPreference("is_notification_enable"));
        assertFalse(activeUser().isNotificationsEnabled());
    }

    private static User activeUser() {
        return Realm.getDefaultInstance().where(User.class).equalTo("id", UserSession.getInstance().getUserId()).findFirst();
    }
}
