/*
 * Shows a street-view page, given as the "url" extra, inside an AgentWeb view, with an optional
 * "title" extra for the header. Each page start sets off a handler loop that injects JavaScript
 * every 50 ms to hide page elements by CSS class. Matching resource requests are fetched here over
 * HttpURLConnection and handed back to the WebView with permissive CORS headers. onDestroy stops
 * the loop and tears down the web view, and the ad control created in onCreate is driven from
 * onResume.
 */
package com.drarevex.padfl.ui.street;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarevex.padfl.R;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.yingyongduoduo.ad.d.a;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class GoogleStreetActivity extends Activity implements View.OnClickListener {

    /**
     * Created in onCreate, which always runs before onResume calls C on it; onDestroy calls v on
     * it.
     */
    private com.yingyongduoduo.ad.a mADControl;
    private WebView mWebView;
    private AgentWeb mAgentWeb;
    /**
     * This field initializer refers to mHandler, which is declared further down. That works
     * because mHandler is only read inside callbacks, and construction has assigned it by then.
     */
    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            //每隔50ms隐藏一次Google Logo
            if(!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            Log.i("shouldInterceptRequest", url);
            // Only URLs that are not on localhost and that either contain the host string or pass
            // a.Z are fetched here. Everything else goes to the default client, which lets the
            // WebView load it itself.
            if (url.startsWith("http://localhost") || !(url.contains("en90.com") || a.Z(url))) return super.shouldInterceptRequest(view, request);

            try {
                URL googleURL = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) googleURL.openConnection();
                connection.setConnectTimeout(5000);
                connection.setRequestMethod("GET");
                int responseCode = connection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    // The MIME type is sniffed from the leading bytes of the body and may be null
                    // when no known signature matches.
                    String mimeType= URLConnection.guessContentTypeFromStream(inputStream);
                    // These headers let page scripts read the body across origins. The status is
                    // reported as 200 "ok" because only HTTP_OK responses reach this branch.
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Access-Control-Allow-Origin", "*");
                    headers.put("Access-Control-Allow-Headers", "X-Requested-With");
                    headers.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                    headers.put("Access-Control-Allow-Credentials", "true");
                    return new WebResourceResponse(mimeType, "UTF-8", 200, "ok", headers, inputStream);
                }
                // A non-200 response is disconnected here and falls through to return null.
                connection.disconnect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // This is reached on a non-200 response or on any of the caught exceptions. Returning
            // null makes the WebView load the resource normally.
            return null;
        }
    };

    private static final int EVENT_HIDE_LOGO = 1;
    /**
     * Each message hides the elements and posts the next one 50 ms later, so after the first post
     * the loop runs until onDestroy clears the queue. The no-argument constructor binds the
     * handler to the looper of the thread that creates the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            hideGoogleLogo();
            sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
        }
    };

    /**
     * Each snippet defines a global function through a javascript: URL and then calls it in a
     * second load. The bottom function hides every element of its class, while the top and search
     * functions hide only the first match.
     */
    private void hideGoogleLogo() {
            //隐藏google底部
            mAgentWeb.getUrlLoader().loadUrl("javascript:function hideGoogleBottom() {var btnRight = document.getElementsByClassName(\'gm-style-cc\');for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display=\'none\'}}");
            mAgentWeb.getUrlLoader().loadUrl("javascript:hideGoogleBottom()");
            //隐藏顶部地名
           mAgentWeb.getUrlLoader().loadUrl("javascript:function hideGoogleTop() {var btnRight = document.getElementsByClassName(\'gm-iv-address\');btnRight[0].style.display=\'none\'}");
            mAgentWeb.getUrlLoader().loadUrl("javascript:hideGoogleTop()");
            //隐藏搜索
            mAgentWeb.getUrlLoader().loadUrl("javascript:function hideQQSearch() {var btnRight = document.getElementsByClassName(\'searchAround\');btnRight[0].style.display=\'none\'}");
            mAgentWeb.getUrlLoader().loadUrl("javascript:hideQQSearch()");
    }

    /**
     * Both overloads only build and start the intent. Without a title, tv_title keeps whatever the
     * layout sets.
     */
    public static void startMe(Context context, String url) {
        Intent intent = new Intent(context, GoogleStreetActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    public static void startMe(Context context, String url, String title) {
        Intent intent = new Intent(context, GoogleStreetActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * This must run after setContentView, because it looks up views from activity_street_view. A
     * null or empty title leaves tv_title unchanged.
     */
    protected void initView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        ImageView returnButton = findViewById(R.id.iv_back);
        returnButton.setOnClickListener(this);
        TextView textTitle = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            textTitle.setText(title);
        }
        LinearLayout linearLayout = findViewById(R.id.web_layout);
        // MATCH_PARENT in both directions makes the web view fill web_layout.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb aw) {
                        // toSetting applies AgentWeb's base settings to the created WebView before
                        // these overrides. JavaScript must stay enabled for the hiding snippets to
                        // run.
                        WebSettings settings = super.toSetting(aw.getWebCreator().getWebView()).getWebSettings();
                        settings.setJavaScriptEnabled(true);
                        settings.setDomStorageEnabled(true);
                        settings.setLoadsImagesAutomatically(true);
                        settings.setBlockNetworkImage(false);
                        settings.setUseWideViewPort(false);
                        settings.setLoadWithOverviewMode(true);
                        settings.setCacheMode(WebSettings.LOAD_NORMAL);
                    }

                }).createAgentWeb()
                .ready()
                .go(url);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back icon is the only view registered with this listener.
        if (id == R.id.iv_back) {
            finish();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_view);
        mADControl = new com.yingyongduoduo.ad.a();
        initView();
    }


    @Override
    protected void onDestroy() {
        // Pending hide messages are removed before the web view is destroyed, so none of them runs
        // against a destroyed AgentWeb.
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
        // This runs on every resume and passes the ad container from this layout.
        mADControl.C(findViewById(R.id.adLinearLayout), this);
    }
}
