/*
 * Collects one-call shortcuts that open work-related screens through ARouter. Each method builds a
 * route path, attaches its arguments as named Bundle extras, and calls navigation(). The route
 * string and the extra names are the only link to the destination screen. Nothing here holds
 * state, and no method depends on another having run first, though ARouter itself must be
 * initialized. Several destinations have overloads that differ only in which extras they set, so a
 * screen opened through one overload gets no value for extras another overload adds.
 * goMoveDesktopAcceptActivity does not build a route itself; it hands a converted URL to a web
 * screen through ARouterUtils.
 */
package com.zenvatra.corelib.utils.router;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.LogUtils;

import java.util.ArrayList;

/**
 * Has no fields and no constructor logic, so one instance can be shared or a new one made per
 * call. Every method returns void and reports nothing back. ARouter must already be initialized,
 * because ARouter.getInstance() throws otherwise.
 */
public class WorkARouterUtils {

    //1.通知设置页面
    public void goNoticeSettingActivity() {
        // No extras are attached, so the destination receives no arguments from this call.
        ARouter.getInstance().build("/WorkModule/NoticeSettingActivity").navigation();
    }

    /**
     * 2.跳转到选择页面 ---选择时间范围
     */
    public void goTimeActivity() {
        // Uses the same no-extras pattern, and navigation() starts the screen without a request
        // code, so no result comes back to the caller.
        ARouter.getInstance().build("/WorkModule/TimeUtilsActivity").navigation();
    }

    //3.进入动力舱
    public void goGroupPlatformActivity() {
        // The group id is read from CoreLib.getPlatformID() at the moment of the call, not cached.
        // The group type is always the fixed 1, so callers cannot choose another value here.
        ARouter.getInstance().build("/IMModule/GroupPlatformActivity")
                .withString("key_group_id", CoreLib.getPlatformID())
                .withInt("key_group_type", 1)
                .navigation();
    }
    // 办事未办事列表
    public void goWorkListActivity(String type, String title,String projectmanager,String dataJson) {
        // The four caller strings go out under the same names. A null argument is stored as a null
        // extra rather than replaced, unlike the title and url handling in the flow-list methods
        // further down. Three overloads share this route, and each sets a different subset of
        // extras.
        ARouter.getInstance().build("/WorkModule/WorkListActivity")
                .withString("type", type)
                .withString("title", title)
                .withString("projectmanager", projectmanager)
                .withString("dataJson", dataJson)
                .navigation();
    }

    public void goWorkListActivity(String messageAppJson) {
        // Reaches the same list route with a preset argument set: type is fixed to "moveDeskTop",
        // dataJson and projectmanager are empty strings, the title is fixed, and
        // fromWorkCustomFragament is true. Only messageAppJson comes from the caller.
        ARouter.getInstance().build("/WorkModule/WorkListActivity")
                .withString("type", "moveDeskTop")
                .withString("dataJson", "")
                .withString("projectmanager", "")
                .withString("title", "工作消息")
                .withBoolean("fromWorkCustomFragament", true)
                .withString("messageAppJson", messageAppJson)
                .navigation();
    }

    // 右键 办事未办事列表
    public void goRightKeyWorkListActivity(String contentTypes) {
        // Passes the caller's contentTypes string through unchanged as the single extra.
        ARouter.getInstance().build("/WorkModule/RightkeyWorkListActivity")
                .withString("contentTypes", contentTypes)
                .navigation();
    }

    /**
     * 自定义页面跳转列表
     */
    public void goWorkListActivity(boolean fromWorkCustomFragament,String messageAppJson) {
        // Unlike the other two overloads, this one sets neither type nor title, so those extras
        // are absent. The boolean flag comes from the caller, while projectmanager is forced to an
        // empty string.
        ARouter.getInstance().build("/WorkModule/WorkListActivity")
                .withString("messageAppJson", messageAppJson)
                .withBoolean("fromWorkCustomFragament",fromWorkCustomFragament)
                .withString("projectmanager", "")
                .navigation();
    }

