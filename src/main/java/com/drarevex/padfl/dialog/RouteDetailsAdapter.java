/*
 * Lists a route's step texts, one numbered row per string, from the list BaseRecyclerAdapter
 * holds.
 */
package com.drarevex.padfl.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevex.padfl.R;

import java.util.List;

/**
 * The numbered step instructions of a route.
 */
public class RouteDetailsAdapter extends BaseRecyclerAdapter<String> {

    public RouteDetailsAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; the RecyclerView
        // attaches the holder's view itself.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_m_route_detail, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // ViewHolder.get caches both lookups in the row's tag, so rebinding a recycled row skips
        // findViewById.
        TextView index = ViewHolder.get(holder.getItemView(), R.id.text_step_index);
        TextView step = ViewHolder.get(holder.getItemView(), R.id.text_step);
        // Numbers start at 1: position 0 shows "1".
        index.setText(String.valueOf(position + 1));
        step.setText(getList().get(position));
    }
}
