package com.zenvatra.coreuimodule.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zenvatra.coreuimodule.base.fragment.BaseFragment;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

/**
 * MVP fragment: the presenter from createPresenter (or an older hook name leading to it) is
 * attached before initView, kept in mPresenter (older screens read it as presenter) and detached
 * in onDestroy. A screen that needs another order overrides initSteps (the older
 * chat/fragment/ChatFragment reads its arguments before its presenter).
 */
public abstract class MyBaseRxFragment<P extends BaseContract.BasePresenter> extends BaseFragment {

    protected P mPresenter;
    protected P presenter;
    /** The host activity and the fragment's view, under the names the older screens read. */
    protected Activity mActivity;
    protected View mRootView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mActivity = getActivity();
        mRootView = view;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void setupPresenter() {
        mPresenter = (P) getPresenter();
        presenter = mPresenter;
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected P createPresenter() {
        return null;
    }

    protected BaseContract.BasePresenter initPresenter() {
        return createPresenter();
    }

    protected BaseContract.BasePresenter getPresenter() {
        return initPresenter();
    }

    @Override
    protected void reloadData() {
        refresh();
    }

    /** The older screens' name for the reload on pull-to-refresh. */
    protected void refresh() {
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
