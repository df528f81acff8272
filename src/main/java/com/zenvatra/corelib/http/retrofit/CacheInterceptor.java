/*
 * Rewrites requests and responses so the OkHttp cache can serve data offline and holds it only
 * briefly online. With no network, the request is forced to accept any cached copy. After the
 * chain returns, the response's Cache-Control is replaced by a 60-second max-age online, or by an
 * only-if-cached policy with a long max-stale offline. The network is checked again after
 * proceeding, so the response header follows the state at that later moment.
 */
package com.zenvatra.corelib.http.retrofit;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.NetworkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 云端响应头拦截器，用来配置缓存策略
 */
public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        CacheControl.Builder cacheBuilder = new CacheControl.Builder();
        // A max-age of 0 with a max-stale of 365 days accepts any cached response up to a year
        // past its expiry.
        cacheBuilder.maxAge(0, TimeUnit.SECONDS);
        cacheBuilder.maxStale(365, TimeUnit.DAYS);
        CacheControl cacheControl = cacheBuilder.build();

        Request request = chain.request();
        if (!NetworkUtils.isAvailable(CoreLib.getContext())) {
            request = request.newBuilder()
                    .cacheControl(cacheControl)
                    .build();
        }
        Response originalResponse = chain.proceed(request);

        if (NetworkUtils.isAvailable(CoreLib.getContext())) {
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public ,max-age=" + 60)
                    .build();
        } else {
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                    .build();
        }
    }
}
