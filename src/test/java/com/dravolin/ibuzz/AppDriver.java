package com.dravolin.ibuzz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dravolin.ibuzz.activities.LoginActivity;
import com.dravolin.ibuzz.activities.MainActivity;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/**
 * Runs the app as its host does: the backend stand-in on this machine, the launcher activity from the
 * manifest, then each activity that the app starts in turn.
 */
public final class AppDriver {

    public final BackendStandIn backend;
    public Activity current;

    public AppDriver() throws Exception {
        backend = BackendStandIn.start();
        ServiceGenerator.setBaseUrl(backend.baseUrl());
        // Robolectric doesn't create the manifest's providers, which the device does at start-up.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** The application, for building intents. */
    public android.content.Context backendContext() {
        return RuntimeEnvironment.getApplication();
    }

    public void stop() {
        backend.stop();
    }

    /** Starts the launcher activity that the manifest names. */
    public Activity launch() {
        // Activities that earlier screens started and nobody followed belong to the run before.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Builds and resumes the activity that the intent names, and lets its work finish. */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            current = controller.setup().get();
            settle();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows the activity that the current one started, if any; returns null when there is none. */
    public Activity follow() {
        Intent next = shadowOf(current).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /** Follows started activities until one starts nothing more (at most ten steps). */
    public Activity followAll() {
        for (int i = 0; i < 10 && follow() != null; i++) { }
        return current;
    }

    /** Runs the main looper until background calls have answered and nothing is left to run. */
    public void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            // The app's clock moves with the real one, so delayed posts (the splash's wait) run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in on LoginActivity with the user's name and password, and follows on to MainActivity. */
    public MainActivity signIn(String user, String password) {
        Activity login = start(new Intent(backendContext(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.user_name)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.sign_in_btn).performClick();
        settle();
        Activity main = follow();
        if (!(main instanceof MainActivity)) {
            throw new AssertionError("sign-in of " + user + " ended on " + current);
        }
        settle();
        return (MainActivity) main;
    }

    /** Taps the drawer item of MainActivity and answers the fragment that it shows. */
    public Fragment openDrawer(int itemId) {
        MainActivity main = (MainActivity) current;
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(itemId));
        settle();
        return shownFragment();
    }

    /** The fragment that the current activity shows in its container. */
    public Fragment shownFragment() {
        return ((FragmentActivity) current).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The visible texts of the current screen, top to bottom. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current.getWindow().getDecorView(), out);
        return out;
    }

    /** The rows a list (recycler or list view) shows, laid out tall enough for all, each row's texts joined by " | ". */
    public static List<String> rows(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) out.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Taps the visible text on the current screen: the nearest clickable view that holds it, then lets the work finish. */
    public void tapText(String text) {
        View view = findText(current.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + current + ": " + texts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
