package com.zenvatra.corelib.http;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.CustomZdhBean;
import com.zenvatra.corelib.bean.AllCircleBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CirclePeopleBean;
import com.zenvatra.corelib.bean.CirclePowerBean;
import com.zenvatra.corelib.bean.CreationCircleBean;
import com.zenvatra.corelib.bean.FansCircleType;
import com.zenvatra.corelib.bean.FilingFlowBean;
import com.zenvatra.corelib.bean.FlowOneListBean;
import com.zenvatra.corelib.bean.MessageNotifyBean;
import com.zenvatra.corelib.bean.MetaMeetingData;
import com.zenvatra.corelib.bean.RightInfinitudeBean;
import com.zenvatra.corelib.bean.SearchInfinitudeData;
import com.zenvatra.corelib.bean.SearchUserPlatformData;
import com.zenvatra.corelib.bean.WorkItemBean;
import com.zenvatra.corelib.bean.WorkStateBean;
import com.zenvatra.corelib.bean.work.InfinitudeRoleCodeBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.bean.yuanyuzhou.MetaFirstAppButtonBean;
import com.zenvatra.corelib.db.GroupMemberBean;
import java.util.List;
import java.util.Map;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Each method builds a parameter map with getGetMap and returns a request observable; the class
 * passed to getNewStarObservable is the element type, even when the declared result is a List of
 * it.
 */
