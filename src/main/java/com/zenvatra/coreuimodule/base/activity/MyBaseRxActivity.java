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
        mPresenter = i();
        presenter = mPresenter;
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected P createPresenter() {
        return newPresenter();
    }

    protected P newPresenter() {
        return null;
    }

    protected P initPresenter() {
        return createPresenter();
    }

    protected P getPresenter() {
        return initPresenter();
    }

    protected P createRxPresenter() {
        return getPresenter();
    }

    protected P createPresenter2() {
        return createRxPresenter();
    }

    protected P providePresenter() {
        return createPresenter2();
    }

    protected P i() {
        return providePresenter();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