    /**
     *     新A 列表
     */
    public void goWorkInfinitudeListActivity(String key_tool_type, String key_data_type, String key_group_key, String key_flow_id, String key_title, String key_datasource, String key_app_id, String key_parent_id, String platformSource, boolean isPriority) {

        // Ten values are mapped onto key_ extras. platformSource travels as key_platform_source
        // and isPriority as key_need_buy, so the destination sees the extra names, not the
        // parameter names.
        ARouter.getInstance().build("/WorkModule/InfinitudeListActivity")
                .withString("key_tool_type",key_tool_type)
                .withString("key_data_type",key_data_type)
                .withString("key_group_key",key_group_key)
                .withString("key_flow_id",key_flow_id)
                .withString("key_title",key_title)
                .withString("key_datasource",key_datasource)
                .withString("key_platform_source",platformSource)
                .withString("key_app_id",key_app_id)
                .withString("key_parent_id",key_parent_id)
                .withBoolean("key_need_buy",isPriority)
                .navigation();
    }

    /**
     *     新A 列表 右键使用
     */
    public void goRightWorkInfinitudeListActivity(String key_tool_type, String key_data_type,
                                                  String key_group_key, String key_flow_id,
                                                  String key_title, String key_datasource,
                                                  String key_app_id, String key_parent_id,
                                                  String platformSource, boolean isPriority, Integer givenType) {

        // Builds the same extras as goWorkInfinitudeListActivity for the same route and adds
        // givenType. Because withInt takes an int, a null givenType is unboxed and throws
        // NullPointerException before any navigation happens.
        ARouter.getInstance().build("/WorkModule/InfinitudeListActivity")
                .withString("key_tool_type",key_tool_type)
                .withString("key_data_type",key_data_type)
                .withString("key_group_key",key_group_key)
                .withString("key_flow_id",key_flow_id)
                .withString("key_title",key_title)
                .withString("key_datasource",key_datasource)
                .withString("key_platform_source",platformSource)
                .withString("key_app_id",key_app_id)
                .withString("key_parent_id",key_parent_id)
                .withBoolean("key_need_buy",isPriority)
                .withInt("givenType",givenType)
                .navigation();
    }

    /**
     * 嵌入行政化 新 A/B 列表V2
     */
    public void goWorkInfinitudeListV2Activity(Activity activity, int requestCode, String appId,
                                               String flowId, String from) {

        // navigation(activity, requestCode) starts the screen for a result, so the outcome is
        // delivered to that activity's onActivityResult with the given requestCode. Only the flow
        // id, app id and from value are sent.
        ARouter.getInstance().build("/WorkModule/InfinitudeListV2Activity")
                .withString("key_flow_id", flowId)// 流程，模块ID
                .withString("key_app_id", appId)// 业务id
                .withString("key_from", from)
                .navigation(activity, requestCode);
    }

    // 4.0*B端自定义工具（新B）具体某种类型的列表
    public void goWorkInfinitudeListV3Activity(String key_tool_type, String key_data_type, String key_group_key, String key_flow_id, String key_title, String key_datasource, String key_app_id, String key_parent_id, String platformSource, boolean isPriority, Integer key_buttonType) {
        // Sends the same ten extras as the list routes above plus key_buttonType. That value is
        // unboxed from Integer, so a null key_buttonType throws NullPointerException here.
        ARouter.getInstance().build("/WorkModule/InfinitudeListV3Activity")
                .withString("key_tool_type",key_tool_type)
                .withString("key_data_type",key_data_type)
                .withString("key_group_key",key_group_key)
                .withString("key_flow_id",key_flow_id)
                .withString("key_title",key_title)
                .withString("key_datasource",key_datasource)
                .withString("key_platform_source",platformSource)
                .withString("key_app_id",key_app_id)
                .withString("key_parent_id",key_parent_id)
                .withBoolean("key_need_buy",isPriority)
                .withInt("key_buttonType",key_buttonType)
                .navigation();
    }

