/*
 * Adapts a raw ResponseBody Observable into BaseModule results for one subscriber, in the same way
 * as NewStarObservable: the request runs on the io scheduler, and parsing and delivery happen on
 * the main thread. Here the terminated flag guards every terminal path. The map step can report an
 * empty body itself, onNext then drops the null that follows, and onCompleted is skipped after any
 * error. Upstream errors become a localized service-unavailable message, and timeouts also show a
 * toast.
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
import com.zenvatra.corelib.utils.UiUtil;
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
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewStarObservableTwo<T> implements Observable.OnSubscribe<BaseModule<T>> {

    private Observable<ResponseBody> observable;
    private Class dataClass;

    public NewStarObservableTwo(Observable<ResponseBody> observable, Class dataClass) {
        this.observable = observable;
        this.dataClass = dataClass;
    }

    @Override
    public void call(final Subscriber<? super BaseModule<T>> subscriber) {
        // Set once a terminal event has been sent to the subscriber.
        final boolean[] terminated = new boolean[1];
        // observeOn precedes map, so reading the body, the direct onError for an empty body and
        // every callback run on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ResponseBody, BaseModule<T>>() {
                    @Override
                    public BaseModule call(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            // An empty body sends its error straight to the subscriber and returns
                            // null, which onNext then skips.
                            if (TextUtils.isEmpty(s)) {
                                // Set first so the null that follows in onNext and the later
                                // onCompleted are both ignored.
                                terminated[0] = true;
                                subscriber.onError(new ApiException(StringUtils.getShowText(com.zenvatra.corelibmodule.R.string.CoreLibModule_no_return, "meiyoufanhuizhi", CoreConstant.commonLanguageMap)));
                                return null;
                            }
                            // "{}" yields a synthetic success module: code "0", state 1 and the
                            // localized success text.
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
                                // For example [{"id":1}] becomes
                                // {"code":1,"message":"success","data":[{"id":1}]}, so
                                // getResultData takes the list path.
                                return getResultData(dalidjb);
                            }

                        } catch (IOException e) {
                            // A read failure returns null, which onNext reports as an ApiException
                            // with an empty message.
                            e.printStackTrace();
                        }
                        // Also reached when the text starts with neither { nor [.
                        return null;
                    }
                }).subscribe(new MySubscribe<BaseModule<T>>() {
            @Override
            public void onNext(BaseModule<T> baseResponse) {
                // Drops anything that arrives after an error has already gone to the subscriber,
                // such as the null from an empty body.
                if (terminated[0]) {
                    return;
                }
                if (baseResponse == null) {
                    terminated[0] = true;
                    subscriber.onError(new ApiException(""));
                } else {
                    try {
                        // Exceptions from the downstream onNext are re-delivered with their
                        // original cause.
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
                // Each upstream error is printed, reported to Bugly and logged before it is
                // translated.
                CrashReport.postCatchedException(e);
                LogUtils.i(NewStarObservableTwo.class.getName() + "操作onError==" + e.getMessage());
                if (e instanceof HttpException) {
                    // HTTP error statuses lose their original cause and reach the subscriber as a
                    // plain Throwable with the localized service-unavailable text.
                    subscriber.onError(new Throwable(StringUtils.getShowText(com.zenvatra.corelibmodule.R.string.CoreLibModule_unuse_service, "fuwuzanbukeyong", CoreConstant.commonLanguageMap)));
                }
                else if (e instanceof SocketTimeoutException) {
                    // Timeouts also show a toast before the same translated error.
                    UiUtil.showToast("无法访问内网服务器，请确认当前网络连接是否在同一网络");
                    subscriber.onError(new Throwable(StringUtils.getShowText(com.zenvatra.corelibmodule.R.string.CoreLibModule_unuse_service, "fuwuzanbukeyong", CoreConstant.commonLanguageMap)));
                }
                else if (e instanceof IOException) {
                    // Every other IOException is translated the same way, with no special case by
                    // message.
                    subscriber.onError(new Throwable(StringUtils.getShowText(com.zenvatra.corelibmodule.R.string.CoreLibModule_unuse_service, "fuwuzanbukeyong", CoreConstant.commonLanguageMap)));
                }
                else{
                    // Anything else, such as an ApiException, is forwarded unchanged.
                    subscriber.onError(e);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!terminated[0]) {
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Parses the same way as in NewStarObservable. The payload is found under "data", or else
     * "Data". An array payload is parsed with Base4ListModule and copied field by field into a new
     * BaseModule; anything else goes through BaseModule.fromJson. Invalid JSON skips to the direct
     * parse, and a null or failed parse returns an empty BaseModule, so the result is never null.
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
