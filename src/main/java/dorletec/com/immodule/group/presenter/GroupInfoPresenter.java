/*
 * Loads a group's details and settings, updates a cached group setting, leaves a group and deletes
 * a friend. getGroupInfo pairs a stream that reads the stored group, kept only when it is
 * complete, with a server stream that stores its result. getDataWithCache from the base presenter
 * combines the two, and each result is split into setting, group info and member list callbacks on
 * the main thread. getLocalGroupSetting builds a setting from the stored setting row and the
 * conversation off the main thread. The static setDelFriend2 works without a view, posting a UI
 * event and navigating with the given activity.
 */
package dorletec.com.immodule.group.presenter;

import android.app.Activity;
import android.text.TextUtils;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.group.contract.GroupInfoContract;
import dorletec.com.immodule.group.utils.GroupDbUtils;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.db.GroupSettingTable;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GroupInfoPresenter extends RxPresenter<GroupInfoContract.IGroupInfoView> implements GroupInfoContract.IGroupInfoPresenter {

    @Override
    public void getGroupInfo(final String groupId) {

        Observable<GroupInfo> cacheObservable = Observable.just(groupId).map(new Func1<String, GroupInfo>() {
            @Override
            public GroupInfo call(String s) {
                return GroupDbUtils.getGroupInfo(groupId);
            }
        }).observeOn(Schedulers.io()).filter(new Func1<GroupInfo, Boolean>() {
            @Override
            public Boolean call(GroupInfo groupInfo) {
                // A stored record counts only if it has member info, a non-empty member list and
                // the nested group info, so a partial cache is skipped.
                return groupInfo.getMemberInfo() != null
                        && groupInfo.getMemberList() != null
                        && groupInfo.getMemberList().size() > 0
                        && groupInfo.getGroupInfo() != null;
            }
        });

        Observable<GroupInfo> httpObservable = IMHttpUtils.getGroupInfo(groupId)
                .compose(mView.<BaseModule<GroupInfo>>bind()).observeOn(Schedulers.io())
                .map(new Func1<BaseModule<GroupInfo>, GroupInfo>() {
                    @Override
                    public GroupInfo call(BaseModule<GroupInfo> groupInfoBaseModule) {
                        if (!groupInfoBaseModule.isSuccess()) {
                            if (TextUtils.equals(groupInfoBaseModule.getCode(), "10011")) {
                            }
                            // Any failed response ends as an error carrying the server message,
                            // whatever its code.
                            throw new RuntimeException(groupInfoBaseModule.getMessage());
                        }
                        // A positive member count is copied into the nested group info, e.g. a
                        // count of 12 sets its member number to 12. A count of 0 leaves it
                        // unchanged.
                        if (groupInfoBaseModule.getData() != null &&
                                groupInfoBaseModule.getData().getGroupInfo() != null &&
                                groupInfoBaseModule.getData().getMemberCount() > 0)
                            groupInfoBaseModule.getData().getGroupInfo().setMemberNum(groupInfoBaseModule.getData().getMemberCount());
                        // The server result is stored before it is emitted, so the next cache read
                        // finds it.
                        GroupDbUtils.saveGroupInfo(groupInfoBaseModule.getData());
                        return groupInfoBaseModule.getData();
                    }
                });

        getDataWithCache(cacheObservable, httpObservable)
                .compose(mView.<GroupInfo>bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<GroupInfo>() {
                    @Override
                    public void onNext(GroupInfo groupInfo) {
                        mView.hideProgress();
                        // A null result still calls onGetGroupSetting, with null, so the view can
                        // react to missing data.
                        if (groupInfo != null) {
                            GroupMemberBean memberInfo = groupInfo.getMemberInfo();
                            mView.onGetGroupSetting(groupInfo);
                            // Without member info only the setting callback runs; neither the
                            // group info nor the member list is delivered.
                            if (memberInfo != null) {
                                mView.onGetGroupInfo(groupInfo.getGroupInfo(), memberInfo, memberInfo.getIsMaster(), memberInfo.getUserNick());
                                // The member count is also kept in the static CoreLib.memberCount,
                                // which is shared beyond this presenter.
                                CoreLib.memberCount = groupInfo.getMemberCount();
                                mView.onGetMemberList(groupInfo.getMemberList());
                            }
                        } else {
                            mView.onGetGroupSetting(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                        // After the message is shown, an error ends the same way as a null result,
                        // with onGetGroupSetting(null).
                        mView.onGetGroupSetting(null);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Progress is hidden again on completion, so it is cleared even when no
                        // item was emitted.
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Stores the two switches as 1 or 0 in msgset2 and msgset3 of the cached group. Nothing is
     * written when the group is not cached.
     */
    public void updateGroupSettingCache(String groupId, boolean isSaveToContacts, boolean isSticky) {
        GroupInfo groupInfo = GroupDbUtils.getGroupInfo(groupId);
        if (groupInfo != null) {
            groupInfo.setMsgset2(isSaveToContacts ? 1 : 0);
            groupInfo.setMsgset3(isSticky ? 1 : 0);
            GroupDbUtils.saveGroupInfo(groupInfo);
        }
    }

    @Override
    public void quitGroup(String groupId) {
        IMHttpUtils.exitGroup(groupId)
                .compose(mView.<BaseModule>bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseModule>() {
                    @Override
                    public void call(BaseModule module) {
                        // Success calls only exitGroupSuccess and leaves progress handling to the
                        // view.
                        if (module.isSuccess()) {
                            mView.exitGroupSuccess();
                        } else {
                            mView.hideProgress();
                            mView.showError(module.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }

    @Override
    public void getLocalGroupSetting(final String groupId) {
        Observable.create(new Observable.OnSubscribe<GroupSettingTable>() {
            @Override
            public void call(Subscriber<? super GroupSettingTable> subscriber) {
                GroupSettingTable groupSettingTable = CmeIM.getGroupSetting(groupId);
                ConversationBean conversationBean = CmeIM.getConversation(groupId);
                // Without a stored row, a new setting is made for the current user and this group,
                // so onNext never receives null.
                if (groupSettingTable == null)
                    groupSettingTable = new GroupSettingTable(CoreLib.getCurrentUserId(), groupId);
                // When a conversation exists, its invite, tip, top and three message settings
                // override those in the setting row.
                if (conversationBean != null) {
                    groupSettingTable.setIsInviteConfirm(conversationBean.getIsInvite());
                    groupSettingTable.setIsShowTip(conversationBean.getIsShowTip());
                    groupSettingTable.setIsTop(conversationBean.getIsTop());
                    groupSettingTable.setMsgset1(conversationBean.getMsgset1());
                    groupSettingTable.setMsgset2(conversationBean.getMsgset2());
                    groupSettingTable.setMsgset3(conversationBean.getMsgset3());
                }
                subscriber.onNext(groupSettingTable);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<GroupSettingTable>() {
                    @Override
                    public void onNext(GroupSettingTable groupSettingTable) {
                        mView.onGetLocalGroupSetting(groupSettingTable);
                    }
                });
    }

    /**
     * Static, so it uses the passed activity rather than a view. The activity may be null, and
     * then only the event and the toast happen.
     */
    public static void setDelFriend2(final String friendId, String id, final Activity activity) {
        CommonHttpUtils.setNewDelFriend(friendId, id).subscribe(new MySubscribe<BaseModule<FriendList>>() {
            @Override
            public void onNext(BaseModule<FriendList> stringBaseModule) {
                if (stringBaseModule.isSuccess()) {
                    // On success the friend id is kept in CoreLib.friendId and sent as the message
                    // of the event_delete_friend event.
                    CoreLib.friendId = friendId;
                    String str = "";
                    // The activity's class name is compared with the main activity's name to
                    // decide whether to navigate.
                    if (activity != null) str = activity.getClass().getName();
                    new UIEvent("event_delete_friend").setMessage(friendId).post();
                    UiUtil.showToast("退出成功");
                    // go back to the main page unless already there
                    if (activity != null && !str.equals("intelligent.dorletec.com.MainActivity")) {
                        // The main activity is opened before the current one finishes.
                        ARouterUtils.getMainARouter().goMainActivity(activity);
                        activity.finish();
                    }
                } else {
                    // A failed response only shows a toast. No onError is overridden here, so
                    // errors get only MySubscribe's default handling.
                    UiUtil.showToast("退出失败");
                }
            }
        });
    }
}
