/*
 * Runs a nearby-place search against the Tianditu v2 search endpoint and reports the outcome
 * through a callback. A SearchParams object is turned into a JSON string, URL-encoded into the
 * postStr query parameter next to the fixed key, and sent as a GET on an RxJava io thread. The
 * HTTP status and body are wrapped in a SearchResult and handed back on the Android main thread.
 * The two shorter searchAsync overloads build SearchParams from a keyword and coordinates, then
 * funnel into the params overload. PoiResult is a serializable holder for one place's name,
 * address, distance and lonlat strings.
 */
package com.zenvatra.corelib.utils.location;

import android.util.Log;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.http.retrofit.Api;

import java.io.Serializable;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 天地图周边搜索工具类 - OkHttp版本
 */
public class TiandituSearchOkHttp {
    private static final String API_KEY = "YOUR_TIANDITU_API_KEY";
    private static final String BASE_URL = "https://api.tianditu.gov.cn/v2/search";
    /**
     * Set through setClient and read only by release; searchAsync sends its requests through the
     * client that Api.getInstance returns instead.
     */
    private OkHttpClient client;

    /**
     * 设置OkHttpClient实例
     *
     */
    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * 搜索参数类
     */
    public static class SearchParams {
        private String keyWord;
        private String dataTypes;
        private int queryRadius;
        private String pointLonlat;
        private int queryType;
        private int start;
        private int count;

