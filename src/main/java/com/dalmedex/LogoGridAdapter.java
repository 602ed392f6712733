/*
 * Feeds the exit screen's logo grid with one card per entry in RemedyCatalog.appPackages, showing
 * that entry's title and icon at a size derived from the width measured by ExitActivity.
 */
package com.dalmedex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

public class LogoGridAdapter extends BaseAdapter {
    public Context context;
    int height,width;
    public LogoGridAdapter(Context context,int height,int width) {
        this.context=context;
        this.height=height;
        this.width=width;
    }
    @Override
    public int getCount() {
        return RemedyCatalog.appPackages.length;
    }
    @Override
    public Object getItem(int position) {
        // Items are identified only by their position; callers look up the catalog arrays
        // themselves.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View grid;
        // appTitles and appIcons are indexed with the same position as appPackages, so each must
        // have at least as many entries as appPackages.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        grid = inflater.inflate(R.layout.logo_card, null);
        ImageView imageView=(ImageView)grid.findViewById(R.id.log);
        TextView nameView=(TextView)grid.findViewById(R.id.tname);
        nameView.setText(RemedyCatalog.appTitles[position]);
        // The logo's height is a third of the layout width, e.g. a 900 px wide layout gives 300 px
        // tall logos.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,width/3);
        imageView.setLayoutParams(params);
        Glide.with(context).load(RemedyCatalog.appIcons[position]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

        return grid;
    }
}
