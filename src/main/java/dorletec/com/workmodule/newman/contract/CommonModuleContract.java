/*
 * Pairs a module list view with its presenter: the presenter loads a page of ModuleData, deletes
 * entries or sorts them by id and type, and the view gets the list or a success or failure message
 * for each delete and sort.
 */
package dorletec.com.workmodule.newman.contract;

import dorletec.com.workmodule.newman.bean.ModuleData;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface CommonModuleContract {

    interface IView extends BaseContract.BaseView {
        void success(List<ModuleData> datas);

        void delSuccess();

        void delFail(String message);

        void sortSuccess();

        void sortFail(String message);
    }

    interface IPresenter {
        void getData(String id,String type,String page);

        void Del(String id, String type);
        void sort(String id, String type, String appId);
    }

}
