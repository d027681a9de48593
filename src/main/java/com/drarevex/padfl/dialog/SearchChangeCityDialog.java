/*
 * Shows a centered dialog listing regions and their cities, parsed from a JSON asset, and reports
 * the chosen city to a listener. The constructor runs init, which sizes the window, wires the list
 * and the close icon, then loads the data. The header text is refreshed from CacheConfig.getCity2
 * each time the dialog attaches to a window. Picking a city opens a confirmation dialog whose two
 * buttons both pass the city to the listener and close, but only the first also stores it through
 * CacheConfig.setCity2.
 */
package com.drarevex.padfl.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarevex.padfl.R;
import com.drarevex.padfl.ui.map.interacter.CacheConfig;
import com.drarevex.padfl.ui.map.model.RegionBean;
import com.drarevex.padfl.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchChangeCityDialog extends BaseDialog implements ExpandableListView.OnChildClickListener, View.OnClickListener {

    private Context context;
    private ExpandableListView expandListCity;

    private RegionExpandAdapter mRegionExpandAdapter;

    private List<RegionBean> regionModelList = new ArrayList<>();

    private OnChangeCityListener onChangeCityListener;

    public SearchChangeCityDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        init();
    }

    /**
     * The context must be an Activity, because the cast below reads the display size from its
     * window manager; any other context throws ClassCastException.
     */
    protected void init() {
        setContentView(R.layout.dialog_search_change_city);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = null;
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            lp = dialogWindow.getAttributes();
        }
        if (lp != null) {
            DisplayMetrics d = new DisplayMetrics();
            ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(d);
            int widthPixels = d.widthPixels;
            int heightPixels = d.heightPixels;
            // Both sides take 90% of the display and truncate, so a 1080 by 1920 display gives 972
            // by 1728.
            lp.width = (int) (widthPixels * 0.9);
            lp.height = (int) (heightPixels * 0.9);
            dialogWindow.setAttributes(lp);
        }
        expandListCity = findViewById(R.id.expand_list_city);
        expandListCity.setOnChildClickListener(this);

        findViewById(R.id.ivClose).setOnClickListener(this);
        initData();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextView tvCityName = findViewById(R.id.tvCityName);
        tvCityName.setText(CacheConfig.getCity2());
    }

    private void initData() {
        String fileName = "city.json";
        String json = FileUtils.readFileFromAsset(context, fileName);
        // TextUtils.isEmpty treats a null or empty read as no data, which leaves the adapter over
        // an empty list. A JSONException skips creating the adapter, so the list gets no adapter
        // and mRegionExpandAdapter stays null.
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    RegionBean regionModel = new RegionBean();
                    regionModel.fromJSON(jsonArray.optJSONObject(i));
                    regionModelList.add(regionModel);
                }
            }
            mRegionExpandAdapter = new RegionExpandAdapter(context, regionModelList);
            expandListCity.setAdapter(mRegionExpandAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The cast assumes getChild returns the city name as a String.
        final String cityName = (String) mRegionExpandAdapter.getChild(groupPosition, childPosition);
        showAlertDialog(context, "温馨提示", "是否设置为搜索默认城市，否则临时切换城市", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheConfig.setCity2(cityName);
                setCity(cityName);
                dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining switches to the city for now, without saving it.
                setCity(cityName);
                dismiss();
            }
        });
        // Returning true marks the child click as handled.
        return true;
    }

    private void setCity(String city) {
        if (onChangeCityListener != null) {
            onChangeCityListener.onChangeCity(city);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            dismiss();
        }
    }

    public SearchChangeCityDialog setOnChangeCityListener(OnChangeCityListener onChangeCityListener) {
        this.onChangeCityListener = onChangeCityListener;
        return this;
    }

    public interface OnChangeCityListener {
        void onChangeCity(String city);
    }
}
