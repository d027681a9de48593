/*
 * Binds one place per row from the list BaseListAdapter holds. Distance is measured from
 * MyApplication.MY_LOCATION each time a row is bound, so it follows the latest location on every
 * scroll. The button's click is wired per row to the poi bound there, so a reused row never keeps
 * a previous item.
 */
package com.drarevex.padfl.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevex.padfl.R;
import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.ui.map.model.PoiBean;
import com.drarevex.padfl.ui.map.model.TypePoi;
import com.drarevex.padfl.util.MapUtil;

import java.util.List;

/**
 * Rows of places: name, address, distance from the live location and, when enabled, a "到这去"
 * button that hands the place to setPoiEnd. Bus and subway lines get neither distance nor button.
 */
public class SearchResultAdapter extends BaseListAdapter<PoiBean> {

    private final boolean showGoHere;
    private OnSelectPoiListener onSelectPoiListener;

    public SearchResultAdapter(Context context, List<PoiBean> list, boolean showGoHere, PoiBean nearby) {
        super(context, list);
        this.showGoHere = showGoHere;
    }

    public void setOnSelectPoiListener(OnSelectPoiListener onSelectPoiListener) {
        this.onSelectPoiListener = onSelectPoiListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_m_search_result, parent, false);
        }
        TextView textName = ViewHolder.get(convertView, R.id.text_name);
        TextView textAddress = ViewHolder.get(convertView, R.id.text_address);
        TextView textInfo = ViewHolder.get(convertView, R.id.text_info);
        TextView btnGoHere = ViewHolder.get(convertView, R.id.btn_go_here);

        final PoiBean poi = getList().get(position);
        textName.setText(poi.getName());
        textAddress.setText(poi.getAddress());
        // An empty or null address hides the line instead of leaving a blank gap.
        textAddress.setVisibility(TextUtils.isEmpty(poi.getAddress()) ? View.GONE : View.VISIBLE);

        boolean isLine = poi.getTypePoi() == TypePoi.BUS_LINE || poi.getTypePoi() == TypePoi.SUBWAY_LINE;
        PoiBean from = MyApplication.MY_LOCATION;
        int distance = 0;
        // A location with zero latitude or zero longitude counts as unknown and leaves distance at
        // 0.
        if (!isLine && from != null && from.getLatitude() != 0 && from.getLongitude() != 0) {
            // The cast truncates, so a distance under 1 becomes 0 and hides the info line just
            // like a missing location.
            distance = (int) MapUtil.getDistance(from.getLongitude(), from.getLatitude(), poi.getLongitude(), poi.getLatitude());
        }
        if (distance > 0) {
            textInfo.setVisibility(View.VISIBLE);
            textInfo.setText("距离您" + MapUtil.getFriendlyLength(distance));
        } else {
            textInfo.setVisibility(View.GONE);
        }

        if (showGoHere && !isLine) {
            btnGoHere.setVisibility(View.VISIBLE);
            // The lambda captures this row's poi; with no listener set, the button does nothing.
            btnGoHere.setOnClickListener(v -> {
                if (onSelectPoiListener != null) {
                    onSelectPoiListener.setPoiEnd(poi);
                }
            });
        } else {
            btnGoHere.setVisibility(View.GONE);
            // The listener is removed too, so a recycled row that showed the button earlier cannot
            // still send its old place.
            btnGoHere.setOnClickListener(null);
        }
        return convertView;
    }

    public interface OnSelectPoiListener {
        /**
         * Only setPoiEnd is called from this adapter.
         */
        void setPoiStart(PoiBean poi);

        void setPoiEnd(PoiBean poi);
    }
}
