/*
 * Declares an ARouter provider that other modules use to reach chat features: the work scroll
 * message list, face checks and face similarity, leaving groups, role checks, conversation lookups
 * and group member lists. Only getWorkScrollMessageList and getPriorityWorkCircleId return a value
 * directly; every other method hands its result to a nested callback. Several callbacks are
 * shared: IMModuleServiceCallBack serves both checkFace and robotMap,
 * IMGetConversionByNameCallBack serves both name lookups, and IIMIsGroupOwnerCheckCallBack serves
 * both role checks.
 */
package com.zenvatra.corelib.utils.router.provider;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenvatra.corelib.bean.GroupTypeAndGroupBean;
import com.zenvatra.corelib.bean.work.WorkScrollMessageBean;
import com.zenvatra.corelib.db.GroupMemberBean;

import java.util.HashMap;
import java.util.List;

public interface IIMModuleWorkScrollMessageService extends IProvider {

    /**
     * 获取工作滚动消息的集合
     */
    List<WorkScrollMessageBean> getWorkScrollMessageList();

    /**
     * 根据人脸图片检查人脸
     */
    void checkFace(Bitmap faceBitmap, IMModuleServiceCallBack imModuleServiceCallBack);

    /**
     * 离开聊天群
     */
    void exitGroup(String groupId, IExitGroupCallBack exitGroupCallBack);

    /**
     * Delivers conversation entries as CircleArrBean objects, while getAllConversationList below
     * delivers a single string instead.
     */
    void getConversationList(OnGetConversationListListener onGetConversationListListener);
    interface OnGetConversationListListener {
        void onGetConversationList(List<GroupTypeAndGroupBean.CircleArrBean> circleArrBeans);
    }

    void getAllConversationList(OnGetAllConversationListListener onGetAllConversationListListener);
    interface OnGetAllConversationListListener {
        void onGetAllConversationList(String data);
    }

    String getPriorityWorkCircleId();

    /**
     * Compares two bitmaps and reports one boolean through its own listener rather than through
     * IMModuleServiceCallBack.
     */
    void isFaceEngineSimilar(Context context, Bitmap realFacebitmap, Bitmap faceFileImage, OnGetFaceEngineSimilarListener onGetFaceEngineSimilarListener);
    interface OnGetFaceEngineSimilarListener{
         void onSimilarResult(boolean similarResult);
    }

    void robotMap(String serviceName, boolean bool, String command, HashMap<String, String> itemMap, IMModuleServiceCallBack imModuleServiceCallBack);

    interface IMModuleServiceCallBack{
        void onCheckFacePhotoResult(boolean checkResult);
    }

    interface IExitGroupCallBack{
        void onExitGroupResult(boolean result, String message);
    }

    /**
     * Both name lookups take the conversation name and a uuid, and both report one string through
     * the same callback type.
     */
    void getConversationByNamePrecise(String conversationName, String uuid, IMGetConversionByNameCallBack conversionByNameCallBack);
    void getConversationByName(String conversationName, String uuid, IMGetConversionByNameCallBack conversionByNameCallBack);

    interface IMGetConversionByNameCallBack{
        void onCheckResult(String result);
    }

    void isFenGuanFuZeRen(String groupId, IIMIsGroupOwnerCheckCallBack imIsGroupOwnerCheckCallBack);

    void isGroupOwnerOrManage(String groupId, IIMIsGroupOwnerCheckCallBack imIsGroupOwnerCheckCallBack);

    interface IIMIsGroupOwnerCheckCallBack{
        void onCheckResult(boolean checkResult);
    }
    void getGroupMemberList(String groupId, IMOnGetGroupMemberCallBack onGetDesignatedGroupMemberCallBack);

    interface IMOnGetGroupMemberCallBack{
        void onGetGroupMemberList(List<GroupMemberBean> groupMemberBeans);
    }
}
