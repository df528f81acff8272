/*
 * Sends an old and a new password to the server and reports the outcome to the change-password
 * view. A null body, or a body whose text lacks "error", counts as success, and the view gets
 * exactly one callback for each delivered body or error.
 */
package intelligent.dorletec.com.mine.persenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.CommonErrorBean;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.mine.contract.ChangePwdContract;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePwdPresenter extends RxPresenter<ChangePwdContract.IChangePwdView> implements ChangePwdContract.IChangePwdPresenter {

    @Override
    public void changePwd(String oldPwd, String newPwd) {
        HttpUtils.changePassword(oldPwd,newPwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
            .subscribe(new MySubscribe<ResponseBody>(){
                        @Override
                        public void onNext(ResponseBody t) {
                            if (t==null){
                                mView.onChangeSuccess();
                            }else {
                                try {
                                    // The body can be read only once, so its text is kept for both
                                    // the check and the parse.
                                    String result = t.string();
                                    // Any body text containing "error" is parsed as
                                    // CommonErrorBean, whose message becomes the failure text. A
                                    // body of "ok" reports success.
                                    if (result.contains("error")) {
                                        CommonErrorBean commonErrorBean = GsonUtils.parseJsonWithGson(result, CommonErrorBean.class);
                                        mView.onChangeFailed(commonErrorBean.getError().getMsg());
                                    } else {
                                        mView.onChangeSuccess();
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // A read failure is reported as a failed change carrying the
                                    // exception message.
                                    mView.onChangeFailed(e.getMessage());
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (mView!=null)
                            mView.onChangeFailed(e.getMessage());
                        }
                    });
    }
}
