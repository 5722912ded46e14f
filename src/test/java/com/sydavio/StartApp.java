/*
 * Drives the app without asserting: each pass builds the activity started in the previous pass and
 * prints its visible texts. Each pass then gives real and looper time for the backend's replies.
 * The backend's address reaches the app through the "backend.url" system property, and the HTTP
 * client sends every request there.
 */
package com.sydavio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydavio.activity.WellcomeAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

/**
 * The start, not a test: runs the backend stand-in on 127.0.0.1, launches WellcomeAct as Android
 * launches a launcher activity, advances the main looper through the splash's timers and prints
 * each activity that opens with the texts it shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 takes a free port; url() reports the one actually bound.
        Backend backend = new Backend(0);
        System.setProperty("backend.url", backend.url());
        System.out.println("backend stand-in on " + backend.url());
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), WellcomeAct.class.getName());
        Activity activity = null;
        // 150 passes of 100 ms looper time make the 15 s named in the final line.
        for (int tick = 0; tick < 150; tick++) {
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                System.out.println("== " + activity.getClass().getSimpleName());
                print(activity.getWindow().getDecorView());
            }
            // The 20 ms real sleep lets the server and client threads answer; idleFor only moves
            // looper time and runs the callbacks they posted.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Gives null when nothing was started, so the current activity stays; one started
            // activity is taken per pass.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("== after 15 s: " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finished)" : ""));
        backend.stop();
    }

    private static void print(View view) {
        // Hidden views are skipped together with all their children, so only on-screen texts are
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
