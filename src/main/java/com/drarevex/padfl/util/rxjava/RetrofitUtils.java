/*
 * Builds one shared OkHttp client and one Retrofit instance when the class loads, and runs RxJava
 * requests through them. request and requestData subscribe a MyObserver to the given Observable on
 * an IO thread and deliver results on the main thread. They turn each response or error into
 * RequestListener calls: success or failure with a code and message, then completion. The two
 * methods differ only in the response type they expect.
 */
package com.drarevex.padfl.util.rxjava;

import android.content.Context;
import android.content.Intent;

import com.drarevex.padfl.activity.LoginActivity;
import com.drarevex.padfl.util.ToastUtils;
import com.drarevex.web.ApiResponse;
import com.drarevex.web.CommonInterceptor;
import com.drarevex.web.DataResponse;

import io.reactivex.ObservableTransformer;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求工具
 */
public class RetrofitUtils {
    /**
     * In seconds, used for both the connect and the read timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 10;

    static OkHttpClient httpClient;
    static Retrofit retrofit;

    static {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        //设置超时
        httpBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Clearing first leaves CommonInterceptor as the only application interceptor.
        httpBuilder.interceptors().clear();
        httpBuilder.addInterceptor(new CommonInterceptor());
        httpClient = httpBuilder.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(httpClient);
        builder.baseUrl(com.drarevex.web.HttpUtils.getBaseUrl());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = builder.build();
    }

    public static RxApiService getRetrofit() {
        return getService(RxApiService.class);
    }

    /**
     * Each call builds a new proxy from the shared Retrofit instance.
     */
    public static <T> T getService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    public static void request(final Context ctx, boolean isShowLoading, io.reactivex.Observable observable, final RequestListener<ApiResponse> listener) {

        observable.compose(schedulersTransformer()).subscribe(new MyObserver<ApiResponse>(ctx, isShowLoading) {

            @Override
            public void onNextRealize(ApiResponse response) {
                if (response.success()) {
                    listener.onSuccess(response);
                } else {
                    // Code 900 toasts a login prompt, opens LoginActivity and returns early, so
                    // the listener gets neither onFailure nor onComplete for that response.
                    if (tokenOverdueExitApp(ctx, response.getCode())) return;
                    //回调Fragment页面也可以对code进行处理
                    if (listener.isShowFailureMessage()) {
                        ToastUtils.show(response.getMessage());
                    }
                    // Server-side failures carry a null throwable, which sets them apart from the
                    // transport errors passed on from onError.
                    listener.onFailure(new NetFailureInfo(null, response.getCode(), response.getMessage()));
                }
                // Runs after both success and ordinary failure, so callers can put shared cleanup
                // here.
                listener.onComplete();
            }

            @Override
            public void onError(Throwable e, String showConnectError) {
                // Every transport and parse error shares CODE_NETWORK_ERROR; the message comes
                // from showConnectError, which has already toasted it regardless of
                // isShowFailureMessage.
                listener.onFailure(new NetFailureInfo(e, ApiResponse.CODE_NETWORK_ERROR, showConnectError));
                listener.onComplete();
            }
        });
    }

    public static <T> void requestData(final Context ctx, boolean isShowLoading, io.reactivex.Observable observable, final RequestListener<DataResponse<T>> listener) {

        observable.compose(schedulersTransformer()).subscribe(new MyObserver<DataResponse<T>>(ctx, isShowLoading) {
            @Override
            public void onNextRealize(DataResponse<T> response) {
                if (response.success()) {
                    listener.onSuccess(response);
                } else {
                    // Same flow as in request, including the early return on code 900.
                    if (tokenOverdueExitApp(ctx, response.getCode())) return;
                    //回调Fragment页面也可以对code进行处理
                    if (listener.isShowFailureMessage()) {
                        ToastUtils.show(response.getMessage());
                    }
                    listener.onFailure(new NetFailureInfo(null, response.getCode(), response.getMessage()));
                }
                listener.onComplete();
            }

            @Override
            public void onError(Throwable e, String showConnectError) {
                listener.onFailure(new NetFailureInfo(e, ApiResponse.CODE_NETWORK_ERROR, showConnectError));
                listener.onComplete();
            }
        });
    }

    /**
     * 线程间转换
     */
    public static ObservableTransformer schedulersTransformer() {
        // Subscription and disposal run on the IO scheduler, while results reach the observer on
        // the Android main thread, where the spinner, toasts and dialogs are shown.
        return upstream -> upstream
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static boolean tokenOverdueExitApp(Context context, int code) {
        // Only this code triggers the return to login, and it is checked only for responses that
        // did not report success.
        if (code == 900) {
            ToastUtils.show("登录信息过期，请重新登录！");
            context.startActivity(new Intent(context, LoginActivity.class));
            return true;
        }
        return false;
    }
}
