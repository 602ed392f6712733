/*
 * Tests for the story reader. Each test opens StoryActivity with an "ip" extra that picks the
 * starting page and an empty "pname". The tests check that the paging buttons work and dim at both
 * ends, that sharing sends the shown page or the app text through a chooser, and that home
 * finishes the reader. shownPage is also used by MainActivityTest.
 */
package com.dalmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StoryActivityTest {
    /** The page that the pager shows: the child that starts where the pager has scrolled to. */
    static View shownPage(StoryActivity story) {
        ViewPager pager = story.findViewById(R.id.vp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager also keeps neighbouring pages as children, so the shown page is the child
            // whose left edge equals the scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // No child matches if the pager has not been laid out.
        throw new AssertionError("no page shown");
    }

    static StoryActivity open(int page) {
        // "ip" is the page index to start on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryActivity.class).putExtra("pname", "").putExtra("ip", page);
        return Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
    }

    /** Clicks the view in the reader whose word is the given string, as the user taps it. */
    static void tap(StoryActivity story, int word) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the word, ignoring case; the
        // first match is clicked, and having none throws IndexOutOfBoundsException.
        story.getWindow().getDecorView().findViewsWithText(found, story.getString(word), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static void assertButton(ImageButton button, boolean enabled) {
        assertEquals(enabled, button.isEnabled());
        // An enabled button has full alpha 255 and a disabled one 100.
        assertEquals(enabled ? 255 : 100, button.getBackground().getAlpha());
    }

    @Test
    public void buttonsAndSwipesPageThroughAndDimAtTheEnds() {
        StoryActivity story = open(0);
        ViewPager pager = story.findViewById(R.id.vp);
        ImageButton left = story.findViewById(R.id.ileft);
        ImageButton right = story.findViewById(R.id.iright);
        int last = pager.getAdapter().getCount() - 1;
        assertButton(left, false);
        assertButton(right, true);
        right.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertButton(left, true);
        // A direct jump with no animation stands in for a swipe, so the buttons have to update on
        // any page change and not only on their own clicks.
        pager.setCurrentItem(last, false);
        assertButton(right, false);
        assertButton(left, true);
        left.performClick();
        // From the last page, left steps back one.
        assertEquals(last - 1, pager.getCurrentItem());
        assertButton(right, true);
    }

    @Test
    public void shareSendsShownPageWithStoreLink() {
        StoryActivity story = open(2);
        View page = shownPage(story);
        tap(story, R.string.share);
        Intent chooser = shadowOf(story).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Choose Now", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Shared text: a padded title, a blank line, the heading, a blank line, the body followed
        // by "...", then "Read More At..." and the store link.
        assertEquals("  एलोवेरा के फायदे \n\n" + ((TextView) page.findViewById(R.id.tshead)).getText() + "\n\n"
                + ((TextView) page.findViewById(R.id.txtstory)).getText() + "...\n\nRead More At... \n\n" + MainActivityTest.STORE_PAGE,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void homeReturnsToList() {
        StoryActivity story = open(1);
        // Home finishes the reader instead of starting a new list.
        tap(story, R.string.home);
        assertTrue(story.isFinishing());
    }

    @Test
    public void shareMenuSharesAppWithStoreLink() {
        StoryActivity story = open(0);
        MainActivityTest.pickMenuItem(story, R.id.share);
        Intent chooser = shadowOf(story).getNextStartedActivity();
        assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("एलोवेरा के फायदे", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the ending is checked; the text before the link is not fixed here.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\n" + MainActivityTest.STORE_PAGE));
    }
}
