/*
 * Loads the list of group types with their groups and passes it to the bound view through
 * getGroupList.
 */
package dorletec.com.immodule.group.presenter;

import dorletec.com.immodule.contract.NewForwardMessageContract;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.GroupTypeAndGroupBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class NewForwardMessagePresenter extends RxPresenter<NewForwardMessageContract.IView> implements NewForwardMessageContract.IPresenter {


    /**
     * 功能说明： 获取群组列表
     */
    @Override
    public void onGroupList() {
        mView.showProgress();

        // CommonHttpUtils.getSanBaoCircleList supplies the data; the view receives exactly one
        // getGroupList call per reply or error.
        CommonHttpUtils.getSanBaoCircleList()
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<GroupTypeAndGroupBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<GroupTypeAndGroupBean>> module) {
                        mView.hideProgress();
                        if (module.isSuccess()) {
                            mView.getGroupList(module.getData());
                        } else {
                            // Both a refused reply and a failed call deliver null and show no
                            // message, so the view must treat null as a failed load.
                            mView.getGroupList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.getGroupList(null);
                    }
                });
    }
}