    public void goWorkInfinitudeListV3ActivityAddRight(String key_tool_type, String key_data_type,
                                                       String key_group_key, String key_flow_id,
                                                       String key_title, String key_datasource,
                                                       String key_app_id, String key_parent_id,
                                                       String platformSource, boolean isPriority,
                                                       int buttonType, String buttonId, int fromTag) {
        // Targets the same V3 route as goWorkInfinitudeListV3Activity but takes buttonType as a
        // primitive int, so it has no null case. It adds the button id as key_right_key_buttonId
        // and fromTag as key_right_level. Example: buttonType 2, buttonId "b1" and fromTag 1 give
        // key_buttonType=2, key_right_key_buttonId="b1" and key_right_level=1.
        ARouter.getInstance().build("/WorkModule/InfinitudeListV3Activity")
                .withString("key_tool_type",key_tool_type)
                .withString("key_data_type",key_data_type)
                .withString("key_group_key",key_group_key)
                .withString("key_flow_id",key_flow_id)
                .withString("key_title",key_title)
                .withString("key_datasource",key_datasource)
                .withString("key_platform_source",platformSource)
                .withString("key_app_id",key_app_id)
                .withString("key_parent_id",key_parent_id)
                .withBoolean("key_need_buy",isPriority)
                .withInt("key_buttonType",buttonType)
                .withString("key_right_key_buttonId",buttonId)
                .withInt("key_right_level",fromTag)
                .navigation();
    }

    /**
     *          运管中心 ---列表
     */
    public void goGeneralManagementActivity(String key_app_id, String key_flow_id, String button_id,
                                            String circle_type) {
        // In this four-string overload, button_id and circle_type are sent as key_button_id and
        // key_circle_type. No tool, data or group extras are set.
        ARouter.getInstance().build("/WorkModule/GeneralManagementActivity")
                .withString("key_app_id", key_app_id)
                .withString("key_flow_id", key_flow_id)
                .withString("key_button_id", button_id)
                .withString("key_circle_type", circle_type)
                .navigation();
    }

    /**
     * 运管中心 --- 列表
     */
    public void goGeneralManagementActivity(String key_tool_type, String key_data_type, String key_group_key, String key_flow_id, String key_datasource, String key_app_id, String key_parent_id, String model_id, String circle_type) {
        // Argument count selects this nine-string overload over the four-string one. model_id is
        // sent under key_platform_source rather than under a name of its own.
        ARouter.getInstance().build("/WorkModule/GeneralManagementActivity")
                .withString("key_tool_type",key_tool_type)
                .withString("key_data_type",key_data_type)
                .withString("key_group_key",key_group_key)
                .withString("key_flow_id",key_flow_id)
                .withString("key_datasource",key_datasource)
                .withString("key_platform_source",model_id)
                .withString("key_app_id",key_app_id)
                .withString("key_parent_id",key_parent_id)
                .withString("key_circle_type",circle_type)
                .withString("key_button_id",key_app_id)
                .navigation();
    }

    public void goRightInfinitudeListActivity(String key_app_id, String key_flow_id) {
        // Sends just the app id and flow id, under the same key names the other list routes use.
        ARouter.getInstance().build("/WorkModule/RightInfinitudeListActivity")
                .withString("key_app_id", key_app_id)
                .withString("key_flow_id", key_flow_id)
                .navigation();
    }

