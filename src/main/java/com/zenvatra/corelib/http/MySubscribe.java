package com.zenvatra.corelib.http;

import com.zenvatra.corelib.utils.LogUtils;

import rx.Subscriber;

/**
 * Subscriber with default handlers: completion does nothing, errors are logged. Callers override
 * onNext and, where they show the error, onError.
 */
public class MySubscribe<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("MySubscribe", e == null ? "null" : e.getMessage());
    }

    @Override
    public void onNext(T t) {
    }
}
