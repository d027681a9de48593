/*
 * Shows one VR page in an AgentWeb-managed WebView, taking the URL and title from the Intent
 * extras that startMe sets, and keeps hiding parts of the loaded page by injecting JavaScript. The
 * first onPageStarted starts a Handler loop that calls hideVRLogo and posts itself again every 50
 * ms until onDestroy removes all messages. Each hide method defines a JavaScript function that
 * sets display to none on elements found by class name, then calls that function through the URL
 * loader.
 */
package com.drarevex.padfl.ui.vr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarevex.padfl.R;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.yingyongduoduo.ad.a;

public class VRWebActivity extends Activity implements View.OnClickListener {

    private AgentWeb mAgentWeb;
    private WebView mWebView;
    private a mADControl;
    /**
     * What-code of the single repeating message; hasMessages checks it to tell whether the loop is
     * already running.
     */
    private static final int EVENT_HIDE_LOGO = 1;

    // Re-applies the page element hiding every 50 ms
    private Handler mHandler = new Handler() {

        // Each message runs the hiding and posts the next one, so the loop never ends on its own;
        // only removeCallbacksAndMessages in onDestroy stops it.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            hideVRLogo();
            sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The guard keeps later page starts, such as redirects, from launching a second loop.
            // The first start hides at once and then hands over to the 50 ms loop.
            if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                hideVRLogo();
                mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
            }
        }
    };

    /**
     * The function is defined twice under the same name, first straight on the WebView and then
     * through the URL loader. The later definition, which also hides the first Button_btn_3I1HLL
     * element, replaces the earlier one before hideAd() is called. Only index 0 of each match list
     * is touched. If nothing matches, indexing throws inside the page script and stops that
     * function, with no error reaching Java.
     */
    private void hideAd() {
        String javaScript = "javascript:function hideAd() {" +
                "var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');" +
                "adDiv[0].style.display='none'}";

        mAgentWeb
                .getWebCreator()
                .getWebView()
                .loadUrl(javaScript);

        mAgentWeb.getUrlLoader().loadUrl("javascript:"
                + "function hideAd() {" +
                "var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');" +
                "if(adDiv != null) {" +
                "adDiv[0].style.display='none';" +
                "} else {" +
                " alert('addiv is null')" +
                "}" +
                "document.getElementsByClassName('Button_btn_3I1HLL')[0].style.display = 'none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideAd();");
    }

    /**
     * Hides only the first element with class Theme1_component_k85rpQ; the definition has to be
     * loaded before the call.
     */
    private void hideBottom() {
        String javaScript = "javascript:" +
                "function hideBottom() {" +
                "var btnRight = " +
                "document.getElementsByClassName('Theme1_component_k85rpQ');" +
                "btnRight[0].style.display='none'}";
        mAgentWeb.getUrlLoader().loadUrl(javaScript);
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");
    }

    /**
     * Hides only the first element with class TitleContainer_title_3n-dyo.
     */
    private void hideLogo() {
        String javaScript = "javascript:" +
                "function hideLogo() {" +
                "var btnRight = " +
                "document.getElementsByClassName('TitleContainer_title_3n-dyo');" +
                "btnRight[0].style.display='none'}";
        mAgentWeb.getUrlLoader().loadUrl(javaScript);
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideLogo()");
    }

    private void hideRight() {
        String javaScript = "javascript:" +
                "function hideRight() {" +
                "var btnRight = " +
                "document.getElementsByClassName('RightBtnContainer_container_2TnlAa');" +
                "btnRight[0].style.display = 'none'}";
        mAgentWeb.getUrlLoader().loadUrl(javaScript);
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideRight()");
    }

    /**
     * Unlike the other hide steps, this loops over every matching element, so it also works when
     * there are none.
     */
    private void hideTop() {
        String javaScript = "javascript:" +
                "function hideTop() {" +
                "var btnRight = " +
                "document.getElementsByClassName('TitleContainer_author_3Po4nX');" +
                "for(var index = 0; index < btnRight.length; index++) {" +
                "btnRight[index].style.display = 'none';}}";
        mAgentWeb.getUrlLoader().loadUrl(javaScript);
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideTop()");
    }

    /**
     * Runs four hide steps in order. Each one injects and calls its own function, so a step that
     * throws in the page does not stop the others.
     */
    private void hideVRLogo() {
        hideAd();
        hideBottom();
        hideLogo();
        hideTop();
    }

    private void initViews() {
        Intent intent = getIntent();
        // Both extras come from startMe.
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        LinearLayout mWebLayout = findViewById(R.id.web_layout);
        // mWebViewClient is installed here so onPageStarted can start the hiding loop. JavaScript
        // must be enabled, as the settings below do, for the injected javascript: URLs to run.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(
                mWebLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        ).useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {

                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        WebSettings webSetting = super
                                .toSetting(agentWeb.getWebCreator().getWebView())
                                .getWebSettings();
                        webSetting.setJavaScriptEnabled(true);//允许和JS交互
                        webSetting.setDomStorageEnabled(true);//允许LocalStorage
                        webSetting.setLoadsImagesAutomatically(true);
                        webSetting.setBlockNetworkImage(false);
                        webSetting.setUseWideViewPort(true);//大视图模式
                        webSetting.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
                        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存模式
                    }
                }).createAgentWeb()
                .ready().go(url);
    }

    public static void startMe(Context context, String url, String title) {
        Intent mIntent = new Intent(context, VRWebActivity.class);
        mIntent.putExtra("url", url);
        mIntent.putExtra("title", title);
        context.startActivity(mIntent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mADControl = new a();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The loop is stopped before the WebView is destroyed, so no queued message injects script
        // into a destroyed view.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }
        if (mADControl != null) {
            mADControl.v();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mADControl.C(findViewById(R.id.adLinearLayout), this);
    }
}
