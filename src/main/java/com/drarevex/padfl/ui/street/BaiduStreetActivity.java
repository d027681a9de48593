package com.drarevex.padfl.ui.street;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drarevex.padfl.R;
import com.drarevex.padfl.ui.map.PanoramaActivity;
import com.yingyongduoduo.ad.a;

/**
 * Baidu street view. startMe with a page address shows that page here; startMe with a point opens
 * the panorama screen at that point.
 */
public class BaiduStreetActivity extends Activity implements View.OnClickListener {

    private WebView mWebView;
    private a mADControl;
    private boolean showAd;

    /**
     * Shows the street view page at url; showAd fills the banner under the page.
     */
    public static void startMe(Context context, String url, String title, boolean showAd) {
        Intent intent = new Intent(context, BaiduStreetActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showAd", showAd);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the panorama at a point given in Baidu (BD-09) coordinates. PanoramaActivity takes a
     * GCJ-02 point and converts it to BD-09 itself, so the point is turned back first.
     */
    public static void startMe(Context context, double latitude, double longitude) {
        double[] gcj = bd09ToGcj02(latitude, longitude);
        Intent intent = new Intent(context, PanoramaActivity.class);
        intent.putExtra("latLng", new com.baidu.mapapi.model.LatLng(gcj[0], gcj[1]));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The published BD-09 to GCJ-02 formula; returns {latitude, longitude}.
     */
    private static double[] bd09ToGcj02(double bdLat, double bdLng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_view);
        mADControl = new a();
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        showAd = intent.getBooleanExtra("showAd", false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        LinearLayout webLayout = findViewById(R.id.web_layout);
        mWebView = new WebView(this);
        webLayout.addView(mWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links inside the page stay in this view instead of opening a browser.
        mWebView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (showAd) {
            mADControl.C(findViewById(R.id.adLinearLayout), this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        if (mADControl != null) {
            mADControl.v();
        }
        super.onDestroy();
    }
}