    /**
     *          新行政化进列表   ---流程中心
     */
    public void goFlowInfinitudeListActivity(String key_app_id, String key_flow_id,
                                             String key_isshow, boolean addId, String types,
                                             String frameType, String title, String url) {
        // Title and url go through TextUtils.isEmpty, which is true for both null and "", so
        // either becomes "". For example, a null title gives title="", while url "x" passes as
        // "x". The other strings are sent as given.
        ARouter.getInstance().build("/WorkModule/FlowInfinitudeListActivity")
                .withString("key_app_id", key_app_id)
                .withString("key_flow_id", key_flow_id)
                .withString("key_isshow", key_isshow)
                .withBoolean("addId", addId)
                .withString("types", types)
                .withString("frameType", frameType)
                .withString("title", TextUtils.isEmpty(title) ? "" : title)
                .withString("url", TextUtils.isEmpty(url) ? "" : url)
                .navigation();
    }

    public void goFlowInfinitudeListActivity(String key_app_id, String key_flow_id,
                                             String key_isshow, String title, String url) {
        // Calls with five Strings resolve to this overload of the route. Adding a sixth String
        // switches to the requestType overload, so argument count decides which extra name
        // receives a value.
        ARouter.getInstance().build("/WorkModule/FlowInfinitudeListActivity")
                .withString("key_app_id", key_app_id)
                .withString("key_flow_id", key_flow_id)
                .withString("key_isshow", key_isshow)
                .withString("title", TextUtils.isEmpty(title) ? "" : title)
                .withString("url", TextUtils.isEmpty(url) ? "" : url)
                .navigation();
    }

    /*
         未办事 ---动力舱
     */
    public void goFlowInfinitudeListActivity(String key_app_id, String key_flow_id,
                                             String key_isshow, String requestType, String title, String url) {
        // The sixth String is sent as requestType. This has the same parameter types as the
        // six-string goFlowInfinitudeListActivity2, which sends rightappid instead, so only the
        // method name picks the extra.
        ARouter.getInstance().build("/WorkModule/FlowInfinitudeListActivity")
                .withString("key_app_id", key_app_id)
                .withString("key_flow_id", key_flow_id)
                .withString("key_isshow", key_isshow)
                .withString("requestType", requestType)
                .withString("title", TextUtils.isEmpty(title) ? "" : title)
                .withString("url", TextUtils.isEmpty(url) ? "" : url)
                .navigation();
    }

    //流程中心 ---  列表
    public void goFlowInfinitudeListActivity2(String key_app_id, String key_flow_id, String key_isshow, String rightappid, String title, String url) {
        // Same route and title/url fallback as the flow-list overloads above; the fourth argument
        // becomes rightappid.
        ARouter.getInstance().build("/WorkModule/FlowInfinitudeListActivity")
                .withString("key_app_id", key_app_id)
                .withString("key_flow_id", key_flow_id)
                .withString("key_isshow", key_isshow)
                .withString("rightappid", rightappid)
                .withString("title", TextUtils.isEmpty(title) ? "" : title)
                .withString("url", TextUtils.isEmpty(url) ? "" : url)
                .navigation();
    }

    //我已收藏、工作消息工作自选、应用商店 ---列表
    public void goFlowInfinitudeListActivity2(String key_app_id, String key_flow_id, String code, String title, String url) {
        // key_isshow is forced to an empty string and the third argument is sent as code, so the
        // destination gets no caller-chosen show value on this path.
        ARouter.getInstance().build("/WorkModule/FlowInfinitudeListActivity")
                .withString("key_app_id", key_app_id)
                .withString("key_flow_id", key_flow_id)
                .withString("key_isshow", "")
                .withString("code", code)
                .withString("title", TextUtils.isEmpty(title) ? "" : title)
                .withString("url", TextUtils.isEmpty(url) ? "" : url)
                .navigation();
    }

    public void goFlowInfinitudeListActivity(String key_app_id, String key_flow_id,
                                             String key_isshow, String requestType,
                                             boolean iscode,String title, String url) {
        // Matches the requestType overload plus the iscode flag. The boolean in fifth position
        // separates it from the six-String overload during overload resolution.
        ARouter.getInstance().build("/WorkModule/FlowInfinitudeListActivity")
                .withString("key_app_id", key_app_id)
                .withString("key_flow_id", key_flow_id)
                .withString("key_isshow", key_isshow)
                .withString("requestType", requestType)
                .withString("title", TextUtils.isEmpty(title) ? "" : title)
                .withString("url", TextUtils.isEmpty(url) ? "" : url)
                .withBoolean("iscode", iscode)
                .navigation();
    }

