package com.zenvatra.corelib.http;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AllCircleBean;
import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.GroupTypeAndGroupBean;
import com.zenvatra.corelib.bean.NewGroupBean;
import com.zenvatra.corelib.bean.OrganizationInfo;
import com.zenvatra.corelib.bean.PlatformPriceBean;
import com.zenvatra.corelib.bean.RightKeyCircleBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.InfinitudeResultBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.secret.CoreConstant;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Static builders for the platform's HTTP calls. Each method starts a parameter map from getGetMap
 * with a path under CoreLib.getBaseUrl(), fills in the keys that endpoint expects, and passes it
 * to a shared helper that returns the Rx Observable. Keys often differ from the parameter names,
 * so go by the put calls rather than the signatures.
 */
public class CommonHttpUtils {

    /**
     * intentCode is sent under the "types" key.
     */
    public static Observable<BaseModule<List<HomePlatformBean>>> getWorkRightParentHandList(String appId, String intentCode) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable//activity/appbutton/handButton",true);
        map.put("appId", appId);
        map.put("types", intentCode);

        return getNewStarObservable(map, HomePlatformBean.class);
    }
    /**
     * relationIds is sent as one string and is not split here.
     */
    public static Observable<BaseModule<Object>> getSaveConfHomePlatformData(String relationIds) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/functionpoint/userzpfapp/saveApp", true);
        map.put("relationIds", relationIds);
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    /**
     * appId is sent as buttonId, and only when non-empty. appFlowId becomes appId. flowId is
     * always sent.
     */
    public static Observable<BaseModule<List<FrameworkContentBean>>> getFlowRightButtonData(String appId, String appFlowId, String flowId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/checkByApp", true);
        if (!TextUtils.isEmpty(appId))
            map.put("buttonId", appId);
        map.put("appId", appFlowId);
        map.put("flowId", flowId);

        return getNewStarObservable(map, FrameworkContentBean.class);
    }


    /**
     * Same endpoint and key mapping as getFlowRightButtonData, with isTop pinned to "2" and
     * frameType sent as types.
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getFlowRightKeyList(String appId, String appFlowId, String flowId, String frameType) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/checkByApp", true);
        if (!TextUtils.isEmpty(appId))
            map.put("buttonId", appId);
        map.put("appId", appFlowId);
        map.put("flowId", flowId);
        map.put("isTop", "2");
        map.put("types", frameType);

        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    /**
     * Adds frameType only when fromType is non-empty. Without it the request is the same as the
     * four-argument overload's.
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getFlowRightKeyList(String appId, String appFlowId, String flowId, String frameType, String fromType) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/checkByApp", true);
        if (!TextUtils.isEmpty(appId))
            map.put("buttonId", appId);
        map.put("appId", appFlowId);
        map.put("flowId", flowId);
        map.put("isTop", "2");
        map.put("types", frameType);

        if (!TextUtils.isEmpty(fromType))
            map.put("frameType", fromType);

        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    /**
     * Parameter names do not match the keys: appFlowId is sent as buttonId. appId and buttonId are
     * left out when empty. types falls back to an empty string, so that key is always present.
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getFlowRightButtonList(String appId, String flowId, String appFlowId,String isTop, String frameType) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/checkByApp", false);
        if (!TextUtils.isEmpty(appId))
            map.put("appId", appId);
        map.put("flowId", flowId);
        if (!TextUtils.isEmpty(appFlowId))
            map.put("buttonId", appFlowId);
        map.put("isTop", isTop);
        if (!TextUtils.isEmpty(frameType)) {
            map.put("types", frameType);
        }else{
            map.put("types", "");
        }
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    /**
     * Unlike the five-argument overload, this one queries /caasid/button/isNextLevel instead of
     * checkByApp. It always puts frameType, even when fromType is empty.
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getFlowRightButtonList(String appId, String flowId, String appFlowId,String isTop, String frameType,String fromType) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/caasid/button/isNextLevel", false);
        if (!TextUtils.isEmpty(appId))
            map.put("appId", appId);
        map.put("flowId", flowId);
        if (!TextUtils.isEmpty(appFlowId))
            map.put("buttonId", appFlowId);
        map.put("isTop", isTop);
        if (!TextUtils.isEmpty(frameType)) {
            map.put("types", frameType);
        }else{
            map.put("types", "");
        }
        map.put("frameType", fromType);
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    /**
     * Unlike getFlowRightButtonList, types is left out when frameType is empty and no pfId is
     * sent. operateType is fixed at "1".
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getFlowFastRightButtonList(String appId, String flowId, String appFlowId,String isTop, String frameType) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/checkByApp", true);
        if (!TextUtils.isEmpty(appId))
            map.put("appId", appId);
        map.put("flowId", flowId);
        if (!TextUtils.isEmpty(appFlowId))
            map.put("buttonId", appFlowId);
        map.put("isTop", isTop);
        if (!TextUtils.isEmpty(frameType)) {
            map.put("types", frameType);
        }
        map.put("operateType", "1");
        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    /**
     * Same query as getFlowFastRightButtonList, but without operateType and with the platform id
     * as pfId. types is left out when frameType is empty.
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getCommonTopMenuList(String appId, String flowId, String appFlowId,String isTop, String frameType) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/checkByApp",true);
        if (!TextUtils.isEmpty(appId))
            map.put("appId", appId);
        map.put("flowId", flowId);
        if (!TextUtils.isEmpty(appFlowId))
            map.put("buttonId", appFlowId);
        map.put("isTop", isTop);
        map.put("pfId", CoreLib.getPlatformID());
        if (!TextUtils.isEmpty(frameType)) {
            map.put("types", frameType);
        }
        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    /**
     * parentId is sent as appId and isTop as buttonId. type is fixed at "2".
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getMineNextRightButtonList(String parentId, String isTop,
                                                                                               boolean isMine) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/appbutton/findButton", true);
        map.put("type", "2");
        map.put("appId", parentId);
        map.put("buttonId", isTop);
        return getNewStarObservable(map, RightHandButtonBean.class);
    }


    /**
     * flowId is sent as buttonId and isTop as level. An empty appFlowId still sends flowId, as an
     * empty string.
     */
    public static Observable<BaseModule<Object>> onSaveFlowRightButtonList(String appId, String appFlowId,String flowId, String isTop) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/save",true);
        map.put("appId", appId);
        if (!TextUtils.isEmpty(appFlowId))
            map.put("flowId", appFlowId);
        else
            map.put("flowId","");
        map.put("buttonId", flowId);
        map.put("level", isTop);
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    /**
     * Same request as onSaveFlowRightButtonList, plus operateType "1".
     */
    public static Observable<BaseModule<Object>> onSaveFastFlowRightButtonList(String appId, String appFlowId,String flowId, String isTop) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/save",true);
        map.put("appId", appId);
        if (!TextUtils.isEmpty(appFlowId))
            map.put("flowId", appFlowId);
        else
            map.put("flowId","");
        map.put("buttonId", flowId);
        map.put("level", isTop);
        map.put("operateType", "1");
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    /**
     * All three values are sent as given, with no empty check. appFlowId goes out as flowId and
     * flowId as buttonId.
     */
    public static Observable<BaseModule<Object>> onDeleteFlowRightButtonList(String appId, String appFlowId, String flowId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/delete",true);
        map.put("appId", appId);
        map.put("flowId", appFlowId);
        map.put("buttonId", flowId);
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    /**
     * Same request as onDeleteFlowRightButtonList, plus operateType "1".
     */
    public static Observable<BaseModule<Object>> onDeleteFastFlowRightButtonList(String appId, String appFlowId, String flowId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/delete", true);
        map.put("appId", appId);
        map.put("flowId", appFlowId);
        map.put("buttonId", flowId);
        map.put("operateType", "1");
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    /**
     * appId is sent under the flowId key.
     */
    public static Observable<BaseModule<Object>> onSaveOrDelfastButton(String appId, String isShow){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/api/process/updata/flow/show", true);
        map.put("flowId", appId);
        map.put("isShow", isShow);
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }


    public static Observable<BaseModule<List<FrameworkContentBean>>> getHomePlatformFlowData(String appId, String flowId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/flowinfo/bsysflownode/getFlowList", true);
        if (!TextUtils.isEmpty(appId))
            map.put("appId", appId);
        map.put("flowId", flowId);

        return getNewStarObservable(map, FrameworkContentBean.class);
    }


    public static Observable<BaseModule<List<NewGroupBean>>> getUserListByCircleRole() {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/bsys/circlerole/api/getCircleRoleByUserId", true);
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, NewGroupBean.class);
    }


    /**
     * typed is sent as appId, and types is fixed at "appClient".
     */
    public static Observable<BaseModule<List<BaseFrameBean>>> getBaseFrameList(String typed){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/api/webapp/get/selected/data.json", false);
        map.put("appId", typed);
        map.put("types", "appClient");

        return getNewStarObservable(map, BaseFrameBean.class, 5, 3);
    }


    public static Observable<BaseModule<List<GroupTypeAndGroupBean>>> getGroupTypeAndGroupList(String groupType) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/bsys/circlerole/api/getCircleByClassifyTypeAndUserId", true);
        map.put("classifyType", groupType);
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, GroupTypeAndGroupBean.class);
    }


    public static Observable<BaseModule<List<GroupTypeAndGroupBean>>> getSanBaoCircleList() {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/bsys/circlerole/api/getCircleByUserId",true);
        return getNewStarObservable(map, GroupTypeAndGroupBean.class);
    }


    /**
     * Returns a single InfinitudeResultBean, not a list. The current session goes out as a token
     * parameter and parentId as circleId. Only appId is skipped when empty.
     */
    public static Observable<BaseModule<InfinitudeResultBean>> getFlowNodeList(String appId, String appFlowId, String parentFlowId,
                                                                               String toolType, String dataType, String groupKey,
                                                                               String parentId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/aassid/platform/choice/GetFlowNodeList", false);
        map.put("userId", CoreLib.getCurrentUserId());
        if (!TextUtils.isEmpty(appId))
            map.put("appId", appId);
        map.put("appFlowId", appFlowId);
        map.put("parentFlowId", parentFlowId);
        map.put("toolType", toolType);
        map.put("dataType", dataType);
        map.put("groupKey", groupKey);
        map.put("circleId", parentId);
        map.put("pfId", CoreLib.getPlatformID());
        map.put("token",CoreLib.getSession());
        return getNewStarObservable(map, InfinitudeResultBean.class);
    }


    public static Observable<BaseModule<List<String>>> getSelectBuyState(){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/oqmid-pay-tool-web/pay/priceadjust/selectBuyState",true);
        return getNewStarObservable(map, String.class);
    }



    /**
     * Only appId is skipped when empty. parentId falls back to an empty string, so that key never
     * carries null. appFlowLongKey is sent as dataSource and groupKey under the key "groupkey".
     */
    public static Observable<BaseModule<Object>> saveUserAppFlow(final String circleId, final String toolType,
                                                                 final String dataType, final String infinitudeResultBeanList,
                                                                 final String appFlowLongKey, final String webAppId, final String groupKey, final String parentId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/aassid/platform/choice/SaveUserAppFlowList", true);
        map.put("pfId", CoreLib.getPlatformID());
        map.put("circleId", circleId);
        map.put("toolType", toolType);
        map.put("dataType", dataType);
        // The list arrives already as one string. Encoding it is the caller's job.
        map.put("list", infinitudeResultBeanList);
        if (!TextUtils.isEmpty(webAppId))
            map.put("appId", webAppId);
        map.put("dataSource",appFlowLongKey);
        map.put("groupkey",groupKey);
        map.put("parentId",TextUtils.isEmpty(parentId) ? "" : parentId);
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }


    public static Observable<BaseModule<PlatformPriceBean>> getPlatformPrice(String appId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/business/app/select-app-money", false);
        map.put("appId", appId);
        return getNewStarObservable(map, PlatformPriceBean.class);
    }


    /**
     * arraysStr is sent unchanged under "arrs". Encoding the array is the caller's job.
     */
    public static Observable<BaseModule<Object>> addBuyCar(String arraysStr) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/oqmid-pay-tool-web/pay/shoppingcart/save", false);
        map.put("arrs", arraysStr);
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    public static Observable<BaseModule<List<RightKeyCircleBean>>> getRightKeyCircleList(String circleType) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/role/relationAPI/api/getAllManageCircle.json", true);
        map.put("circleType", circleType);
        map.put("appType", CoreLib.getCurrentAppID());
        return getNewStarObservable(map, RightKeyCircleBean.class);
    }




    public static Observable<BaseModule<Object>> delPlatformRightKey(String appId, String buttonId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/delete/appButton", true);
        map.put("appId", appId);
        map.put("buttonId", buttonId);
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    /**
     * appId is always the fixed "YJTYPT". The caller's appId is sent as resourceAppId, and pfId
     * and level are passed through unchanged.
     */
    public static Observable<BaseModule<Object>> configRightKeyDataFormPlatform(String appId, String buttonId, String pfId, String level) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/activity/flowbutton/sync/button/data", true);
        map.put("appId", "YJTYPT");
        map.put("resourceAppId", appId);
        map.put("buttonId", buttonId);
        map.put("pfId", pfId);
        map.put("level", level);
        return getNewStarObservable(map, Object.class);
    }


    /**
     * typed is sent as appId and appId as isTop. types falls back to "", userId is added only when
     * non-empty, and buttonId is always empty.
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getTopAppButton(String typed, String appId, String userId,String unlogin) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/caasid/button/findAppButton",true);
        map.put("appId", typed);
        map.put("isTop", appId);
        if (!TextUtils.isEmpty(unlogin)) {
            map.put("types", unlogin);
        }else{
            map.put("types", "");
        }
        if (!TextUtils.isEmpty(userId))
            map.put("userId", userId);
        map.put("pfId", CoreLib.getPlatformID());
        map.put("buttonId", "");
        return getNewStarObservable(map, RightHandButtonBean.class);
    }

    /**
     * Same as the four-argument overload, plus roleId as frameType. buttonId is sent when given,
     * otherwise as an empty string.
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getTopAppButton(String typed, String appId, String userId, String unlogin, String roleId, String buttonId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/caasid/button/findAppButton",true);
        map.put("appId", typed);
        map.put("isTop", appId);
        if (!TextUtils.isEmpty(unlogin)) {
            map.put("types", unlogin);
        }else{
            map.put("types", "");
        }
        if (!TextUtils.isEmpty(userId))
            map.put("userId", userId);
        map.put("pfId", CoreLib.getPlatformID());
        map.put("frameType", roleId);
        if (!TextUtils.isEmpty(buttonId))
            map.put("buttonId", buttonId);
        else
            map.put("buttonId","");
        return getNewStarObservable(map, RightHandButtonBean.class);
    }


    /**
     * prop1 goes out as flowId and userId as type.
     */
    public static Observable<BaseModule<List<RightHandButtonBean>>> getPriorityButton(String typed, String prop1, String userId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/zciid-deliverable/api/webapp/quote/getPriorityButton",true);
        map.put("appId", typed);
        map.put("flowId", prop1);
        map.put("type", userId);
        return getNewStarObservable(map, RightHandButtonBean.class);
    }


    /**
     * Starts from pcode "root". getOrgAndCircleByClassifyNext queries the same endpoint by
     * classifyRoleId instead.
     */
    public static Observable<BaseModule<List<FrameworkContentBean>>> getOrgAndCircleByClassify() {
        Map<String, String> map1 = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/role/relationAPI/api/getOrgAndCircleByClassify", true);
        map1.put("pcode", "root");
        return getNewStarObservable(map1, FrameworkContentBean.class);
    }

    public static Observable<BaseModule<List<FrameworkContentBean>>> getOrgAndCircleByClassifyNext(String circleRoleId) {
        Map<String, String> map1 = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/role/relationAPI/api/getOrgAndCircleByClassify", true);
        map1.put("classifyRoleId", circleRoleId);
        return getNewStarObservable(map1, FrameworkContentBean.class);
    }

    /**
     * appType is the running app's id, while getAllManageCircle uses the fixed ids from
     * CoreConstant.OrganizeTypes. circleType is always "manageCircle".
     */
    public static Observable<BaseModule<List<AllCircleBean>>> getManageCircle() {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/role/relationAPI/api/getUserCircle.json", true);
        map.put("circleType", "manageCircle");
        map.put("appType", CoreLib.getCurrentAppID());
        return getNewStarObservable(map, AllCircleBean.class);
    }

    public static Observable<BaseModule<List<AllCircleBean>>> getManageCircleNext(String circleRoleId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/role/relationAPI/api/getUserCircle.json", true);
        map.put("classifyRoleId", circleRoleId);
        map.put("circleType", "manageCircle");
        map.put("appType", CoreLib.getCurrentAppID());
        return getNewStarObservable(map, AllCircleBean.class);
    }


    /**
     * appType and pfId come from CoreConstant.OrganizeTypes rather than the current app and
     * platform.
     */
    public static Observable<BaseModule<List<AllCircleBean>>> getAllManageCircle(String circleType) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()
                + "/acnid-project-approve/role/relationAPI/api/getAllManageCircle.json", true);
        map.put("circleType", circleType);
        map.put("appType", CoreConstant.OrganizeTypes.appId);
        map.put("pfId", CoreConstant.OrganizeTypes.pfId);
        return getNewStarObservable(map, AllCircleBean.class);
    }


    /**
     * appId and pfId are the fixed organization ids from CoreConstant.OrganizeTypes. Only roleId
     * varies per call.
     */
    public static Observable<BaseModule<List<OrganizationInfo>>> getAllOrganizationInfo(String roleId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() +
                "/acnid-project-approve/bsys/bsysrole/api/user/getRoleUserListByRoleId", true);
        map.put("appId", CoreConstant.OrganizeTypes.appId);
        map.put("pfId", CoreConstant.OrganizeTypes.pfId);
        map.put("roleId", roleId);
        return getNewStarObservable(map, OrganizationInfo.class);
    }
}
