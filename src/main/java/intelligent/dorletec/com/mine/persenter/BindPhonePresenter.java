/*
 * Lists the phone numbers bound to the account and marks one as the default. Each action is a
 * server call made on io and answered on the main thread. The list call asks for the "mobile" kind
 * of binding and turns every empty or failed result into null, so the view has a single case to
 * handle.
 */
package intelligent.dorletec.com.mine.persenter;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.mine.bean.BindPhoneData;
import intelligent.dorletec.com.mine.bean.BindedPhoneBean;
import intelligent.dorletec.com.mine.contract.BindPhondContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindPhonePresenter extends RxPresenter<BindPhondContract.BindPhoneView> implements BindPhondContract.IBindPhonePresenter {
    @Override
    public void getBindedPhones() {
        HttpUtils.getBindPhoneOrEmail("mobile")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscribe<BindPhoneData>() {
                    @Override
                    public void onNext(BindPhoneData bindPhoneData) {
                        if (bindPhoneData != null) {
                            List<BindedPhoneBean> data = bindPhoneData.getData();
                            // A null response, a null list and an empty list all reach the view as
                            // null, so it never receives an empty list.
                            if (data != null && data.size() > 0) {
                                mView.onGetBindedPhones(data);
                            } else {
                                mView.onGetBindedPhones(null);
                            }
                        } else {
                            mView.onGetBindedPhones(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView!=null)
                        mView.onGetBindedPhones(null);
                    }
                });
    }

    @Override
    public void setDefault(String phoneNum) {
        HttpUtils.setDefaultBindPhone(phoneNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscribe<String>() {

                @Override
                public void onNext(String s) {
                    // onSetDefaultSuccess is sent only when the emitted string is null. A non-null
                    // string produces no callback, and onSetDefaultFailed comes only through
                    // onError.
                    if (s == null) {
                        mView.onSetDefaultSuccess();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (mView!=null)
                    mView.onSetDefaultFailed();
                }
            }
        );
    }
}