    //新列表  a需求 ---列表  新b端自定义页面
    public void goWorkNewListActivity(String key_flow_id, ArrayList<String> key_user_id) {
        // The flow id parameter travels as appId, and the list travels as strings, stored in the
        // Bundle through withStringArrayList.
        ARouter.getInstance().build("/WorkModule/WorkNewListActivity")
                .withString("appId", key_flow_id)
                .withStringArrayList("strings", key_user_id)
                .navigation();
    }

    //新行政化 --动力舱
    public void goNewFlowInfinitudeListActivity(String professionId, String appId, String title, String url) {

        // Uses plain extra names (professionId, appId) instead of the key_ prefix, with the same
        // empty-string fallback for title and url.
        ARouter.getInstance().build("/WorkModule/NewFlowInfinitudeListActivity")
                .withString("professionId", professionId)
                .withString("appId", appId)
                .withString("title", TextUtils.isEmpty(title) ? "" : title)
                .withString("url", TextUtils.isEmpty(url) ? "" : url)
                .navigation();
    }

    /**
     * 一级工作消息列表
     */
    public void goFlowOneListActivity(String key_app_id, String key_flow_id, String navCode) {
        // key_isshow is always the fixed "3" here, whatever the caller passes; navCode is passed
        // through.
        ARouter.getInstance().build("/WorkModule/FlowOneListActivity")
                .withString("key_app_id", key_app_id)
                .withString("key_flow_id", key_flow_id)
                .withString("navCode", navCode)
                .withString("key_isshow", "3")
                .navigation();
    }

    //应用中心 到工作消息 搜索
    public void goSearchInfinitudeListActivity(String appId, String key_flow_id) {
        // The key_flow_id parameter is sent under flowId, not key_flow_id, and the app id goes
        // under appId.
        ARouter.getInstance().build("/WorkModule/SearchInfinitudeListActivity")
                .withString("appId", appId)
                .withString("flowId", key_flow_id)
                .navigation();
    }

    //工作消息  动力舱  行政化 ---搜索
    public void goSearchWorkMsgInfinitudeActivity(String appId, String key_flow_id) {
        // Sends the same two extras under the same names as goSearchInfinitudeListActivity, but to
        // a different route.
        ARouter.getInstance().build("/WorkModule/SearchWorkMsgInfinitudeActivity")
                .withString("appId", appId)
                .withString("flowId", key_flow_id)
                .navigation();
    }

    /**
     *           智能业务页 （新建 ppt）
     */
    public void goTransactionActivity(String key_work_id, String key_scene_id, String key_flow_id,
                                      String key_acceptanceUrl, String key_previewUrl, String key_CaaS_name,
                                      String key_flow_name, String key_is_flow, String blockId) {
        // Passes nine strings through unchanged, renaming blockId to key_blockId. There is no null
        // or empty handling, so each null becomes a null extra.
        ARouter.getInstance().build("/WorkModule/TransactionActivity")
                .withString("key_work_id", key_work_id)
                .withString("key_scene_id", key_scene_id)
                .withString("key_flow_id", key_flow_id)
                .withString("key_acceptanceUrl", key_acceptanceUrl)
                .withString("key_previewUrl", key_previewUrl)
                .withString("key_CaaS_name", key_CaaS_name)
                .withString("key_flow_name", key_flow_name)
                .withString("key_is_flow", key_is_flow)
                .withString("key_blockId", blockId)
                .navigation();
    }

