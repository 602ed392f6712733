/*
 * Binds a list of strings to RecyclerView rows. On a tap it opens StoryActivity with the row's
 * text as "pname" and its position as "ip", which StoryActivity uses as its starting page.
 */
package com.dalmedex;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class StoryListAdapter extends RecyclerView.Adapter {
    public ArrayList<String> items;
    String selectedItem,currentText;
    private LayoutInflater inflater;
    private Context context;
    public StoryListAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createRow(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createRow only ever builds RowHolder instances.
        bindRow((RowHolder) viewHolder, i);
    }

    public void bindRow(RowHolder rowHolder, final int position) {
        // currentText and selectedItem are shared fields overwritten on every bind or tap, so they
        // only hold the most recent value.
        currentText=items.get(position).toString();
        rowHolder.titleView.setText(currentText);
        rowHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItem = items.get(position).toString();
                Intent intent = new Intent(context, StoryActivity.class);
                intent.putExtra("pname",selectedItem);
                // The row position doubles as StoryActivity's page index because both screens
                // build their lists in the same interleaved order.
                intent.putExtra("ip",position);
                context.startActivity(intent);
            }
        });
    }

    public RowHolder createRow(ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while still
        // applying the parent's layout params.
        return new RowHolder(inflater.inflate(R.layout.custom_row, viewGroup, false));
    }

    public class RowHolder extends RecyclerView.ViewHolder {           //class for custom row using viewholder
        TextView titleView;
        public RowHolder(View itemView) {
            super(itemView);
            titleView=(TextView)itemView.findViewById(R.id.txt);
        }
    }
}
