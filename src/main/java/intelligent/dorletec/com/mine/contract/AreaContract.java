/*
 * Defines presenter requests for listing areas under an area id and resolving an area string, and
 * view callbacks receiving area lists, names and user-info save results.
 */
package intelligent.dorletec.com.mine.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.utils.bean.AreaBean;

import java.util.List;

public interface AreaContract {
    interface Presenter {
        void getAreaList(String areaID);

        void getAreaIdForString(String areaString);
    }

    interface AreaView extends BaseContract.BaseView {
        void onGetArea(List<AreaBean> bean);
        void onGetAreaNameResult(String str);
        void onSaveUserInfo();
        void onSaveUserInfoError();
    }
}