    public void goAcceptActivity(String key_work_id, String key_scene_id, String key_flow_id, String key_acceptanceUrl, String key_previewUrl) {
        // Shares the first five extras and their names with goTransactionActivity but opens a
        // separate route, without the CaaS, flow name, is_flow or block extras.
        ARouter.getInstance().build("/WorkModule/AcceptActivity")
                .withString("key_work_id", key_work_id)
                .withString("key_scene_id", key_scene_id)
                .withString("key_flow_id", key_flow_id)
                .withString("key_acceptanceUrl", key_acceptanceUrl)
                .withString("key_previewUrl", key_previewUrl)
                .navigation();
    }

    //做事 进 供电平台搜索
    public void goHomePlatFormFlowListActivity(String key_title, String key_app_id, String key_flow_id, String key_type, boolean pageType) {
        // pageType is sent as key_page_type. Six methods in this class open the
        // HomePlatFormFlowListActivity route, each with a different extra set.
        ARouter.getInstance().build("/WorkModule/HomePlatFormFlowListActivity")
                .withString("key_title", key_title)
                .withString("key_app_id", key_app_id)
                .withString("key_flow_id", key_flow_id)
                .withString("key_type", key_type)
                .withBoolean("key_page_type", pageType)
                .navigation();
    }

    //供电平台智能组件搜索中的 供电平台进入搜索界面
    //供电平台模块跳转到搜索并默认进入供电平台模块进行搜索
    //典型设计 流程和智能组件都适配 ---点击搜索供电平台
    public void goHomePlatFormFlowListActivity(String key_app_id) {
        // Only the app id is sent, so key_title, key_flow_id and the page and flow-id flags are
        // all absent for the destination.
        ARouter.getInstance().build("/WorkModule/HomePlatFormFlowListActivity").withString("key_app_id", key_app_id).navigation();
    }

    //办事进 供电平台  新建 (这里是扫描按钮唤起的界面，一直扫码扫到找不到流程展示无结果 的全部流程页面
    public void goHomePlatFormFlowListActivity(String key_title, String key_app_id, String key_flow_id, String key_type, boolean pageType, String rightType, Boolean useFlowId) {
        // useRight is fixed to 1 here, against 2 in the next overload. useFlowId is a boxed
        // Boolean that withBoolean unboxes, so null throws NullPointerException. The extra String
        // rightType in sixth position makes calls resolve here rather than to the overload below.
        ARouter.getInstance().build("/WorkModule/HomePlatFormFlowListActivity")
                .withString("key_title", key_title)
                .withString("key_app_id", key_app_id)
                .withString("key_flow_id", key_flow_id)
                .withString("key_type", key_type)
                .withBoolean("key_page_type", pageType)
                .withString("key_right_type", rightType)
                .withBoolean("key_use_flowId", useFlowId)
                .withInt("useRight", 1)
                .navigation();
    }

    //功能菜单，快捷操作，五个搜索栏 中的 供电平台进入搜索界面
    public void goHomePlatFormFlowListActivity(String key_title, String key_app_id, String key_flow_id, String key_type, boolean pageType, boolean useFlowId) {
        // Sends the same extras as above minus key_right_type, with useRight fixed to 2 instead of
        // 1.
        ARouter.getInstance().build("/WorkModule/HomePlatFormFlowListActivity")
                .withString("key_title", key_title)
                .withString("key_app_id", key_app_id)
                .withString("key_flow_id", key_flow_id)
                .withString("key_type", key_type)
                .withBoolean("key_page_type", pageType)
                .withBoolean("key_use_flowId", useFlowId)
                .withInt("useRight", 2)
                .navigation();
    }

    // 右键 供电平台搜索进行跳转
    public void goHomePlatFormFlowListSearchActivity(String key_title, String key_app_id, String key_flow_id, String key_type) {
        // Sets only the four strings, so useRight, key_page_type and key_use_flowId are all absent
        // on this path.
        ARouter.getInstance().build("/WorkModule/HomePlatFormFlowListActivity")
                .withString("key_title", key_title)
                .withString("key_app_id", key_app_id)
                .withString("key_flow_id", key_flow_id)
                .withString("key_type", key_type)
                .navigation();
    }

