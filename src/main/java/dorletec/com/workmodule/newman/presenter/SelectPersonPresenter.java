/*
 * Loads two lists of SelectPersonBean for a selection screen, one of persons by type and task and
 * one of flows by node and type, and hands each list to the attached view. Both methods follow the
 * same path. Each shows progress, runs the WorkHttpUtils request through the view's bind()
 * transformer, and hides progress once a result or an error arrives.
 */
package dorletec.com.workmodule.newman.presenter;

import dorletec.com.workmodule.contract.ISelectPersonContract;
import dorletec.com.workmodule.http.WorkHttpUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.SelectPersonBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class SelectPersonPresenter extends RxPresenter<ISelectPersonContract.IView>
        implements ISelectPersonContract.IPresenter {
    @Override
    public void getSelectPerson(String type, String taskId) {
        mView.showProgress();
        WorkHttpUtils.getSelectPersonList(type, taskId)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<SelectPersonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<SelectPersonBean>> module) {
                        mView.hideProgress();
                        // Only a successful response with non-null data reaches onSelectPerson. A
                        // rejected response or null data hides progress but makes no callback.
                        if (module.isSuccess()) {
                            if(module.getData() != null) {
                                mView.onSelectPerson(module.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        // Null tells the view about the failure, so its onSelectPerson must accept
                        // a null list.
                        mView.onSelectPerson(null);
                    }
                });
    }

    @Override
    public void getSelectFlow(String nodeId, String type) {
        mView.showProgress();
        WorkHttpUtils.getSelectFlowList(nodeId, type)
                .compose(mView.bind())
                .subscribe(new MySubscribe<BaseModule<List<SelectPersonBean>>>() {
                    @Override
                    public void onNext(BaseModule<List<SelectPersonBean>> module) {
                        mView.hideProgress();
                        // The same rule applies as for persons: nothing is delivered unless the
                        // response succeeded and carries data.
                        if (module.isSuccess()) {
                            if(module.getData() != null) {
                                mView.onSeletFlow(module.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideProgress();
                        mView.onSeletFlow(null);
                    }
                });
    }
}
