/*
 * Shows a Baidu street-level panorama for one coordinate handed over by another screen.
 * startIntent packs the point as the "latLng" extra. onCreate initializes the Baidu SDK manager
 * when BMapManager.isIllegalPanoSDKUser() returns false. initView reads the point back, sets up
 * the PanoramaView and registers this activity as its listener, then showPanoramaView converts the
 * point and requests the panorama. The load callbacks switch the view's visibility on the UI
 * thread, and onDestroy releases the view.
 */
package com.drarevex.padfl.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.databinding.ActivityPanoramaBinding;

public class PanoramaActivity extends BaseActivity<ActivityPanoramaBinding,PoiStreetviewViewModel> implements PanoramaViewListener {

    private PanoramaView mPanoramaView;
    /**
     * Set once in initView from the intent extra and read only by showPanoramaView.
     */
    private LatLng mLatlng;

    /**
     * 设置PanoramaView数据
     */
    private void showPanoramaView() {
        //设置百度地图坐标转成全景图坐标
        // Turns the incoming COMMON-type point into the Baidu coordinate system the panorama is
        // looked up in. mLatlng must be set from the "latLng" extra before this runs.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(mLatlng);
        LatLng ll = converter.convert();

        // setPanorama takes longitude first and then latitude, the reverse of LatLng's field
        // order.
        mPanoramaView.setPanorama(ll.longitude, ll.latitude);
        // Shown immediately so the panorama appears while loading; onLoadPanoramaError hides it
        // again if the request fails.
        mPanoramaView.setVisibility(View.VISIBLE);
    }

    /**
     * LatLng is Parcelable, so initView can read it back with getParcelableExtra under the same
     * "latLng" key.
     */
    public static void startIntent(Activity activity, LatLng latLng) {
        Intent intent = new Intent(activity, PanoramaActivity.class);
        intent.putExtra("latLng",  latLng);
        activity.startActivity(intent);
    }

    @Override
    public void initView()  {
        setTitle("街景");
        if (getIntent() != null) {
            mLatlng = getIntent().getParcelableExtra("latLng");
        }

        mPanoramaView = findViewById(R.id.panorama);
        mPanoramaView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle);
        mPanoramaView.setPanoramaViewListener(this);
        // Runs after setPanoramaViewListener so the begin, end and error callbacks for this first
        // request reach this activity.
        showPanoramaView();
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_panorama;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /** 
        * 使用PanoramaView前，必须调用BMapManager. isIllegalPanoSDKUser()，执行初始化
        */ 
        if (!BMapManager.isIllegalPanoSDKUser()) {
            BMapManager bMapManager = new BMapManager(getApplicationContext());
            bMapManager.init(new MKGeneralListener() {
                @Override
                public void onGetPermissionState(int i) {
                    /**
                    * 鉴权结果
                    */
                }
            });
        }
        // The SDK initialization comes before super.onCreate so it precedes whatever setup the
        // base class performs.
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // The null check covers the activity being destroyed before initView assigned the view.
        if (mPanoramaView != null) {
            mPanoramaView.destroy();
        }
        super.onDestroy();
    }

    //-----------panoramaView回调函数实现
    @Override
    public void onDescriptionLoadEnd(String json) {

    }

    @Override
    public void onLoadPanoramaBegin() {

    }

    @Override
    public void onLoadPanoramaEnd(String json) {
        // The change is posted with runOnUiThread because views may only be touched on the main
        // thread, and this callback is not assumed to arrive there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPanoramaView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onLoadPanoramaError(String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // INVISIBLE keeps the view's layout space, unlike GONE.
                mPanoramaView.setVisibility(View.INVISIBLE);

            }
        });
    }

    @Override
    public void onCustomMarkerClick(String key) {

    }

    @Override
    public void onMoveStart() {

    }

    @Override
    public void onMoveEnd() {

    }

    @Override
    public void onMessage(String key, int value) {

    }


}
