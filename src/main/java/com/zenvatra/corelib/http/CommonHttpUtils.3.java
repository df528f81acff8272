package com.zenvatra.corelib.http;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AllCircleBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FriendPlatformTagBean;
import com.zenvatra.corelib.bean.MeetingBean;
import com.zenvatra.corelib.bean.MoveDesktopAcceptSearchNewsBean;
import com.zenvatra.corelib.bean.MoveDesktopPeopleBean;
import com.zenvatra.corelib.bean.MoveDesktopPlatFormBean;
import com.zenvatra.corelib.bean.MoveDesktopThreeLabelBean;
import com.zenvatra.corelib.bean.NewRightHandButtonBean;
import com.zenvatra.corelib.bean.NewRightHandButtonWrapper;
import com.zenvatra.corelib.bean.RightKeyCircleBean;
import com.zenvatra.corelib.bean.work.OrganizationModel;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.secret.CoreConstant;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;

import rx.Observable;

// Each request builder assembles a parameter map for one backend endpoint and returns an observable for it.
public class CommonHttpUtils {
    /***
     * 	批量添加 或者 批量删除
     * @param isDelOrAdd
     * @param dataId
     * @param checkTypeId
     * @return
     */
    public static Observable<BaseModule<Object>> onOrganizationAddOrDel(boolean isDelOrAdd, String dataId, String checkTypeId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bsys/commonchooseUser/api/batchRomoveOrSaveUserIdForApp", true);
        // true means add: isExists is sent as "noExists" and the ids go under userIdsArr. false
        // means remove: isExists is sent as "isExists" and the ids go under removeUserIdsArr. Only
        // one of the two id keys is sent per call.
        if (isDelOrAdd) {
            map.put("isExists", "noExists");  //添加
            map.put("userIdsArr", checkTypeId);
        } else {
            map.put("isExists", "isExists");
            map.put("removeUserIdsArr", checkTypeId);  //删除
        }

        // dataId is added on both branches.
        map.put("dataId", dataId);
        // Sent as a POST with headers. The second argument is null.
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    /**
     * 更新圈子
     *
     * @param circleId
     * @param check_type
     * @return
     */
    public static Observable<BaseModule<Object>> updateCircleState(String circleId, String check_type) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve//bsyst/updateCheckType", true);
        params.put("circleId", circleId);
        params.put("checkType", check_type);
        // The response class passed here is AllCircleBean.
        return getNewStarObservable(params, AllCircleBean.class);
    }

    /**
     * 批量更新圈子
     *
     * @param added_circleId   添加的圈子
     * @param removed_circleId 删除的圈子
     * @return
     */
    public static Observable<BaseModule<Object>> updateCirclesState(String added_circleId, String removed_circleId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/updateCirclesCheckType", true);
        // Both id strings are put as given, so a null on either side is passed through unchanged.
        params.put("addCircleIds", added_circleId);
        params.put("delCircleIds", removed_circleId);
        return getNewStarObservable(params, AllCircleBean.class);
    }


