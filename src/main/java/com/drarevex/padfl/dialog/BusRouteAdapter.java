/*
 * Adapter that draws each BusPath as one list row: a wrapping chain of segment labels joined by
 * arrow images, with a summary in the top title. getView reuses row views through ViewHolder.get
 * and empties the chain container. It then rebuilds the chain from MapUtil.getNewBusPathTitle.
 * getBusTextView styles each label by its BusType. A path whose steps are null gets an empty
 * chain.
 */
package com.drarevex.padfl.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.services.route.BusPath;
import com.drarevex.padfl.R;
import com.drarevex.padfl.ui.map.model.BusRouteModel;
import com.drarevex.padfl.ui.map.model.BusType;
import com.drarevex.padfl.util.MapUtil;
import com.drarevex.padfl.view.WarpLinearLayout;
import com.drarevex.web.util.PublicUtil;

import java.util.List;

public class BusRouteAdapter extends BaseListAdapter<BusPath> {

    public BusRouteAdapter(Context context, List<BusPath> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_bus_route_new, parent, false);
        }
        WarpLinearLayout llRoute = ViewHolder.get(convertView, R.id.llContainer);
        // Recycled rows still hold the previous path's labels, so the container is emptied before
        // new ones are added.
        llRoute.removeAllViews();

        TextView tvTopTitle = ViewHolder.get(convertView, R.id.text_route);
        TextView tvBottomTitle = ViewHolder.get(convertView, R.id.text_route2);
        TextView tvRight = ViewHolder.get(convertView, R.id.text_route4);
        // The backing list must be non-null here; position comes from getCount, so it stays within
        // the list's size.
        BusPath busPath = getList().get(position);

        if (busPath.getSteps() != null) {
            addRouteView(convertView, llRoute, MapUtil.getNewBusPathTitle(busPath));
            tvTopTitle.setText(MapUtil.getBusPathDes(busPath));
        }

        return convertView;
    }

    private void addRouteView(View view, ViewGroup container, List<BusRouteModel> busRouteModels) {
        for (int index = 0; index < busRouteModels.size(); index++) {
            container.addView(getBusTextView(view, index, busRouteModels.get(index)));
            // Arrows go only between consecutive labels, so three models give label, arrow, label,
            // arrow, label.
            if (index != busRouteModels.size() - 1) {
                ImageView imageView = new ImageView(view.getContext());
                imageView.setImageDrawable(view.getContext().getResources().getDrawable(R.drawable.ic_history_arrow));
                container.addView(imageView);
            }
        }
    }

    @NonNull
    private TextView getBusTextView(View view, int index, BusRouteModel busRouteModel) {
        TextView textView = new TextView(view.getContext());
        // Horizontal padding is 8dp on each side, converted to pixels; there is no vertical
        // padding.
        textView.setPadding(PublicUtil.dip2Px(context, 8), 0, PublicUtil.dip2Px(context, 8), 0);
        textView.setText(busRouteModel.getRouteName());
        textView.setTextSize(PublicUtil.dip2Px(context, 4));
        // Subway labels get white text, with the start background when the label is first in the
        // chain (index 0) and the end background anywhere else. Every other type gets blue text on
        // primary_bg.
        if (busRouteModel.getBusType() == BusType.subway) {
            textView.setTextColor(view.getContext().getResources().getColor(R.color.white));
            if (index == 0) {
                textView.setBackground(view.getContext().getResources().getDrawable(R.drawable.subway_start_bg));
            }
            else {
                textView.setBackground(view.getContext().getResources().getDrawable(R.drawable.subway_end_bg));
            }
        }
        else {
            textView.setTextColor(view.getContext().getResources().getColor(R.color.blue));
            textView.setBackground(view.getContext().getResources().getDrawable(R.drawable.primary_bg));
        }
        return textView;
    }

}
