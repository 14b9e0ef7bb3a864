/*
 * Drives the app end to end under Robolectric. launch follows the launcher and the splash to the
 * screen the app settles on, and loginAs fills in the login form and returns the main screen.
 * waitFor alternates main-looper idling with real sleeps, so HTTP replies from the stub server get
 * handled. Calling freshServer first gives each test the seeded data.
 */
package com.peldavik.social_admin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldavik.stubserver.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app as a phone would under Robolectric: the launcher intent from the manifest, then each
 * activity the app starts, against the backend's replacement in stubs/server.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the backend's replacement once and reseeds its state. */
    public static void freshServer() {
        StubServer.start();
        StubServer.reset();
    }

    /** Starts the activity that the manifest names as launcher and follows the app to where it lands. */
    public static Activity launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity activity = start(intent);
        // The splash waits one second before it routes onward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The looper advanced in simulated time, so the splash's delay passed without real
        // waiting. The splash may then start further activities, and followAll opens them in turn
        // and returns the last one.
        return followAll(activity);
    }

    /** Logs in through the login screen as a user would and returns the main screen it opens. */
    public static Activity loginAs(String phone, String password) {
        Activity login = launch();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_psw)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // A one-slot array lets the lambda hand back the activity it opened; each successful
        // next() call builds that activity exactly once.
        Activity[] main = new Activity[1];
        waitFor(() -> (main[0] = next()) != null);
        return main[0];
    }

    /** Builds, creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            // The class comes from the intent's component, so an intent that names only an action
            // cannot be started here.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start and resume and makes the window visible; idle then drains
            // what those callbacks posted.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the next activity the app asked for, or returns null when it asked for none. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue. One without a component, such as
        // a dial intent, is dropped and counts as none.
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** Follows every activity started from here on and returns the last one (or the given one). */
    public static Activity followAll(Activity current) {
        Activity next;
        while ((next = next()) != null) {
            current = next;
        }
        return current;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets HTTP answers arrive and their callbacks run, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // Uses real time, not simulated time, because HTTP answers arrive on other threads in
        // wall-clock time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                // The 20 ms pause gives those threads time to post their callbacks before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) {
                // An empty field falls back to its hint, so inputs report their placeholder text.
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
