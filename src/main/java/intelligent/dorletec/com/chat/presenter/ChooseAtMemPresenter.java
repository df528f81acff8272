/*
 * Loads the members of a group so one can be chosen for a mention, removes the current user, and
 * passes the list or an error to the view. The request runs on the io scheduler, results are
 * handled on the main thread, and mView.bind() ties the subscription to the view's lifecycle.
 */
package intelligent.dorletec.com.chat.presenter;

import android.text.TextUtils;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.chat.contract.ChooseAtMemContract;
import intelligent.dorletec.com.contacts.bean.MemberInfo;
import intelligent.dorletec.com.utils.Config;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChooseAtMemPresenter extends RxPresenter<ChooseAtMemContract.IChooseAtMemView> implements ChooseAtMemContract.IChooseAtMemPresenter {

    @Override
    public void getMemberList(String groupId) {
        HttpUtils.getGroupMemberList(groupId)
                .compose(mView.<MemberInfo>bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MemberInfo>() {
                    @Override
                    public void call(MemberInfo memberInfo) {
                        List<MemberInfo.DataBean> data = memberInfo.getData();
                        // A state of 1 counts as success; any other state sends the server's
                        // message to showError.
                        if (memberInfo.getState() == 1) {
                            if (data != null && data.size() > 0) {
                                // drop the current user from the list
                                int indexMe = -1;
                                for (int i = 0; i < data.size(); i++) {
                                    if (TextUtils.equals(data.get(i).getMemberId(), Config.getUserId())) {
                                        indexMe = i;
                                        break;
                                    }
                                }
                                if (indexMe != -1) {
                                    data.remove(indexMe);
                                }
                            }
                            // A null or empty list is still delivered as is, so the view must
                            // handle both.
                            mView.onGetMemberList(data);
                        } else {
                            mView.showError(memberInfo.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing failures end here; the throwable's message can be
                        // null.
                        mView.showError(throwable.getMessage());
                    }
                });
    }
}
