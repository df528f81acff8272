package com.zenvatra.corelib.http.retrofit;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Each instance holds its own Retrofit and service, so getApiService uses the base URL and client
 * that instance was built with.
 */
public class   TimeOutApi {
    public static TimeOutApi instance;

    private Retrofit retrofit;
    // 获取ApiService对象
    private CommonApiService service;
    // 多线程加锁
    private static final Object monitor = new Object();
    private boolean isNewCreate = false;
    private static String apiBaseUrl;

    /**
     * isNew true leaves isNewCreate false, so getApiService keeps this instance's cached service;
     * false forces one rebuild on the next call.
     */
    public TimeOutApi(OkHttpClient client, String url, boolean isNew){
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();

        if (isNew) {
            this.isNewCreate = false;
        } else {
            this.isNewCreate = true;
        }
    }

    public TimeOutApi(OkHttpClient client, String url) {
        this(client,url,false);
    }

    /**
     * 单例模式，管理Retrofit
     */
    public static synchronized TimeOutApi getInstance(String baseUrl) {
        // A different base URL discards the cached instance so that a new one is built for it.
        if (!TextUtils.equals(apiBaseUrl, baseUrl)) {
            instance = null;
        }
        apiBaseUrl = baseUrl;
        if (instance == null) {
            synchronized (TimeOutApi.class) {
                if (instance == null) {
                    instance = new TimeOutApi(getHttpClient(), baseUrl);
                }
            }
        }
        return instance;
    }

    /**
     * 按指定的连接和读取超时时间创建新实例
     */
    public static TimeOutApi getInstance(String baseUrl, int connTime,int readTime) {
        // Not cached: each call builds a new client and its own Retrofit.
        return new TimeOutApi(getHttpClient(connTime,readTime), baseUrl);
    }

    private static Cache sharedCache;

    /** One cache object a directory: OkHttp's cache may have only one instance on a directory. */
    private static synchronized Cache sharedCache(File directory) {
        if (sharedCache == null || !sharedCache.directory().equals(directory)) {
            sharedCache = new Cache(directory, 10 * 1024 * 1024);
        }
        return sharedCache;
    }

    /**
     * 设置Http相关参数
     */
    private static OkHttpClient getHttpClient() {
        //设置缓存目录
        File cacheDirectory = new File(CoreLib.getContext().getCacheDir(), "responses");
        //设置缓存大小10M
        Cache cache = sharedCache(cacheDirectory);

        // Both clients share the "responses" cache directory, limited to 10 * 1024 * 1024 =
        // 10,485,760 bytes.
        return new OkHttpClient.Builder()
                //连接超时时间：10s
                .connectTimeout(10, TimeUnit.SECONDS)
                //构建出的 okhttp 读取超时时间为 30
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ResponseInterceptor())
                .cache(cache)
                .build();
    }

    /**
     * 设置Http相关参数
     */
    private static OkHttpClient getHttpClient(int connTime,int readTime) {
        //设置缓存目录
        File cacheDirectory = new File(CoreLib.getContext().getCacheDir(), "responses");
        //设置缓存大小10M
        Cache cache = sharedCache(cacheDirectory);

        // connTime and readTime are in seconds.
        return new OkHttpClient.Builder()
                //连接超时时间：connTime 秒
                .connectTimeout(connTime, TimeUnit.SECONDS)
                //读取超时时间：readTime 秒
                .readTimeout(readTime, TimeUnit.SECONDS)
                .addInterceptor(new ResponseInterceptor())
                .cache(cache)
                .build();
    }

    /**
     * Passes isNew=false, so the next getApiService rebuilds the service on the new Retrofit.
     */
    public static TimeOutApi newApiInstance(String baseUrl) {
        return new TimeOutApi(getHttpClient(), baseUrl, false);
    }

    /**
     * 获取一个服务
     *
     * @return apiService对象
     */
    public CommonApiService getApiService() {
        // monitor is static, so service creation is serialized across all instances. isNewCreate
        // is cleared on first use, so the rebuild happens only once per instance.
        synchronized (monitor) {
            if (isNewCreate) {
                isNewCreate = false;
                service = null;
            }
            if (service == null) {
                service = retrofit.create(CommonApiService.class);
            }
            return service;
        }
    }

}
