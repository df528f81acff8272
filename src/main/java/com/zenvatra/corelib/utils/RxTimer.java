/*
 * Runs a repeating action on the main thread and ties it to an activity's lifecycle. The
 * constructor registers the timer as a lifecycle observer, so pause and destroy both stop it. Only
 * one schedule is kept in the subscribe field, and starting a new one cancels the old one. A
 * paused timer is not restarted on resume; interval must be called again.
 */
package com.zenvatra.corelib.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v4.app.FragmentActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RxTimer implements LifecycleObserver {

    public RxTimer(FragmentActivity fragmentActivity) {
        fragmentActivity.getLifecycle().addObserver(this);
    }

    public interface RxAction {
        public void action();
    }

    private Subscription subscribe;

    /**
     * milliseconds秒后开始，每隔millisecondsOnce秒执行一次action操作
     */
    public void interval(long milliseconds, long millisecondsOnce, final RxAction rxAction) {
        if (subscribe != null) {
            cancel();
        }
        // Both arguments are counted in seconds by TimeUnit.SECONDS: interval(2, 5, a) runs a at
        // 2, 7 and 12 seconds. Errors are ignored and end the ticks.
        subscribe = Observable.interval(milliseconds, millisecondsOnce, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long number) {
                        if (rxAction != null)
                            rxAction.action();
                    }
                });
    }

    /**
     * Cancelling on pause stops the ticks while the activity is in the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void pauseMeter() {
        cancel();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void destoryMeter() {
        cancel();
    }

    /**
     * Calling this more than once is harmless; the field keeps the spent subscription until the
     * next interval call replaces it.
     */
    public void cancel() {
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
