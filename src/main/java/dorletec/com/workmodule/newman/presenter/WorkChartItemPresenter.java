/*
 * Presenter for a chart item view, built on RxPresenter so that mView refers to the attached
 * WorkChartItemContract view.
 */
package dorletec.com.workmodule.newman.presenter;

import android.text.TextUtils;

import dorletec.com.workmodule.newman.bean.ChartFootData;
import dorletec.com.workmodule.newman.contract.WorkChartItemContract;

import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.util.List;

public class WorkChartItemPresenter extends RxPresenter<WorkChartItemContract.IView>
        implements WorkChartItemContract.IPresenter{

    @Override
    public void getChartItemData(String title,
                                 String walletId,
                                 boolean isId,
                                 String type) {
    }

    /**
     * Scans the list in order, comparing each entry's name to type with TextUtils.equals, so two
     * nulls count as a match. A null list returns false instead of throwing.
     */
    private boolean isContain(List<ChartFootData> list,String type) {
        if (list != null) {
            for (ChartFootData data : list) {
                if (TextUtils.equals(data.getName(), type)) {
                    return true;
                }
            }
        }
        return false;
    }

}
