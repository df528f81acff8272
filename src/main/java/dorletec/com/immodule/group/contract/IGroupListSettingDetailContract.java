/*
 * Contract for a circle's list and in-circle message settings. The presenter fetches the detail
 * for a circle id and param id, and saves settings passed as one saveParams string tagged with an
 * int settingType. The view receives the parsed CircleSettingDetailBean, the type of a finished
 * save, or a boolean switch result.
 */
package dorletec.com.immodule.group.contract;

import dorletec.com.immodule.group.bean.CircleSettingDetailBean;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

/**
 * 圈子列表，圈内消息 设置
 */
public interface IGroupListSettingDetailContract {
    interface IView extends BaseContract.BaseView {
        void onSaveSuccess(int settingType);

        void onGetDetailSetting(CircleSettingDetailBean detailBean);

        void onSwitchShowAtScrollStatusResult(boolean checked);
    }

    interface IPresenter {
        void getNoticeSettingDetail(String circleId, String paramId);

        void saveNoticeSetting(int settingType,String circleId, String paramId, String saveParams);
    }
}
