/*
 * Validates and submits the city-card edit form and requests SMS verification codes, reporting
 * each outcome back to the IEditCityCardView. getVerifyCode checks the phone format locally, then
 * calls the verification endpoint with the "createCard" purpose, running the request on an IO
 * thread and delivering the result on the main thread. createCard and updateCard share checkForm
 * and differ only in the card id and the isCreated flag they pass to onSubmitResult: true for a
 * create and false for an update.
 */
package intelligent.dorletec.com.intelligent.citycard.presenter;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.http.retrofit.Api;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.RegularUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.BaseModule;
import com.dorletec.intelligent.loginmodule.network.ApiHelper;
import com.dorletec.intelligent.loginmodule.network.ApiService;

import intelligent.dorletec.com.CustomApplication;
import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.intelligent.citycard.view.IEditCityCardView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EditCityCardPresenter extends RxPresenter<IEditCityCardView> {

    /**
     * 发送手机验证码
     *
     * @param phone
     */
    public void getVerifyCode(String phone) {
        // An invalid number returns before showProgress, so no request is made and no progress
        // indicator is shown.
        if (!RegularUtils.isMobileSimple(phone)) {
            mView.showError(CustomApplication.getApplication().getString(R.string.please_input_right_phone));
            return;
        }
        mView.showProgress();
        // observeOn(mainThread) lets both callbacks touch mView, while
        // subscribeOn(Schedulers.io()) moves the request itself off the UI thread wherever it sits
        // in the chain.
        Api.getInstance(CoreLib.getBaseUrl()).getApiService(ApiService.class)
                .methodGet(ApiHelper.getVerifyCodeNoLogin(phone, "createCard"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<BaseModule>() {
                    @Override
                    public void call(BaseModule module) {
                        // A null module and a module whose isSuccess is false both report
                        // onSendVerifyCode(false).
                        if (module != null) {
                            if (module.isSuccess()) {
                                mView.onSendVerifyCode(true);
                            } else {
                                mView.onSendVerifyCode(false);
                            }
                        } else {
                            mView.onSendVerifyCode(false);

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the progress indicator is hidden before the failure is
                        // reported.
                        mView.hideProgress();
                        mView.onSendVerifyCode(false);
                    }
                });
    }

    /**
     * Returns true only when every checked field is non-empty. It stops at the first empty one in
     * the order city name, founder, phone, label, district, showing that field's message.
     */
    private boolean checkForm(String cityName, String name, String phone, String address, String label, String businessDistrict) {
        if (TextUtils.isEmpty(cityName)) {
            mView.showError("请填写城市名片");
            return false;
        }
        if (TextUtils.isEmpty(name)) {
            mView.showError("请填写创始人");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            mView.showError("请填写手机号");
            return false;
        }

        if (TextUtils.isEmpty(label)) {
            mView.showError("请填写城市标签");
            return false;
        }
        if (TextUtils.isEmpty(businessDistrict)) {
            mView.showError("请选择地区");
            return false;
        }
        return true;
    }

    public void createCard(String cardType, String cityName, String name, String phone, String resume, String tag, String
            businessDistrict, String label, String remarks, String address) {
        // checkForm gets "" for the address and the label value rather than tag, while the real
        // address and tag are still sent to the server.
        if (checkForm(cityName, name, phone, "", label, businessDistrict)) {
            mView.showProgress();
            // onError lets MySubscribe handle the throwable first and then hides the progress
            // indicator; onNext hides it before looking at the result.
            HttpUtils.createCard(cardType, cityName, name, phone, resume, tag, businessDistrict, label, remarks, address).subscribe(new MySubscribe<BaseModule>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.hideProgress();
                }

                @Override
                public void onNext(BaseModule baseModule) {
                    mView.hideProgress();
                    LogUtils.i("创建个人名片结果：" + baseModule);
                    // A rejected create shows a generic network error and reports
                    // onSubmitResult(false, true), so the second flag still tells the view it was
                    // a create.
                    if (baseModule.isSuccess()) {
                        mView.onSubmitResult(true, true);
                    } else {
                        mView.showError("网络异常，请稍后重试");
                        mView.onSubmitResult(false, true);
                    }
                }
            });
        }
    }

    public void updateCard(String id, String cardType, String cityName, String name, String phone, String resume, String tag, String
            businessDistrict, String label, String remarks, String address) {
        // Same validation as createCard; the id is only logged and forwarded to the update
        // request.
        if (checkForm(cityName, name, phone, "", label, businessDistrict)) {
            mView.showProgress();
            LogUtils.i("cardId = " + id);
            HttpUtils.updateCard(id, cardType, cityName, name, phone, resume, tag, businessDistrict, label, remarks, address).subscribe(new MySubscribe<BaseModule>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.hideProgress();
                }

                @Override
                public void onNext(BaseModule baseModule) {
                    mView.hideProgress();
                    LogUtils.i("创建个人名片结果：" + baseModule);
                    if (baseModule.isSuccess()) {
                        // false as the second argument marks the result as coming from an update.
                        mView.onSubmitResult(true, false);
                    } else {
                        mView.showError("网络异常，请稍后重试");
                        mView.onSubmitResult(false, false);
                    }
                }
            });
        }
    }
}
