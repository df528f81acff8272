package com.zenvatra.corelib.http;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AllCircleBean;
import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.FriendListDataBean;
import com.zenvatra.corelib.bean.GeneralManagementBean;
import com.zenvatra.corelib.bean.LabelInfoBean;
import com.zenvatra.corelib.bean.LabelInfoNewBean;
import com.zenvatra.corelib.bean.OrgLabelBean;
import com.zenvatra.corelib.bean.PlatformSelectionBean;
import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.bean.RightKeyCircleBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import java.util.List;
import java.util.Map;

import rx.Observable;

// HTTP helper: static methods that build request parameter maps and return observables
// for the app's remote endpoints.
public class CommonHttpUtils {

    public static Observable<BaseModule<List<AllCircleBean>>> getCheckCircleList() {
        return getNewStarObservable(getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/" +
                "/bsyst/app-selectCircleByUserId", true), AllCircleBean.class);
    }

    public static Observable<BaseModule<List<AllCircleBean>>> getOrganizeList() {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/" +
                "role/relationAPI/api/getUserCircle.json", true);
        map.put("appType", CoreLib.getCurrentAppID());
        map.put("circleType", "orgCircle");
        map.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(map, AllCircleBean.class);
    }

    public static Observable<BaseModule<List<RightKeyCircleBean>>> getCircleListByAll(String types) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/" +
                "role/relationAPI/api/getUserManageCircle.json", true);
        map.put("appType", CoreLib.getCurrentAppID());
        // circleType comes from the caller, whereas getOrganizeList always sends "orgCircle".
        map.put("circleType", types);
        map.put("pfId",CoreLib.getPlatformID());
        map.put("userId",CoreLib.getCurrentUserId());
        return getNewStarObservable(map, RightKeyCircleBean.class);
    }

    public static Observable<BaseModule<FlowingRecordBean>> getContentTypesRecordList(String selectPermissionCases, int pageNum) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/im/api/chatmessage-history.json", true);
        //禁止发言，多选，用逗号隔开。
        map.put("contentTypes", selectPermissionCases);
        //只查询发言 5 禁止发言 13 解除禁言 14 全部禁言 15 解除全部禁言 16
        map.put("msgType", "5");
        // index and pageSize are fixed here; only pageNum varies between calls, sent as its
        // decimal string.
        map.put("index", "1");
        map.put("pageSize", "10");
        map.put("pageNum", String.valueOf(pageNum));
        return getNewStarObservable(map, FlowingRecordBean.class, 30, 50);
    }

    public static Observable<BaseModule<FlowingRecordBean>> getChatStatus(String groupId, String selectPermissionCases) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/im/api/chatmessage-history.json", true);
        //传0是禁止发言，多选，用逗号隔开。
        map.put("contentTypes", selectPermissionCases);
        map.put("msgType", "3");
        map.put("pageSize", "3");
        // The group ID travels in the content field; there is no groupId key.
        map.put("content", groupId);
        return getNewStarObservable(map, FlowingRecordBean.class, 3, 3);

    }

    public static Observable<BaseModule<FriendListDataBean>> getFriendList(String currentUserId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/user/identity/app/getSmartPerson.json", true);
        map.put("appId", CoreLib.getCurrentAppID());
        map.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(map, FriendListDataBean.class);
    }

    public static Observable<BaseModule<Object>> onSaveSelectGroup(String appId, String circleId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve//bsys/circlerole/api/updataBusiness", true);
        map.put("orgManageType", appId);
        map.put("circleId", circleId);
        map.put("pfId",CoreLib.getPlatformID());
        return getNewPostStarWithHeaderObservable(map, null, Object.class);

    }

    public static Observable<BaseModule<GroupInfo>> getGroupInfo(String groupId) {
        Map<String, String> hashMap = getGetMap("/group/query-group-details", true);
        hashMap.put("groupId", groupId);
        hashMap.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(hashMap, GroupInfo.class);
    }

    public static Observable<BaseModule<Object>> unBindUmengPush(String currentUserId) {
        Map<String, String> hashMap = getGetMap("/app/un-bound-push", true);
        hashMap.put("sendId", currentUserId);
        hashMap.put("type", "android");
        // The preference key is "umeng_device_token1", because string concatenation appends the
        // int 1.
        hashMap.put("umengKey", SharedPreferencesUtil.getInstance().get("umeng_device_token" + 1));
        hashMap.put("app", "1");
        LogUtils.i(hashMap.toString());
        return getNewStarObservable(hashMap, Object.class);
    }


    public static Observable<BaseModule<List<FrameworkContentBean>>> getOrganizationFlowList() {
        Map<String, String> hashMap = getGetMap("/cme-sso-app/register/send-email", true);
        hashMap.put("types", "userFlow");
        hashMap.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(hashMap, FrameworkContentBean.class);
    }

    public static Observable<BaseModule<Object>> saveOrganizationFlowList(String flowChecks) {
        Map<String, String> hashMap = getGetMap("/zciid-deliverable/api/webapp/save/user/flow", true);
        hashMap.put("types", "userFlow");
        //flowIds 传送流程id，拼接起来,隔开
        hashMap.put("flowIds", flowChecks);
        hashMap.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(hashMap, Object.class);
    }

    public static Observable<BaseModule<List<BaseFrameBean>>> getLookBroadConfigList(String appId) {
        Map<String, String> hashMap = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/getfloorlist", false);
        hashMap.put("appId", appId);
        return getNewStarObservable(hashMap, BaseFrameBean.class, 5, 3);
    }

    public static Observable<BaseModule<FriendList>> setDelFriend(String userId, String deleteUserId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/user/identity/app/deleteUserIdentByUserIdAndAppId", true);
        //被删除的用户ID
        map.put("userId", userId);
        //当前用户id
        map.put("currentUserId", CoreLib.getCurrentUserId());
        //appId
        map.put("appId", CoreLib.getCurrentAppID());
        return getNewStarObservable(map, FriendList.class);
    }

    public static Observable<BaseModule<FriendList>> setNewDelFriend(String circleId, String userId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/bsys/commonchooseUser/api/deleteCircleUser", true);
        //圈子ID
        map.put("circleId", circleId);
        //用户ID
        map.put("userId", userId);
        return getNewStarObservable(map, FriendList.class);
    }

    public static Observable<BaseModule<List<FrameworkContentBean>>> getGetBusinessCommunication(String listType) {
        Map<String, String> hashMap = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/profession/matter/app/businessBoard", true);
        //0 我的列表 1 全部列表
        hashMap.put("listType", listType);
        hashMap.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(hashMap, FrameworkContentBean.class);
    }



    public static Observable<BaseModule<List<FrameworkContentBean>>> GetProjectRole(String TypeText) {
        Map<String, String> hashMap = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/bsysrole/checkAdmin/api/user/getAppInfoListByUserInSixRole.json", true);
        //项目 1 角色 2
        hashMap.put("roleType", TypeText);
        //6个角色 2
        hashMap.put("dataType", "2");
        return getNewStarObservable(hashMap, FrameworkContentBean.class);
    }

    //buyOrGivenApp 商城
    public static Observable<BaseModule<List<GeneralManagementBean>>> GetBuyOrGivenApp() {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/buyOrGivenApp.json", true);
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, GeneralManagementBean.class);

    }

    public static Observable<BaseModule<List<GeneralManagementBean>>> GetOptimizationSelectList() {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/get/selected/flow/data.json", true);
        //choose
        map.put("types", "choose");
        map.put("appId", CoreLib.getCurrentUserId());
        return getNewStarObservable(map, GeneralManagementBean.class);
    }

    //新加入快速流程功能（根据 appId,按钮id，flowId,按钮typs)
    public static Observable<BaseModule<List<RightHandButtonBean>>> getGeneralNewFlowRightKeyList(String selectButtonId, String appId, String flowId, String types, String isTop) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/caasid/button/findAppButton", false);
        // TextUtils.equals is null-safe, so a null isTop just skips this step. buttonId is sent
        // only when isTop is "2".
        if (TextUtils.equals("2", isTop)) {
            //查询子节点,需要传父结点的buttonId
            map.put("buttonId", selectButtonId);
        }
        map.put("token", CoreLib.getSession());
        //appId to do
        map.put("appId", "yjtypt");
        //是否查询父节点
        map.put("isTop", isTop);
        //平台id
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    //我的拥有的列表（商城上架和被赠送的应用）
    public static Observable<BaseModule<List<GeneralManagementBean>>> GetRightGivenApp() {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/apps/api/apps", true);
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("pfId", CoreLib.getPlatformID());
        map.put("appId", CoreLib.getCurrentAppID());
        return getNewStarObservable(map, GeneralManagementBean.class);
    }

    //保存流程管理列表
    public static Observable<BaseModule<Object>> SaveOrDeleteOptimization(String AppId, String CollectID, String FLowIds, String params) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/save/flow/data.json", true);
        //选取
        map.put("selectflowId", AppId);
        //图标存储的ID（和之前的getselect字段是相同的）
        map.put("flowName", CollectID);
        //当前用户的应用id
        map.put("appId", CoreLib.getCurrentUserId());
        //存储类型  choose 选中存储 store应用保存，系统只能保存一条，提供获取列表api直接获取
        map.put("types", "choose");
        //数量（每次5条为单位，新增进来为减 ，-右滑直接为1，+左滑，发送数字代码自己加一）
        map.put("typesNumber", params);
        //appCatoryId 跟随图标传送传送
        map.put("appCatoryId", FLowIds);

        return getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<Object>> setFlowTypeSetting(String id, String type) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/setFlowType", true);
        map.put("id", id);
        map.put("type", type);
        return getNewStarObservable(map, Object.class);
    }


    public static Observable<BaseModule<List<FrameworkContentBean>>> GetPullProjectRole(String DataType) {
        Map<String, String> hashMap = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/profession/matter/list", true);
        //项目 1 角色 2
        hashMap.put("dataType", DataType);
        hashMap.put("oneLevel", "1");
        return getNewStarObservable(hashMap, FrameworkContentBean.class);
    }

    public static Observable<BaseModule<Object>> onSaveMessageFromProAndRole(String appId, String Type, String dataType, boolean oneLevel, String oneLevelText) {
        Map<String, String> hashMap = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/profession/matter/sava", true);
        // An empty or null appId is sent as a single space, not omitted and not empty.
        if (!TextUtils.isEmpty(appId))
            hashMap.put("professionId", appId);
        else
            hashMap.put("professionId", " ");

        hashMap.put("professionName", Type);

        //项目 1 角色 2
        hashMap.put("dataType", TextUtils.equals(dataType, "business") ? "1" : "2");
        // 一级是 1
        if (oneLevel)
            hashMap.put("twoLevel", oneLevelText);
        else
            //角色一级默认是1
            hashMap.put("oneLevel", "1");

        // The map now holds exactly one of twoLevel (oneLevelText, when oneLevel is true) or
        // oneLevel ("1"). dataType is "1" only for "business"; anything else, null included, gives
        // "2".
        return getNewStarObservable(hashMap, Object.class);
    }

    public static Observable<BaseModule<Object>> onSaveIMMessageFromProAndRole(String typeData, String appId, String categoryId, String type) {
        Map<String, String> hashMap = getGetMap(CoreLib.getBaseUrl() +
                "/esbserver/messagepriority/save", true);

        // Exactly one ID is sent: appId for "business", otherwise professionId taken from
        // categoryId. A null typeData also takes the professionId path.
        if (TextUtils.equals(typeData, "business"))
            hashMap.put("appId", appId);
        else
            hashMap.put("professionId", categoryId);

        hashMap.put("type", type);

        return getNewStarObservable(hashMap, Object.class);
    }

    public static Observable<BaseModule<Object>> onDelMessageFromProAndRole(String appId, String appName, String TypeText, boolean oneLevel) {
        Map<String, String> hashMap = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/profession/matter/delete", true);
        hashMap.put("professionId", appId);
        hashMap.put("professionName", appName);
        //项目 1 角色 2
        hashMap.put("dataType", TextUtils.equals(TypeText, "business") ? "1" : "2");
        //一级是 1

        if (oneLevel)
            hashMap.put("twoLevel", "1");
        else
            hashMap.put("oneLevel", "1");
        // This follows the same mapping as the save call: "business" gives dataType "1" and
        // anything else "2". Exactly one of twoLevel or oneLevel is sent, always with the value
        // "1".
        return getNewStarObservable(hashMap, Object.class);
    }

    //新加入快速流程功能（根据 appId,按钮id，flowId,按钮typs,是否拿子节点)
    public static Observable<BaseModule<List<RightHandButtonBean>>> getNEWFlowRightKeyList(String buttonId, String flowId, String types, String isTop, String frameType)

    {
        // Passes an empty selectAppId, so the suffix step is skipped and the default right-key app
        // ID is sent as appId.
        return getNEWFlowRightKeyList("",buttonId,flowId,types,isTop,frameType);
    }

    //新加入快速流程功能（根据 appId,按钮id，flowId,按钮typs,是否拿子节点)
    public static Observable<BaseModule<List<RightHandButtonBean>>> getNEWFlowRightKeyList(String selectAppId, String buttonId, String flowId, String types, String isTop, String frameType)

    {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/caasid/button/isNextLevel", true);
        // Append the current app ID to selectAppId only when all of these hold: selectAppId is
        // non-empty, it does not already end with that ID, the current app ID is not in
        // CoreLib.appidList, and selectAppId is not in CoreLib.describeList. For example, "abc"
        // with current app "xyz" becomes "abcxyz". The endsWith check stops a repeated call from
        // producing "abcxyzxyz".
        if (!TextUtils.isEmpty(selectAppId)
                && !selectAppId.endsWith(CoreLib.getCurrentAppID())
                && !CoreLib.appidList.contains(CoreLib.getCurrentAppID())
                && !CoreLib.describeList.contains(selectAppId)) {
            selectAppId = selectAppId + CoreLib.getCurrentAppID();

            // flowId gets the suffix only inside this branch. When selectAppId is left unchanged,
            // flowId is never suffixed. The endsWith check again prevents a double suffix.
            if(!TextUtils.isEmpty(flowId)&&!flowId.endsWith(CoreLib.getCurrentAppID()))
            {
                //应用被赠送，添加后缀

                flowId =flowId+CoreLib.getCurrentAppID();
            }
        }
        // buttonId is always present in the request; an empty or null value is sent as an empty
        // string.
        if (!TextUtils.isEmpty(buttonId))
            map.put("buttonId", buttonId);
        else
            map.put("buttonId", "");

        // This runs after the suffix step, so the request carries the suffixed ID. An empty or
        // null selectAppId falls back to CoreConstant.RightKeyTypes.rightKeyAppId.
        if (TextUtils.isEmpty(selectAppId))
            map.put("appId", CoreConstant.RightKeyTypes.rightKeyAppId);
        else
            map.put("appId", selectAppId);

        // Like buttonId, flowId is always sent, as an empty string when absent.
        if (!TextUtils.isEmpty(flowId))
            map.put("flowId", flowId);
        else
            map.put("flowId", "");



        // isTop and types go in exactly as given, with no empty check.
        map.put("isTop", isTop);

        map.put("types", types);

        // Unlike buttonId and flowId, frameType is left out entirely when empty or null.
        if (!TextUtils.isEmpty(frameType))
            map.put("frameType", frameType);


        return getNewStarObservable(map, RightHandButtonBean.class);
    }


    public static Observable<BaseModule<List<RightHandButtonBean>>> getNEWCircleRightKEYList(String buttonId, String appId, String types) {
        // buttonId is sent only when non-empty, and isTop is always "2" for this call.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/caasid/button/findAppButton", true);
        //查询子节点,需要传父结点的buttonId
        if (!TextUtils.isEmpty(buttonId))
            map.put("buttonId", buttonId);
        // appId (跟随App的id)
        map.put("appId", appId);
        //是否查询父节点 1是，2 否
        map.put("isTop", "2");

        // 0  context_flow_id
        //1 content_id
        map.put("types", types);
        //收藏进入类型，需要传入平台
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    public static Observable<BaseModule<List<GeneralManagementBean>>> getCustomZdh(String flowId) {
        Map<String, String> hashMap = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/showPlatformStyle/flow/api/get/getFlowAndBlockByFlowId.json", true);
        hashMap.put("flowId", flowId);
        //应用id
        hashMap.put("appId", "zjsqwzptxcp");
        hashMap.put("navType", "subNav");
        return getNewStarObservable(hashMap, GeneralManagementBean.class);
    }

    public static Observable<BaseModule<List<LabelInfoBean>>> getLabelList(String labelType, String userId, String pfId) {
        String url = "";
        String appId = CoreLib.getCurrentAppID();
        // Switching on a String throws NullPointerException when labelType is null. An
        // unrecognised label type leaves url empty, so the request goes to the bare base URL.
        switch (labelType) {
            case "mine_msg_label":
                url = "/acnid-project-approve/circlestructure/businesscirclestructure/app/selectUserByuserId.json";
                break;
            case "org_label":
                url = "/acnid-project-approve/circlestructure/businesscirclestructure/app/selectOrganization.json";
                break;
            case "product_data_label":
                url = "/acnid-project-approve/circlestructure/businesscirclestructure/app/selectproductData.json";
                break;
            case "scene_per_label":
                url = "/acnid-project-approve/circlestructure/businesscirclestructure/app/selectScene.json";
                break;
            case "six_role_label":
                url = "/acnid-project-approve/circlestructure/businesscirclestructure/app/seletcSixRole.json";
                break;
            default:
                break;
        }
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + url, false);

        // Only "mine_msg_label" sends appId; every other label type omits it.
        if (TextUtils.equals(labelType, "mine_msg_label"))
            //我的信息 才把
            map.put("appId", appId);

        // pfId must be non-null because equals is called on it. An empty pfId leaves the key out.
        if (!pfId.equals(""))
            //平台id
            map.put("pfId", pfId);
        map.put("userId", userId);
        return getNewStarObservable(map, LabelInfoBean.class);
    }


    public static Observable<BaseModule<List<LabelInfoNewBean>>> getNewLabelList(String userId, String pfId) {
        CoreLib.getCurrentAppID();
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/manage/bsysuser/sixRoleInfo", false);

        // pfId must be non-null here; an empty pfId leaves the key out.
        if (!pfId.equals(""))
            //平台id
            map.put("pfId", pfId);
        map.put("userId", userId);
        return getNewStarObservable(map, LabelInfoNewBean.class);
    }

    public static Observable<BaseModule<List<OrgLabelBean>>> getOrgLabelList(String labelType, String userId) {
        Map<String, String> map = null;
        String url = "";
        // A null labelType throws NullPointerException in this switch. Only "org_label" builds a
        // map; for any other value, map stays null and is passed on as null.
        switch (labelType) {
            case "org_label":
                url = "/acnid-project-approve/circlestructure/businesscirclestructure/app/selectOrganization.json";

                map = getGetMap(CoreLib.getBaseUrl() + url, false);
                map.put("userId", userId);
                break;
            default:
                break;
        }

        return getNewStarObservable(map, OrgLabelBean.class);
    }

    public static Observable<BaseModule<GeneralManagementBean>> getAppIdAndPfid(String userId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/circlestructure/businesscirclestructure/open/api/getPfIdAndAppIdByUserId.json", true);
        map.put("userId", userId);
        return getNewStarObservable(map, GeneralManagementBean.class);
    }

    /**
     * 获取用户真正拥有的平台--根据用户id查询用户的平台
     */
    public static Observable<BaseModule<List<PlatformSelectionBean>>> getPlatformSelection() {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()
                        + "/acnid-project-approve//circlestructure/businesscirclestructure/open" +
                        "/app/selectPlatformByuserId.json",
                true);
        return getNewStarObservable(map, PlatformSelectionBean.class);
    }

    public static Observable<BaseModule<List<RightInfinitudeBean>>> getRightInfinitudeListData(String appId, String flowId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()
                + "/aassid/cmsclient/leftnav/api/getLeftMenuV2.json", true);
        map.put("appId", appId);
        // flowId is sent only when non-empty. showLevel is always "1" here, unlike
        // getRightInfinitudeListDataByLevel.
        if (!TextUtils.isEmpty(flowId))
            map.put("flowId", flowId);
        map.put("showLevel", "1");
        map.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(map, RightInfinitudeBean.class);

    }

    //我的圈子信息无限层级查询
    public static Observable<BaseModule<List<RightInfinitudeBean>>> getRightInfinitudeListDataByLevel(String appId,
                                                                                                      String flowId, String showLevel) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()
                + "/aassid/cmsclient/leftnav/api/getLeftMenuV2.json", true);
        map.put("appId", appId);
        if (!TextUtils.isEmpty(flowId))
            map.put("flowId", flowId);
        // An empty or null showLevel leaves the key out rather than defaulting to "1" as
        // getRightInfinitudeListData does.
        if (!TextUtils.isEmpty(showLevel))
            map.put("showLevel", showLevel);
        map.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(map, RightInfinitudeBean.class);

    }

}
