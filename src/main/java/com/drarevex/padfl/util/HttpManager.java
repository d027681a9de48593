/*
 * Sends asynchronous HTTP GET requests with OkHttp and reports each outcome by posting the
 * caller's own event object on the default EventBus. The single instance lives in a holder class,
 * so it is created when getInstance first runs. doGet builds a fresh client with 40-second
 * timeouts for every call, attaches an empty header set and enqueues the request. The callback
 * fills in the event only for a successful response but posts it in every branch, so subscribers
 * must check success.
 */
package com.drarevex.padfl.util;

import com.drarevex.padfl.event.BaseMessageEvent;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class HttpManager {
    private static final long TIME_OUT = 40;
    private static final long UPLOAD_FILE_TIME_OUT = 2;
    private Gson gson = new Gson();

    private static class HttpClientHolder {
        private static HttpManager mHttpClient = new HttpManager();
    }

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return HttpClientHolder.mHttpClient;
    }

    private Headers getHeaders() {
        return new Headers.Builder().build();
    }

    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(TIME_OUT, timeUnit);
        builder.readTimeout(TIME_OUT, timeUnit);
        builder.writeTimeout(TIME_OUT, timeUnit);
        return builder.build();
    }

    /**
     * Same settings as getOkHttpClient, but each timeout is two minutes.
     */
    private OkHttpClient getUploadFileOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        builder.connectTimeout(UPLOAD_FILE_TIME_OUT, timeUnit);
        builder.readTimeout(UPLOAD_FILE_TIME_OUT, timeUnit);
        builder.writeTimeout(UPLOAD_FILE_TIME_OUT, timeUnit);
        return builder.build();
    }

    public void doGet(String url, final BaseMessageEvent event) {
        OkHttpClient client = getOkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.headers(getHeaders());
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException ex) {
                onError();
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        // Only 2xx responses set result and success; any other status posts the
                        // event with those fields as the caller left them.
                        event.result = response.body().string();
                        event.success = true;
                    }
                    response.close();
                    EventBus.getDefault().post(event);
                } catch (Exception ex) {
                    // If reading the body throws, the event is still posted, through onError.
                    onError();
                }
            }

            // Posts the event unchanged, leaving success false
            private void onError() {
                EventBus.getDefault().post(event);
            }
        });
    }
}
