/*
 * Displays a loading image from the raw resources and starts MainActivity 3000 ms after onCreate.
 */
package com.dalmedex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class SplashActivity extends AppCompatActivity {
    ImageView logo;
    public void goToMain()
    {
        // The delayed post keeps the splash visible for three seconds regardless of how long the
        // image takes to load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(SplashActivity.this,MainActivity.class);
                startActivity(intent);
            }
        },3000);
    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        logo=(ImageView)findViewById(R.id.loadimg);
        // Glide loads the raw resource through a drawable target on the ImageView and caches both
        // source and result on disk.
        GlideDrawableImageViewTarget iTarget = new GlideDrawableImageViewTarget(logo);
        Glide.with(this).load(R.raw.load1).diskCacheStrategy(DiskCacheStrategy.ALL).into(iTarget);
        goToMain();
    }
}
