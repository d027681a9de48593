package com.drarevex.web;

import android.text.TextUtils;

import com.drarevex.web.event.TokenEvent;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds the session token (when logged in) and the device id to every request, and posts a
 * TokenEvent when the server answers that it refused the token.
 */
public class CommonInterceptor implements Interceptor {
    public static final String HEADER_TOKEN = "token";
    public static final String HEADER_DEVICE_ID = "deviceId";

    /**
     * Replies are small JSON envelopes; only this much is read to find the code.
     */
    private static final long PEEK_BYTES = 256 * 1024;

    private static final Gson GSON = new Gson();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = CacheUtils.getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header(HEADER_TOKEN, token);
        }
        builder.header(HEADER_DEVICE_ID, CacheUtils.getDeviceId());
        Response response = chain.proceed(builder.build());
        if (isTokenRefused(response)) {
            EventBus.getDefault().post(new TokenEvent());
        }
        return response;
    }

    private boolean isTokenRefused(Response response) {
        if (!response.isSuccessful()) {
            return false;
        }
        try {
            ApiResponse reply = GSON.fromJson(response.peekBody(PEEK_BYTES).string(), ApiResponse.class);
            return reply != null && reply.getCode() == ApiResponse.CODE_TOKEN_REFUSED;
        } catch (IOException | JsonParseException e) {
            return false;
        }
    }
}
