/*
 * Shows panoramas in a grid and hands a tapped one to the listener given at construction. The list
 * starts empty; setList replaces it and addList appends a page to it. Whether the VIP mark can
 * show is read once from CacheUtils when the adapter is built, so a later change to that setting
 * takes effect only in a new adapter.
 */
package com.drarevex.padfl.ui.vr.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevex.padfl.R;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.common.vo.Panorama;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid items of the VR panorama list: title and, in payment mode, a VIP mark.
 */
public class VRListAdapter extends RecyclerView.Adapter<VRListAdapter.ViewHolder> {

    private final OnItemClickListener mOnItemClickListener;
    private List<Panorama> list;
    private final boolean needPay;

    public VRListAdapter(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        needPay = CacheUtils.isNeedPay();
    }

    /**
     * Replaces the items; null empties the list.
     */
    public void setList(List<Panorama> list) {
        // Keeps the caller's list object rather than a copy, so a later addList appends into that
        // same object.
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<Panorama> list) {
        // A null or empty page changes nothing and triggers no redraw.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Covers addList before any setList, or after setList(null).
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_c_vr, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Panorama panorama = list.get(position);
        holder.mTvTitle.setText(panorama.getTitle());
        // The mark shows only when payment mode is on and the panorama is VIP; otherwise it is
        // GONE and takes no space.
        holder.mTvVip.setVisibility(needPay && panorama.isVip() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(panorama);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(Panorama panorama);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvTitle;
        private final TextView mTvVip;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.vr_title);
            mTvVip = itemView.findViewById(R.id.vr_vip);
        }
    }
}
