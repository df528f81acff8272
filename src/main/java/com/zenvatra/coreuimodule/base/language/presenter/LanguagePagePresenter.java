/*
 * Fetches the translated strings for one page in the language saved in shared preferences and
 * hands them to the view as a string map. The request is composed with the view's bind transformer
 * and then runs through a chain of steps. Failed or empty responses are dropped. Only the first
 * parsed array entry is kept, and its item object becomes a map. Failed responses, empty data and
 * stream errors each report null to the view so the screen can still load. A missing saved
 * language, or an array with no entries, reports nothing at all.
 */
package com.zenvatra.coreuimodule.base.language.presenter;

import android.text.TextUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.language.bean.LanguageFusionBean;
import com.zenvatra.coreuimodule.base.language.bean.LanguageResultBean;
import com.zenvatra.coreuimodule.base.language.contract.ILanguagePageContract;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class LanguagePagePresenter extends RxPresenter<ILanguagePageContract.IView> implements ILanguagePageContract.IPresenter {

    @Override
    public void getPageLanguage(String page) {
        // The saved language setting supplies the language code. With none saved the method
        // returns at once, and the view gets no callback.
        LanguageFusionBean languageFusionBean = (LanguageFusionBean) SharedPreferencesUtil.getInstance().getFromJson("key_app_language_setting", LanguageFusionBean.class);
        if (languageFusionBean == null) {
            return;
        }
        CommonHttpUtils.getLanguageList(languageFusionBean.getLanguage_code(), page)
                .compose(mView.bind())
                .filter(new Func1<BaseModule<String>, Boolean>() {
                    @Override
                    public Boolean call(BaseModule<String> stringBaseModule) {
                        // A response that is not successful, or that has an empty data string, is
                        // dropped here. It still calls the view once with null, so the screen is
                        // not left waiting.
                        boolean hasData = stringBaseModule.isSuccess() && !TextUtils.isEmpty(stringBaseModule.getData());
                        if (!hasData && mView != null) {
                            mView.onGetPageLanguageConstant(null);
                        }
                        return hasData;
                    }
                })
                .map(new Func1<BaseModule<String>, LanguageResultBean>() {
                    @Override
                    public LanguageResultBean call(BaseModule<String> stringBaseModule) {
                        // The data string is parsed as an array, and only its first element is
                        // used. A null or empty list yields null, which the next filter drops
                        // without calling the view.
                        List<LanguageResultBean> resultBeanList = GsonUtils.parseJsonArrayWithGson(stringBaseModule.getData(), LanguageResultBean.class);
                        if (resultBeanList != null && resultBeanList.size() > 0) {
                            return resultBeanList.get(0);
                        }
                        return null;
                    }
                })
                .filter(new Func1<LanguageResultBean, Boolean>() {
                    @Override
                    public Boolean call(LanguageResultBean languageResultBean) {
                        return languageResultBean != null;
                    }
                })
                .map(new Func1<LanguageResultBean, Map<String, String>>() {
                    @Override
                    public Map<String, String> call(LanguageResultBean languageResultBean) {
                        JsonObject itemList = languageResultBean.getItemList();
                        // Gson fills an untyped Map whose keys are the member names of the item
                        // object. It is returned as Map<String, String> through an unchecked
                        // conversion.
                        Map constantMap = new Gson().fromJson(itemList, Map.class);
                        return constantMap;
                    }
                })
                .subscribe(new MySubscribe<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> constantsMap) {
                        // Each callback checks mView because the view may already be detached when
                        // the response arrives.
                        if (mView != null) {
                            mView.onGetPageLanguageConstant(constantsMap);
                        }
                    }

                    //无离线，防止报错，报错后也让它加载界面
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.onGetPageLanguageConstant(null);
                        }
                    }
                });
    }
}
