/*
 * Declares an ARouter provider that fetches right-key buttons for a platform, a flow or a fast
 * flow, and saves or deletes a flow's right keys. The three fetches share IWorkRightCallBack,
 * which delivers RightHandButtonBean lists. Save and delete share ISaveOrDelRightKeyCallBack,
 * whose single method carries no data.
 */
package com.zenvatra.corelib.utils.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;

import java.util.List;

public interface IWorkRightKeyDialogService extends IProvider {
    void getPlatFormRightKey(String orgId,String instId , IWorkRightCallBack rightCallBack);

    void getFlowRightKey(String flowId,String processinstid , String instId ,IWorkRightCallBack rightCallBack);

    void getFastFlowRightKey(String flowId,String processinstid , String instId ,IWorkRightCallBack rightCallBack);

    void delFlowRightKey(String flowId, String instId, String addButton,ISaveOrDelRightKeyCallBack iSaveOrDelRightKeyCallBack);

    void saveFlowRightKey(String flowId, String instId, String jsonStr,int flow,ISaveOrDelRightKeyCallBack iSaveOrDelRightKeyCallBack );

    interface IWorkRightCallBack {
        void onGetFirstRightKey(List<RightHandButtonBean> rightHandButtonBeans);
    }

    interface ISaveOrDelRightKeyCallBack{
        void onSaveOrDelRightKeySuccess();
    }
}
