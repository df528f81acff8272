/*
 * Presenter for the work app screen, connecting the WorkAppContract view to the RxPresenter base
 * that holds mView.
 */
package dorletec.com.workmodule.newman.presenter;

import dorletec.com.workmodule.newman.contract.WorkAppContract;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

public class WorkAppPresenter extends RxPresenter<WorkAppContract.IView> implements WorkAppContract.IPersenter {
    @Override
    public void getAppData(String accountId, String originId) {
    }
}
