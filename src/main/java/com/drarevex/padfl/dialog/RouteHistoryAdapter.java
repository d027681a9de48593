/*
 * Renders each saved route as a row showing its start and end names, and reports both a tap on the
 * row and a tap on its close icon through one listener. getView inflates the row layout only when
 * no recycled view is supplied. It then fills the texts from the bean at that position and
 * attaches fresh click handlers that capture that bean. The owner registers the listener with
 * setOnRouteHistoryDeleteListener; until then, clicks do nothing.
 */
package com.drarevex.padfl.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevex.padfl.R;
import com.drarevex.padfl.ui.map.model.RouteHistoryBean;

import java.util.List;

public class RouteHistoryAdapter extends BaseListAdapter<RouteHistoryBean> {

    /**
     * Receives both item clicks and delete clicks, and may stay null.
     */
    private OnRouteHistoryListener onRouteHistoryDeleteListener;

    public RouteHistoryAdapter(Context context, List<RouteHistoryBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_route_history, parent, false);
        }

        LinearLayout itemView = ViewHolder.get(convertView, R.id.itemView);
        TextView textStart = ViewHolder.get(convertView, R.id.text_start);
        TextView textEnd = ViewHolder.get(convertView, R.id.text_end);
        ImageView closeButton = ViewHolder.get(convertView, R.id.btn_close);

        // Final so the click handlers below capture this row's bean; because the handlers are
        // reassigned on every call, a recycled view never reports the bean it showed earlier.
        final RouteHistoryBean routeHistoryModel = getList().get(position);
        textStart.setText(routeHistoryModel.getNameStart());
        textEnd.setText(routeHistoryModel.getNameEnd());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRouteHistoryDeleteListener != null) {
                    onRouteHistoryDeleteListener.onHistoryItemClick(routeHistoryModel);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRouteHistoryDeleteListener != null) {
                    onRouteHistoryDeleteListener.onRouteHistoryDelete(routeHistoryModel);
                }
            }
        });

        return convertView;
    }

    public void setOnRouteHistoryDeleteListener(OnRouteHistoryListener onRouteHistoryDeleteListener) {
        this.onRouteHistoryDeleteListener = onRouteHistoryDeleteListener;
    }

    /**
     * onHistoryItemClick comes from the whole row and onRouteHistoryDelete from the close icon;
     * both receive the row's bean.
     */
    public interface OnRouteHistoryListener {
        void onHistoryItemClick(RouteHistoryBean routeHistoryModel);

        void onRouteHistoryDelete(RouteHistoryBean routeHistoryModel);
    }
}
