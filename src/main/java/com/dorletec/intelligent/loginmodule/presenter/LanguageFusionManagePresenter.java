/*
 * Loads the languages a user can choose from and saves the chosen one. getLanguageFusionList turns
 * each JSON item of the reply into a LanguageFusionBean and hands the list to the view.
 * saveUserLanguageType posts the chosen code and caches the bean only after the server accepts it.
 * Both handlers hide progress in each callback they override, though neither method shows it.
 */
package com.dorletec.intelligent.loginmodule.presenter;

import com.google.gson.JsonObject;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.language.bean.LanguageFusionBean;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.contract.ILanguageFusionManageContract;

import java.util.ArrayList;
import java.util.List;

public class LanguageFusionManagePresenter extends RxPresenter<ILanguageFusionManageContract.IView> implements ILanguageFusionManageContract.IPresenter
{
    @Override
    public void getLanguageFusionList()
    {
        CommonHttpUtils.getUserLanguageTypeList()
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<JsonObject>>>() {
                    @Override
                    public void onNext(BaseModule<List<JsonObject>> module) {
                        mView.hideProgress();
                        // The view always gets a list from onNext: the parsed items on success, or
                        // an empty list after the error message on failure.
                        List<LanguageFusionBean> list = new ArrayList<>();
                        if (module.isSuccess() && module.getData() != null) {
                            for (JsonObject item : module.getData()) {
                                // Each item is written back to a JSON string and parsed through
                                // Gson into a bean, one bean per item in reply order.
                                list.add(GsonUtils.parseJsonWithGson(item.toString(), LanguageFusionBean.class));
                            }
                        } else {
                            mView.showError(module.getMessage());
                        }
                        mView.onGetLanguageFusionList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        // Null here tells the view a transport error happened, while an empty list
                        // means the server replied without data.
                        mView.onGetLanguageFusionList(null);
                    }
                });
    }

    /**
     * The chosen language is sent by its code; once the server took it, it is kept as the app's
     * language (key_app_language_setting, read by the page-language lookups).
     */
    @Override
    public void saveUserLanguageType(LanguageFusionBean fusionBean)
    {
        CommonHttpUtils.setUserLanguageTypeList(fusionBean.getLanguage_code())
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> module) {
                        mView.hideProgress();
                        if (module.isSuccess()) {
                            // The whole bean is stored as JSON, not only its code, and only after
                            // the server reports success.
                            SharedPreferencesUtil.getInstance().saveJson("key_app_language_setting", fusionBean);
                            mView.onSaveLanguageSettingSuccess(fusionBean);
                        } else {
                            mView.showError(module.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport error only progress is hidden; the view gets no error
                        // message and no callback.
                        super.onError(e);
                        mView.hideProgress();
                    }
                });
    }
}
