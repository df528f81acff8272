/*
 * Pairs a presenter that loads WorkAppData by id and type with a view that receives the list or a
 * failure message.
 */
package dorletec.com.workmodule.newman.contract;

import dorletec.com.workmodule.newman.bean.WorkAppData;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

/**
 * 工作模块 adapter的列表接口处理方式
 */
public interface WorkAppContract {
    interface IPersenter {

        void getAppData(String id, String type);
    }

    interface IView extends BaseContract.BaseView {
        void onAppData(List<WorkAppData> data);

        void onAppDataFail(String message);
    }
}
