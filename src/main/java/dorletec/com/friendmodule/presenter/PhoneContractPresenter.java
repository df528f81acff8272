/*
 * Matches the device address book against the server and sends invitations for the contacts view.
 * getSystemContacts asks for READ_CONTACTS through RxPermissions and reads the phone's contacts.
 * It can keep only those whose nickname contains a given text, and it hands the list to the view.
 * getContacts sends a phone string to the server and tags each returned entry as friend or not
 * before passing the list on. inviteFriend sends one invitation and reports the outcome for a list
 * position.
 */
package dorletec.com.friendmodule.presenter;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.contract.PhoneContract;
import dorletec.com.friendmodule.http.FriendHttpUtils;
import dorletec.com.friendmodule.utils.ContractUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.PhoneData;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe: 通讯录
 */
public class PhoneContractPresenter extends RxPresenter<PhoneContract.PhoneView> implements PhoneContract.PhonePersenter {
    /**
     * Holds the permission subscription from the latest getSystemContacts call; the denied branch
     * unsubscribes through it.
     */
    public Subscription subscription;

    /**
     * 上传通讯录 匹配好友
     *
     * @param phones
     */
    @Override
    public void getContacts(String phones) {
        FriendHttpUtils.searchFriendListForMobiles(phones).compose(mView.bind()).subscribe(new MySubscribe<BaseModule<List<PhoneData>>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView == null)
                    return;
                mView.fail();
            }

            @Override
            public void onNext(BaseModule<List<PhoneData>> listBaseModule) {
                // A null module, a failed result or null data all end in mView.fail(), the same
                // callback used for a network error.
                if (listBaseModule != null) {
                    if (listBaseModule.isSuccess()) {
                        List<PhoneData> poneTypeData = listBaseModule.getData();
                        if (poneTypeData != null) {
                            for (PhoneData phoneData : poneTypeData) {
                                // type marks each entry for the view: a friend becomes "0" and
                                // anyone else "1", so a list of a friend and a stranger goes out
                                // with types "0" and "1".
                                if (phoneData.isIsFriend()) {
                                    phoneData.setType("0");
                                } else {
                                    phoneData.setType("1");
                                }
                            }
                            mView.contactsSuccess(poneTypeData);
                        } else {
                            mView.fail();
                        }
                    } else {
                        mView.fail();
                    }
                } else {
                    mView.fail();
                }
            }
        });
    }


    /**
     * 获取手机系统通讯录
     */
    public void getSystemContacts(final Activity context, final String name) {
        // The address book is read in onNext, after the permission result is delivered on the main
        // thread.
        subscription = new RxPermissions(context)
                .request(Manifest.permission.READ_CONTACTS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MySubscribe<Boolean>() {
                    @Override
                    public void onNext(Boolean hasPermission) {
                        if (hasPermission) {
                            List<PhoneData> systemContacts = ContractUtils.getPhoneNumberFromMobile(context);
                            List<PhoneData> removePhone = new ArrayList<>();
                            // With a non-empty name, every contact whose nickname lacks it is
                            // collected for removal; for name "An", contacts "Anna" and "Bob"
                            // leave only "Anna". With an empty or null name nothing is collected,
                            // and removeAll keeps the full list.
                            if (!TextUtils.isEmpty(name)) {
                                for (int i = 0; i < systemContacts.size(); i++) {
                                    PhoneData phoneData = systemContacts.get(i);
                                    if (!phoneData.getNickName().contains(name)) {
                                        removePhone.add(phoneData);
                                    }
                                }
                            }
                            systemContacts.removeAll(removePhone);
                            mView.systemContactsSuccess(systemContacts);
                        } else {
                            // When permission is denied the view gets no callback; the
                            // subscription is cancelled and only a log line is written.
                            subscription.unsubscribe();
                            LogUtils.i("onNext  false");
                        }
                    }

                });
    }


    /**
     * 邀请好友
     *
     * @param pisition
     * @param phone
     */
    public void inviteFriend(final int pisition, String phone) {
        // The progress indicator shown here is hidden on both the success and the error path
        // below.
        mView.showProgress();
        FriendHttpUtils.inviteFriend(phone).compose(mView.bind()).subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule baseModule) {
                mView.hideProgress();
                if (baseModule != null) {
                    if (baseModule.isSuccess()) {
                        mView.onInviteResult(pisition, true);
                    } else {
                        mView.onInviteResult(pisition, false);
                    }
                    // A message is shown for every non-null result, success or not. It is the
                    // server's message when there is one, otherwise the localized invite-failure
                    // text looked up through StringUtils.getShowText.
                    if (!TextUtils.isEmpty(baseModule.getMessage())) {
                        mView.showError(baseModule.getMessage());
                    } else {
                        mView.showError(StringUtils.getShowText(CoreLib.getContext().getString(R.string.FriendModule_fail_invite), "yqsbqcs", CoreConstant.commonLanguageMap));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error reports false for the same position after hiding progress and showing
                // the exception message.
                super.onError(e);
                mView.hideProgress();
                mView.showError(e.getMessage());
                mView.onInviteResult(pisition, false);
            }
        });

    }
}
