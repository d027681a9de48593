// Stand-in for AgentWeb's WebViewClient: the android.webkit.WebViewClient that AgentWeb sets on its
// WebView.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
