/*
 * Loads the sub-menu content list for a menu and flow through WorkHttpUtils.getLeftMenuSubList,
 * using CoreConstant.defaultGroupId as the group and false as the last argument. It passes the
 * list to the view's getWorkLiXiangList along with the flowId it was asked for. The request is
 * composed with mView.bind() before subscribing.
 */
package dorletec.com.workmodule.newman.presenter;

import dorletec.com.workmodule.http.WorkHttpUtils;
import dorletec.com.workmodule.newman.contract.IWorkLiXiangListContract;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class WorkLiXiangPersenter extends RxPresenter<IWorkLiXiangListContract.Iview> implements IWorkLiXiangListContract.IPresenter {

    @Override
    public void getWorkLiXiang(final String menuId, final String flowId)
    {
        WorkHttpUtils.getLeftMenuSubList(CoreConstant.defaultGroupId,menuId,flowId,false)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<FrameworkContentBean>>>() {

                    @Override
                    public void onNext(BaseModule<List<FrameworkContentBean>> moduleclass) {
                        mView.hideProgress();
                        // A non-success response only hides progress and makes no list callback;
                        // in onError the view gets null and an empty flowId instead.
                        if (moduleclass.isSuccess()) {
                            mView.getWorkLiXiangList(moduleclass.getData(),flowId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.getWorkLiXiangList(null,"");
                    }
                });
    }
}
