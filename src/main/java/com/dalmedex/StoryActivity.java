/*
 * Pages through every story and remedy article in a ViewPager, starting at the page given by the
 * "ip" extra. onCreate loads the stories and builds parallel headings and bodies lists in the same
 * interleaved order as MainActivity's rows; setupPager then creates the adapter. The shared
 * position field tracks the current page. The arrow buttons change it and move the pager, swipes
 * overwrite it from the pager callback, and both paths refresh the arrow states. Sharing uses the
 * heading and body at that position.
 */
package com.dalmedex;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;

public class StoryActivity extends AppCompatActivity {
    SQLiteDatabase db;
    ItemDatabaseHelper dbHelper;
    int startIndex;
    ImageButton leftButton, rightButton;
    ImageView menuButton;
    TextView titleView;
    ViewPager pager;
    StoryPagerAdapter adapter;
    /**
     * position is the current page index; pageCount is fixed once setupPager runs and equals
     * headings.size().
     */
    int position, pageCount;
    String pname;
    ArrayList<String> headings, bodies, tags;
    ArrayList<StoryEntry> stories = new ArrayList<>();

    public void gohome(View view) {
        onBackPressed();
    }

    /**
     * Shares the current page as plain text: a title line, the heading, the body, then a link to
     * this app's store listing.
     */
    public void goshare(View view) {
        String text = "  एलोवेरा के फायदे \n\n".concat(headings.get(position).toString()).concat("\n\n").concat(bodies.get(position).toString()).concat("...")
                .concat("\n\nRead More At... \n\n")
                .concat("https://play.google.com/store/apps/details?id=").concat(getPackageName());
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, "Choose Now"));


    }

    public void showPrevious() {
        // Has no bounds check; position stays within 0..pageCount-1 only because the left arrow is
        // disabled on the first page.
        position--;
        pager.setCurrentItem(position);
        updateLeftButton();
        updateRightButton();
    }

    public void showNext() {
        // Relies on the right arrow being disabled on the last page to keep position below
        // pageCount.
        position++;
        pager.setCurrentItem(position);
        updateLeftButton();
        updateRightButton();
    }

    public void updateLeftButton() {
        if (position == 0) {
            // Alpha 100 of 255 dims the arrow while it is disabled; 255 restores it.
            leftButton.getBackground().setAlpha(100);
            leftButton.setEnabled(false);
        } else {
            leftButton.getBackground().setAlpha(255);
            leftButton.setEnabled(true);
        }
    }

    public void updateRightButton() {
        // With a single page, position 0 is both first and last, so both arrows end up disabled.
        if (position == pageCount - 1) {
            rightButton.getBackground().setAlpha(100);
            rightButton.setEnabled(false);
        } else {
            rightButton.getBackground().setAlpha(255);
            rightButton.setEnabled(true);

        }
    }

    public void setupPager() {
        position = startIndex;
        // Set before the first button update, which compares position against it.
        pageCount = headings.size();
        adapter = new StoryPagerAdapter(StoryActivity.this, headings, bodies);
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                StoryActivity.this.position = position;
                updateLeftButton();
                updateRightButton();

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        updateLeftButton();
        updateRightButton();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        dbHelper = new ItemDatabaseHelper(this);
        db = dbHelper.getWritableDatabase();
        stories = dbHelper.getItems();
        leftButton = (ImageButton) findViewById(R.id.ileft);
        rightButton = (ImageButton) findViewById(R.id.iright);
        menuButton = (ImageView) findViewById(R.id.mmenu);
        pager = (ViewPager) findViewById(R.id.vp);
        titleView = (TextView) findViewById(R.id.titlehead);
        headings = new ArrayList<>();
        bodies = new ArrayList<>();
        tags=new ArrayList<>();
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(StoryActivity.this, menuButton);
                popupMenu.getMenuInflater().inflate(R.menu.menu1, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        switch (id) {
                            case R.id.rate:
                                ShareHelper.openStorePage(StoryActivity.this);
                                return true;
                            case R.id.share:
                                ShareHelper.shareStory(StoryActivity.this);
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                popupMenu.show();
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrevious();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNext();
            }
        });
        // Assumes the launching intent carries extras, as StoryListAdapter's rows provide; without
        // them getExtras returns null and the next line fails.
        Bundle activityrecdata = getIntent().getExtras();
        pname = activityrecdata.getString("pname");
        startIndex = activityrecdata.getInt("ip");


        for (int i = 0; i < stories.size() ; i++) {
            String heading=stories.get(i).heading;
            // Html.fromHtml turns the stored markup into plain text for the page views.
            String body=Html.fromHtml(stories.get(i).body).toString();
            headings.add(heading);
            bodies.add(body);
            // Each story page is followed by the tag page at the same index while tags remain. For
            // example, 3 stories and 2 tags give story0, tag0, story1, tag1, story2, matching the
            // list's row positions.
            if(i<RemedyCatalog.usageTags.length) {
                String tag =RemedyCatalog.usageTags[i];
                String remedy=Html.fromHtml(RemedyCatalog.remedyArticles[i]).toString();
                headings.add(tag);
                bodies.add(remedy);
            }
        }
        setupPager();
    }
}
