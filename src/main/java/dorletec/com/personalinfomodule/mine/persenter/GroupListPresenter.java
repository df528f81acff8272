/*
 * Loads the list of group types and groups from the server and hands it to the view. Every outcome
 * ends in exactly one getGroupList call: the data on success, and null on a failing status or an
 * error. The view must therefore read null as "nothing to show".
 */
package dorletec.com.personalinfomodule.mine.persenter;

import dorletec.com.personalinfomodule.mine.setting.contract.GroupListContract;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.GroupTypeAndGroupBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class GroupListPresenter extends RxPresenter<GroupListContract.IView> implements GroupListContract.IPresenter {

    @Override
    public void onGroupList() {
        mView.showProgress();
        CommonHttpUtils.getSanBaoCircleList()
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<GroupTypeAndGroupBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<GroupTypeAndGroupBean>> listBaseModule) {
                        mView.hideProgress();
                        if (listBaseModule.isSuccess()) {
                            // The data is passed through as returned, so a successful reply can
                            // still hand the view an empty list or null.
                            mView.getGroupList(listBaseModule.getData());
                        }else {
                            mView.getGroupList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The shared error handling runs first. The spinner is then cleared before
                        // the view gets null.
                        super.onError(e);
                        mView.hideProgress();
                        mView.getGroupList(null);
                    }
                });
    }
}
