package com.drarevex.padfl.util;

import com.drarevex.padfl.event.BaseMessageEvent;
import com.google.gson.e;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.b0;
import okhttp3.f;
import okhttp3.s;
import okhttp3.x;
import okhttp3.z;

import org.greenrobot.eventbus.c_2;

public class HttpManager {
    private static final long TIME_OUT = 40;
    private static final long UPLOAD_FILE_TIME_OUT = 2;
    private e gson = new e();

    private static class HttpClientHolder {
        /**
         * Created the first time getInstance runs, and the JVM class initialization rule makes
         * that creation thread-safe.
         */
        private static HttpManager mHttpClient = new HttpManager();
    }

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return HttpClientHolder.mHttpClient;
    }

    private s getHeaders() {
        return new s.a().e();
    }

    /**
     * A new client is built on every call, with all three builder settings given 40 seconds.
     */
    private x getOkHttpClient() {
        x.b_2 builder = new x.b_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.d(40, timeUnit);
        builder.k(40, timeUnit);
        builder.m(40, timeUnit);
        return builder.c();
    }

    private x getUploadFileOkHttpClient() {
        x.b_2 builder = new x.b_2();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        builder.d(2, timeUnit);
        builder.k(2, timeUnit);
        builder.m(2, timeUnit);
        return builder.c();
    }

    public void doGet(String url, final BaseMessageEvent event) {
        x client = getOkHttpClient();
        z.a builder = new z.a();
        builder.j(url);
        builder.e(getHeaders());
        // Asynchronous: the caller gets no return value, and the same event object is handed on
        // after both success and failure. Callers tell the outcomes apart by event.success and
        // event.result.
        client.a(builder.b()).V(new f() {
            @Override
            public void onFailure(okhttp3.e call, IOException ex) {
                onError();
            }

            @Override
            public void onResponse(okhttp3.e call, b0 response) {
                try {
                    // When this check fails, the event is still posted, with result and success
                    // left as the caller set them.
                    if (response.w()) {
                        String result = response.a().string();
                        event.result = result;
                        BaseMessageEvent baseMessageEvent = event;
                        baseMessageEvent.success = true;
                    }
                    c_2.c().l(event);
                } catch (Exception ex) {
                    onError();
                }
            }

            // Posts the event unchanged, leaving success false
            private void onError() {
                c_2.c().l(event);
            }
        });
    }
}
