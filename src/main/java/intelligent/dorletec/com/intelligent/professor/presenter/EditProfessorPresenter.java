/*
 * Validates expert-card input and sends verify-code, create and update requests, reporting the
 * results to the IEditProfessorView held in mView. getVerifyCode checks the phone format before
 * asking for a code. createCard and updateCard pass their arguments through checkForm and stop
 * without a request when it returns false. Each request shows progress first and reports its
 * outcome through onSendVerifyCode or onEditResult.
 */
package intelligent.dorletec.com.intelligent.professor.presenter;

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
import intelligent.dorletec.com.intelligent.professor.view.IEditProfessorView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 创建个人名片
 */
public class EditProfessorPresenter extends RxPresenter<IEditProfessorView> {


    /**
     * 获取手机验证码
     * @param phone 传入的手机号
     */
    public void getVerifyCode(String phone) {
        // An invalid phone shows an error and returns before progress is shown or any request is
        // made.
        if (!RegularUtils.isMobileSimple(phone)) {
            mView.showError(CustomApplication.getApplication().getString(R.string.please_input_right_phone));
            return;
        }
        mView.showProgress();
        // The code request is built by ApiHelper.getVerifyCodeNoLogin with the scene "createCard".
        // It runs on the io scheduler, and its result arrives on the main thread, where the view
        // callbacks run.
        Api.getInstance(CoreLib.getBaseUrl())
                .getApiService(ApiService.class)
                .methodGet(ApiHelper.getVerifyCodeNoLogin(phone, "createCard"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<BaseModule>() {
                    @Override
                    public void call(BaseModule baseModule) {
                        // A null reply counts as a failure, the same as a reply whose isSuccess is
                        // false.
                        if (baseModule != null) {
                            if (baseModule.isSuccess()) {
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
                    public void call(Throwable e) {
                        mView.hideProgress();
                        mView.onSendVerifyCode(false);
                    }
                });
    }

    /**
     * 校验输入名片合法性
     *
     * @param name           名字
     * @param sex            性别
     * @param phone          电话
     * @param picPath        未校验
     * @param professional   专业领域
     * @param area           地区
     * @return 是否合法
     */
    private boolean checkForm(String name, String sex, String phone, String picPath, String professional, String area) {
        // Fields are checked in the order name, sex, phone, professional, area. The first one that
        // is null or "" shows its message and returns false, so only one error shows at a time.
        // picPath is never checked.
        if (TextUtils.isEmpty(name)) {
            mView.showError("请填写专家名片");
            return false;
        } else if (TextUtils.isEmpty(sex)) {
            mView.showError("请填写性别");
            return false;
        } else if (TextUtils.isEmpty(phone)) {
            mView.showError("请填写手机号");
            return false;
        } else if (TextUtils.isEmpty(professional)) {
            mView.showError("请填写专家领域");
            return false;
        } else if (TextUtils.isEmpty(area)) {
            mView.showError("请选择地区");
            return false;
        }

        return true;
    }

    /**
     * 创建专家名片
     */
    public void createCard(String name, String position, String sex,  String picPath
            , String introduce, String professional, String professionPath, String area, String detailArea, String code) {
        // Nothing is sent when validation fails, because checkForm has already shown the message.
        if (!checkForm(position, professional, picPath, "", area, professionPath)) {
            return;
        }
        mView.showProgress();
        HttpUtils.createCard(name, position, sex, picPath, introduce, professional, professionPath, area, detailArea, code)
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                    }

                    @Override
                    public void onNext(BaseModule baseModule) {
                        // Progress is hidden before the result is reported, on success and on
                        // failure alike.
                        mView.hideProgress();
                        LogUtils.i("创建个人名片结果：" + baseModule);
                        if (baseModule.isSuccess()) {
                            mView.onEditResult(true);
                        } else {
                            // A reply with isSuccess false shows a fixed generic network message
                            // rather than anything taken from the reply, then reports failure.
                            mView.showError("网络异常，请稍后重试");
                            mView.onEditResult(false);
                        }
                    }
                });
    }

    /**
     * 更新专家信息
     */
    public void updateCard(String cardId, String userName, String phone, String picPath
            , String professional, String professionPath, String sex, String area, String detailArea, String introduce, String code) {
        // As in createCard, a failed check returns before progress is shown.
        if (!checkForm(phone, sex, professional, "", detailArea, area)) {
            return;
        }
        mView.showProgress();
        // All eleven arguments go to HttpUtils.updateCard unchanged, including cardId, which picks
        // the card to update. The reply is handled the same way as in createCard.
        HttpUtils.updateCard(cardId, userName, phone, picPath, professional, professionPath, sex, area, detailArea, introduce, code)
                .subscribe(new MySubscribe<BaseModule>() {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so MySubscribe's own error handling still
                        // happens before progress is hidden.
                        super.onError(e);
                        mView.hideProgress();
                    }

                    @Override
                    public void onNext(BaseModule baseModule) {
                        mView.hideProgress();
                        LogUtils.i("创建个人名片结果：" + baseModule);
                        if (baseModule.isSuccess()) {
                            mView.onEditResult(true);
                        } else {
                            mView.showError("网络异常，请稍后重试");
                            mView.onEditResult(false);
                        }
                    }
                });

    }
}
