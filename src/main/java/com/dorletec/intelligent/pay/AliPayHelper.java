/*
 * Runs an Alipay payment for an order string off the main thread and reports the outcome on the
 * main thread through a Callback. In the RxJava chain, the map step calls the blocking
 * PayTask.payV2 and wraps its result map in PayResult. The subscriber then turns the result status
 * into onSuccess or onFail. A null callback is tolerated everywhere.
 */
package com.dorletec.intelligent.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 支付宝的帮助类
 */
public class AliPayHelper {

    private AliPayHelper(){

    }

    /**
     * Each call returns a new instance, and no state is kept between payments.
     */
    public static AliPayHelper getHelper(){
        return new AliPayHelper();
    }

    public void tryAliPay(Activity activity,String orderInfo,Callback callback){
        Observable.just(orderInfo).map(new Func1<String, PayResult>() {
            @Override
            public PayResult call(String orderInfo) {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                PayResult payResult = new PayResult(result);

                return payResult;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<PayResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (callback!=null) {
                    // Exceptions thrown by payV2 or the PayResult constructor end up here. Their
                    // message may be null.
                    callback.onFail(e.getMessage());
                }

            }

            @Override
            public void onNext(PayResult payResult) {
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    if(callback!=null){
                        callback.onSuccess(resultInfo);
                    }
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    if(callback!=null){
                        // Every status other than the success code, including a cancelled payment,
                        // is reported as a failure with the result text.
                        callback.onFail(resultInfo);
                    }
                }
            }

        });
    }

    public interface Callback{

        void onFail(String resultInfo);

        void onSuccess(String resultInfo);
    }

}
