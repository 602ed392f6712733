/*
 * Robolectric tests for the exit screen. JUnit makes a new instance for each test, so the field
 * initializers build a fresh ExitActivity every time. The tests check the grid of other apps
 * against RemedyCatalog, the rate, yes and no buttons, the fallback from market links to web
 * links, and the timing of a double back press. Started activities are read from the shadow's
 * queue, one intent per read, in the order they were started.
 */
package com.dalmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    /**
     * setup() runs the activity through create, start, resume and making it visible, so the layout
     * is attached and measured before the fields below look up views.
     */
    ActivityController<ExitActivity> controller = Robolectric.buildActivity(ExitActivity.class).setup();
    ExitActivity exit = controller.get();
    GridView grid = exit.findViewById(R.id.gd);

    /** Glide outlives each test: ending the screen cancels its icon loads, so that none stalls the next test's or lays this grid out again in it. */
    @After
    public void endScreen() {
        controller.pause().stop().destroy();
    }

    /**
     * Takes the oldest started intent not yet read and removes it from the queue, so two calls in
     * one test see two starts in order; it throws NullPointerException if nothing was started.
     */
    String nextStartedLink() {
        return shadowOf(exit).getNextStartedActivity().getDataString();
    }

    @Test
    public void gridShowsEachOtherAppAndOpensItInStore() throws Exception {
        // Icon heights are expected to be a third of this layout's width, with integer division: a
        // width of 320 gives 106.
        int width = exit.findViewById(R.id.rl).getWidth();
        // Assumes the grid lays out every app at once, one child per package.
        assertEquals(RemedyCatalog.appPackages.length, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(RemedyCatalog.appTitles[i], ((TextView) grid.getChildAt(i).findViewById(R.id.tname)).getText());
            ImageView icon = grid.getChildAt(i).findViewById(R.id.log);
            assertEquals(width / 3, icon.getLayoutParams().height);
            // Glide decodes on a worker thread, so the drawable is null until awaitImage has let
            // its result reach the main looper.
            SplashActivityTest.awaitImage(icon);
            assertNotNull(icon.getDrawable());
        }
        // Clicks position 1 with id 1, the second app, which should open the market link for that
        // package.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("market://details?id=" + RemedyCatalog.appPackages[1], nextStartedLink());
    }

    @Test
    public void marketLinksFallBackToStorePageWhenNothingHandlesMarket() {
        // With activity checking on, startActivity throws ActivityNotFoundException for any intent
        // that no registered activity resolves. Only the two https links are registered below, so
        // market links fail and the screen has to fall back to the web pages.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String appPage = "https://play.google.com/store/apps/details?id=" + RemedyCatalog.appPackages[0];
        for (String link : new String[]{MainActivityTest.STORE_PAGE, appPage}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(exit.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        }
        // The rate button falls back to the app's own page and the first grid item to its app
        // page, each consumed in turn.
        exit.findViewById(R.id.rate).performClick();
        assertEquals(MainActivityTest.STORE_PAGE, nextStartedLink());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(appPage, nextStartedLink());
    }

    @Test
    public void yesFinishesTheTask() {
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void noClosesExitScreenWithoutAsking() {
        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());
        // Unlike back, no closes the screen without showing a toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void rateOpensAppInMarket() {
        exit.findViewById(R.id.rate).performClick();
        // When nothing blocks it, rate uses the market scheme with the app's own package.
        assertEquals("market://details?id=com.dalmedex", nextStartedLink());
    }

    @Test
    public void secondBackWithinASecondFinishesTheTask() {
        exit.onBackPressed();
        assertEquals("Click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(exit.isFinishing());
        // 999 ms stays inside the one-second window, so the second press finishes the screen and
        // the toast count stays at one.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void backAfterASecondAsksAgain() {
        exit.onBackPressed();
        // At exactly 1000 ms the window has passed: the second press counts as a new first press,
        // shows the toast again and does not finish.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