    public void goWorkFastConfigActivity(String key_fromtitle, String key_app_id, String key_flow_id, String key_fromflowid, String key_type, String is_show, boolean key_frompagetype) {
        // is_show travels as key_is_show, and the from-fields (key_fromtitle, key_fromflowid,
        // key_frompagetype) are passed as given.
        ARouter.getInstance().build("/WorkModule/WorkFastConfigActivity")
                .withString("key_fromtitle", key_fromtitle)
                .withString("key_app_id", key_app_id)
                .withString("key_flow_id", key_flow_id)
                .withString("key_fromflowid", key_fromflowid)
                .withString("key_type", key_type)
                .withString("key_is_show", is_show)
                .withBoolean("key_frompagetype", key_frompagetype)
                .navigation();
    }

    //动力舱点击办事进入的（key_type 不传给页面）
    public void goNewWorkFastConfigActivity(String key_app_id, String key_flow_id, String key_type, String key_is_show, String key_fromflowid, String key_fromtitle, boolean key_frompagetype) {
        // Uses the same route and extra names as goWorkFastConfigActivity, with the parameters in
        // a different order. Both methods take only Strings before the boolean, so mixing up the
        // two signatures would silently swap values between extras.
        ARouter.getInstance().build("/WorkModule/WorkFastConfigActivity")
                .withString("key_app_id", key_app_id)
                .withString("key_flow_id", key_flow_id)
                .withString("key_is_show", key_is_show)
                .withString("key_fromflowid", key_fromflowid)
                .withString("key_fromtitle", key_fromtitle)
                .withBoolean("key_frompagetype", key_frompagetype)
                .navigation();
    }

    //动力舱 ---会议列表
    public void goMeetingListActivity() {
        // No extras are attached for this route.
        ARouter.getInstance().build("/WorkModule/MeetingPlatFormFlowListActivity").navigation();
    }

    //动力舱 ---理想进理想工作页面
    public void goWorkLiXiangActivity(String title, String isShow, String appId, String flowId) {
        // Sends the title, app id and flow id with key_use_flowId forced to true; key_page_type
        // and useRight are not set.
        ARouter.getInstance().build("/WorkModule/HomePlatFormFlowListActivity")
                .withString("key_title", title)
                .withString("key_app_id", appId)
                .withString("key_flow_id", flowId)
                .withBoolean("key_use_flowId", true)
                .navigation();
    }

    //品品应用中场景
    public void goSceneConfigActivity() {
        // No extras, like goBusinessConfigActivity below.
        ARouter.getInstance().build("/WorkModule/SceneConfigActivity").navigation();
    }

    //品品应用的业务
    public void goBusinessConfigActivity() {
        ARouter.getInstance().build("/WorkModule/BusinessConfigActivity").navigation();
    }

    //桌面业务页
    public void goMoveDesktopTransactionActivity() {
        // Opens the MoveDesktopTransactionActivity route with no extras;
        // goDesktopTransactionActivity opens the same route with names and ids.
        ARouter.getInstance().build("/WorkModule/MoveDesktopTransactionActivity").navigation();
    }
    //桌面业务页新
    public void goNewTransactionActivity() {
        ARouter.getInstance().build("/WorkModule/NewTransactionActivity").navigation();
    }

    //桌面新建页、点击添加的新建、搜索结果发起流程
    public void goDesktopTransactionActivity(String key_CaaS_name, String key_flow_name, String key_profession_name, String key_profession_id, String key_flow_id) {
        // key_profession_id is sent under key_appId and key_flow_id under key_flowId. These
        // camel-case names differ from the key_app_id and key_flow_id used elsewhere in this
        // class.
        ARouter.getInstance().build("/WorkModule/MoveDesktopTransactionActivity")
                .withString("key_CaaS_name", key_CaaS_name)
                .withString("key_flow_name", key_flow_name)
                .withString("key_profession_name", key_profession_name)
                .withString("key_appId", key_profession_id)
                .withString("key_flowId", key_flow_id)
                .navigation();
    }

