/*
 * Shows LocationInfo search results in a RecyclerView, one row per entry with its name and
 * address, and passes the tapped entry to the listener given at construction. setList swaps the
 * whole backing list and redraws. onCreateViewHolder inflates item_search rows, and
 * onBindViewHolder fills each row and attaches its click handler.
 */
package com.drarevex.padfl.ui.street.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevex.padfl.R;
import com.drarevex.web.common.vo.LocationInfo;

import java.util.List;

public class SearchResultListAdapter extends RecyclerView.Adapter<SearchResultListAdapter.ViewHolder> {

    /**
     * May be null: the click handler checks before calling it, so with a null listener taps do
     * nothing.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Stays null until setList is called, and getItemCount then reports 0, so no row is bound
     * before data arrives.
     */
    private List<LocationInfo> list;

    public SearchResultListAdapter(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    /**
     * Keeps the given list as it is and redraws every row; passing null empties the view.
     */
    public void setList(List<LocationInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured as final so the click handler reports the entry bound to this row now; a later
        // rebind of the recycled holder installs a new handler with its own entry.
        final LocationInfo info = list.get(position);
        holder.mTvName.setText(info.name);
        holder.mTvAddress.setText(info.address);
        holder.mContentLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(mOnItemClickListener!=null) {
                    mOnItemClickListener.onItemClick(info);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the name, address and clickable container views once per inflated row, so binding
     * does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvName, mTvAddress;
        private View mContentLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvAddress = itemView.findViewById(R.id.tv_address);
            mContentLayout = itemView.findViewById(R.id.rl_item);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(LocationInfo info);
    }
}
