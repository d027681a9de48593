/*
 * Binds keyword strings to grid cells, giving each cell its own left icon and text color chosen by
 * position, and forwards cell taps as positions to an OnItemListener.
 */
package com.drarevex.padfl.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevex.padfl.R;
import com.drarevex.padfl.ui.map.listener.OnItemListener;

import java.util.List;

public class SearchKeyAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Parallel to colorIds: position i gets icon resIds[i] and color colorIds[i]. Both arrays have
     * twelve entries, so the list must hold at most twelve keywords, or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] resIds = {
            R.drawable.ic_restaurant_menu,
            R.drawable.ic_search_see,
            R.drawable.ic_search_hotel,
            R.drawable.ic_search_hospital,
            R.drawable.ic_search_convenience_store,
            R.drawable.ic_search_mall,
            R.drawable.ic_search_grocery_store,
            R.drawable.ic_search_parking_black,
            R.drawable.ic_search_gas_station,
            R.drawable.ic_search_bus,
            R.drawable.ic_search_subway,
            R.drawable.ic_search_movies
    };

    private int[] colorIds = {
            R.color.search1,
            R.color.search2,
            R.color.search3,
            R.color.search4,
            R.color.search5,
            R.color.search6,
            R.color.search7,
            R.color.search8,
            R.color.search9,
            R.color.search10,
            R.color.search11,
            R.color.search12
    };

    private OnItemListener onItemListener;

    public SearchKeyAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * Only the position reaches the listener; with no listener set, the tap is dropped.
     */
    private void dispatchItemClick(int position, View view) {
        if (onItemListener != null) {
            onItemListener.onItemClick(position);
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public SearchKeyAdapter setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
        return this;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Set on each bind so that a recycled holder reports its new position.
        holder.getItemView().setOnClickListener(v -> {
            dispatchItemClick(position, v);
        });
        TextView textKeyword = ViewHolder.get(holder.getItemView(), R.id.text_keyword);
        textKeyword.setText(getList().get(position));
        Drawable drawable = getContext().getResources().getDrawable(resIds[position]);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size here; without bounds, the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textKeyword.setCompoundDrawables(drawable, null, null, null);
        textKeyword.setTextColor(getContext().getResources().getColor(colorIds[position]));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, which leaves adding the view to the
        // RecyclerView itself.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_search_key, parent, false);
        return new ViewHolder(itemView);
    }
}
