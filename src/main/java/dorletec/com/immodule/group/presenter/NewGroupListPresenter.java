/*
 * Requests the group list for a keyword from IMHttpUtils and delivers the returned GroupInfoBean
 * list to the bound view.
 */
package dorletec.com.immodule.group.presenter;

import dorletec.com.immodule.group.contract.INewGroupListContract;
import dorletec.com.immodule.http.IMHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class NewGroupListPresenter extends RxPresenter<INewGroupListContract.IView> implements INewGroupListContract.IPresenter {

    /**
     * keyword is forwarded unchanged to IMHttpUtils.getGroupList.
     */
    public void getGroupList(String keyword) {

        mView.showProgress();

        IMHttpUtils.getGroupList(keyword)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<GroupInfo.GroupInfoBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<GroupInfo.GroupInfoBean>> module) {
                        mView.hideProgress();
                        if (module.isSuccess()) {
                            // getData() is passed on as is, so the view may receive null or an
                            // empty list even on success.
                            mView.onGetGroupList(module.getData());
                        } else {
                            // On a refused reply or a failed call the view gets showError and no
                            // onGetGroupList call.
                            mView.showError(module.getMessage());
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
