/*
 * Checks the loopback HTTP server on port 9997 that the app runs to serve its assets, together
 * with the WebViewClient that GoogleStreetActivity installs. get polls a URL until the server
 * accepts connections, and read drains a stream as UTF-8. request builds a bare GET
 * WebResourceRequest to hand straight to shouldInterceptRequest. One test follows a street URL
 * from Constant through the activity into its WebView and over HTTP, then checks which requests
 * the client fetches itself. The other test adds a zip of assets and checks how paths map to files
 * and extensions map to content types.
 */
package com.drarevex.padfl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.ui.street.GoogleStreetActivity;
import com.drarevex.padfl.util.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Google street page, served by LocalWebServer from the assets on loopback. */
@RunWith(RobolectricTestRunner.class)
public class LocalWebServerTest {

    /** GET on loopback: "status|type|body", once the app's server answers. */
    private static String get(String url) throws Exception {
        // Retries only on a refused connection, 100 ms apart. The check i > 50 lets attempts 0 to
        // 51 run, 52 in all or about five seconds, before the last ConnectException is rethrown.
        // Other errors propagate at once, such as getInputStream failing on an error status.
        for (int i = 0; ; i++) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                return c.getResponseCode() + "|" + c.getContentType() + "|" + read(c.getInputStream());
            } catch (java.net.ConnectException e) {
                if (i > 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        // Stops when read returns -1 at end of stream. The bytes are decoded as UTF-8 once at the
        // end, so multi-byte characters split across reads stay whole.
        for (int n; (n = in.read(b)) > 0; ) {
            out.write(b, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static WebResourceRequest request(String url) {
        // Only getUrl carries data. The other methods describe a plain GET with no headers that is
        // not for the main frame, not a redirect and made without a gesture.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void googleStreetPageLoadsFromTheLocalServerAndInterceptionFetchesOnlyItsHosts() throws Exception {
        String url = Constant.getGoogleStreetUrl(39.9087, 116.3975, "pano 7");
        // The space in the pano id is percent-encoded as %20, and the parameters come in the order
        // lat, lng, panoid.
        assertTrue(url, url.startsWith("http://localhost:9997/google_street.html?lat=39.9087&lng=116.3975&panoid=pano%207"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleStreetActivity.startMe(from, url, "故宫街景");
        // The intent that startMe fired from the plain activity is replayed to build the street
        // screen, so the screen gets exactly the extras startMe set.
        GoogleStreetActivity a = Robolectric.buildActivity(GoogleStreetActivity.class, TestSupport.nextStarted(from)).setup().get();
        assertEquals("故宫街景", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        View v = a.findViewById(R.id.web_layout);
        // Walks down first children from web_layout until it meets the WebView, so the test does
        // not depend on how deeply the WebView is nested.
        while (!(v instanceof WebView)) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        WebView web = (WebView) v;
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Fetches the same URL over a socket to show that the server itself returns the page, not
        // only the shadow WebView.
        String page = get(url);
        assertTrue(page, page.startsWith("200|text/html|") && page.contains("街景位置"));

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Neither en90.com nor a configured host, or localhost: the WebView loads it itself.
        assertNull(client.shouldInterceptRequest(web, request("http://127.0.0.1:9997/google_street.html")));
        assertNull(client.shouldInterceptRequest(web, request("http://localhost:9997/google_street.html?en90.com")));
        WebResourceResponse fetched = client.shouldInterceptRequest(web, request("http://127.0.0.1:9997/google_street.html?h=en90.com"));
        assertEquals(200, fetched.getStatusCode());
        assertEquals("*", fetched.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertTrue(read(fetched.getData()).contains("街景位置"));
        // Not 200: left to the WebView.
        assertNull(client.shouldInterceptRequest(web, request(TestSupport.backend() + "/missing?h=en90.com")));
    }

    @Test
    public void serverMapsPathsToAssetsAndTypes() throws Exception {
        // Extra assets of each kind, added to the app's assets as another asset path.
        File zip = File.createTempFile("assets", ".zip");
        zip.deleteOnExit();
        // Each entry sits under assets/ inside the zip and holds its own name in angle brackets,
        // so every response body shows which file was served.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"index.html", "css/a.css", "favicon.ico", "js/app.js"}) {
                out.putNextEntry(new ZipEntry("assets/" + name));
                out.write(("<" + name + ">").getBytes(StandardCharsets.UTF_8));
            }
        }
        // addAssetPath is reached by reflection to add the zip to the app's AssetManager; after
        // that the server finds the new files.
        android.content.res.AssetManager.class.getMethod("addAssetPath", String.class)
                .invoke(MyApplication.getContext().getAssets(), zip.getPath());
        String base = "http://127.0.0.1:9997/";
        // The root path serves index.html, and each content type follows the file extension. A
        // path with no asset still answers 200 with the body Failed Html.
        assertEquals("200|text/html|<index.html>", get(base));
        assertEquals("200|text/css|<css/a.css>", get(base + "css/a.css"));
        assertEquals("200|image/x-icon|<favicon.ico>", get(base + "favicon.ico"));
        assertEquals("200|application/javascript|<js/app.js>", get(base + "js/app.js"));
        assertEquals("200|text/html|Failed Html", get(base + "none.html"));
    }
}
