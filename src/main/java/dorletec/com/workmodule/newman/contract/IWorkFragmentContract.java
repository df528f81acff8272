/*
 * Declares the contract of the main work screen. The presenter fetches platform lists, inner ring
 * configuration, flow records, saved platforms and right-hand key data, and it deletes right-hand
 * keys. The view receives each result through its own callback. Several requests carry a
 * noCacheFlag string, and the flow record request also takes an organisation id and an int
 * superAdmin level. Platform data comes back as HomePlatformBean lists and button data as
 * RightHandButtonBean lists. Menu data comes back as LeftMenuBean, WorkHeaderBean or
 * FrameworkContentBean lists.
 */
package dorletec.com.workmodule.newman.contract;

import dorletec.com.workmodule.newman.bean.ChoosePlatformFoot;
import dorletec.com.workmodule.newman.bean.WorkHeaderBean;

import com.zenvatra.corelib.bean.ApplyContentBean;
import com.zenvatra.corelib.bean.CheckContentBean;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.LeftMenuBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.work.WorkScrollMessageBean;
import com.zenvatra.coreuimodule.base.mvp.BaseContract;
import com.zenvatra.coreuimodule.base.utils.bean.TitleList;

import java.util.List;

public interface IWorkFragmentContract {

    /**
     * Each callback handles one kind of result, and checkBindFailed reports the bind state as a
     * boolean instead of a list.
     */
    interface IView extends BaseContract.BaseView {
        /*获取工作右侧图片数据*/
        void onGetWorkRightPullPlatformList(List<HomePlatformBean> resultList);

        //工作右侧home顶部平台，中间平台，设为默认平台数据list
        void getGETWorkPullDataList(List<HomePlatformBean> muLuBeanList, List<HomePlatformBean> noticeBeanList, List<HomePlatformBean> settingBeanList);

        //工作右侧home顶部平台保存成功
        void onSave();

        /*获取工作平台列表*/
        void onGetWorkHomePlatformDataList(List<HomePlatformBean> list);

        /*获取内环平台列表*/
        void onGetConfHomePlatformDataList(List<HomePlatformBean> list);

        /*签收*/
        void onCheckSuccess(CheckContentBean resultList);

        /*检查绑定失败*/
        void checkBindFailed(boolean isBind);

        /*流转记录列表*/
        void onGetFlowingRecordMsgList(FlowingRecordBean resultList);

        /**
         * Delivers TitleList entries together with a newCircleId string.
         */
        void dataSuccess(List<TitleList> messageBean, String newCircleId);

        /**
         * Receives a TitleList list, which the caller passes as meetingRoomName.
         */
        void platformSuccess(List<TitleList> meetingRoomName);

        /*绑定硬件成功*/
        void isBindMacSuccess();

        /*公告更新消息图标展示*/
        void onGetNoticeConvMsgList(List<WorkScrollMessageBean> bean);

        /**
         * Receives the platform data as ChoosePlatformFoot entries.
         */
        void onPlatformDataByJava(List<ChoosePlatformFoot> listbeans);

        /*获取密松内环数据*/
        void onGetMyRightHandList(List<RightHandButtonBean> resultList);

        /*获取拉出扩展数据*/
        void onGetPullExtendMenuList(List<WorkHeaderBean> mWorkHeaderBean1);

        /*获取左侧菜单列表*/
        void onGetLeftMenuList(List<LeftMenuBean> infoMenuList);

        /*获取lixiangList列表*/
        void onGetLiXiangMenuList(List<FrameworkContentBean> bean);

        /*获取保存的应用数据*/
        void onGetWorkRightKey(List<RightHandButtonBean> leftMenuBeans1);

        /*获取密松的优先级*/
        void onGetPriorityWorkCircleId(String conferenceId);

        /*获取RightHandList其它列表*/
        void onGetNextRightHandButtonList(List<RightHandButtonBean> resultList, String flowName, String flowId);

        /*获取申请数据*/
        void onApplySuccess(ApplyContentBean resultList);

        /*删除默认的平台数据*/
        void onDelRightKey();
    }

    /**
     * Every request method returns void, so a caller gets results only through IView callbacks.
     */
    interface IPresenter {

        //工作平台""工作工具栏  离线平台
        void getData(String type);

        //root密松内环获取数据
        void getMyConfiRightKeyData(String confVariable, String myConfiRemoveId, boolean iscore, String noCacheFlag);

        /*流转记录*/
        void getFlowingRecord(String processInstanceId, String noCacheFlag, String orgId, int superAdmin);

        /**
         * 获取内环平台数据
         */
        void getConfHomePlatformData();

        /**
         * Takes the ids to save as a single String rather than as a list.
         */
        void getSavePlatformList(String ids);

        /**
         * 获取工作右侧浮窗列表
         *
         * @param circleId
         */
        void getWorkRightPullPlatformData(String circleId);

        //获取rightKey世界后删除请求
        void getDelRightKeyList(String id, String platformId);
    }
}
