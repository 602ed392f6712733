/*
 * Robolectric tests for the list screen. Each test builds a MainActivity and reads the
 * RecyclerView rows as TextViews. The tests check that usage tags are interleaved between the
 * stories, that each row opens StoryActivity on its matching page, that the rate menu opens the
 * store page and that back opens the exit screen. STORE_PAGE and pickMenuItem are also used by
 * ExitActivityTest and StoryActivityTest.
 */
package com.dalmedex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The web store link for the app's own package, which other test classes also expect.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.dalmedex";
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView list = main.findViewById(R.id.recycle);

    /** Taps R.id.mmenu on the screen and picks the item from the popup menu that it opens. */
    static void pickMenuItem(Activity activity, int item) {
        activity.findViewById(R.id.mmenu).performClick();
        // The click is what shows the popup, and ShadowPopupMenu keeps the one shown last.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener directly with the item found by id; findItem returns null if
        // the menu has no such id.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void listsEachStoryFollowedByItsTagWhileTagsLast() {
        List<String> rows = new ArrayList<>();
        // Counts only the rows laid out on screen, and casts each row to a TextView.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        String[][] stories = ItemDatabaseHelper.STORIES;
        // Expected order: story 0, tag 0, story 1, tag 1, story 2. A tag follows each story while
        // tags remain, so three stories and two tags give five rows.
        assertEquals(Arrays.asList(stories[0][0], RemedyCatalog.usageTags[0], stories[1][0], RemedyCatalog.usageTags[1],
                stories[2][0]), rows);
    }

    @Test
    public void eachRowOpensReaderOnItsOwnPage() {
        String[][] stories = ItemDatabaseHelper.STORIES;
        String[] articles = RemedyCatalog.remedyArticles;
        // Story rows should show their heading and HTML body; tag rows should show the tag as
        // heading and the article at the same index.
        String[][] pages = {{stories[0][1], stories[0][2]}, {RemedyCatalog.usageTags[0], articles[0]},
                {stories[1][1], stories[1][2]}, {RemedyCatalog.usageTags[1], articles[1]}, {stories[2][1], stories[2][2]}};
        for (int i = 0; i < pages.length; i++) {
            // findViewHolderForAdapterPosition returns null for a position that is not laid out,
            // so all five rows must fit on the screen.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            row.performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(StoryActivity.class.getName(), intent.getComponent().getClassName());
            // The "pname" extra carries the row's own text.
            assertEquals(((TextView) row).getText(), intent.getStringExtra("pname"));
            View page = StoryActivityTest.shownPage(Robolectric.buildActivity(StoryActivity.class, intent).setup().get());
            assertEquals(pages[i][0], ((TextView) page.findViewById(R.id.tshead)).getText().toString());
            // The body is compared as plain text, after Html.fromHtml has dropped the markup the
            // view renders.
            assertEquals(Html.fromHtml(pages[i][1]).toString(), ((TextView) page.findViewById(R.id.txtstory)).getText().toString());
        }
    }

    @Test
    public void rateMenuOpensStorePage() {
        pickMenuItem(main, R.id.rate);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE_PAGE, intent.getDataString());
    }

    @Test
    public void backOpensExitScreen() {
        main.onBackPressed();
        // Back starts the exit screen instead of simply finishing.
        assertEquals(ExitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
