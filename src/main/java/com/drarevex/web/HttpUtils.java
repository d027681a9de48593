package com.drarevex.web;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client for services whose methods answer synchronously (call them off the main thread, e.g. on
 * AppExecutors). A method never returns null: a reply that can't be had or read comes back as a
 * failed response with code 404.
 */
public class HttpUtils {
    /**
     * The server every request goes to, unless the system property padfl.baseUrl names another.
     */
    public static final String DEFAULT_BASE_URL = "https://api.sample.example";
    public static final String BASE_URL_PROPERTY = "padfl.baseUrl";

    private static final int DEFAULT_TIMEOUT = 10;

    private static HttpUtils instance;

    private final OkHttpClient httpClient;
    private Retrofit retrofit;
    private String retrofitBaseUrl;

    private HttpUtils() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new CommonInterceptor())
                .build();
    }

    /**
     * The one base URL setting, shared with RetrofitUtils.
     */
    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public synchronized <T> T getService(Class<T> serviceClass) {
        String baseUrl = getBaseUrl();
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new SyncCallAdapterFactory())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit.create(serviceClass);
    }

    /**
     * Runs the call at once for methods returning ApiResponse or DataResponse.
     */
    private static class SyncCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
            final Class<?> rawType = getRawType(returnType);
            if (!ApiResponse.class.isAssignableFrom(rawType)) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return returnType;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    try {
                        Response<Object> response = call.execute();
                        if (response.isSuccessful() && response.body() != null) {
                            return response.body();
                        }
                        return failure(rawType, "网络请求出错，请重试");
                    } catch (IOException e) {
                        return failure(rawType, "网络出错，请重试");
                    } catch (RuntimeException e) {
                        // Gson throws unchecked exceptions on a body it can't read.
                        return failure(rawType, "数据解析错误");
                    }
                }
            };
        }

        private static ApiResponse failure(Class<?> rawType, String message) {
            if (rawType == ApiResponse.class) {
                return new ApiResponse(ApiResponse.CODE_NETWORK_ERROR, message);
            }
            return new DataResponse<>(ApiResponse.CODE_NETWORK_ERROR, message);
        }
    }
}
