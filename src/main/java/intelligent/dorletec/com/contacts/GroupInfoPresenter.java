/*
 * Loads a group's details and member list for a group-info view by merging two requests into one
 * result, and handles leaving the group. getGroupInfo zips the group-info and member-list
 * requests. The combining function fills a GroupInfoZip and reports each request's failure through
 * the view, and the subscriber passes the result on only when group details were set.
 * getMemberList refreshes just the members, and quitGroup asks the server to remove the user. Each
 * chain goes through the view's bind(), subscribes on the io scheduler and delivers on the main
 * thread.
 */
package intelligent.dorletec.com.contacts;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.dorletec.intelligent.loginmodule.model.BaseModule;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.GroupInfo;
import intelligent.dorletec.com.contacts.bean.GroupInfoZip;
import intelligent.dorletec.com.contacts.bean.MemberInfo;
import intelligent.dorletec.com.contacts.contract.GroupInfoContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class GroupInfoPresenter extends RxPresenter<GroupInfoContract.IGroupInfoView> implements GroupInfoContract.IGroupInfoPresenter {

    @Override
    public void getGroupInfo(final String groupId) {
        // Both sources observe on the main thread, so the combining function, which calls mView
        // directly, runs there. zip pairs one item from each request, so if either request errors
        // no pair is built and the error reaches onError instead.
        Observable.zip(HttpUtils.getGroupInfo(groupId).observeOn(AndroidSchedulers.mainThread()), HttpUtils.getGroupMemberList(groupId).observeOn(AndroidSchedulers.mainThread()), new Func2<GroupInfo, MemberInfo, GroupInfoZip>() {
            @Override
            public GroupInfoZip call(GroupInfo groupInfo, MemberInfo memberInfo) {
                GroupInfoZip groupInfoZip = new GroupInfoZip();
                // A state of 1 marks a successful group-info response. Otherwise its message is
                // shown, but the member half below is still processed.
                if(groupInfo.getState()==1){
                    // A null memberInfo in the group data means the current user is not in the
                    // group. The zip is then left without group details, so onNext shows nothing,
                    // and an event carrying the group id is posted.
                    if(groupInfo.getData().getMemberInfo()!=null){
                        groupInfoZip.setGroupInfoBean(groupInfo.getData().getGroupInfo());
                        groupInfoZip.setMemberInfoBean(groupInfo.getData().getMemberInfo());
                        // The owner flag is true only when the role string equals "1"; a null role
                        // counts as not owner.
                        groupInfoZip.setOwner(groupInfo.getData().getMemberInfo().getRole()!=null&&groupInfo.getData().getMemberInfo().getRole().equals("1"));
                        groupInfoZip.setNickName(groupInfo.getData().getMemberInfo().getNickName());
                    }else{
                        // the current user is no longer a member of this group
                        mView.showError("您已不在该群！");
                        mView.hideProgress();
                        new UIEvent("event_quit_group").setMessage(groupId).post();
                    }
                }else{
                    mView.showError(groupInfo.getMessage());
                }
                // The member list is filled whatever the group-info outcome was, but it reaches
                // the view only if group details were set.
                if (memberInfo.getState() == 1) {
                    groupInfoZip.setList(memberInfo.getData());
                } else {
                    mView.showError(memberInfo.getMessage());
                }
                return groupInfoZip;
            }
        }).compose(mView.<GroupInfoZip>bind()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscribe<GroupInfoZip>() {
            @Override
            public void onNext(GroupInfoZip groupInfoZip) {
                // The group bean is set only in the member branch of a successful group-info
                // response. Without it neither view callback fires, so the member list is not
                // shown either.
                if(groupInfoZip.getGroupInfoBean()!=null){
                    mView.onGetGroupInfo(groupInfoZip.getGroupInfoBean(),groupInfoZip.getMemberInfoBean(),groupInfoZip.isOwner(),groupInfoZip.getNickName(),groupInfoZip.getGroupInfoBean().getAvatar());
                    mView.onGetMemberList(groupInfoZip.getList());
                }

            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mView.showError(t.getMessage());
            }
        });
    }

    @Override
    public void getMemberList(String groupId) {
        // Reloads only the members. State 1 passes the data to the view, any other state shows the
        // server message, and a failed request shows the throwable's message.
        HttpUtils.getGroupMemberList(groupId)
                .compose(mView.<MemberInfo>bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MemberInfo>() {
            @Override
            public void call(MemberInfo memberInfos) {
                if (memberInfos.getState() == 1) {
                    mView.onGetMemberList(memberInfos.getData());
                } else {
                    mView.showError(memberInfos.getMessage());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.showError(throwable.getMessage());
            }
        });
    }

    @Override
    public void quitGroup(String groupId) {
        // On success the view's quit() is called without hiding progress. Progress is hidden only
        // on the failure paths, before the error is shown.
        HttpUtils.exitGroup(groupId)
                .compose(mView.<BaseModule>bind())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseModule>() {
                    @Override
                    public void call(BaseModule baseModule) {
                        if(baseModule.isSuccess()){
                            mView.quit();
                        }else {
                            mView.hideProgress();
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
