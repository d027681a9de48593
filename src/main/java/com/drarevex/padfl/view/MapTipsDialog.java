/*
 * A bottom sheet with one button per map app and a cancel button. setPoiBean supplies the
 * destination and sets the title. onClick closes the sheet, then hands the POI's point and name to
 * the chosen app through OpenOtherMapHelp. The activity kept from the constructor is the context
 * for every check, launch and toast.
 */
package com.drarevex.padfl.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;
import com.drarevex.padfl.R;
import com.drarevex.padfl.dialog.BaseDialog;
import com.drarevex.padfl.ui.map.model.PoiBean;
import com.drarevex.padfl.util.OpenOtherMapHelp;

/**
 * "去这里": lets the user pick a map app to go to the POI. The POI's point is a GCJ-02 one, which
 * all three apps are asked with. An app that is not installed gets a toast instead.
 */
public class MapTipsDialog extends BaseDialog implements View.OnClickListener {

    private final Activity activity;
    private PoiBean poiBean;

    public MapTipsDialog(@NonNull Activity activity) {
        super(activity, R.style.dialogTheme);
        this.activity = activity;
        setContentView(R.layout.dialog_c_map_tips);
        // Pins the window to the bottom and stretches it to the full width; when getWindow returns
        // null the default placement stays.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        findViewById(R.id.tvMapAmap).setOnClickListener(this);
        findViewById(R.id.tvMapBaidu).setOnClickListener(this);
        findViewById(R.id.tvMapTencent).setOnClickListener(this);
        findViewById(R.id.tvMapCancel).setOnClickListener(this);
    }

    /**
     * Returns this so calls can be chained; a null POI, or a POI without a name, leaves the
     * layout's own title unchanged.
     */
    public MapTipsDialog setPoiBean(PoiBean poiBean) {
        this.poiBean = poiBean;
        if (poiBean != null && poiBean.getName() != null) {
            ((TextView) findViewById(R.id.tvMapTipsTitle)).setText("去这里：" + poiBean.getName());
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed first, so it closes on every button, including cancel and a tap
        // made before any POI is set.
        dismiss();
        int id = v.getId();
        if (id == R.id.tvMapCancel || poiBean == null) {
            return;
        }
        LatLng end = new LatLng(poiBean.getLatitude(), poiBean.getLongitude());
        // A POI without a name gets a fixed default label, which is passed to the two launches
        // that take a name.
        String name = poiBean.getName() == null ? "目的地" : poiBean.getName();
        if (id == R.id.tvMapAmap) {
            if (OpenOtherMapHelp.isAmapAvilible(activity)) {
                OpenOtherMapHelp.openGaodeMapToGuide(activity, end, name);
            } else {
                Toast.makeText(activity, "未安装高德地图", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.tvMapBaidu) {
            if (OpenOtherMapHelp.isBaiduAvilible(activity)) {
                OpenOtherMapHelp.invokeBaiDuMap(activity, end);
            } else {
                Toast.makeText(activity, "未安装百度地图", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.tvMapTencent) {
            if (OpenOtherMapHelp.isTencentAvilible(activity)) {
                OpenOtherMapHelp.openTencentMap(activity, end, name);
            } else {
                Toast.makeText(activity, "未安装腾讯地图", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
