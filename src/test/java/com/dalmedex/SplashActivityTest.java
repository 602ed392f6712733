/*
 * Checks that the launcher entry is SplashActivity and that its image becomes a GifDrawable once
 * Glide finishes. It also checks that MainActivity starts exactly 3000 ms after the splash is
 * built, and not at 2999 ms. ExitActivityTest reuses awaitImage for its icons.
 */
package com.dalmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /** Runs the main looper, without moving its clock, until Glide's worker has set an image. */
    static void awaitImage(ImageView view) throws InterruptedException {
        // Tries up to 200 rounds with 25 ms sleeps, about five seconds of real time, and then
        // returns even if the drawable is still null, so the caller's assertion fails. idle() runs
        // only tasks that are already due, so waiting never moves the splash timer; the sleep
        // gives the worker thread time to post its result.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void launcherShowsLoadGifThenOpensListAfterThreeSeconds() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dalmedex");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // The clock is read before the build so the 3-second delay is measured from creation; the
        // subtraction below absorbs any time the clock has already moved.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ImageView logo = splash.findViewById(R.id.loadimg);
        awaitImage(logo);
        assertTrue(logo.getDrawable() instanceof GifDrawable);
        // Advances to start + 2999 ms: if the clock has not moved, that idles 2999 ms, one short
        // of the delay.
        ShadowLooper.idleMainLooper(start + 2999 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The last millisecond reaches 3000 ms and should start the list.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
