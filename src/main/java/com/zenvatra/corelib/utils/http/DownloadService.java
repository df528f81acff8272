/*
 * Retrofit interface with a single streaming GET to a full URL given per call, returning the body
 * as an RxJava Observable.
 */
package com.zenvatra.corelib.utils.http;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 下载接口
 *
 */

public interface DownloadService {

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

}
