package com.zenvatra.coreuimodule.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zenvatra.coreuimodule.base.fragment.BaseFragment;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

/**
 * MVP fragment: the presenter from createPresenter (or an older hook name leading to it) is
 * attached before initView, kept in mPresenter (older screens read it as presenter) and detached
 * in onDestroy. An older screen that overrides getPresenter() reads its arguments in initData,
 * so there initData comes first, then the presenter, the views and loadData.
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

    /** Set for an older screen overriding getPresenter(): its initData runs before the presenter. */
    private boolean olderOrder;

    @Override
    protected void initSteps() {
        olderOrder = overrides("getPresenter");
        if (!olderOrder) {
            super.initSteps();
            return;
        }
        initData();
        setupPresenter();
        initView();
        initViews();
        loadData();
    }

    /** The base's initData loads the data; in the older order loadData follows the views instead. */
    @Override
    protected void initData() {
        if (!olderOrder) {
            super.initData();
        }
    }

    private boolean overrides(String method) {
        for (Class<?> c = getClass(); c != MyBaseRxFragment.class; c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod(method);
                return true;
            } catch (NoSuchMethodException e) {
                // declared further up, if at all
            }
        }
        return false;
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
