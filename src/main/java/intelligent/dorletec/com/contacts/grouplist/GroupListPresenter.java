/*
 * Loads the group list for the view, from the local database when there is no network and from the
 * server otherwise. Offline, it shows the cached rows only if there are any. Online, it requests
 * the list on an IO thread and returns to the main thread to update the view. The request is bound
 * to the view's lifecycle, and a state of 1 counts as success.
 */
package intelligent.dorletec.com.contacts.grouplist;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.CustomApplication;
import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.contacts.bean.GroupListBean;
import intelligent.dorletec.com.utils.DbUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupListPresenter extends RxPresenter<GroupListContract.IGroupListView> implements GroupListContract.IGroupListPresenter {
    public void getGroupList(String isCircle) {
        mView.showProgress();
        // With no network it falls back to the DbUtils copy, so the isCircle filter is not used on
        // this path.
        if (!NetworkUtils.isAvailable(CustomApplication.getApplication())) {
            List<GroupListBean.DataBean> dbList = DbUtils.getGroupList();
            mView.hideProgress();
            // A null or empty cache never calls onGetGroupList, so the view keeps whatever it
            // showed before and only the progress is hidden.
            if (dbList != null && dbList.size() > 0) {
                mView.onGetGroupList(dbList);
            }
        } else {
            HttpUtils.getGroupList(isCircle)
                    .compose(mView.bind())
                    .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                    .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                    .subscribe(new MySubscribe<GroupListBean>() {
                        @Override
                        public void onNext(GroupListBean groupListBean) {
                            mView.hideProgress();
                            mView.hideRefresh();
                            // Only state 1 delivers data. Any other state shows the server's
                            // message instead.
                            if (groupListBean.getState() == 1) {
                                mView.onGetGroupList(groupListBean.getData());
                            } else
                                mView.showError(groupListBean.getMessage());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error path hides the refresh indicator and shows the exception
                            // message.
                            super.onError(e);
                            mView.hideRefresh();
                            mView.showError(e.getMessage());
                        }
                    });

        }

    }
}
