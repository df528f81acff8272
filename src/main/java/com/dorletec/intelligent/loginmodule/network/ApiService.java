package com.dorletec.intelligent.loginmodule.network;

import com.dorletec.intelligent.loginmodule.model.BaseModule;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * Retrofit service of the older gateway ("/api" with appkey/method/session query parameters).
 */
public interface ApiService {

    @GET("api")
    Observable<BaseModule> methodGet(@QueryMap Map<String, String> options);

    @GET("api")
    Observable<ResponseBody> sendCode(@QueryMap Map<String, String> options);
}
