/*
 * Turns a raw ResponseBody Observable into BaseModule results for one subscriber. The request runs
 * on the io scheduler; the body is then read and parsed on the main thread, and the outcome is
 * forwarded. Parsed modules go to onNext, failures are translated into user-facing messages, and
 * completion passes on unless an error was already sent. getResultData turns JSON text into a
 * BaseModule, choosing the list parser when the data field is an array.
 */
package com.zenvatra.corelib.http.retrofit;

import android.text.TextUtils;

import com.zenvatra.corelib.bean.Base4ListModule;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.http.exception.ApiException;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewStarObservable<T> implements Observable.OnSubscribe<BaseModule<T>> {

    private Observable<ResponseBody> observable;
    private Class dataClass;

    public NewStarObservable(Observable<ResponseBody> observable, Class dataClass) {
        this.observable = observable;
        this.dataClass = dataClass;
    }

    @Override
    public void call(final Subscriber<? super BaseModule<T>> subscriber) {
        // Set once onNext has sent an error to the subscriber.
        final boolean[] terminated = new boolean[1];
        // observeOn comes before map, so reading and parsing the body below, and every callback,
        // run on the Android main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ResponseBody, BaseModule<T>>() {
                    @Override
                    public BaseModule call(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            // An empty body fails the stream with its error instead of emitting a
                            // value.
                            if (TextUtils.isEmpty(s)) {
                                // ApiException is unchecked, so Exceptions.propagate rethrows it
                                // unchanged. map turns it into onError, which forwards it as is
                                // because it matches none of the translated types.
                                throw Exceptions.propagate(new ApiException(StringUtils.getShowText(com.zenvatra.corelibmodule.R.string.CoreLibModule_no_return, "meiyoufanhuizhi", CoreConstant.commonLanguageMap)));
                            }
                            // A bare empty object counts as success: a synthetic module with code
                            // "0", state 1 and the localized success text.
                            if (TextUtils.equals(s, "{}")) {
                                BaseModule data = new BaseModule();
                                data.setMessage(StringUtils.getShowText(com.zenvatra.corelibmodule.R.string.CoreLibModule_success_request, "qingqiuchenggong", CoreConstant.commonLanguageMap));
                                data.setCode("0");
                                data.setState(1);
                                return data;
                            } else if (s.startsWith("{")) {
                                return getResultData(s);
                            } else if (s.startsWith("[")) {
                                // 数组返回时包装成带data字段的对象再解析
                                String dalidjb = "{\"code\":1,\"message\":\"success\",\"data\":" + s + "}";
                                // For example the body [1,2] becomes
                                // {"code":1,"message":"success","data":[1,2]}, whose array data
                                // field sends getResultData down the list path.
                                return getResultData(dalidjb);
                            }

                        } catch (IOException e) {
                            // A read failure falls through to the null return, which onNext
                            // reports as an ApiException with an empty message.
                            e.printStackTrace();
                        }
                        // Also reached for text starting with neither { nor [.
                        return null;
                    }
                }).subscribe(new MySubscribe<BaseModule<T>>() {
            @Override
            public void onNext(BaseModule<T> baseResponse) {
                if (baseResponse == null) {
                    // Marking termination keeps onCompleted from following this error.
                    terminated[0] = true;
                    subscriber.onError(new ApiException(""));
                } else {
                    // Exceptions thrown by the downstream onNext are caught and re-delivered with
                    // their original cause.
                    try {
                        subscriber.onNext(baseResponse);
                    } catch (Exception e) {
                        terminated[0] = true;
                        subscriber.onError(e);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                // Every upstream error is printed, reported to Bugly and logged before it is
                // translated.
                CrashReport.postCatchedException(e);
                LogUtils.i(NewStarObservable.class.getName() + "操作onError==" + e.getMessage());
                // HTTP error statuses, timeouts and other IOExceptions reach the subscriber as a
                // plain Throwable carrying the localized service-unavailable text, without the
                // original cause.
                if (e instanceof HttpException) {
                    subscriber.onError(new Throwable(StringUtils.getShowText(com.zenvatra.corelibmodule.R.string.CoreLibModule_unuse_service, "fuwuzanbukeyong", CoreConstant.commonLanguageMap)));
                }
                else if (e instanceof SocketTimeoutException) {
                    subscriber.onError(new Throwable(StringUtils.getShowText(com.zenvatra.corelibmodule.R.string.CoreLibModule_unuse_service, "fuwuzanbukeyong", CoreConstant.commonLanguageMap)));
                }
                else if (e instanceof IOException) {
                    if (e.getMessage() != null){
                        // An IOException whose message starts with "failed to rename" completes
                        // the subscriber instead of failing it.
                        if (e.getMessage().startsWith("failed to rename")){
                            subscriber.onCompleted();
                        }
                        else {
                            subscriber.onError(new Throwable(StringUtils.getShowText(com.zenvatra.corelibmodule.R.string.CoreLibModule_unuse_service, "fuwuzanbukeyong", CoreConstant.commonLanguageMap)));
                        }
                    }else {
                        subscriber.onError(new Throwable(StringUtils.getShowText(com.zenvatra.corelibmodule.R.string.CoreLibModule_unuse_service, "fuwuzanbukeyong", CoreConstant.commonLanguageMap)));
                    }
                }
                else{
                    // Any other error, including the ApiException from an empty body, is forwarded
                    // unchanged.
                    subscriber.onError(e);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // After onNext has sent an error, completion is dropped so the subscriber sees one
                // terminal event.
                if (!terminated[0]) {
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Parses a JSON object string into a BaseModule that is never null. The payload is looked up
     * under "data", then "Data". An array payload makes Base4ListModule parse the whole text, and
     * its data, message, code and state are copied into a new BaseModule. Otherwise, or when the
     * text is not valid JSON, BaseModule.fromJson parses it directly, and a null or failed parse
     * yields an empty BaseModule. For example {"code":1,"data":[{}]} takes the list path and
     * {"code":1,"data":{}} the direct one.
     */
    private BaseModule<T> getResultData (String s){
        BaseModule result = null;
        Base4ListModule convert = null;
        JSONObject json = null;
        try {
            json = new JSONObject(s);
            Object datas = json.has("data") ? json.get("data") : json.has("Data") ? json.get("Data") : null;
            if (datas instanceof JSONArray) {
                //带分页结构返回数据
                convert = Base4ListModule.fromJson(s, dataClass);
            }
        } catch (JSONException e) {
            // Invalid JSON leaves convert null, so the text goes to the direct parse below.
            e.printStackTrace();
        }
        if (convert != null) {
            result = new BaseModule<T>();
            result.setData(convert.getData());
            result.setMessage(convert.getMessage());
            result.setCode(convert.getCode());
            result.setState(convert.getState());

        } else {
            //直接返回数据
            try {
                result = BaseModule.fromJson(s, dataClass);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (result == null) {
                result = new BaseModule();
            }
        }
        return result;
    }

}
