/*
 * Shows an exit screen with a grid of other apps' logos and buttons to quit, stay or rate this
 * app. The grid can only be built after the root layout is measured, so onCreate registers a
 * one-shot global layout listener that reads the layout size and then calls setupGrid. The yes
 * button, or two back presses within one second, clears the whole task through finishAffinity. The
 * no button sets exitConfirmed, so the back press it triggers takes the normal path and simply
 * leaves this screen.
 */
package com.dalmedex;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdsmdg.tastytoast.TastyToast;

public class ExitActivity extends AppCompatActivity {
    GridView gridView;
    LogoGridAdapter adapter;
    TextView yesButton,noButton,rateButton;
    int height,width;
    RelativeLayout layout;
    /**
     * Set only by the no button; once true, back presses skip the double-press logic entirely.
     */
    boolean exitConfirmed=false;
    /**
     * True for one second after the first back press; a second press inside that window ends the
     * task.
     */
    Boolean exitPending=false;
    public void setupGrid()
    {
        adapter=new LogoGridAdapter(this,height,width);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Grid positions index appPackages directly because the adapter's count is
                    // that array's length, so each tap opens the matching store listing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + RemedyCatalog.appPackages[position])));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + RemedyCatalog.appPackages[position])));
                }

            }
        });
    }
    @Override
    public void onBackPressed() {
        if(exitConfirmed)
        {
            super.onBackPressed();
        }
        else
        {
            if(exitPending)
            {
                // Activity.finishAffinity exists only from API 16, so older devices go through the
                // compat helper.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ActivityCompat.finishAffinity(ExitActivity.this);
                }
                else
                {
                    finishAffinity();
                }
                return;
            }
            // First press arms the flag, shows the warning and disarms the flag after 1000 ms, so
            // presses further apart than that never exit.
            exitPending=true;
            TastyToast.makeText(getApplicationContext(),"Click BACK again to exit",0,5);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending=false;
                }
            },1000);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        gridView=(GridView)findViewById(R.id.gd);
        yesButton=(TextView)findViewById(R.id.yes);
        noButton=(TextView)findViewById(R.id.no);
        layout=(RelativeLayout)findViewById(R.id.rl);
        rateButton=(TextView)findViewById(R.id.rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ActivityCompat.finishAffinity(ExitActivity.this);
                }
                else
                {
                    finishAffinity();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so that, with the flag set, it takes the default
                // back behaviour instead of arming the double press.
                exitConfirmed=true;
                onBackPressed();
            }
        });
        ViewTreeObserver vto = layout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Removing the listener makes this run once; without it every later layout pass
                // would build a new adapter.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Read here rather than in onCreate, where the layout has not been measured yet
                // and both sizes would be 0.
                height = layout.getHeight();
                width = layout.getWidth();
                setupGrid();
            }
        });
    }
}
