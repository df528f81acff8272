/*
 * Retrofit service interface shared by the HTTP layer; each method returns an RxJava Observable
 * that performs the call when subscribed. Most methods take a full or relative address through
 * @Url, so one interface reaches any endpoint. The options map becomes form fields for POST and
 * query parameters for GET, and the optional header maps add per-call headers. Raw ResponseBody
 * results are left for the caller to parse.
 */
package com.zenvatra.corelib.http.retrofit;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 基础的请求api接口
 */
public interface CommonApiService {

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> methodPost(@Url String url, @FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> methodPost(@Url String url, @FieldMap Map<String, String> options, @HeaderMap Map<String, String> headMap);

    @GET
    Observable<ResponseBody> methodGet(@Url String url, @QueryMap Map<String, String> options);

    @GET
    Observable<ResponseBody> methodGet(@Url String url, @QueryMap Map<String, String> options, @HeaderMap Map<String, String> headMap);

    /**
     * The older method gateway: GET &lt;base URL&gt;/api with the method map.
     */
    @GET("api")
    Observable<ResponseBody> methodGet(@QueryMap Map<String, String> options);

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * in the base URL. The query fixes grant_type to password.
     */
    @FormUrlEncoded
    @POST("/oauth/2.0/token?grant_type=password")
    Observable<ResponseBody> login(@HeaderMap Map<String, String> headMap, @FieldMap Map<String, String> bodyMap);

    /**
     * The String result needs a String converter, such as the scalars converter that TimeOutApi
     * registers.
     */
    @Multipart
    @POST
    Observable<String> uploadFile(@Url String url, @Part MultipartBody.Part file);

    /**
     * The older gateway's upload, with the verCode part beside the file.
     */
    @Multipart
    @POST
    Observable<String> uploadFile(@Url String url, @Part("verCode") RequestBody verCode, @Part MultipartBody.Part file);

}
