/*
 * Defines the MVP contract: views show or hide progress, report errors and supply an RxLifecycle
 * transformer through bind(), while presenters attach to a view and later detach.
 */
package com.zenvatra.coreuimodule.base.mvp;

import com.trello.rxlifecycle.LifecycleTransformer;

public interface BaseContract {
    interface BaseView {

        // 加载提示框
        void showProgress();

        // 关闭加载提示框
        void hideProgress();

        // 错误提示
        void showError(String error);

        <T> LifecycleTransformer<T> bind();
    }

    interface BasePresenter<T extends BaseView> {
        /**
         * 与当前view动作（包括被回收时）绑定
         */
        void attachView(T view);

        /**
         * 与当前view动作（包括被回收时）解绑
         */
        void detachView();
    }
}
