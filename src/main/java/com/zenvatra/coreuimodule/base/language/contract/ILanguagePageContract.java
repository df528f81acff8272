/*
 * Pairs a presenter that loads the translated strings for one page with a view that receives them
 * as a key-to-text map. LanguagePagePresenter may deliver null instead of a map.
 */
package com.zenvatra.coreuimodule.base.language.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.Map;

public interface ILanguagePageContract {
    interface IPresenter {
        /**
         * 获取 多语言 页面参数
         *
         * @param page 页面区分
         */
        void getPageLanguage(String page);
    }

    interface IView extends BaseContract.BaseView {
        /**
         * 获取多语言数据回调
         *
         * @param constantsMap
         */
        void onGetPageLanguageConstant(Map<String, String> constantsMap);

    }
}
