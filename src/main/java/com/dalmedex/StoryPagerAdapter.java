/*
 * Supplies ViewPager pages, each showing a heading and body taken from two parallel lists at the
 * same index.
 */
package com.dalmedex;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class StoryPagerAdapter extends PagerAdapter {
    /**
     * bodies must be at least as long as headings, which sets the page count.
     */
    ArrayList<String> bodies,headings;
    Context context;
    LayoutInflater inflater;
    public StoryPagerAdapter(Context context, ArrayList<String> headings,ArrayList<String> bodies){
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.headings=headings;
        this.bodies=bodies;
    }
    @Override
    public int getCount() {
        return headings.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is all
        // that is needed.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView=inflater.inflate(R.layout.item,container,false);
        TextView txtstory=(TextView)itemView.findViewById(R.id.txtstory);
        TextView titlehead=(TextView)itemView.findViewById(R.id.tshead);
        txtstory.setText(bodies.get(position).toString());
        titlehead.setText(headings.get(position).toString());
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs the item layout's root to be a RelativeLayout; any other root type would
        // throw here.
        container.removeView((RelativeLayout)object);
    }
}
