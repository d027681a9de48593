/*
 * Lets the user pick a point of interest from a result list shown beside an embedded map fragment,
 * in search, home or company mode according to the type passed in the launch intent. Results
 * arrive through setPoiList, which fills or refreshes the adapter, scrolls to a position, and
 * shows the list while hiding the map fragment's view. Tapping an entry moves the map camera and
 * remembers the POI, and the confirm menu item returns that POI to the caller. The adapter's
 * navigation callback instead stores the POI as home or company and closes with RESULT_OK.
 */
package com.drarevex.padfl.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.databinding.ActivitySelectPoiBinding;
import com.drarevex.padfl.dialog.SelectHomeCompanyAdapter;
import com.drarevex.padfl.ui.map.interacter.CacheConfig;
import com.drarevex.padfl.ui.map.model.PoiBean;

import java.util.List;

public class SelectPoiActivity extends BaseActivity<ActivitySelectPoiBinding, SelectPoiViewModel>
        implements SelectHomeCompanyAdapter.OnSelectSearchResultListener {

    /**
     * Defaults to search mode; initView replaces it with the selectType extra.
     */
    private int type = SelectHomeCompanyAdapter.SELECT_SEARCH;
    public static final int REQUEST_SETTING_HOME = 124;

    public SelectHomeCompanyAdapter searchResultAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Must run before setSearchResultAdapter, which scrolls through linearLayoutManager; initView
     * calls it first for that reason.
     */
    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewBinding.recyclerResult.setLayoutManager(linearLayoutManager);
        viewBinding.recyclerResult.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * The caller gets the result in onActivityResult under request code 124, whatever type is
     * passed.
     */
    public static void startIntent(Activity activity,int type) {
        Intent intent = new Intent(activity, SelectPoiActivity.class);
        intent.putExtra("selectType",type);
        activity.startActivityForResult(intent, REQUEST_SETTING_HOME);
    }

    public Bundle getExtras() {
        return getIntent() != null ? getIntent().getExtras() : null;
    }

    private MapSelectPoiFragment mAmapFragment;

    @Override
    protected void initView() {
        if (getExtras() != null) {
            // Bundle.getInt yields 0 when extras exist but hold no selectType key.
            type = getExtras().getInt("selectType");
        }

        initRecyclerView();
        mAmapFragment = MapSelectPoiFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_content, mAmapFragment).commit();
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_select_poi;
    }

    @Override
    public void onClickNavigation(PoiBean bean) {
        // In search mode neither cache entry is written, but the screen still closes with
        // RESULT_OK.
        if (type == SelectHomeCompanyAdapter.SELECT_COMPANY) {
            CacheConfig.setCompanyPoi(bean);
        } else if (type == SelectHomeCompanyAdapter.SELECT_HOME) {
            CacheConfig.setHomePoi(bean);
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onClickPoi(int pos, PoiBean bean) {
        // Remembered so that the confirm menu item can return the last tapped POI.
        mPoi = bean;
        if (mAmapFragment != null) {
            mAmapFragment.moveMapCamera(bean);
            mAmapFragment.setUserClick(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return true;
    }

    private PoiBean mPoi;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (android.R.id.home == id) {
            finish();
            return true;
        } else if (R.id.action_ok == id) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("poi", mPoi);
            Intent data = new Intent();
            data.putExtras(bundle);
            setResult(999, data);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.C(findViewById(R.id.adLinearLayout),SelectPoiActivity.this);
    }


    public void setPoiList(int pos, List<PoiBean> data) {

        setSearchResultAdapter(pos,data);
    }

    public void setSearchResultAdapter(int pos, List<PoiBean> data) {
        // The first call creates the adapter with the current type and this activity as listener.
        // Later calls only swap the list, so the type in effect at the first call stays.
        if (searchResultAdapter == null) {
            searchResultAdapter = new SelectHomeCompanyAdapter(this,data, MyApplication.MY_LOCATION);
            searchResultAdapter.setType(type);
            searchResultAdapter.setOnSelectSearchResultListener(this);
            viewBinding.recyclerResult.setAdapter(searchResultAdapter);
        } else {
            searchResultAdapter.setList(data);
            searchResultAdapter.notifyDataSetChanged();
        }
        // Puts item pos at the top edge of the list. For example, pos 3 scrolls the fourth result
        // to the top.
        linearLayoutManager.scrollToPositionWithOffset(pos,0);
        showView(true);
        if(mAmapFragment!=null) {
            mAmapFragment.showView(false);
        }

    }

    public void showView(boolean show) {
        // The result panel appears only when show is true and the adapter holds at least one item,
        // so an empty list keeps it hidden; the center image follows show alone.
        if (show && searchResultAdapter != null && searchResultAdapter.getItemCount() > 0) {
            viewBinding.laySearchResult.setVisibility(View.VISIBLE);
        } else {
            viewBinding.laySearchResult.setVisibility(View.GONE);
        }
        viewBinding.ivCenterImage.setVisibility((show)?View.VISIBLE:View.GONE);

    }

}
