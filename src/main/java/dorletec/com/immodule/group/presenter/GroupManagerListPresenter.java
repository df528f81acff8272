/*
 * Loads, adds and removes the managers of a group for a member-list screen. The load turns the
 * server's manager records into generic BaseMemberListBean entries before they reach the view, so
 * the list screen only depends on id, name and photo. The add and remove calls send a group id
 * plus a user-id string. They report success or the server message. Every request shows progress
 * first and hides it on every path of the callbacks that follow.
 */
package dorletec.com.immodule.group.presenter;

import dorletec.com.immodule.group.bean.GroupManageBean;
import dorletec.com.immodule.group.contract.IGroupManagerListContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class GroupManagerListPresenter extends RxPresenter<IGroupManagerListContract.IView> implements IGroupManagerListContract.IPresenter {

    /**
     * The view always receives a list call on success, possibly an empty one, and a null list on a
     * network error. Callers must handle both empty and null.
     */
    @Override
    public void getGroupManager(String groupNo) {
        mView.showProgress();
        IMHttpUtils.getCircleManageList(groupNo)
                .compose(mView.bind())
                .map(new Func1<BaseModule<List<GroupManageBean>>, List<BaseMemberListBean>>() {
                    @Override
                    public List<BaseMemberListBean> call(BaseModule<List<GroupManageBean>> listBaseModule) {
                        // Starting with an empty list means a non-success response or missing data
                        // yields an empty list, not null, so onNext still fires and the view is
                        // told there are no managers.
                        List<BaseMemberListBean> memberList = new ArrayList<>();
                        if (listBaseModule.isSuccess() && listBaseModule.getData() != null) {
                            for (GroupManageBean bean : listBaseModule.getData()) {
                                // Only user id, name and photo are kept from each manager record.
                                // Any other fields of GroupManageBean are dropped here.
                                memberList.add(new BaseMemberListBean(bean.getUserId(), bean.getUserName(), bean.getUserPhoto()));
                            }
                        }
                        return memberList;
                    }
                })
                .subscribe(new MySubscribe<List<BaseMemberListBean>>() {
                    @Override
                    public void onNext(List<BaseMemberListBean> list) {
                        mView.hideProgress();
                        mView.onGetGroupManageList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.showError(e.getMessage());
                        // Sends null after the error so the list screen can leave its loading
                        // state even though no data arrived.
                        mView.onGetGroupManageList(null);
                    }
                });
    }

    /**
     * The userIds argument is passed through as a single string. Any joining of several ids is up
     * to the caller.
     */
    @Override
    public void saveGroupManage(String groupId, String userIds) {
        mView.showProgress();
        IMHttpUtils.saveCircleManage(groupId, userIds)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> listBaseModule) {
                        mView.hideProgress();
                        if (listBaseModule.isSuccess()) {
                            mView.onSaveGroupManageSuccess();
                        } else {
                            // A non-success response surfaces the server's message instead of a
                            // success callback, so the view sees exactly one of the two outcomes.
                            mView.showError(listBaseModule.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Here the error is shown before progress is hidden, the reverse of the
                        // other callbacks. Both still run on every error.
                        mView.showError(e.getMessage());
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Mirrors saveGroupManage with the delete endpoint, calling onDelGroupManageSuccess on success
     * or showing the server message otherwise.
     */
    @Override
    public void delGroupManage(String groupId, String userIds) {
        mView.showProgress();
        IMHttpUtils.delCircleManage(groupId, userIds)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<Object>>() {
                    @Override
                    public void onNext(BaseModule<Object> listBaseModule) {
                        mView.hideProgress();
                        if (listBaseModule.isSuccess()) {
                            mView.onDelGroupManageSuccess();
                        } else {
                            mView.showError(listBaseModule.getMessage());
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
