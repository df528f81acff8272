/*
 * Contract for loading the language list and saving the user's language choice; the view receives
 * the loaded list and, after a successful save, the saved entry.
 */
package com.dorletec.intelligent.loginmodule.contract;

import com.zenvatra.coreuimodule.base.language.bean.LanguageFusionBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface ILanguageFusionManageContract {
    interface IPresenter {
        void getLanguageFusionList();

        void saveUserLanguageType(LanguageFusionBean languageFusionBean);

    }

    interface IView extends BaseContract.BaseView {

        void onGetLanguageFusionList(List<LanguageFusionBean> languageFusionBeans);

        void onSaveLanguageSettingSuccess(LanguageFusionBean languageFusionBean);

    }
}
