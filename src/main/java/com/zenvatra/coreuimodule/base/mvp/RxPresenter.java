/*
 * Keeps the attached view in two fields that attachView and detachView always set together, and
 * gathers subscriptions in a CompositeSubscription created on the first add. detachView clears
 * both view fields before unsubscribing, so code that reads the view after a detach sees null.
 */
package com.zenvatra.coreuimodule.base.mvp;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base presenter: holds the attached view (mView; older screens read it as view) and the
 * subscriptions it started, which are dropped when the view detaches.
 */
public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected T mView;
    protected T view;
    protected CompositeSubscription mCompositeSubscription;

    protected void addSubscription(Subscription subscription) {
        // Created lazily and thrown away in unSubscribe, because an unsubscribed
        // CompositeSubscription would cancel anything added to it later at once.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    /**
     * 先发出缓存数据，再发出网络数据，结果在主线程回调
     */
    public <D> Observable<D> getDataWithCache(Observable<D> fromCache, Observable<D> fromNet) {
        // concat subscribes to fromNet only after fromCache completes; a cache stream that never
        // completes keeps the network from running, and an error in it ends the whole stream.
        return Observable.concat(fromCache, fromNet).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
        this.view = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        this.view = null;
        unSubscribe();
    }
}
