/*
 * Hosts a PoiStreetViewFragment for one POI, plus an ad area. startIntent starts it for a result
 * with request code REQUEST_SETTING_HOME and passes the POI, a world-search flag and a
 * coordinate-type flag as extras. initView reads these back, with defaults, and passes them to the
 * fragment it places in lay_content.
 */
package com.drarevex.padfl.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.databinding.ActivityPoiStreetviewBinding;
import com.drarevex.padfl.ui.map.model.PoiBean;

public class PoiStreetViewActivity extends BaseActivity<ActivityPoiStreetviewBinding,PoiStreetviewViewModel>{

    /**
     * Request code passed to startActivityForResult; calling activities can match it in
     * onActivityResult to recognise results from this screen.
     */
    public static final int REQUEST_SETTING_HOME = 124;

    private PoiBean mPoi;
    private boolean isSearchWorld;
    private PoiStreetViewFragment mAmapFragment;

    public static void startIntent(Activity activity, PoiBean bean, boolean isSearchWorld, boolean isAMapLatLng) {
        final Intent intent = new Intent(activity, PoiStreetViewActivity.class);
        intent.putExtra("poiBean", bean);
        intent.putExtra("isSearchWorld", isSearchWorld);
        intent.putExtra("isAMapLatLng", isAMapLatLng);
        activity.startActivityForResult(intent, REQUEST_SETTING_HOME);
    }


    public Bundle getExtras() {
        // Returns null when there is no intent, and also when the intent carries no extras.
        return getIntent() != null ? getIntent().getExtras() : null;
    }

    @Override
    protected void initView() {
        // Starts as true so a missing intent behaves the same as an intent without the
        // isAMapLatLng extra.
        boolean isAMapLatLng = true;
        if (getIntent() != null) {
            mPoi = getIntent().getParcelableExtra("poiBean");
            isSearchWorld = getIntent().getBooleanExtra("isSearchWorld", false);
            isAMapLatLng = getIntent().getBooleanExtra("isAMapLatLng", true);
        }

        mAmapFragment = PoiStreetViewFragment.newInstance(mPoi, isSearchWorld, isAMapLatLng);
        // replace rather than add keeps a single fragment in lay_content; commit only schedules
        // the transaction, so the fragment is not attached yet when this line returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_content, mAmapFragment).commit();

        adControl.C(viewBinding.adLinearLayout, this);

    }


    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_poi_streetview;
    }



}
