/*
 * Pairs a presenter that loads ChartFootData by type and project id, plus a boolean flag and a
 * cache flag, with a view that receives the list.
 */
package dorletec.com.workmodule.newman.contract;

import dorletec.com.workmodule.newman.bean.ChartFootData;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

/**
 * 处理item分类数据列表请求
 */
public interface WorkChartItemContract {

    interface IPresenter {

        void getChartItemData(String strType, String projectId, boolean isflag, String
                noCacheFlag);

    }

    interface IView extends BaseContract.BaseView {
        void onChartItemData(List<ChartFootData> list);
    }
}
