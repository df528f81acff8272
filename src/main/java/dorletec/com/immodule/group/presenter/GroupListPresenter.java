/*
 * Loads the group list for an organization and hands it to the view. The list comes from the
 * server when the network is available and from the local chat store otherwise. Both paths show
 * progress first and hide it once a list or an error arrives.
 */
package dorletec.com.immodule.group.presenter;

import dorletec.com.immodule.group.contract.GroupListContract;
import dorletec.com.immodule.http.IMHttpUtils;
import dorletec.com.immodule.utils.ChatDbManager;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.ArrayList;
import java.util.List;

public class GroupListPresenter extends RxPresenter<GroupListContract.IGroupListView> implements GroupListContract.IGroupListPresenter {

    public void getGroupList(String orgId) {
        mView.showProgress();
        // The network is checked once, before the request. An online request that fails shows its
        // error and does not fall back to the stored list.
        if (NetworkUtils.isAvailable(CoreLib.getContext())) {
            IMHttpUtils.getGroupList(orgId)
                    .compose(mView.<BaseModule<List<GroupInfo.GroupInfoBean>>>bind())
                    .subscribe(new MySubscribe<BaseModule<List<GroupInfo.GroupInfoBean>>>() {
                        @Override
                        public void onNext(BaseModule<List<GroupInfo.GroupInfoBean>> listBaseModule) {
                            mView.hideProgress();
                            // A failed response shows the server message and does not call
                            // onGetGroupList.
                            if (listBaseModule.isSuccess()) {
                                mView.onGetGroupList(listBaseModule.getData());
                            } else {
                                mView.showError(listBaseModule.getMessage());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mView.hideProgress();
                            // A thrown error shows its own message, and the view receives no list.
                            mView.showError(e.getMessage());
                        }
                    });
        } else {
            List<GroupInfo.GroupInfoBean> groupInfos = ChatDbManager.getGroupList();
            // Offline, hideProgress and onGetGroupList always run with the stored list.
            // A null list is delivered as an empty one.
            mView.hideProgress();
            mView.onGetGroupList(groupInfos != null ? groupInfos : new ArrayList<GroupInfo.GroupInfoBean>());
        }
    }
}
