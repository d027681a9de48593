/*
 * Shows StreetView items as rows with a title, a rounded poster image loaded by Glide and a VIP
 * badge, and passes the tapped item to a listener. The constructor reads the image URL prefix and
 * the pay flag once, so later config changes do not reach an adapter that already exists. setList
 * replaces the data and addList appends a page; both redraw every row.
 */
package com.drarevex.padfl.ui.street.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarevex.padfl.R;
import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.util.GlideRoundTransform;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.common.vo.StreetView;
import com.drarevex.web.util.PublicUtil;

import java.util.List;

public class StreetListAdapter extends RecyclerView.Adapter<StreetListAdapter.ViewHolder> {

    private StreetListAdapter.OnItemClickListener mOnItemClickListener;
    private List<StreetView> list;

    private String imageBaseUrl;
    private boolean needPay;
    private int round;

    public StreetListAdapter(StreetListAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        round = PublicUtil.dip2Px(MyApplication.getContext(), 20);
        // The config value wins over the given default. Each item's poster path is appended
        // directly to this prefix, so posters are expected as paths relative to it.
        imageBaseUrl = CacheUtils.getConfig("mapvr_image_url_prefix", "https://images.example/mapvr/");
        // Read once here and used for every bind to decide whether VIP badges can appear.
        needPay = CacheUtils.isNeedPay();
    }

    /**
     * A null or empty page is ignored with no redraw. Otherwise the items are appended to the list
     * last passed to setList, so that list must be non-null and must accept additions.
     */
    public void addList(List<StreetView> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setList(List<StreetView> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull StreetListAdapter.ViewHolder holder, int position) {
        // Captured as final so the click handler reports the item bound to this row at bind time.
        final StreetView mStreetView = list.get(position);
        holder.mTvName.setText(mStreetView.getTitle());
        // Glide.with(view) ties the load to the view's lifecycle, and a new load into the same
        // ImageView replaces the request left over from its previous row.
        Glide.with(holder.mIvIcon)
                .load(imageBaseUrl + mStreetView.getPoster())
                .transform(new GlideRoundTransform(holder.mIvIcon.getContext(), 10))
                .into(holder.mIvIcon);

        // The badge shows only when payment applies and the item is VIP; in any other case GONE
        // hides it and frees its space.
        holder.mIvVip.setVisibility(
                needPay && mStreetView.isVip()?View.VISIBLE:View.GONE);

        holder.mContentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mStreetView);
                }
            }
        });
    }

    @NonNull
    @Override
    public StreetListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_street, parent, false);
        return new StreetListAdapter.
                ViewHolder(view);
    }

    public interface OnItemClickListener {
        public void onItemClick(StreetView streetView);
    }

    /**
     * Caches the title, poster, badge and clickable container views of one inflated item_street
     * row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private ImageView mIvIcon, mIvVip;
        private View mContentLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mIvVip = itemView.findViewById(R.id.iv_vip);
            mContentLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