        public SearchParams(String keyWord, String pointLonlat) {
            // Defaults are a fixed comma-separated list of category codes, a radius of 500,
            // queryType 3, and the first page of 20 results (start 0, count 20); callers change
            // them with the setters before calling searchAsync.
            this.dataTypes = "120202,110100,110301,120100,120102,130100,130104,130105,130202,130302,130500,130602,130800,130804,140100,150100,150102,160100,160101," +
                    "160102,160103,160104,160105,160106,160203,160205,160206,160207,160208,170100,170103,170106,170201,180100,180200,180201,180203,180205,180208,180209," +
                    "180304,180400,190100,190201,190204,190205,190400,200100,200103,200101,200105,200300,200302,210100,210102,210103,210105,210204,210209,210212,210213,210214,210304," +
                    "220100,230100,230101,230104,230105,230106,230109,230111,230203,230204,230205,230207,230208,230209,230212,230215,230230,240100,250100,260100,260110,260200,270100";
            this.queryRadius = 500;
            this.queryType = 3;
            this.start = 0;
            this.count = 20;
            this.keyWord = keyWord;
            this.pointLonlat = pointLonlat;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getDataTypes() {
            return dataTypes;
        }

        public void setDataTypes(String dataTypes) {
            this.dataTypes = dataTypes;
        }

        public int getQueryRadius() {
            return queryRadius;
        }

        public void setQueryRadius(int queryRadius) {
            this.queryRadius = queryRadius;
        }

        public String getPointLonlat() {
            return pointLonlat;
        }

        public void setPointLonlat(String pointLonlat) {
            this.pointLonlat = pointLonlat;
        }

        public int getQueryType() {
            return queryType;
        }

        public void setQueryType(int queryType) {
            this.queryType = queryType;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String toJsonString() {
            // The JSON is built by hand and only keyWord passes through escapeJson, so a keyword
            // a"b is written as a\"b. A null keyWord is written as the text null inside the
            // quotes, since %s formats a null argument that way.
            return String.format("{\"keyWord\":\"%s\",\"dataTypes\":\"%s\",\"queryRadius\":%d,\"pointLonlat\":\"%s\",\"queryType\":%d,\"start\":%d,\"count\":%d}",
                    escapeJson(keyWord), dataTypes, queryRadius, pointLonlat, queryType, start, count);
        }

        // 转义JSON字符串中的反斜杠和引号
        private static String escapeJson(String value) {
            if (value == null) {
                return null;
            }
            // Backslashes are doubled before quotes are escaped; in the other order, a lone quote
            // would first become \" and then \\", which closes the JSON string early.
            return value.replace("\\", "\\\\").replace("\"", "\\\"");
        }
    }

    /**
     * 搜索回调接口
     */
    public interface SearchCallback {
        /**
         * Each outcome path in searchAsync builds one SearchResult and passes it here, on the main
         * thread except for the outer catch, which calls back on the caller's thread.
         */
        void onComplete(SearchResult result);
    }

    /**
     * 搜索结果类
     */
    public static class SearchResult {
        private boolean success;
        private String message;
        private String responseData;
        private int statusCode;

        /**
         * statusCode holds the HTTP code for non-2xx responses, 200 for every 2xx response
         * whatever its actual code, and -1 when an exception means no status is known.
         */
        public SearchResult(boolean success, String message, String responseData, int statusCode) {
            this.success = success;
            this.message = message;
            this.responseData = responseData;
            this.statusCode = statusCode;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public String getResponseData() {
            return responseData;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }

    /**
     * 异步周边搜索
     *
     * @param params 搜索参数
     * @param callback 搜索回调
     */
    public void searchAsync(final SearchParams params, final SearchCallback callback) {
        try {
            final String postStr = params.toJsonString();
            // URL-encoding keeps the JSON's braces, quotes, commas and any non-ASCII keyword
            // characters from breaking the query string; for example a space becomes + and {
            // becomes %7B.
            final String encodedPostStr = URLEncoder.encode(postStr, StandardCharsets.UTF_8.name());

            final String urlString = String.format("%s?postStr=%s&type=query&tk=%s",
                    BASE_URL, encodedPostStr, API_KEY);


            // 使用 RxJava 处理异步请求
            Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    // The whole query travels in the URL, so this GET carries no body.
                    Request request = new Request.Builder()
                            .url(urlString)
                            .get()
                            .addHeader("Accept", "application/json")
                            .addHeader("Content-Type", "application/json; charset=UTF-8")
                            .build();

                    // execute() blocks until the response arrives or throws;
                    // subscribeOn(Schedulers.io()) below keeps that wait off the main thread, and
                    // a thrown network error goes to the error action.
                    Response response = Api.getInstance(CoreLib.getBaseUrl()).getOkHttpClient().newCall(request).execute();

                    try {
                        if (!response.isSuccessful()) {
                            // A missing body gives an empty responseData; the body is read here
                            // because the finally block closes the response right after.
                            String errorBody = response.body() != null ? response.body().string() : "";
                            SearchResult result = new SearchResult(false, "HTTP错误: " + response.code(), errorBody, response.code());
                            AndroidSchedulers.mainThread().createWorker().schedule(() -> callback.onComplete(result));
                            // 错误已回调，null 表示不再回调成功结果
                            return null;
                        }

                        // Only 2xx responses reach this point, and the body is read fully to a
                        // string before finally closes the response, since a closed body can no
                        // longer be read.
                        String responseBody = response.body().string();
                        Log.d("Network", "响应数据: " + responseBody);
                        return responseBody;
                    } finally {
                        // Closing in finally releases the response on both the error and success
                        // paths, including when reading the body throws.
                        if (response != null) {
                            response.close();
                        }
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<String>() {
                                @Override
                                public void call(String responseBody) {
                                    // A null value comes from the non-2xx branch, which hands
                                    // its own result to the callback. Returning here keeps the
                                    // callback to one call for that response.
                                    if (responseBody == null) {
                                        return;
                                    }
                                    // The status is fixed at 200 because only the body string
                                    // leaves the callable.
                                    SearchResult result = new SearchResult(true, "搜索成功", responseBody, 200);
                                    callback.onComplete(result);
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Covers exceptions thrown inside the callable, such as
                                    // connection failures or a failed body read; the message ends
                                    // in null when the throwable has none.
                                    SearchResult result = new SearchResult(false, "请求异常: " + throwable.getMessage(), "", -1);
                                    callback.onComplete(result);
                                }
                            }
                    );

        } catch (Exception e) {
            // Reached for failures before the Observable is built, such as a null params or an
            // encoding error; this callback then runs on the caller's thread, not the main thread.
            callback.onComplete(new SearchResult(false, "请求异常: " + e.getMessage(), "", -1));
        }
    }

    /**
     * 简化方法：使用关键词和坐标进行搜索
     *
     * @param keyWord 搜索关键词
     * @param longitude 经度
     * @param latitude 纬度
     * @param callback 搜索回调
     */
    public void searchAsync(String keyWord, double longitude, double latitude, SearchCallback callback) {
        // Locale.US forces a dot as decimal separator with six decimals, longitude first: 116.3974
        // and 39.9093 become "116.397400,39.909300".
        String pointLonlat = String.format(Locale.US, "%.6f,%.6f", longitude, latitude);
        SearchParams params = new SearchParams(keyWord, pointLonlat);
        searchAsync(params, callback);
    }

    /**
     * 快速搜索：只使用关键词（使用默认坐标：北京）
     *
     * @param keyWord 搜索关键词
     * @param callback 搜索回调
     */
    public void searchAsync(String keyWord, SearchCallback callback) {
        // Delegates with longitude 116.3974 and latitude 39.9093, so the search is centred there
        // with the default radius of 500.
        searchAsync(keyWord, 116.3974, 39.9093, callback); // 默认北京坐标
    }

    /**
     * 释放资源
     */
    public void release() {
        // Acts only on the client passed to setClient: shutting down its dispatcher executor makes
        // it reject later asynchronous calls, and evictAll closes its idle pooled connections.
        // Requests made by searchAsync go through Api's client and are not affected.
        if (client != null) {
            client.dispatcher().executorService().shutdown();
            client.connectionPool().evictAll();
        }
    }

    /**
     * POI结果信息
     */
    public static class PoiResult implements Serializable {
        /**
         * All four values are kept as strings, including distance and lonlat, so any numeric
         * parsing is left to callers.
         */
        private String address;
        private String distance;
        private String lonlat;
        private String name;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLonlat() {
            return lonlat;
        }

        public void setLonlat(String lonlat) {
            this.lonlat = lonlat;
        }
    }
}