    /*
       桌面 ---搜索进流程全部页面（以网页方式打开，titlekey 未使用）
     */
    public void goMoveDesktopAcceptActivity(String titlekey, String url) {
        // The raw url is logged before any conversion.
        LogUtils.i("xyz跳转移动桌面的链接" + url);
        // No route is built here: the url first goes through CoreLib.getTransferFullUrl, and the
        // returned string is handed to the core UI router's goSimpleWebActivity.
        ARouterUtils.getCoreUIARouterUtils().goSimpleWebActivity(CoreLib.getTransferFullUrl(url));
    }

    //桌面  可以选择的smartdesign  新
    public void goMoveDesktopSelectV2Activity(String key_appId, String key_flag) {
        // Both values go out as given, under key_appId and key_flag.
        ARouter.getInstance().build("/WorkModule/MoveDesktopSelectV2Activity")
                .withString("key_appId", key_appId)
                .withString("key_flag", key_flag)
                .navigation();
    }

    public void goSearchRoleUserInfoListActivity(String key_appId) {
        // Sends the app id as key_appId, the same name the two-string V3 overload uses.
        ARouter.getInstance().build("/WorkModule/SearchRoleUserInfoListActivity")
                .withString("key_appId", key_appId)
                .navigation();
    }

    public void goSearchRoleUserInfoListV3Activity(String key_appId,String fromFlag) {
        // This two-string overload sends key_appId and fromFlag. The six-string overload below
        // sends appId instead, so the destination sees different extra names depending on which
        // one is called.
        ARouter.getInstance().build("/WorkModule/SearchRoleUserInfoListV3Activity")
                .withString("key_appId", key_appId)
                .withString("fromFlag",fromFlag)
                .navigation();
    }

    public void goSearchRoleUserInfoListV3Activity(String sceneId, String flowId,
                                                   String nodeId, String appId, String circleId,
                                                   String isFlowOrNode) {
        // All six strings are passed unchanged under names without the key_ prefix.
        ARouter.getInstance().build("/WorkModule/SearchRoleUserInfoListV3Activity")
                .withString("sceneId", sceneId)
                .withString("flowId", flowId)
                .withString("nodeId", nodeId)
                .withString("appId", appId)
                .withString("circleId", circleId)
                .withString("isFlowOrNode", isFlowOrNode)
                .navigation();
    }
//我的归档
    public void goWorkFilingActivity() {
        ARouter.getInstance().build("/WorkModule/WorkFilingActivity").navigation();
    }

//工作场景消息
    public void goWorkSceneMessageActivity(String msgType) {
        // msgType is sent under msg_type.
        ARouter.getInstance().build("/WorkModule/WorkSceneMessageActivity")
                .withString("msg_type",msgType)
                .navigation();
    }

    public void goWorkMainPlatformActivity(String pageFlag) {
        // pageFlag is sent under page_flag.
        ARouter.getInstance().build("/WorkModule/MainPlatformActivity")
                .withString("page_flag",pageFlag)
                .navigation();
    }

    public void goWorkMainPlatformNewActivity() {
        // No notNeedLogin extra is set here, so it is absent for the destination, unlike in the
        // no-login variant below.
        ARouter.getInstance().build("/WorkModule/MainPlatformNewActivity")
                .navigation();
    }

    /**
     * 本地应用跳转到工作台新页面[登录/无登录状态公用]
     */
    public void goWorkMainPlatformNewActivityNoLogin() {
        // Opens the same route as goWorkMainPlatformNewActivity; setting notNeedLogin to true is
        // the only difference.
        ARouter.getInstance().build("/WorkModule/MainPlatformNewActivity")
                .withBoolean("notNeedLogin",true)
                .navigation();
    }
}
