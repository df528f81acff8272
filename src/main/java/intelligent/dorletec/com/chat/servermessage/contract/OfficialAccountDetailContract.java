/*
 * Defines the MVP contract for the official-account detail screen. The presenter takes an account
 * id to fetch, and the view receives the detail data and an area name as callbacks.
 */
package intelligent.dorletec.com.chat.servermessage.contract;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

import intelligent.dorletec.com.chat.servermessage.bean.OfficialDetailBean;

/**
 * 公众号详情契约类
 */

public interface OfficialAccountDetailContract {
    /**
     * Callbacks the presenter uses to deliver the fetched account detail and the resolved area
     * name.
     */
    interface IOfficialAccountDetailView extends BaseContract.BaseView {
        /** 获取到公众号的详情 */
        void onGetOfficialDetail(OfficialDetailBean.DataBean detailBean);

        /** 获得所在地区的名字 */
        void onGetAreaNameResult(String areaName);
    }

    /**
     * Requests the detail for one official account identified by its id string.
     */
    interface IOfficialAccountDetailPresenter {
        /** 获取公众号的信息 */
        void getOfficialAccountDetail(String officialAccountId);
    }
}
