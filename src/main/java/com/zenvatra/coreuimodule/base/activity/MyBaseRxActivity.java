package com.zenvatra.coreuimodule.base.activity;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

/**
 * MVP screen: the presenter from createPresenter (or one of the older hook names, which all lead
 * to it) is attached to this view before initView, kept in mPresenter (older screens read it as
 * presenter) and detached in onDestroy.
 */
public abstract class MyBaseRxActivity<P extends BaseContract.BasePresenter> extends CommonBaseActivity {

    public P mPresenter;
    protected P presenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void setupPresenter() {
        mPresenter = (P) providePresenter();
        presenter = mPresenter;
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @SuppressWarnings("unchecked")
    protected P createPresenter() {
        return (P) newPresenter();
    }

    protected BaseContract.BasePresenter newPresenter() {
        return null;
    }

    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    protected BaseContract.BasePresenter getPresenter() {
        return initPresenter();
    }

    protected BaseContract.BasePresenter createRxPresenter() {
        return getPresenter();
    }

    protected BaseContract.BasePresenter createPresenter2() {
        return createRxPresenter();
    }

    protected BaseContract.BasePresenter providePresenter() {
        return createPresenter2();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
