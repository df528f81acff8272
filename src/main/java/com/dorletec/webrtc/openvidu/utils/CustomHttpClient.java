/*
 * Wraps one OkHttpClient with a 20-second connect timeout. Every request carries the stored
 * Authorization header and runs asynchronously, reporting to the caller's Callback. dispose shuts
 * down the thread pool that runs those calls.
 */
package com.dorletec.webrtc.openvidu.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * HTTP client of the OpenVidu REST API (base URL plus basic-auth header).
 */
public class CustomHttpClient {
    private final OkHttpClient client;
    private final String baseUrl;
    private final String basicAuth;

    public CustomHttpClient(String baseUrl, String basicAuth) {
        // The base is made to end in one slash and httpCall strips one leading slash from the
        // path, so "sessions" and "/sessions" both become base + "/sessions" with a single slash.
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        this.basicAuth = basicAuth;
        this.client = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).build();
    }

    public void httpCall(String url, String method, String contentType, String body, Callback callback) {
        String path = url.startsWith("/") ? url.substring(1) : url;
        // A null body sends no body; OkHttp accepts that for GET but throws for methods such as
        // POST that require one.
        RequestBody requestBody = body == null ? null : RequestBody.create(MediaType.parse(contentType), body);
        Request request = new Request.Builder().url(baseUrl + path).header("Authorization", basicAuth)
                .method(method, requestBody).build();
        client.newCall(request).enqueue(callback);
    }

    public void dispose() {
        client.dispatcher().executorService().shutdown();
    }
}
