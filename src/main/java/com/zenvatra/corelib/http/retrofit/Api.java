/*
 * Builds Retrofit clients for CommonApiService and other service interfaces, all over one lazily
 * created OkHttpClient. getInstance caches a single Api keyed on the last base URL it was given.
 * newApiInstance builds an uncached Api through the same private constructor.
 */
package com.zenvatra.corelib.http.retrofit;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for the CommonApiService, one instance per base URL (the one CoreLib holds).
 */
public class Api {
    public static Api instance;

    private static String apiBaseUrl;
    private static OkHttpClient okHttpClient;
    private final Retrofit retrofit;
    private final CommonApiService service;

    private Api(String baseUrl) {
        // Retrofit needs the base URL to end in '/', so a base URL without one gets it appended.
        // Converters are tried in order, so Scalars takes String and primitive bodies before Gson
        // sees them.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getOkHttpClient())
                .build();
        service = retrofit.create(CommonApiService.class);
    }

    public static synchronized Api getInstance(String baseUrl) {
        // Any base URL different from the last one replaces the cached instance, so calls that
        // alternate between two URLs rebuild Retrofit every time.
        if (instance == null || !TextUtils.equals(apiBaseUrl, baseUrl)) {
            apiBaseUrl = baseUrl;
            instance = new Api(baseUrl);
        }
        return instance;
    }

    /** A separate instance for another base URL (e.g. the file server); not cached. */
    public static Api newApiInstance(String baseUrl) {
        return new Api(baseUrl);
    }

    /**
     * Synchronized, so concurrent first calls create only one client. Timeouts are 15 s to connect
     * and 30 s to read.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new ResponseInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    public CommonApiService getApiService() {
        return service;
    }

    /** Another Retrofit service interface on the same base URL and client. */
    public <T> T getApiService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
