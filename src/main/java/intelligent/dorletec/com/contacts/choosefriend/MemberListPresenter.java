/*
 * Talks to the group and friend endpoints for the member picker and hands each result to the view.
 * Every request follows the same path. It is built by HttpUtils and passed through the transformer
 * from mView.bind(). It is subscribed on the io scheduler and observed on the Android main thread,
 * so each callback that touches mView runs on the UI thread. A response with state 1 (or
 * isSuccess() for BaseModule) goes to a success callback on the view. Any other response, or a
 * thrown error, reaches showError with the message.
 */
package intelligent.dorletec.com.contacts.choosefriend;

import android.text.TextUtils;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.BaseModule;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.CreateGroupBean;
import intelligent.dorletec.com.contacts.bean.FriendListData;
import intelligent.dorletec.com.contacts.bean.MemberInfo;
import intelligent.dorletec.com.utils.ImageUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MemberListPresenter extends RxPresenter<MemberListContract.IMemberListView>
        implements MemberListContract.IMemberListPresenter {
    @Override
    public void getMemberList(String groupId) {
        HttpUtils.getGroupMemberList(groupId).compose(mView.bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MemberInfo>() {
                    @Override
                    public void call(MemberInfo memberInfo) {
                        if (memberInfo.getState() == 1) {
                            mView.onGetMemberList(memberInfo.getData());
                        } else {
                            mView.hideProgress();
                            mView.showError(memberInfo.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Uses throwable.getMessage(), so the view can receive null for exceptions
                        // built without a message.
                        mView.hideProgress();
                        mView.showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getFriendList() {
        // Like the group requests, this call is composed with mView.bind(). It passes an
        // empty string as its argument.
        HttpUtils.getFriendList("").compose(mView.bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<FriendListData>() {
                    @Override
                    public void onNext(FriendListData listData) {
                        mView.hideProgress();
                        if(listData.getState() == 1){
                            mView.onGetFriendList(listData.getData());
                        }else{
                            mView.showError(listData.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so MySubscribe's own error handling happens
                        // before the view shows the message.
                        super.onError(e);
                        mView.showError(e.getMessage());
                    }
                });
    }

    @Override
    public void createGroup(List<String> userIds) {
        mView.showProgress();
        // Joins the ids with commas and no trailing separator: ["a","b","c"] becomes "a,b,c" and
        // an empty list becomes "". A null list throws at size().
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < userIds.size(); i++) {
            sb.append(userIds.get(i));
            if (i != userIds.size() - 1) {
                sb.append(",");
            }
        }
        HttpUtils.createGroup(sb.toString()).compose(mView.bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CreateGroupBean>() {
                    @Override
                    public void call(CreateGroupBean createGroupBean) {
                        mView.hideProgress();
                        if (createGroupBean.getState() == 1) {
                            CreateGroupBean.DataBean dataBean = createGroupBean.getData();
                            String icon = dataBean.getAvatar();
                            // TextUtils.isEmpty is true for both null and "", so the view receives
                            // either a resolved image URL or "", never null.
                            if (!TextUtils.isEmpty(icon)) {
                                icon = ImageUtils.getImageUrl(icon);
                            }else{
                                icon = "";
                            }
                            mView.createGroupSuccess(dataBean.getId(), dataBean.getName(), icon);
                        } else {
                            mView.showError(createGroupBean.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgress();
                        mView.showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void removeMember(String groupId, List<String> userIds) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < userIds.size(); i++) {
            sb.append(userIds.get(i));
            if (i != userIds.size() - 1) {
                sb.append(",");
            }
        }
        HttpUtils.removeGroupMembers(groupId, sb.toString())
                .compose(mView.bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseModule>() {
                    @Override
                    public void call(BaseModule baseModule) {
                        mView.hideProgress();
                        if (baseModule.isSuccess()) {
                            mView.success();
                        } else {
                            mView.showError(baseModule.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgress();
                        mView.showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void addMember(String groupId, List<String> userIds) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < userIds.size(); i++) {
            sb.append(userIds.get(i));
            if (i != userIds.size() - 1) {
                sb.append(",");
            }
        }
        HttpUtils.addGroupMembers(groupId, sb.toString()).compose(mView.bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseModule>() {
                    @Override
                    public void call(BaseModule baseModule) {
                        mView.hideProgress();
                        if (baseModule.isSuccess()) {
                            mView.success();
                        } else {
                            mView.showError(baseModule.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.hideProgress();
                        mView.showError(throwable.getMessage());
                    }
                });
    }
}
