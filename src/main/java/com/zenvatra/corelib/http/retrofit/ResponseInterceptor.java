/*
 * Lets each request run unchanged and logs only after proceed returns. A call that throws
 * IOException is therefore never logged, and the exception goes on to the caller.
 */
package com.zenvatra.corelib.http.retrofit;

import com.zenvatra.corelib.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method, URL and answer code.
 */
public class ResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        LogUtils.i("http", request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
