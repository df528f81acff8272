/*
 * Backs a business card form by requesting a verification code for a phone number and by creating
 * or updating the card on the server. Each action validates its input first and reports the first
 * problem through showError without touching progress. Once a request is sent, progress is shown
 * and then hidden on both the response and the error path. The code request answers the view with
 * a boolean. The card edits answer with the server message, or with null when the server reports
 * failure.
 */
package intelligent.dorletec.com.intelligent.presenter;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.http.retrofit.Api;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.RegularUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.BaseModule;
import com.dorletec.intelligent.loginmodule.model.VerifyCodeBean;
import com.dorletec.intelligent.loginmodule.network.ApiHelper;
import com.dorletec.intelligent.loginmodule.network.ApiService;

import intelligent.dorletec.com.CustomApplication;
import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.intelligent.view.IEditMineCardView;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EditMineCardPresenter extends RxPresenter<IEditMineCardView> {

    public void getVerifyCode(String phone){
        // The phone format is checked before any network call, and an invalid number only shows
        // the localized error string.
        if(!RegularUtils.isMobileSimple(phone)){
            mView.showError(CustomApplication.getApplication().getString(R.string.please_input_right_phone));
            return;
        }
        mView.showProgress();

        // This call goes to the login module's ApiService directly rather than through HttpUtils,
        // using the no-login request builder with the purpose value "createCard". The work runs on
        // an io thread, and the callbacks run on the Android main thread so they can touch the
        // view.
        Api.getInstance(CoreLib.getBaseUrl())
                .getApiService(ApiService.class)
                .sendCode(ApiHelper.getVerifyCodeNoLogin(phone,"createCard"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody body) {
                        mView.hideProgress();
                        String bodyString = null;
                        try {
                            // Reading the body can throw IOException, which is why parsing sits
                            // inside the try.
                            bodyString = body.string();
                            VerifyCodeBean verifyCodeBean = GsonUtils.parseJsonWithGson(bodyString, VerifyCodeBean.class);
                            // The response carries the verification code itself, so only the outcome is logged.
                            LogUtils.i("获取验证码结果："+ (verifyCodeBean != null && verifyCodeBean.getVerificationCode() != null));
                            // Success requires both a parsed bean and a non-null code field, so a
                            // reply such as "{}" still reports false.
                            if(verifyCodeBean == null || verifyCodeBean.getVerificationCode() == null){
                                mView.onSendVerifyCode(false);
                            }else{
                                mView.onSendVerifyCode(true);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed body read is reported to the view the same way as a missing
                            // code.
                            mView.onSendVerifyCode(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgress();
                        // Transport errors hide the progress and report false, just like a bad
                        // reply.
                        mView.onSendVerifyCode(false);
                    }
                });
    }


    /**
     * Only name, gender, phone and area are required. The other fields, including email and
     * companyCode, go to the server as given, even when empty or null.
     */
    public void createCard(String userId, String name, String title, String phone, String email, String gender, String area,
                           String company, String address, String companyCode) {
        if (!checkForm(name, gender, phone, area)) {
            return;
        }
        mView.showProgress();
        HttpUtils.createCard(userId, name, title, phone, email, gender, area, company, address, companyCode)
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On this path only the progress is hidden, and onEditResult is not
                        // called.
                        mView.hideProgress();
                    }

                    @Override
                    public void onNext(BaseModule baseModule) {
                        mView.hideProgress();
                        LogUtils.i("创建个人名片结果："+baseModule );
                        // On success the view receives the server's message. On failure it
                        // receives null after a generic network error message.
                        if(baseModule.isSuccess()){
                            mView.onEditResult(baseModule.getMessage());
                        }else{
                            mView.showError("网络异常，请稍后重试");
                            mView.onEditResult(null);
                        }
                    }
                });

    }

    /**
     * Same validation, progress and result handling as createCard, with cardId added to select the
     * card being changed.
     */
    public void updateCard(String cardId, String userId, String name, String title, String phone, String email, String gender, String area,
                           String company, String address, String companyCode) {
        if (!checkForm(name, gender, phone, area)) {
            return;
        }
        mView.showProgress();
        HttpUtils.updateCard(cardId, userId, name, title, phone, email, gender, area, company, address, companyCode)
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                    }

                    @Override
                    public void onNext(BaseModule baseModule) {
                        mView.hideProgress();
                        LogUtils.i("创建个人名片结果："+baseModule );
                        if(baseModule.isSuccess()){
                            mView.onEditResult(baseModule.getMessage());
                        }else{
                            mView.showError("网络异常，请稍后重试");
                            mView.onEditResult(null);
                        }
                    }
                });
    }

    private boolean checkForm(String name, String gender, String phone, String area){
        // Fields are checked in the order name, gender, phone, area, and the first empty one shows
        // its message and stops. TextUtils.isEmpty treats both null and "" as empty, so
        // whitespace-only input passes.
        if (TextUtils.isEmpty(name)) {
            mView.showError("请填写名称");
            return false;
        }

        if(TextUtils.isEmpty(gender)){
            mView.showError("请选择性别");
            return false;
        }

        // Only presence is checked here; unlike getVerifyCode, the phone format is not validated.
        if (TextUtils.isEmpty(phone)) {
            mView.showError("请填写手机号");
            return false;
        }

        if(TextUtils.isEmpty(area)){
            mView.showError("请选择地区");
            return false;
        }
        return true;
    }

}
