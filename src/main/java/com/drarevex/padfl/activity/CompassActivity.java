/*
 * Shows a compass screen. The device's orientation sensor turns the dial and fills a
 * direction-and-degrees label, and the pressure sensor fills a pressure label. A main-thread
 * handler rereads the shared MyApplication.MY_LOCATION every two seconds to fill the address,
 * latitude, longitude and altitude. Both sensors feed one listener, and onResume and onPause start
 * and stop the sensors and the handler loop together. A title-bar tap toggles isLock, which is
 * passed to the dial and freezes the direction text while the dial keeps turning.
 */
package com.drarevex.padfl.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.databinding.ActivityCompassBinding;
import com.drarevex.padfl.ui.map.model.PoiBean;
import com.drarevex.padfl.viewmodel.EmptyModel;
import com.drarevex.web.util.PublicUtil;

/**
 * 指南针
 */
public class CompassActivity extends BaseActivity<ActivityCompassBinding, EmptyModel> {

    /**
     * Set once in initView; both register and unregister skip their work while it is null.
     */
    private SensorManager mSensorManager;
    /**
     * These are the last readings shown. A stored 0 also means nothing has been shown yet, so the
     * next event after a zero reading is always displayed.
     */
    private float lastDegree, lastAirPressure;
    //是否锁定
    private boolean isLock;
    /**
     * Title-bar text whose colour mirrors the lock state: red when locked, white otherwise.
     */
    private TextView tvRight;

    private void onLockClick(View v) {
        compassLock();
    }

    private void compassLock() {
        // Each tap flips the flag, then the text colour and the dial are brought into line with
        // it, so two taps return both to unlocked.
        isLock = !isLock;
        tvRight.setTextColor(getResources().getColor(isLock ? R.color.red : R.color.white));
        viewBinding.mCompassView.setLock(isLock);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_compass;
    }

    @Override
    protected void initView() {
        setTitleRight("锁定");
        tvRight = findViewById(R.id.tvRight);
        viewBinding.mCompassView.setLockIsShow(false);
        // The right title-bar area acts as the lock toggle.
        viewBinding.llRight.setOnClickListener(it -> onLockClick(it));
        initSensorManager();
    }

    /**
     * 初始化传感器管理器
     */
    private void initSensorManager() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending refresh here, and posting a fresh one in onResume, keeps a single
        // two-second chain running only while the screen is in the foreground.
        handler.removeMessages(1);
        unregisterSensor();
    }

    /**
     * 注销传感器
     */
    private void unregisterSensor() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.sendEmptyMessage(1);
        //注册传感器
        registerSensor();
    }

    /**
     * 注册传感器
     */
    private void registerSensor() {
        if (mSensorManager != null) {
            //获取方向传感器
            Sensor orientationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            //注册监听
            mSensorManager.registerListener(mSensorEventListener, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
            //获取气压传感器
            Sensor pressureSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            //注册监听
            mSensorManager.registerListener(mSensorEventListener, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled. Each run reposts itself 2000 ms later, so the fields
            // refresh every two seconds until onPause removes the message.
            if (msg.what == 1) {
                PoiBean myLocation = MyApplication.MY_LOCATION;
                setData(myLocation.getAddress(), myLocation.getLatitude(), myLocation.getLongitude(), myLocation.getAltitude());
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        }
    };

    /**
     * An empty or null address leaves the previous text in place, while coordinates and altitude
     * are always rewritten. Each coordinate gets a hemisphere prefix from its sign plus
     * PublicUtil's formatted value. Altitude is rounded to whole metres, e.g. 152.6 shows as 153.
     */
    private void setData(String address, double latitude, double longitude, double altitude) {
        if (!TextUtils.isEmpty(address)) {
            viewBinding.tvAddress.setText(address);
        }
        String alat = PublicUtil.latLongitudeTransition(latitude);
        String alon = PublicUtil.latLongitudeTransition(longitude);
        viewBinding.tvLatitude.setText(getLatitudeName(latitude) + alat);
        viewBinding.tvLongitude.setText(getLongitudeName(longitude) + alon);
        viewBinding.tvAltitude.setText("海拔 " + Math.round(altitude) + "米");
    }

    /**
     * Positive values read as north and negative as south; exactly 0 gets no prefix.
     */
    private String getLatitudeName(double latitude) {
        if (latitude > 0) {
            return "北纬 ";
        } else if (latitude < 0) {
            return "南纬 ";
        } else {
            return "";
        }
    }

    /**
     * Positive values read as east and negative as west; exactly 0 gets no prefix.
     */
    private String getLongitudeName(double longitude) {
        if (longitude > 0) {
            return "东经 ";
        } else if (longitude < 0) {
            return "西经 ";
        } else {
            return "";
        }
    }

    private final SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // 当传感器精度改变时回调该方法，我们可以不用理会
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                //气压值
                float airPressure = event.values[0];
                // The first reading (stored value 0) is always shown. After that, the label
                // changes only when PublicUtil.round(difference, 2) is non-zero, which filters out
                // tiny jitter.
                if (lastAirPressure == 0 || Math.abs(PublicUtil.round(Double.valueOf(lastAirPressure - airPressure), 2)) != 0) {
                    lastAirPressure = airPressure;
                    viewBinding.tvAirPressure.setText("气压 " + PublicUtil.round(Double.valueOf(airPressure), 2) + "hPa");
                }
            } else if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                float degree = event.values[0];
                // A change is applied when the stored value is 0 or the difference rounds to a
                // non-zero int. For example, from 10.0 a reading of 10.4 gives round(-0.4) = 0 and
                // is ignored, while 11.0 gives -1 and updates both dial and text.
                if (lastDegree == 0 || lastDegree != 0 && Math.abs(Math.round(lastDegree - degree)) != 0) {
                    lastDegree = degree;
                    //指南针旋转
                    viewBinding.mCompassView.setDegree(degree);
                    //方向
                    String strDirection = "";
                    // These are eight 45° sectors centred on the compass points, each open below
                    // and closed above. For example, 100° falls in (67.5, 112.5] and reads as
                    // east. 337.5° itself fails the north-west test, which uses <, and lands in
                    // north, as do 0° to 22.5°.
                    if ((22.5 < degree && degree <= 67.5)) {
                        strDirection = "东北";
                    } else if ((67.5 < degree && degree <= 112.5)) {
                        strDirection = "东";
                    } else if ((112.5 < degree && degree <= 157.5)) {
                        strDirection = "东南";
                    } else if ((157.5 < degree && degree <= 202.5)) {
                        strDirection = "南";
                    } else if ((202.5 < degree && degree <= 247.5)) {
                        strDirection = "西南";
                    } else if ((247.5 < degree && degree <= 292.5)) {
                        strDirection = "西";
                    } else if ((292.5 < degree && degree < 337.5)) {
                        strDirection = "西北";
                    } else if ((22.5 >= degree || degree >= 337.5)) {
                        strDirection = "北";
                    }
                    // While locked the dial keeps rotating, since setDegree ran above, but the
                    // direction text stays frozen.
                    if (!viewBinding.mCompassView.isLock()) {
                        //方向
                        viewBinding.tvDirection.setText(strDirection + Math.round(degree) + "°");
                    }
                }
            }
        }
    };
}
