/*
 * Matches phone contacts against registered users and reads contacts from the device.
 * getSystemContacts asks for the READ_CONTACTS permission through RxPermissions. Once the
 * permission is granted, it reads the numbers and hands them to the view. getContacts sends a
 * string of numbers to the server and returns the matching entries, or it calls fail.
 */
package intelligent.dorletec.com.contacts.persenter;

import android.Manifest;
import android.app.Activity;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.tbruyelle.rxpermissions.RxPermissions;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.PhoneData;
import intelligent.dorletec.com.contacts.contract.PhoneContract;
import intelligent.dorletec.com.utils.ContractUtils;
import intelligent.dorletec.com.utils.bean.PhoneInfo;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhoneContractPersenter extends RxPresenter<PhoneContract.PhoneView> implements PhoneContract.PhonePersenter {
    @Override
    public void getContacts(String phonesList) {

        Observable<PhoneData> observable = HttpUtils.searchFriendListForMobiles(phonesList);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MySubscribe<PhoneData>() {
            @Override
            public void onNext(PhoneData phoneData) {
                // A null reply, a message without the success phrase and a failed request all end
                // in the same fail callback.
                if (phoneData != null) {
                    String message = phoneData.getMessage();
                    if (message.contains("请求成功")) {
                        List<PhoneData.DataBean> contacts = phoneData.getData();
                        view.contactsSuccess(contacts);
                    } else {
                        view.fail();
                    }
                } else {
                    view.fail();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.fail();
                }
            }
        });
    }

    /**
     * Kept as a field so the subscriber's own callbacks can end the permission subscription after
     * a denial or an error.
     */
    Subscription contactsPermissionSubscription;

    public void getSystemContacts(final Activity activity) {
        // Each call creates a new RxPermissions and overwrites this field, so only the latest
        // request can be unsubscribed through it.
        contactsPermissionSubscription = new RxPermissions(activity).request(Manifest.permission.READ_CONTACTS).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                LogUtils.i("onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.i("Throwable");
                contactsPermissionSubscription.unsubscribe();
            }

            @Override
            public void onNext(Boolean granted) {
                // The device contacts are read using the activity and passed to the view
                // unchanged. A denial only unsubscribes and logs, with no view callback.
                if (granted) {

                    List<PhoneInfo> phoneInfoList = ContractUtils.getPhoneNumberFromMobile(activity);
                    view.systemContactsSuccess(phoneInfoList);
                } else {
                    contactsPermissionSubscription.unsubscribe();
                    LogUtils.i("onNext  false");
                }
            }
        });



    }
}
