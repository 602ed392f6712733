package com.dalmedex;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as the launcher does, with Robolectric standing in for Android: the splash, then
 * the list it opens after 3 seconds, whose rows are printed one a line. The README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This moves the main looper clock past the splash's 3-second delay, so its start of the
        // list fires.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // Robolectric does not launch the started intent itself, so it is built here by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        RecyclerView list = main.findViewById(R.id.recycle);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must be a TextView, or the cast fails.
            System.out.println(((TextView) list.getChildAt(i)).getText());
        }
    }
}