    /**
     * 对话列表搜索更新圈子
     * @param addCirIds
     * @param delCirIds
     * @return
     */
    public static Observable<BaseModule<Object>> updateConvCheckedCircleStateBySubmit(String addCirIds, String delCirIds) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/aassid//platform/choice/UpdateCirclesShowType", true);
        params.put("addCircleIds", addCirIds);
        params.put("delCircleIds", delCirIds);
        // The first argument is read back from the map under "method", so this call depends on
        // getGetMap having stored an entry under that key. Map.get returns null when the key is
        // absent.
        return getNewPostStarObservable(params.get("method"), params, Object.class);
    }


    /**
     * 获取管理员用户信息
     *
     * @param appId
     * @return
     */
    public static Observable<BaseModule<String>> getRollUserListByAppId(String appId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bsysrole/checkAdmin/api/user/getRoleUserListByAppId.json", true);
        params.put("appId", appId);
        return getNewStarObservable(params, String.class);
    }


    /**
     * 公用权限内容获取
     *
     * @param types
     * @return
     */
    public static Observable<BaseModule<NewRightHandButtonBean>> getTopZnMenuList(String types) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/activity/flowbutton/flowButtonJsonToApp", true);
        params.put("appId", CoreConstant.RightKeyTypes.platformAppId);
        params.put("initialAppId", CoreConstant.RightKeyTypes.platformAppId);
        params.put("types", types);
        // types is put even if null. isTop is fixed to "1" for the top menu.
        params.put("isTop", "1");
        return getNewStarObservable(params, NewRightHandButtonBean.class);
    }

    /**
     * 汉堡包：公用权限内容获取
     *
     * @return
     */
    public static Observable<BaseModule<NewRightHandButtonBean>> getFirstRightButtonList(String type, String types, String blockId, String frameType) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/activity/flowbutton/flowButtonJsonToApp", true);

        // Only frameType "1" or "2" sets appId and initialAppId. Any other value, including null,
        // sends neither key. TextUtils.equals accepts null, so there is no exception.
        if (TextUtils.equals(frameType, "1")) {
            params.put("appId", CoreConstant.RightKeyTypes.pullAddAppId);
            params.put("initialAppId", CoreConstant.RightKeyTypes.pullAddAppId);
        } else if (TextUtils.equals(frameType, "2")) {
            params.put("appId", CoreConstant.RightKeyTypes.platformAppId);
            params.put("initialAppId", CoreConstant.RightKeyTypes.platformAppId);
        }
        params.put("type", type);
        // type is always put, even when null. types and buttonId are only added when non-empty.
        if (!TextUtils.isEmpty(types))
            params.put("types", types);
        if (!TextUtils.isEmpty(blockId))
            params.put("buttonId", blockId);



        return getNewStarObservable(params, NewRightHandButtonBean.class);
    }


    /**
     * 获取子功能各个模块按钮内容
     *
     * @param appId
     * @return
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getPlatFormAppButton(String appId, String isTop, String types, String appButtonId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/caasid/button/findAppButton", true);
        params.put("appId", appId);
        params.put("isTop", isTop);
        // The arguments cross over here. The types argument is sent as buttonId, and appButtonId
        // is sent as types in the lines below. Callers must pass them in that order.
        params.put("buttonId", types);
        if (!TextUtils.isEmpty(appButtonId))
            params.put("types", appButtonId);
        else
            params.put("types", "");
        params.put("pfId", CoreLib.getPlatformID());
        // The class argument names the element type, RightHandButtonBean, while the declared
        // result is a list of it.
        return getNewStarObservable(params, RightHandButtonBean.class);
    }

    /**
     * 获取子功能各个模块按钮内容
     *
     * @param appId
     * @return
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getPlatFormAppButton(String appId, String isTop, String types, String appButtonId, String frameType) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/caasid/button/findAppButton", true);
        params.put("appId", appId);
        params.put("isTop", isTop);
        params.put("buttonId", types);
        // A null or empty appButtonId still sends types as "". The key is never left out.
        if (!TextUtils.isEmpty(appButtonId))
            params.put("types", appButtonId);
        else
            params.put("types", "");
        params.put("pfId", CoreLib.getPlatformID());
        // frameType is added only when it is non-empty. Otherwise the request matches the
        // four-argument overload.
        if (!TextUtils.isEmpty(frameType))
            params.put("frameType", frameType);
        return getNewStarObservable(params, RightHandButtonBean.class);
    }

    /**
     * 获取子功能各个模块按钮内容
     *
     * @param appId
     * @return
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getPlatFormAppButton(String appId, String isTop, String types) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/caasid/button/findAppButton", true);
        params.put("appId", appId);
        params.put("isTop", isTop);
        params.put("buttonId", types);
        // This overload fixes type to "2" and adds the current user id. It sends no types key at
        // all.
        params.put("type", "2");
        params.put("userId", CoreLib.getCurrentUserId());
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, RightHandButtonBean.class);
    }


    /**
     * 获取新版固定内容
     *
     * @param appId
     * @param type
     * @param blockId
     * @return
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getPriorityButtonAppButton(String appId, String type, String blockId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/getPriorityButton", true);
        params.put("appId", appId);
        params.put("type", type);
        params.put("blockId", blockId);
        return getNewStarObservable(params, RightHandButtonBean.class);
    }


    /**
     * 待我处理的汉堡Block权限点
     *
     * @param blockId
     * @return
     */
    public static Observable<BaseModule<NewRightHandButtonWrapper>> getMineNext(String blockId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/activity/flowbutton/flowButtonJsonToApp", true);
        params.put("appId", CoreConstant.RightKeyTypes.pullAddAppId);
        params.put("initialAppId", CoreConstant.RightKeyTypes.pullAddAppId);
        // This request always uses pullAddAppId and sends no type. It is blank-blockId safe
        // because buttonId is then left out.
        if (!TextUtils.isEmpty(blockId))
            params.put("buttonId", blockId);
        return getNewStarObservable(params, NewRightHandButtonWrapper.class);
    }


    /**
     * 获取所有平台
     *
     * @return
     */
    public static Observable<BaseModule<List<MoveDesktopPlatFormBean>>> getMovedesktopSelectPlatform(String pfid) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/user/app", true);
        params.put("pfId", pfid);
        // Same endpoint as getMovedesktopSelectPlatformOne. Here types "2" is keyed by pfId, while
        // the other sends types "6" keyed by appId.
        params.put("types", "2");
        return getNewStarObservable(params, MoveDesktopPlatFormBean.class);
    }

    /**
     * 首添--获取所有app子功能
     *
     * @return
     */
    public static Observable<BaseModule<List<MoveDesktopPlatFormBean>>> getMovedesktopSelectPlatformOne(String appId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/user/app", true);
        params.put("appId", appId);
        params.put("types", "6");
        return getNewStarObservable(params, MoveDesktopPlatFormBean.class);
    }

    /**
     * 获取app首页活动--流程
     *
     * @param appId
     * @return
     */
    public static Observable<BaseModule<List<MoveDesktopPlatFormBean>>> getMovedesktopSelectflow(String appId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/app/all/flow", true);
        params.put("appId", appId);
        params.put("type", "1");
        return getNewStarObservable(params, MoveDesktopPlatFormBean.class);
    }

    /**
     * 获取用户信息
     *
     * @param pfId
     * @return
     */
    public static Observable<BaseModule<MoveDesktopPeopleBean>> getMovedesktopSelectPeople(String pfId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bsysrole/checkAdmin/api/user/getRoleUserInfoListByAppId", true);
        // The platform id is sent under the appId key. Null or empty becomes "".
        if (!TextUtils.isEmpty(pfId))
            params.put("appId", pfId);
        else
            params.put("appId", "");
        // Six role types are requested in a single comma-separated value.
        params.put("roleType", "1,2,3,4,5,6");
        return getNewStarObservable(params, MoveDesktopPeopleBean.class);
    }

    /**
     * 获取行业
     *
     * @param appId
     * @param flowId
     * @return
     */
    public static Observable<BaseModule<List<MoveDesktopPlatFormBean>>> getMovedesktopSelectpjt(String appId, String flowId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/app/flow/profession", true);
        // appId and flowId are put as given, with no empty check.
        params.put("appId", appId);
        params.put("flowId", flowId);
        return getNewStarObservable(params, MoveDesktopPlatFormBean.class);
    }

    /**
     * 获取流程块
     *
     * @param professionId
     * @param flowId
     * @return
     */
    public static Observable<BaseModule<List<MoveDesktopPlatFormBean>>> getMovedesktopFlowLump(String professionId, String flowId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/app/flow/block", true);
        // A null or empty professionId is sent as "" so the server always receives the key.
        if (!TextUtils.isEmpty(professionId))
            params.put("professionId", professionId);
        else
            params.put("professionId", "");
        params.put("flowId", flowId);
        return getNewStarObservable(params, MoveDesktopPlatFormBean.class);
    }


    /**
     * 三个标签的
     *
     * @param blockId
     * @return
     */
    public static Observable<BaseModule<MoveDesktopThreeLabelBean>> getMovedesktopSelectThreeLabel(String blockId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/business/standard/standardInfoClassified.json", true);
        // blockId is put as given, even if it is null or empty.
        params.put("blockId", blockId);
        return getNewStarObservable(params, MoveDesktopThreeLabelBean.class);
    }

    /**
     * @param appId
     * @param appName
     * @param flowId
     * @param flowName
     * @param blockId
     * @param blockName
     * @param sceneId
     * @param professionId
     * @param professionName
     * @param description
     * @param handleTime
     * @param createUserId
     * @param sendUserId
     * @param priority
     * @param circleId
     * @param receiveUserId
     * @param ccUserId
     * @param desktopType
     * @param isCarry
     * @param sourceId
     * @return
     */
    public static Observable<BaseModule<Object>> getMovedesktopSelectThreeSave(String appId, String appName, String flowId,
                                                                               String flowName, String blockId, String blockName, String sceneId,
                                                                               String professionId, String professionName, String description,
                                                                               String handleTime, String createUserId, String sendUserId,
                                                                               String priority, String circleId, String receiveUserId,
                                                                               String ccUserId, String desktopType, String isCarry,String sourceId) {
        // This call passes false to getGetMap, as do getMovedesktopSearchNews and
        // getMovedesktopTranspond. The other requests in this class pass true.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/save", false);
        params.put("appId", appId);
        params.put("appName", appName);
        params.put("flowId", flowId);
        params.put("flowName", flowName);
        // Null or empty optional ids are sent as "" so the key is always present. Plain fields
        // such as appName and description are put as given, which may be null.
        if (!TextUtils.isEmpty(blockId))
            params.put("blockId", blockId);
        else
            params.put("blockId", "");
        if (!TextUtils.isEmpty(blockName))
            params.put("blockName", blockName);
        else
            params.put("blockName", "");
        if (!TextUtils.isEmpty(sceneId))
            params.put("sceneId", sceneId);
        else
            params.put("sceneId", "");
        if (!TextUtils.isEmpty(professionId))
            params.put("professionId", professionId);
        else
            params.put("professionId", "");
        params.put("professionName", professionName);
        params.put("description", description);
        params.put("handleTime", handleTime);
        params.put("createUserId", createUserId);
        params.put("sendUserId", sendUserId);
        params.put("priority", priority);
        if (!TextUtils.isEmpty(circleId))
            params.put("circleId", circleId);
        else
            params.put("circleId", "");
        params.put("receiveUserId", receiveUserId);
        if (!TextUtils.isEmpty(ccUserId))
            params.put("ccUserId", ccUserId);
        else
            params.put("ccUserId", "");
        params.put("desktopType", desktopType);
        params.put("isCarry", isCarry);
        // sourceId is the only optional field here that is omitted rather than sent as "" when it
        // is empty.
        if (!TextUtils.isEmpty(sourceId))
            params.put("sourceId", sourceId);
        return getNewPostStarWithHeaderObservable(params, null, Object.class);
    }

    /**
     * 根据事件桌面I查询自定义事件详情
     *
     * @param id
     * @return
     */
    public static Observable<BaseModule<MoveDesktopAcceptSearchNewsBean>> getMovedesktopSearchNews(String id) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/info", false);
        // Looked up by id alone. No user or platform id is added.
        params.put("id", id);
        return getNewStarObservable(params, MoveDesktopAcceptSearchNewsBean.class);
    }

    /**
     * 根据事件桌面I完成自定义事件
     *
     * @param id
     * @param reply
     * @param receiveUserId
     * @param status
     * @param ccUserId
     * @return
     */
    public static Observable<BaseModule<Object>> getMovedesktopTranspond(String id, String reply, String receiveUserId, String status, String ccUserId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/finish", false);
        params.put("id", id);
        params.put("reply", reply);
        // Null or empty receiver and cc ids are sent as "" rather than omitted.
        if (!TextUtils.isEmpty(receiveUserId))
            params.put("receiveUserId", receiveUserId);
        else
            params.put("receiveUserId", "");
        params.put("status", status);
        if (!TextUtils.isEmpty(ccUserId))
            params.put("ccUserId", ccUserId);
        else
            params.put("ccUserId", "");
        // The sender is always the current user and cannot be set by the caller.
        params.put("sendUserId", CoreLib.getCurrentUserId());
        return getNewPostStarWithHeaderObservable(params, null, Object.class);
    }


    /**
     * 获取会议列表
     *
     * @return
     */
    public static Observable<BaseModule<MeetingBean>> getMeetingList() {
        // Only the entries that getGetMap itself puts are sent.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/meeting-tool-web/interface/meeting/meeting-data", true);
        return getNewStarObservable(params, MeetingBean.class);
    }

    /**
     * 获取会议室列表
     *
     * @param meetingId
     * @return
     */
    public static Observable<BaseModule<List<String>>> getMeetingRoomList(String meetingId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/cme-sso-app/im/meeting/getMeetingPlace", true);
        // The result is read as String elements.
        params.put("meetingId", meetingId);
        return getNewStarObservable(params, String.class);
    }

    /**
     * 内容显示隐藏 ---其它
     *
     * @param dataIds
     * @param isAdd
     * @return
     */
    public static Observable<BaseModule<Object>> setCustomXiaLaNewSelect(String dataIds, boolean isAdd) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/updateOtherShowType", true);
        params.put("dataId", dataIds);
        // Adding sends showType "1" and removing sends "0".
        params.put("showType", isAdd ? "1" : "0");
        return getNewStarObservable(params, Object.class);
    }

    /**
     * 内容显示隐藏 ---平台
     *
     * @param appid
     * @param userIds
     * @param isAdd
     * @return
     */
    public static Observable<BaseModule<Object>> setWorkXiaLaSelect(String appid, String userIds, boolean isAdd) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/aassid/platform/choice/CompleteUpdateUserAppFlow", true);
        // UserAppflowId is left out when it is empty. The appid argument is sent as circleId.
        if (!TextUtils.isEmpty(userIds))
            params.put("UserAppflowId", userIds);
        params.put("circleId", appid);
        params.put("showType", isAdd ? "1" : "0");
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, Object.class);
    }

    /**
     * 内容显示隐藏 ---平台
     *
     * @param dataIds
     * @param isAdd
     * @return
     */
    public static Observable<BaseModule<Object>> setWorkXiaLaNewSelect(String dataIds, String workType, boolean isAdd) {
        // The dataIds argument is sent as appId and workType as types, together with the current
        // user id.
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/setAppIdWork", true);
        params.put("appId", dataIds);
        params.put("types", workType);
        params.put("userId", CoreLib.getCurrentUserId());
        // This flag runs opposite to showType in the other toggles. Adding sends del "0" and
        // removing sends "1". Elsewhere in this class adding sends "1".
        params.put("del", isAdd ? "0" : "1");
        return getNewStarObservable(params, Object.class);
    }

    /**
     * 内容显示隐藏 ---平台
     *
     * @param dataIds
     * @param isAdd
     * @return
     */
    public static Observable<BaseModule<Object>> setWorkXiaLaNewSelectNew(String dataIds, boolean isAdd) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/aassid/platform/choice/UpdateBottomShowType", true);
        // Only one of addDataIds or delDataIds is sent, chosen by isAdd.
        if (isAdd)
            params.put("addDataIds", dataIds);
        else
            params.put("delDataIds", dataIds);

        params.put("userId", CoreLib.getCurrentUserId());
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, Object.class);
    }

    /**
     * 获取所有好友分组标签
     *
     * @param types
     * @param userId
     * @return
     */
    public static Observable<BaseModule<List<OrganizationModel>>> getFriendTags(String types, String userId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bsys/bsysorgroleclassifyAPI/api/getOrgNameByUserId", true);
        // pfId comes from CoreLib.getPlatformID() here. The tag requests below use
        // CoreConstant.OrganizeTypes.pfId instead.
        params.put("pfId", CoreLib.getPlatformID());
        params.put("types", types);
        params.put("userId", userId);
        return getNewStarObservable(params, OrganizationModel.class);
    }

    /**
     * 获取平台好友组
     */
    public static Observable<BaseModule<List<FriendPlatformTagBean>>> getPlatformFriendTags(String type, String userId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bsysrole/checkAdmin/api/user/getAppInfoListByUserInSixRole", true);
        params.put("roleType", type);
        params.put("userId", userId);
        // pfId is the constant from CoreConstant.OrganizeTypes, not the runtime platform id. type
        // is sent as roleType.
        params.put("pfId", CoreConstant.OrganizeTypes.pfId);
        return getNewStarObservable(params, FriendPlatformTagBean.class);
    }

    /**
     * 获取基础信息标签
     *
     * @param type
     * @param userId
     * @return
     */
    public static Observable<BaseModule<JsonObject>> getUserInfoTags(String type, String userId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/user/lable/selectUserMessage", true);
        // type is sent as userType here, not roleType as in the neighbouring tag requests.
        params.put("userType", type);
        params.put("userId", userId);
        params.put("pfId", CoreConstant.OrganizeTypes.pfId);
        return getNewStarObservable(params, JsonObject.class);
    }


    /**
     * 获取组织标签
     *
     * @param type
     * @param userId
     * @return
     */
    public static Observable<BaseModule<List<FriendPlatformTagBean>>> getOrgTags(String type, String userId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/user/lable/selectOrganizationalTabApp", true);
        params.put("roleType", type);
        params.put("userId", userId);
        params.put("pfId", CoreConstant.OrganizeTypes.pfId);
        return getNewStarObservable(params, FriendPlatformTagBean.class);
    }

    /**
     * 获取产品数据标签
     *
     * @param type
     * @param userId
     * @return
     */
    public static Observable<BaseModule<List<FriendPlatformTagBean>>> getProductDataTags(String type, String userId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/user/lable/selectProductDataApp", true);
        // roleType, userId and the constant pfId follow the same pattern as getOrgTags and
        // getSixLevelTags.
        params.put("roleType", type);
        params.put("userId", userId);
        params.put("pfId", CoreConstant.OrganizeTypes.pfId);
        return getNewStarObservable(params, FriendPlatformTagBean.class);
    }

    /**
     * 获取六级组织
     *
     * @param type
     * @param userId
     * @return
     */
    public static Observable<BaseModule<List<FriendPlatformTagBean>>> getSixLevelTags(String type, String userId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/api/user/lable/selectRoleByUser", true);
        params.put("roleType", type);
        params.put("userId", userId);
        params.put("pfId", CoreConstant.OrganizeTypes.pfId);
        return getNewStarObservable(params, FriendPlatformTagBean.class);
    }

    /**
     * 获取场景标签
     *
     * @param type
     * @param userId
     * @return
     */
    public static Observable<BaseModule<List<FriendPlatformTagBean>>> getSceneTags(String type, String userId) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve//bsysrole/checkAdmin/api/user/getAppInfoListByUserInSixRole", true);
        params.put("roleType", type);
        params.put("userId", userId);
        params.put("pfId", CoreConstant.OrganizeTypes.pfId);
        return getNewStarObservable(params, FriendPlatformTagBean.class);
    }

    public static Observable<BaseModule<List<RightKeyCircleBean>>> getCircleListByType(String type) {
        Map<String, String> params = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/role/relationAPI/api/getUserCircle.json", true);
        // The current app id is sent as appType alongside the requested circle type.
        params.put("appType", CoreLib.getCurrentAppID());
        params.put("circleType", type);
        params.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(params, RightKeyCircleBean.class);
    }

}
