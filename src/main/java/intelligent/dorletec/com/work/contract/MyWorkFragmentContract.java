/*
 * Pairs the workbench fragment with a presenter that loads the workbench page for a mobile number
 * and passes the whole MyWorkPageBean to onGetMyWorkPageData.
 */
package intelligent.dorletec.com.work.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.work.bean.MyWorkPageBean;

public interface MyWorkFragmentContract {
    public interface IMyWorkFragmentView extends BaseContract.BaseView{
        void onGetMyWorkPageData(MyWorkPageBean dataBean);
    }
    public interface IMyWorkFragmentPresenter{
        void getMyWorkPageData(String mobile);
    }
}
