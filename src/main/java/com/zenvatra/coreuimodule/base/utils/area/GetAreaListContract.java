/*
 * MVP contract for area lookup: the presenter loads child areas by parent id or resolves an area's
 * name, and reports through the two view callbacks.
 */
package com.zenvatra.coreuimodule.base.utils.area;

import com.zenvatra.corelib.bean.AreaBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import java.util.List;

public interface GetAreaListContract {
    interface IGetAreaListView extends BaseContract.BaseView {
        void onGetArea(List<AreaBean> areaList);
        void onGetAreaNameResult(String areaName);
    }

    interface IGetAreaListPresenter{
        void getAreaList(String parentId);
        void getAreaNameById(String parentId);
    }
}