public class CommonHttpUtils {
    public static Observable<BaseModule<List<RightInfinitudeBean>>> getRightInfinitudeListData(String appId,String flowId,String pfid){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/cmsclient/leftnav/api/getLeftMenuV2.json", true);
        map.put("appId",appId);
        // flowId is left out of the query when empty, while pfId is always put, even when null.
        if (!TextUtils.isEmpty(flowId)){
            map.put("flowId",flowId);
        }
        map.put("pfId",pfid);
        return getNewStarObservable(map, RightInfinitudeBean.class);
    }
    public static Observable<BaseModule<List<RightInfinitudeBean>>> getRightInfinitudeListDataByUserId(String appId,String pfid){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/cmsclient/leftnav/api/getLeftMenuByUserId.json", true);
        map.put("appId",appId);
        map.put("pfId",pfid);
        map.put("userId",CoreLib.getCurrentUserId());
        return getNewStarObservable(map, RightInfinitudeBean.class);
    }
    public static Observable<BaseModule<List<FlowOneListBean>>> getRightInfinitudeOneData(String appId, String navCode){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/cms/client/api/more/navList.json", true);
        map.put("appId",appId);
        map.put("pfId",CoreLib.getPlatformID());
        map.put("navCode",navCode);
        return getNewStarObservable(map, FlowOneListBean.class);
    }
    public static Observable<BaseModule<List<CustomZdhBean>>> getCustomZDHPTList(){
        // appId is fixed and flowId is always sent as an empty value, so this list does not depend
        // on the current app.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/showPlatformStyle/flow/api/get/getMainTopNavList.json", true);
        map.put("types","main-nav");
        map.put("appId","zjsqe");
        map.put("flowId","");
        return getNewStarObservable(map, CustomZdhBean.class);
    }
    public static Observable<BaseModule<List<WorkItemBean>>> getWorkItemList(String flowId, String blockId){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/app/desktop/work/term", false);
        if (!TextUtils.isEmpty(flowId)){
            map.put("flowId",flowId);
        }
        if (!TextUtils.isEmpty(blockId)){
            map.put("blockId",blockId);
        }
        return getNewStarObservable(map, WorkItemBean.class);
    }
    public static Observable<BaseModule<List<FilingFlowBean>>> getFilingFlowBeanList(String appId,String pcode){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/api/webapp/get/child/list", false);
        map.put("appId",appId);
        map.put("pcode",pcode);
        return getNewStarObservable(map, FilingFlowBean.class);
    }
    public static Observable<BaseModule<List<SearchUserPlatformData>>> getSearchUserDataList(String name,String sceneId){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/get/button/api/getAppByUserId", true);
        map.put("userId",CoreLib.getCurrentUserId());
        map.put("token",CoreLib.getSession());
        map.put("name",name);
        // sceneId is always present in the query; empty or null input is sent as an empty value
        // rather than being left out.
        if (!TextUtils.isEmpty(sceneId)){
            map.put("sceneId",sceneId);
        }else {
            map.put("sceneId","");
        }
        return getNewStarObservable(map, SearchUserPlatformData.class);
    }
    public static Observable<BaseModule<List<RightHandButtonBean>>> getSearchRight(String rootCode, String buttonId,String isTop){
        String url = "/zciid-deliverable/get/button/api/getButtonByRootCode";
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+url, true);
        map.put("rootCode",rootCode);
        map.put("isTop",isTop);
        // buttonId is always present in the query; empty or null input is sent as an empty value.
        if (!TextUtils.isEmpty(buttonId)){
            map.put("buttonId",buttonId);
        }else {
            map.put("buttonId","");
        }
        return getNewStarObservable(map, RightHandButtonBean.class);
    }
    public static Observable<BaseModule<List<SearchInfinitudeData>>> getSearchInfinitudeListData(String circleId,String appId,String flowId){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/cmsclient/leftnav/api/getLeftMenu.json", true);
        map.put("circleId",circleId);
        map.put("appId",appId);
        if (!TextUtils.isEmpty(flowId)){
            map.put("flowId",flowId);
        }
        map.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(map, SearchInfinitudeData.class);
    }
    /**
     * Same endpoint as getWorkItemList, but it also sends the user id and session token and passes
     * true to getGetMap.
     */
    public static Observable<BaseModule<List<SearchInfinitudeData>>> geSearchtWorkItemList(String flowId, String blockId){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/app/desktop/work/term", true);
        map.put("userId",CoreLib.getCurrentUserId());
        map.put("token",CoreLib.getSession());
        if (!TextUtils.isEmpty(flowId)){
            map.put("flowId",flowId);
        }
        if (!TextUtils.isEmpty(blockId)){
            map.put("blockId",blockId);
        }
        return getNewStarObservable(map, SearchInfinitudeData.class);
    }
    public static Observable<BaseModule<List<SearchInfinitudeData>>> geSearchtWorkItemMsgList(String id){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/app/history/getHistoryWrokItem",true);
        map.put("userId",CoreLib.getCurrentUserId());
        map.put("token",CoreLib.getSession());
        map.put("id",id);
        return getNewStarObservable(map,SearchInfinitudeData.class);
    }
    public static Observable<BaseModule<List<FilingFlowBean>>> getNewMovedesktopSelectPlatform(String pfId){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/api/process/user/app", true);
        map.put("pfId",pfId);
        map.put("types","6");
        return getNewStarObservable(map, FilingFlowBean.class);
    }
    public static Observable<BaseModule<List<FilingFlowBean>>> getNewMovedesktopFlowLump(String flowId){
        // Takes a flowId and lists its blocks, paired with getNewMovedesktopSelectPlatform, which
        // lists the flows for a platform.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/api/process/app/flow/block", true);
        map.put("flowId",flowId);
        return getNewStarObservable(map, FilingFlowBean.class);
    }
    public static Observable<BaseModule<List<GroupMemberBean>>> getGroupMemberList(String groupId){
        Map<String, String> map = getGetMap("/group/get-group-member-list", true);
        map.put("groupId",groupId);
        map.put("pfId",CoreLib.getPlatformID());
        return getNewStarObservable(map, GroupMemberBean.class);
    }
    public static Observable<BaseModule<String>> getPTKBLink(String appId){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/showPlatformStyle/flow/api/getAPPUrlByAppId", true);
        // A null or empty appId falls back to the app currently set in CoreLib.
        if (TextUtils.isEmpty(appId)){
            map.put("appId",CoreLib.getCurrentAppID());
        }else {
            map.put("appId",appId);
        }
        return getNewStarObservable(map, String.class);
    }
    public static Observable<BaseModule<List<InfinitudeRoleCodeBean>>> getRoleCode(String appIds){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/user/appflow/updateUserAppFlow/getRoleCode", true);
        map.put("appIds",appIds);
        return getNewStarObservable(map, InfinitudeRoleCodeBean.class);
    }
    public static Observable<BaseModule<CirclePowerBean>> getCirclePower(){
        Map<String, String> map = getGetMap("/product/circle/getUserCirleData", true);
        return getNewStarObservable(map, CirclePowerBean.class);
    }
    public static Observable<BaseModule<Object>> saveCirclePower(String strangerPms,String checkScope){
        Map<String, String> map = getGetMap("/product/circle/saveBSysBlogPower", true);
        map.put("strangerPms",strangerPms);
        map.put("checkScope",checkScope);
        return getNewStarObservable(map, Object.class);
    }
    public static Observable<BaseModule<List<GroupMemberBean>>> getFriendDataList(String type){
        Map<String, String> map = getGetMap("/product/circle/getUserFriendDataList", true);
        map.put("pmsType",type);
        return getNewStarObservable(map, GroupMemberBean.class);
    }
    public static Observable<BaseModule<Object>> saveFriendDataList(String type,String friendsId){
        Map<String, String> map = getGetMap("/product/circle/saveBlogPower", true);
        map.put("pmsType",type);
        if (TextUtils.isEmpty(friendsId)){
            // An empty or null friendsId is sent as a two-character string made of two double
            // quotes, not as an empty value.
            map.put("friendIds","\"\"");
        }else {
            map.put("friendIds",friendsId);
        }
        return getNewStarObservable(map, Object.class);
    }
    public static Observable<BaseModule<Object>> getFansList(String type,String friendsId){
        Map<String, String> map = getGetMap("/zciid-deliverable/interface/deliverables/fansCircleData", true);
        map.put("pmsType",type);
        if (TextUtils.isEmpty(friendsId)){
            // As in saveFriendDataList, an empty or null friendsId becomes a literal pair of
            // double quotes.
            map.put("friendIds","\"\"");
        }else {
            map.put("friendIds",friendsId);
        }
        return getNewStarObservable(map, Object.class);
    }
    public static Observable<BaseModule<List<FansCircleType>>> getFansTypeList(){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/role/relationAPI/api/selectDictByType.json", true);
        return getNewStarObservable(map, FansCircleType.class);
    }
    public static Observable<BaseModule<List<FansCircleType>>> getFansCircleList(String circleType,String tempCircleType,String threeLevel,
                                                                                String levelFour){
        // Same endpoint and parameters as getCircleFromUser; only the type the response is parsed
        // into differs.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/role/relationAPI/api/getUserCircle", true);
        map.put("appType",CoreLib.getCurrentAppID());
        map.put("circleType",circleType);
        map.put("tempCircleType",tempCircleType);
        map.put("threeLevel",threeLevel);
        map.put("levelFour",levelFour);
        return getNewStarObservable(map, FansCircleType.class);
    }
    public static Observable<BaseModule<List<AllCircleBean>>> getCircleFromUser(String circleType,String tempCircleType,String threeLevel,
                                                                                            String levelFour){
        // Same request as getFansCircleList, parsed as AllCircleBean.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/role/relationAPI/api/getUserCircle", true);
        map.put("appType",CoreLib.getCurrentAppID());
        map.put("circleType",circleType);
        map.put("tempCircleType",tempCircleType);
        map.put("threeLevel",threeLevel);
        map.put("levelFour",levelFour);
        return getNewStarObservable(map, AllCircleBean.class);
    }
    public static Observable<BaseModule<List<CreationCircleBean>>> getMyjoinAndCreationCircle(String tempCircleType){
        // This overload uses the current platform and the caller's tempCircleType; the
        // two-argument one takes pfId from the caller and fixes tempCircleType.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/bsyst/open/selectMyjoinAndCreationCircle", true);
        map.put("pfId",CoreLib.getPlatformID());
        map.put("tempCircleType",tempCircleType);
        return getNewStarObservable(map, CreationCircleBean.class);
    }
    public static Observable<BaseModule<List<CreationCircleBean>>> getMyjoinAndCreationCircle(String appId,String pfId){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/bsyst/open/selectMyjoinAndCreationCircle", true);
        map.put("appId",appId);
        map.put("pfId",pfId);
        // The circle type is fixed here; getMetaThreeCircle queries the same endpoint by
        // threeLevel instead.
        map.put("tempCircleType","universePserson");
        return getNewStarObservable(map, CreationCircleBean.class);
    }
    public static Observable<BaseModule<List<CreationCircleBean>>> getMetaThreeCircle(String threeLevel){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/bsyst/open/selectMyjoinAndCreationCircle", true);
        map.put("pfId",CoreLib.getPlatformID());
        map.put("threeLevel",threeLevel);
        return getNewStarObservable(map, CreationCircleBean.class);
    }
    public static Observable<BaseModule<List<CirclePeopleBean>>> getCirlceUserByTypeAndUserId(){
        // The no-argument form fixes tempCircleType; the overload taking threeLevel filters by
        // that instead.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/circleuser/open/selectCirlceUserByTypeAndUserId", false);
        map.put("createUser",CoreLib.getCurrentUserId());
        map.put("tempCircleType","universePserson");
        return getNewStarObservable(map, CirclePeopleBean.class);
    }
    public static Observable<BaseModule<List<CirclePeopleBean>>> getCirlceUserByTypeAndUserId(String threeLevel){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/circleuser/open/selectCirlceUserByTypeAndUserId", false);
        map.put("createUser",CoreLib.getCurrentUserId());
        map.put("threeLevel",threeLevel);
        return getNewStarObservable(map, CirclePeopleBean.class);
    }
    public static Observable<BaseModule<Object>> getAddCircleContent(String text, String pics){
        // share carries the current user name; type "2" and pms "1" are sent on every post.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/cme-sso-app/product/circle/add-circle-content", false);
        map.put("userId",CoreLib.getCurrentUserId());
        map.put("share",CoreLib.getCurrentUserName());
        map.put("text",text);
        map.put("type","2");
        // pics is always sent; null becomes an empty value.
        if (TextUtils.isEmpty(pics)){
            map.put("pics","");
        }else {
            map.put("pics",pics);
        }
        map.put("pms","1");
        return getNewStarObservable(map, Object.class);
    }
    public static Observable<BaseModule<List<MetaFirstAppButtonBean>>> getMetaAppButtonBean(String appId,String frameType,
                                                                                            String type,String flowId){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/activity/appbutton/getlist", false, true);
        // On 520ezn builds the org code is appended to the app id and the flow id
        String orgSuffix = "";
        if (CoreLib.is520ezn()){
            String orgCode = CoreLib.getOrgCode();
            // The suffix is added when appId is null or empty, lacks the org code, or is exactly
            // the org code; with org code "X", "abc" becomes "abcX", "abcX" stays as is, and "X"
            // becomes "XX".
            if (TextUtils.isEmpty(appId) || !appId.contains(orgCode) || TextUtils.equals(appId,orgCode)){
                orgSuffix=orgCode;
            }
            // When appId already carries the org code, orgSuffix stays "", and every string
            // contains "", so flowId is left unchanged; flowId is suffixed only when appId was.
            if (!TextUtils.isEmpty(flowId) && !flowId.contains(orgSuffix)){
                flowId=flowId+orgSuffix;
            }
        }
        // Only a null appId gets the "aassid" default and types "86"; an empty appId takes the
        // else branch and is sent as the suffix alone with the caller's type.
        if (appId==null){
            map.put("appId","aassid"+orgSuffix);
            map.put("types","86");
        }else {
            map.put("appId",appId+orgSuffix);
            map.put("types",type);
        }
        if (!TextUtils.isEmpty(flowId)){
            map.put("flowId",flowId);
        }
        map.put("frameType",frameType);
        map.put("permitUserId",CoreLib.getCurrentUserId());
        return getNewStarObservable(map, MetaFirstAppButtonBean.class);
    }
    public static Observable<BaseModule<List<MetaFirstAppButtonBean>>> getMetaAppButtonBean(String appId,String frameType,
                                                                                            String type){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/activity/appbutton/getlist", false, true);
        // On 520ezn builds the org code is appended to the app id
        String orgSuffix = "";
        if (CoreLib.is520ezn()){
            String orgCode = CoreLib.getOrgCode();
            // Same suffix rule as the four-argument overload: with org code "X", "abc" becomes
            // "abcX", "abcX" is kept, and "X" becomes "XX".
            if (TextUtils.isEmpty(appId) || !appId.contains(orgCode) || TextUtils.equals(appId,orgCode)){
                orgSuffix=orgCode;
            }
        }
        if (appId==null){
            map.put("appId","aassid"+orgSuffix);
            map.put("types","86");
        }else {
            map.put("appId",appId+orgSuffix);
            map.put("types",type);
        }
        map.put("frameType",frameType);
        map.put("permitUserId",CoreLib.getCurrentUserId());
        return getNewStarObservable(map, MetaFirstAppButtonBean.class);
    }
    public static Observable<BaseModule<List<MetaFirstAppButtonBean>>> getMetaAppButtonBeanNew(String appId,String frameType,
                                                                                            String type,String flowId){
        // Unlike getMetaAppButtonBean, no org code is appended here, so appId and flowId must
        // already be in their final form.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/activity/appbutton/getlist", false, true);
        map.put("appId",appId);
        map.put("types",type);
        map.put("frameType",frameType);
        map.put("flowId",flowId);
        map.put("permitUserId",CoreLib.getCurrentUserId());
        return getNewStarObservable(map, MetaFirstAppButtonBean.class);
    }
    public static Observable<BaseModule<List<MetaFirstAppButtonBean>>> getMetaAppButtonBeanNew(String appId,String frameType,
                                                                                            String type){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/activity/appbutton/getlist", false, true);
        map.put("appId",appId);
        map.put("types",type);
        map.put("frameType",frameType);
        map.put("permitUserId",CoreLib.getCurrentUserId());
        return getNewStarObservable(map, MetaFirstAppButtonBean.class);
    }
    public static Observable<BaseModule<List<MetaMeetingData>>> getMetaMeetingData(){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/meeting-tool-web/interface/meeting/meeting-data", false);
        map.put("listType","interface");
        map.put("transmitType","");
        map.put("transmitTypes","organize");
        map.put("meetingType","meta");
        map.put("platId",CoreLib.getPlatformID());
        map.put("userId",CoreLib.getCurrentUserId());
        return getNewStarObservable(map, MetaMeetingData.class);
    }
    /**
     * Returns the raw ResponseBody through createObservableGet instead of a BaseModule, so the
     * caller parses the body itself.
     */
    public static Observable<ResponseBody> getMineFiveDataNoBase(){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/cms/client/api/leftmenu/getBottomAppIdsByUserId.json", true);
        map.put("appId",CoreLib.getCurrentAppID());
        return createObservableGet(map);
    }
    /**
     * Raw ResponseBody like getMineFiveDataNoBase; this variant also sends the platform id and
     * caller-chosen types.
     */
    public static Observable<ResponseBody> getMineFiveDataNewNoBase(String types){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/cms/client/api/leftmenu/getBottomSanbaoList.json", true);
        map.put("pfId",CoreLib.getPlatformID());
        map.put("appId",CoreLib.getCurrentAppID());
        map.put("types",types);
        return createObservableGet(map);
    }
    public static Observable<BaseModule<WorkStateBean>> getWorkStateBean(String workId,String nodeId){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/scene/api/getWorkState", false);
        map.put("workId",workId);
        map.put("nodeId",nodeId);
        return getNewStarObservable(map, WorkStateBean.class);
    }
    /**
     * Same endpoint as getWorkStateBean without nodeId; the result is left as an untyped Object.
     */
    public static Observable<BaseModule<Object>> getWorkState(String workId){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/aassid/scene/api/getWorkState", false);
        map.put("workId",workId);
        return getNewStarObservable(map, Object.class);
    }
    public static Observable<BaseModule<List<MessageNotifyBean>>> getMessageNotifyData(){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/api/app/getProjectAppListByUserId", true);
        return getNewStarObservable(map, MessageNotifyBean.class);
    }
}
