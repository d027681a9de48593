/*
 * Binds a list of PoiBean search results into rows of item_search_result_main for a RecyclerView,
 * in one of three modes picked by setType. In search mode each row gets a go-here label and a
 * distance measured from mNearby or, if that is null, from MyApplication.MY_LOCATION. In home or
 * company mode the button is relabelled and the distance is hidden. Bus and subway line entries
 * never show a distance or the button. Clicks go to the optional OnSelectSearchResultListener: the
 * button to onClickNavigation and the whole row to onClickPoi.
 */
package com.drarevex.padfl.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.drarevex.padfl.R;
import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.ui.map.model.PoiBean;
import com.drarevex.padfl.ui.map.model.TypePoi;

import java.util.List;

public class SelectHomeCompanyAdapter extends RecyclerView.Adapter<SelectHomeCompanyAdapter.SearchResultViewHolder> {

    /**
     * Mode values for setType; a value outside these three leaves the button text as laid out and
     * hides the distance line.
     */
    public static final int SELECT_SEARCH = 1;
    public static final int SELECT_HOME = 2;
    public static final int SELECT_COMPANY = 3;

    private Context context;
    private List<PoiBean> list;
    /**
     * Reference point for search-mode distances; when null, the app-wide MY_LOCATION is used
     * instead.
     */
    private PoiBean mNearby;

    private int type = SELECT_SEARCH;

    public SelectHomeCompanyAdapter(Context context, List<PoiBean> list, PoiBean nearby) {
        this.context = context;
        this.list = list;
        this.mNearby = nearby;
    }

    /**
     * Returns this so the mode can be chained right after the constructor.
     */
    public SelectHomeCompanyAdapter setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public List<PoiBean> getList() {
        return list;
    }

    /**
     * With no current list the caller's list is adopted as is; otherwise the existing list is
     * cleared and refilled, and a null argument just empties it. No notify call is made here, so
     * the caller must refresh the view.
     */
    public void setList(List<PoiBean> list) {
        if (this.list == null) {
            this.list = list;
        } else {
            this.list.clear();
            if (list != null) {
                this.list.addAll(list);
            }
        }
    }

    public OnSelectSearchResultListener getOnSelectSearchResultListener() {
        return onSelectSearchResultListener;
    }

    public void setOnSelectSearchResultListener(OnSelectSearchResultListener onSelectSearchResultListener) {
        this.onSelectSearchResultListener = onSelectSearchResultListener;
    }

    private OnSelectSearchResultListener onSelectSearchResultListener;

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, final int position) {
        final PoiBean poi = getList().get(position);
        holder.textName.setText(poi.getName());
        // A null or empty address hides the address line entirely rather than leaving a blank row.
        if (poi.getAddress() != null && !poi.getAddress().isEmpty()) {
            holder.textAddress.setVisibility(View.VISIBLE);
            holder.textAddress.setText(poi.getAddress());
        } else {
            holder.textAddress.setVisibility(View.GONE);
        }


        if (type == SELECT_SEARCH) {
            holder.btnGoHere.setText("到这去");
            if (null != mNearby && (poi.getTypePoi() != TypePoi.BUS_LINE && poi.getTypePoi() != TypePoi.SUBWAY_LINE)) {
                // The metre distance is truncated to an int before being formatted.
                int distance = (int) DistanceUtil.getDistance(new LatLng(mNearby.getLatitude(), mNearby.getLongitude()),
                        new LatLng(poi.getLatitude(), poi.getLongitude()));
                holder.textInfo.setVisibility(View.VISIBLE);
                // Under 1000 m shows metres; 1000 m or more shows whole kilometres by integer
                // division, so 2750 becomes 2 km; 0 or below hides the line.
                if (1000 > distance && distance > 0) {

                    holder.textInfo.setText("[" + distance + "米]");

                } else if (1000 <= distance) {

                    holder.textInfo.setText("[" + distance / 1000 + "公里]");

                } else {
                    holder.textInfo.setVisibility(View.GONE);
                }
            } else if (null != MyApplication.MY_LOCATION && (poi.getTypePoi() != TypePoi.BUS_LINE && poi.getTypePoi() != TypePoi.SUBWAY_LINE)) {
                int distance = (int) DistanceUtil.getDistance(new LatLng(MyApplication.MY_LOCATION.getLatitude(), MyApplication.MY_LOCATION.getLongitude()),
                        new LatLng(poi.getLatitude(), poi.getLongitude()));
                holder.textInfo.setVisibility(View.VISIBLE);
                if (1000 > distance && distance > 0) {

                    holder.textInfo.setText("距离您[" + distance + "米]");

                } else if (1000 <= distance) {

                    holder.textInfo.setText("距离您[" + distance / 1000 + "公里]");

                } else {
                    holder.textInfo.setVisibility(View.GONE);
                }

            } else {
                holder.textInfo.setVisibility(View.GONE);
            }

        } else {

            if (type == SELECT_HOME) {
                holder.btnGoHere.setText("设为家");
            } else if (type == SELECT_COMPANY) {
                holder.btnGoHere.setText("设为公司");
            }
            // Home and company modes never show a distance.
            holder.textInfo.setVisibility(View.GONE);
        }

        // Line-type entries get no button, so only places can trigger onClickNavigation.
        if (poi.getTypePoi() == TypePoi.BUS_LINE || poi.getTypePoi() == TypePoi.SUBWAY_LINE) {
            holder.btnGoHere.setVisibility(View.GONE);
        } else {

            holder.btnGoHere.setVisibility(View.VISIBLE);
            // In every mode the button calls onClickNavigation; the listener decides what going,
            // home or company means.
            holder.btnGoHere.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectSearchResultListener != null) {
                        onSelectSearchResultListener.onClickNavigation(poi);
                    }
                }
            });
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectSearchResultListener != null) {
                    // The position captured at bind time is passed along with the poi.
                    onSelectSearchResultListener.onClickPoi(position, poi);
                }
            }
        });

    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_search_result_main, parent, false);
        return new SearchResultViewHolder(root);
    }


    public class SearchResultViewHolder extends RecyclerView.ViewHolder {
        TextView textName;
        TextView textAddress, btnGoHere;
        TextView textInfo;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_name);
            textAddress = itemView.findViewById(R.id.text_address);
            textInfo = itemView.findViewById(R.id.text_info);

            // The button view is looked up under the id llDelete.
            btnGoHere = itemView.findViewById(R.id.llDelete);
        }
    }

    public interface OnSelectSearchResultListener {
        void onClickNavigation(PoiBean poi);

        void onClickPoi(int position, PoiBean poiBean);
    }

}
