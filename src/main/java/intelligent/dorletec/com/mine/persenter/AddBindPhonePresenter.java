/*
 * Drives phone binding through three independent server calls: requesting a verification code,
 * binding a number with that code, and checking whether a number is already bound. Each call makes
 * its request on the io scheduler and handles the result on the Android main thread, then turns
 * the response into one success or failure callback on mView. The methods share no state beyond
 * the attached view, and nothing here forces an order between them.
 */
package intelligent.dorletec.com.mine.persenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.CommonErrorBean;
import com.dorletec.intelligent.loginmodule.model.VerifyCodeBean;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.mine.bean.CheckMobileIsBindModule;
import intelligent.dorletec.com.mine.contract.AddBindPhoneContract;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddBindPhonePresenter extends RxPresenter<AddBindPhoneContract.IBindPhoneView> implements AddBindPhoneContract.IBindPhonepresenter {

    @Override
    public void getVerifyCode(String phone, String typeTag) {
        // The observeOn/subscribeOn order does not matter here: the request is still made on io
        // and the result is still handled on the main thread.
        Observable<VerifyCodeBean> subscribe = HttpUtils.getVerifyCode(phone,typeTag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        subscribe.subscribe(new MySubscribe<VerifyCodeBean>(){
            @Override
            public void onNext(VerifyCodeBean verifyCodeBean) {
                // A response that carries no verification code counts as a failure even though the
                // request itself completed.
                if (verifyCodeBean==null||verifyCodeBean.getVerificationCode()==null){
                    mView.onGetVerifyCodeFailed();
                }else {
                    mView.onGetVerifyCodeSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView!=null)
                mView.onGetVerifyCodeFailed();
            }
        });

}

    @Override
    public void bindPhone(String phone,String verifyCode) {
            HttpUtils.bindPhoneNum(phone,verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody t) {
                        // A null body is taken as success. Otherwise the body text decides: any
                        // occurrence of "error" anywhere in it means failure, so a body of "" or
                        // "{}" reports success.
                        if (t==null){
                            mView.onBindSuccess();
                        }else {
                            try {
                                // An OkHttp body can be read only once, so its text is kept in
                                // result for both the check and the parse.
                                String result = t.string();
                                if (result.contains("error")) {
                                    // The error body is parsed into CommonErrorBean, and its
                                    // message becomes the failure text passed to the view.
                                    CommonErrorBean commonErrorBean = GsonUtils.parseJsonWithGson(result, CommonErrorBean.class);
                                    mView.onBindFailed(commonErrorBean.getError().getMsg());
                                }else {
                                    mView.onBindSuccess();
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                mView.onBindFailed(e.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onBindFailed(e.getMessage());
                    }
                });
    }

    @Override
    public void checkPhoneIsBind(String phoneNum) {
        HttpUtils.checkMobileIsBind(phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<CheckMobileIsBindModule>() {
                    @Override
                    public void onNext(CheckMobileIsBindModule checkMobileIsBindModule) {
                        LogUtils.i("2.24 检查手机号是否已被绑定 : "+checkMobileIsBindModule);
                            // A null response, a response not marked success, or one without data
                            // all report false, so only a successful response with data can report
                            // true.
                            if (checkMobileIsBindModule!=null && checkMobileIsBindModule.isSuccess()){
                                CheckMobileIsBindModule.DataBean data = checkMobileIsBindModule.getData();
                                if (data!=null) {
                                    mView.onCheckResult(data.isStatus());
                                }else {
                                    mView.onCheckResult(false);
                                }
                            }else {
                                mView.onCheckResult(false);
                            }
                    }
                });
    }
}
