/*
 * Lists story names from the local database in a RecyclerView, interleaving each story's name with
 * the usage tag at the same index in RemedyCatalog. Taps on rows are handled by StoryListAdapter,
 * which opens StoryActivity. The overflow menu offers rating and sharing through ShareHelper, and
 * back opens ExitActivity instead of leaving.
 */
package com.dalmedex;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    SQLiteDatabase db;
    ItemDatabaseHelper dbHelper;
    RecyclerView recycler;
    ArrayList<String> names;
    ArrayList<StoryEntry> stories=new ArrayList<>();
    StoryListAdapter adapter;
    ImageView background,menuButton;
    /**
     * Must run after names is filled, because the adapter keeps a reference to the list it is
     * given.
     */
    public void setupList()
    {
        adapter=new StoryListAdapter(this,names);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

    }
    @Override
    public void onBackPressed() {
        // Back never finishes this screen directly; ExitActivity decides whether the task is
        // closed.
        Intent ex=new Intent(this,ExitActivity.class);
        startActivity(ex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dbHelper = new ItemDatabaseHelper(this);
        db = dbHelper.getWritableDatabase();
        stories=dbHelper.getItems();
        recycler=(RecyclerView)findViewById(R.id.recycle);
        background=(ImageView)findViewById(R.id.backd);
        menuButton=(ImageView)findViewById(R.id.mmenu);
        names=new ArrayList<>();
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu=new PopupMenu(MainActivity.this,menuButton);
                popupMenu.getMenuInflater().inflate(R.menu.menu1,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id=item.getItemId();
                        switch (id)
                        {
                            // Returning true marks the item as handled; any other id returns false
                            // and is left unhandled.
                            case R.id.rate:
                                ShareHelper.openStorePage(MainActivity.this);
                                return true;
                            case R.id.share:
                            ShareHelper.shareStory(MainActivity.this);
                                return true;
                            default:
                                return false;
                        }

                    }
                });
                popupMenu.show();
            }
        });
        background.setVisibility(View.GONE);
        // Builds the rows in the same interleaved order StoryActivity uses for its pages, so a
        // row's position is also its page index. For example, three stories and two tags give
        // name0, tag0, name1, tag1, name2.
        for(int i=0;i<stories.size();i++)
        {
            names.add(stories.get(i).name);
            if(i<RemedyCatalog.usageTags.length) {
                names.add(RemedyCatalog.usageTags[i]);

            }
        }
        setupList();
    }
}
