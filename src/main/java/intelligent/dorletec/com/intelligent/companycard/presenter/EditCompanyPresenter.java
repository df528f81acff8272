/*
 * Drives a company-card form: it requests an SMS verification code for a phone number, checks the
 * required fields, and sends either a create or an update request, reporting progress and results
 * back to the view. Each network path that calls showProgress calls hideProgress when a response
 * or error arrives. Create and update share the same validation and response handling and differ
 * only in the endpoint, the extra card id and the second flag passed to onEditCompanyResult.
 */
package intelligent.dorletec.com.intelligent.companycard.presenter;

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
import intelligent.dorletec.com.intelligent.companycard.view.IEditCompanyCardView;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 创建或编辑企业名片
 */

public class EditCompanyPresenter extends RxPresenter<IEditCompanyCardView> {

    public void getVerifyCode(String phone) {//无需登录，发送验证码
        // A number rejected by the simple mobile pattern check shows an error and returns before
        // showProgress, so no request or spinner is started.
        if (!RegularUtils.isMobileSimple(phone)) {
            mView.showError(CustomApplication.getApplication().getString(R.string.please_input_right_phone));
            return;
        }
        mView.showProgress();
        // The request runs on an io thread and its callbacks run on the main thread, since they
        // update the view.
        Api.getInstance(CoreLib.getBaseUrl()).getApiService(ApiService.class)
                .sendCode(ApiHelper.getVerifyCodeNoLogin(phone, "createCard"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody responseBody) {
                                mView.hideProgress();
                                try {
                                    // Reading the body string can throw IOException, which is
                                    // reported the same way as a response without a code.
                                    String result = responseBody.string();
                                    VerifyCodeBean verifyCodeBean = GsonUtils.parseJsonWithGson(result, VerifyCodeBean.class);
                                    // the response carries the verification code, so only the outcome is logged
                                    LogUtils.i("获取验证码结果：" + (verifyCodeBean != null && verifyCodeBean.getVerificationCode() != null));
                                    // Success is judged only by the parsed bean carrying a
                                    // verification code; an unparseable body or a missing code
                                    // falls to the failure message.
                                    if (verifyCodeBean != null && verifyCodeBean.getVerificationCode() != null) {//服务器响应成功
                                        // onSendVerifyCode takes boolean true on success and a
                                        // message string on each failure path.
                                        mView.onSendVerifyCode(true);
                                    } else {//服务器响应失败
                                        mView.onSendVerifyCode("获取失败，请重试！");
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    mView.onSendVerifyCode("获取失败，请重试！");
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.hideProgress();
                                // Transport errors pass the throwable's own message to the view.
                                mView.onSendVerifyCode(throwable.getMessage());
                            }
                        });
    }

    /**
     * Fields are checked in a fixed order and only the first empty one is reported; for example, a
     * filled card name with an empty founder name shows the founder prompt and returns false
     * without checking the phone. TextUtils.isEmpty treats null and an empty string alike.
     */
    private boolean checkForm(String companyCard, String createName, String phoneNumber, String verifyCode, String mainProduct, String employeeNum, String areaCode) {
        boolean checkResult = true;
        if (TextUtils.isEmpty(companyCard)) {
            mView.showError("请填写企业名片");
            checkResult = false;
        } else if (TextUtils.isEmpty(createName)) {
            mView.showError("请填写创始人");
            checkResult = false;
        } else if (TextUtils.isEmpty(phoneNumber)) {
            mView.showError("请填写手机号");
            checkResult = false;
        } else if (TextUtils.isEmpty(mainProduct)) {
            mView.showError("请填写主要产品");
            checkResult = false;
        } else if (TextUtils.isEmpty(employeeNum)) {
            mView.showError("请填写员工数量");
            checkResult = false;
        } else if (TextUtils.isEmpty(areaCode)) {
            mView.showError("请选择地区");
            checkResult = false;
        }
        return checkResult;
    }

    public void createCard(String userId, String companyCard, String createName, String phoneNum, String verifyCode, String workAddress, String areaCode, String areaName, String mainProduct, String employeeNum) {
        // When validation fails nothing is sent and no progress is shown; checkForm has already
        // shown the reason.
        if (checkForm(companyCard, createName, phoneNum, "", mainProduct, employeeNum, areaCode)) {
            mView.showProgress();
            HttpUtils.createCard(userId, companyCard, createName, phoneNum, verifyCode, workAddress, areaCode, areaName, mainProduct, employeeNum).subscribe(new MySubscribe<BaseModule>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.hideProgress();
                }

                @Override
                public void onNext(BaseModule model) {
                    mView.hideProgress();
                    LogUtils.i("创建个人名片结果：" + model);
                    if (model.isSuccess()) {
                        // The second argument is true here and false in updateCard, letting the
                        // view tell which action finished.
                        mView.onEditCompanyResult(true, true);
                    } else {
                        mView.showError("网络异常，请稍后重试");
                        mView.onEditCompanyResult(false, true);
                    }
                }
            });
        }
    }

    public void updateCard(String cardId, String userId, String companyCard, String createName, String phoneNum, String verifyCode, String workAddress, String areaCode, String areaName, String mainProduct, String employeeNum) {
        if (checkForm(companyCard, createName, phoneNum, "", mainProduct, employeeNum, areaCode)) {
            mView.showProgress();
            // Same flow as createCard, with cardId selecting the card to change.
            HttpUtils.updateCard(cardId,userId, companyCard, createName, phoneNum, verifyCode, workAddress, areaCode, areaName, mainProduct, employeeNum).subscribe(new MySubscribe<BaseModule>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.hideProgress();
                }

                @Override
                public void onNext(BaseModule model) {
                    mView.hideProgress();
                    LogUtils.i("创建个人名片结果：" + model);
                    if (model.isSuccess()) {
                        mView.onEditCompanyResult(true, false);
                    } else {
                        mView.showError("网络异常，请稍后重试");
                        mView.onEditCompanyResult(false, false);
                    }
                }
            });
        }
    }

}
