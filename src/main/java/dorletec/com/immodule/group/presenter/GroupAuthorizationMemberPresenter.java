/*
 * Loads and updates which members hold a work authorization inside a group. The load hands the
 * server list straight to onGetMemberList. The update joins the chosen member ids and adds the
 * platform id from CoreLib. It then reports onPermitSuccess, or the server message when the
 * response is not successful.
 */
package dorletec.com.immodule.group.presenter;

import dorletec.com.immodule.bean.WorkAuthorizationBean;
import dorletec.com.immodule.group.contract.IGroupAuthorizationMemberContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class GroupAuthorizationMemberPresenter extends RxPresenter<IGroupAuthorizationMemberContract.IView> implements IGroupAuthorizationMemberContract.IPresenter {


    @Override
    public void getGroupPermitMemberList(String groupId, String workId, String orgType) {
        mView.showProgress();
        IMHttpUtils.getCircleWorkAuthorizationUserList(groupId, workId, orgType).
                compose(mView.<BaseModule<List<WorkAuthorizationBean>>>bind()).
                subscribe(new MySubscribe<BaseModule<List<WorkAuthorizationBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<WorkAuthorizationBean>> listBaseModule) {
                        mView.hideProgress();
                        // The data is passed on without checking isSuccess, so a failed response
                        // delivers whatever getData holds.
                        mView.onGetMemberList(listBaseModule.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        // Errors are reported as a null list rather than a message, so the view
                        // must treat null as a failed load.
                        mView.onGetMemberList(null);
                    }
                });
    }

    public void updateAuthorizationMember(String groupId, List<BaseMemberListBean> memberList, String workId, String orgType) {
        // Ids are comma-joined, e.g. members with ids 4 and 8 give "4,8". An empty list gives an
        // empty string, and the request is still sent.
        StringBuilder memberIds = new StringBuilder();
        for (int i = 0; i < memberList.size(); i++) {
            if (i == 0) {
                memberIds.append(memberList.get(i).getId());
            } else {
                memberIds.append(',').append(memberList.get(i).getId());
            }
        }
        mView.showProgress();
        IMHttpUtils.updateCircleWorkPermitAuthorization(groupId, memberIds.toString(), CoreLib.getPlatformID(), workId, orgType)
                .compose(mView.<BaseModule<Object>>bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> objectBaseModule) {
                        mView.hideProgress();
                        if (objectBaseModule.isSuccess()) {
                            mView.onPermitSuccess();
                        } else {
                            mView.showError(objectBaseModule.getMessage());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                    }
                });
    }
}
