/*
 * Builds query parameter maps for the workbench's server endpoints and turns each into an RxJava
 * Observable of a BaseModule typed by the class passed in. Each method takes one path: getGetMap,
 * inherited from CommonHttpUtils, receives an endpoint URL made from CoreLib.getBaseUrl() plus a
 * boolean flag; the method then fills the returned map with keys and hands it to
 * getNewStarObservable, or to getNewPostStarWithHeaderObservable for the document save and delete
 * and the fence check. No fields are declared, so calls share no state here and may be made in any
 * order; the only shared values read come from CoreLib (base URL, platform ID, current user ID and
 * name, session). The endpoints cover message history, acceptance and check submissions, scene and
 * business configuration, deliverable labels and documents, and cart, order and payment requests.
 */
package dorletec.com.workmodule.http;

import android.text.TextUtils;

import dorletec.com.workmodule.bean.JiaofuwuLabelsBean;
import dorletec.com.workmodule.bean.OrderListBean;
import dorletec.com.workmodule.bean.ShoppingCarsBean;
import dorletec.com.workmodule.bean.UploadFilesBean;
import dorletec.com.workmodule.bean.WorkSceneMessageBean;
import dorletec.com.workmodule.newman.bean.ChoosePlatformFoot;
import dorletec.com.workmodule.newman.bean.WorkMessageBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.FlowingRecordBean;
import com.zenvatra.corelib.bean.FrameworkContentBean;
import com.zenvatra.corelib.bean.ListSearchInfinitudeData;
import com.zenvatra.corelib.bean.SceneAndBusinessConfigBean;
import com.zenvatra.corelib.bean.SelectPersonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class WorkHttpUtils extends CommonHttpUtils {
    /**
     * 移动工作台获取平台列表
     */
    public static Observable<BaseModule<List<ChoosePlatformFoot>>> getWorkPlatformList() {
        // The map from getGetMap goes on with no added keys, so the request carries only what
        // getGetMap supplies; ChoosePlatformFoot is the element type of the List in the return
        // type.
        return getNewStarObservable(
                getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/bottom/business/block/api/platform/list",true),
                ChoosePlatformFoot.class);
    }

    /**
     * 移动工作台点击工作流工作获取项目动态列表
     */
    public static Observable<BaseModule<FlowingRecordBean>> getFlowingRecordList(String projectManager, String dataJson, int pageNum) {
        // Asks the chat history endpoint for one page of ten records. pageNum is sent as its
        // decimal string, so 3 becomes "3". msgType "5", contentTypes "21" and index "1" are
        // fixed, so only projectManager, dataJson and the page vary between calls.
        Map<String,String> maps = getGetMap(CoreLib.getBaseUrl()+"/im/api/chatmessage-history.json",true);
        maps.put("msgType","5");
        maps.put("contentTypes","21");//21
        maps.put("pageNum",String.valueOf(pageNum));
        maps.put("pageSize","10");
        maps.put("projectManager",projectManager);
        maps.put("dataJson",dataJson);
        maps.put("index","1");
        return getNewStarObservable(maps,FlowingRecordBean.class);
    }

    /**
     * 移动办公台点击待办列表的搜索按钮
     * @param projectManager
     * @param dataJson
     * @param pageNum
     */
    public static Observable<BaseModule<FlowingRecordBean>> getMoveDeskTopFlowingRecordList(String projectManager, String dataJson, int pageNum) {
        // Builds exactly the same keys and values as getFlowingRecordList, so both send an
        // identical request for the same arguments.
        Map<String,String> maps = getGetMap(CoreLib.getBaseUrl()+"/im/api/chatmessage-history.json",true);
        maps.put("msgType","5");
        maps.put("contentTypes","21");//21
        maps.put("pageNum",String.valueOf(pageNum));
        maps.put("pageSize","10");
        maps.put("projectManager",projectManager);
        maps.put("dataJson",dataJson);
        maps.put("index","1");
        return getNewStarObservable(maps,FlowingRecordBean.class);
    }

    /**
     * 移动办公台点击待办列表的搜索按钮
     * @param projectManager
     * @param dataJson
     * @param pageNum
     */
    public static Observable<BaseModule<FlowingRecordBean>> getMoveDeskTopFlowingRecordList(String projectManager, String dataJson,
                                                                                             String contentTypes, int pageNum) {
        // Unlike the three-argument overload, this one sends no msgType and takes the content
        // types from the caller, writing the same string to both contentTypes and option. For
        // example, "21,25" yields contentTypes=21,25 and option=21,25.
        Map<String,String> maps = getGetMap(CoreLib.getBaseUrl()+"/im/api/chatmessage-history.json",true);
        maps.put("contentTypes",contentTypes);
        maps.put("option",contentTypes);
        maps.put("pageNum",String.valueOf(pageNum));
        maps.put("pageSize","10");
        maps.put("projectManager",projectManager);
        maps.put("dataJson",dataJson);
        maps.put("index","1");
        // This is the only history query that uses the four-argument getNewStarObservable, passing
        // 30 and 50 after the result class.
        return getNewStarObservable(maps,FlowingRecordBean.class,30,50);
    }

    /**
     * 移动工作台点击项目工作汇报获取项目动态列表
     */
    public static Observable<BaseModule<FlowingRecordBean>> getWorkReportMeetingList(String projectManager, String dataJson, int pageNum) {
        // Same fixed query as getFlowingRecordList: message type 5, content type 21, ten per page,
        // index 1.
        Map<String,String> maps = getGetMap(CoreLib.getBaseUrl()+"/im/api/chatmessage-history.json",true);
        maps.put("msgType","5");
        maps.put("contentTypes","21");//21
        maps.put("pageNum",String.valueOf(pageNum));
        maps.put("pageSize","10");
        maps.put("projectManager",projectManager);
        maps.put("dataJson",dataJson);
        maps.put("index","1");
        return getNewStarObservable(maps,FlowingRecordBean.class);
    }

    /**
     * 获取工作场景信息
     */
    public static Observable<BaseModule<List<WorkSceneMessageBean>>> getWorkSceneMessage(String msgType) {
        // msgType is put unchecked, so an empty or null value reaches the map as it is.
        Map<String,String> maps = getGetMap(CoreLib.getBaseUrl()+"/cme-iot-coll/api/message",true);
        maps.put("msgType",msgType);
        return getNewStarObservable(maps,WorkSceneMessageBean.class);
    }

    /**
     * 应用消息获取
     * @param workId
     * @param sceneId
     * @param acceptanceUrl
     * @param previewUrl
     */
    public static Observable<BaseModule<String>> getApplyToolList(String workId,String sceneId,String acceptanceUrl,
                                                                  String previewUrl) {
        // Each of the four arguments is checked with TextUtils.isEmpty, which is true for both
        // null and "", so every key is always present. A null workId is sent as workId with an
        // empty value rather than left out.
        Map<String,String> getMap = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/acceptcheck/accept/listApp",true);
        if (!TextUtils.isEmpty(workId)){
            getMap.put("workId",workId);
        }else {
            getMap.put("workId","");
        }

        if (!TextUtils.isEmpty(sceneId)){
            getMap.put("sceneId",sceneId);
        }else {
            getMap.put("sceneId","");
        }

        if (!TextUtils.isEmpty(acceptanceUrl)) {
            getMap.put("acceptanceUrl",acceptanceUrl);
        }else {
            getMap.put("acceptanceUrl","");
        }

        if (!TextUtils.isEmpty(previewUrl)) {
            getMap.put("previewUrl",previewUrl);
        }else {
            getMap.put("previewUrl","");
        }

        // The data is typed as String, so callers receive it as text rather than as a bean.
        return getNewStarObservable(getMap,String.class);
    }

    /**
     * 验收信息获取
     * @param workId
     * @param sceneId
     * @param acceptanceUrl
     * @param previewUrl
     */
    public static Observable<BaseModule<String>> getCheckToolList(String workId,String sceneId,String acceptanceUrl,
                                                                  String previewUrl) {
        // Mirrors getApplyToolList key for key and differs only in using the check path instead of
        // the accept path.
        Map<String,String> getMap = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/acceptcheck/check/listApp",true);
        if (!TextUtils.isEmpty(workId)){
            getMap.put("workId",workId);
        }else {
            getMap.put("workId","");
        }

        if (!TextUtils.isEmpty(sceneId)){
            getMap.put("sceneId",sceneId);
        }else {
            getMap.put("sceneId","");
        }

        if (!TextUtils.isEmpty(acceptanceUrl)) {
            getMap.put("acceptanceUrl",acceptanceUrl);
        }else {
            getMap.put("acceptanceUrl","");
        }
        if (!TextUtils.isEmpty(previewUrl)) {
            getMap.put("previewUrl",previewUrl);
        }else {
            getMap.put("previewUrl","");
        }

        return getNewStarObservable(getMap,String.class);
    }


    /**
     * 提交验收验收信息
     *
     * @param transactor 经办人
     */
    public static Observable<BaseModule<Object>> onTransactionCommit(String workId, String sceneId, String flowId,
                                                                     String acceptanceUrl, String previewUrl,
                                                                     String transactor, String status,
                                                                     String createTime,String itemDeliverableNum,
                                                                     String latencyAnalysis, String remedialMeasures,
                                                                     String progressDescription,String file,
                                                                     String detailsIds,int acceptOrCheck) {

        // IDs, URLs, createTime and remedialMeasures are defaulted to "" when null or empty, in
        // the same way as in the list calls.
        Map<String, String> getMap = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/acceptcheck/accept/app/save", true);

        // The record belongs to the user's platform, which CoreLib keeps as the platform ID.
        getMap.put("pfId",CoreLib.getPlatformID());
        if(!TextUtils.isEmpty(workId)) {
            getMap.put("workId", workId);
        }else {
            getMap.put("workId", "");
        }

        if(!TextUtils.isEmpty(sceneId)) {
            getMap.put("sceneId", sceneId);
        }else {
            getMap.put("sceneId", "");
        }

        if(!TextUtils.isEmpty(flowId)) {
            getMap.put("flowId", flowId);
        }else {
            getMap.put("flowId", "");
        }

        if(!TextUtils.isEmpty(acceptanceUrl)) {
            getMap.put("acceptanceUrl", acceptanceUrl);
        }else {
            getMap.put("acceptanceUrl", "");
        }

        if(!TextUtils.isEmpty(previewUrl)) {
            getMap.put("previewUrl", previewUrl);
        }else {
            getMap.put("previewUrl", "");
        }

        // transactor and status skip the empty check, and so do detailsIds, itemDeliverableNum,
        // latencyAnalysis, progressDescription and file below. A null from the caller goes into
        // the map as null instead of "".
        getMap.put("transactor", transactor);
        getMap.put("status",status);

        if(!TextUtils.isEmpty(createTime)) {
            getMap.put("createTime", createTime);
        }else {
            getMap.put("createTime", "");
        }

        getMap.put("detailsIds",detailsIds);
        getMap.put("itemDeliverableNum", itemDeliverableNum);
        getMap.put("latencyAnalysis", latencyAnalysis);

        if(!TextUtils.isEmpty(remedialMeasures)) {
            getMap.put("remedialMeasures", remedialMeasures);
        }else {
            getMap.put("remedialMeasures", "");
        }

        getMap.put("progressDescription", progressDescription);
        getMap.put("file",file);

        // The int flag is converted with String.valueOf, so 0 is sent as "0" and 1 as "1".
        // onAcceptCommit uses the same key string, acctptOrCheck.
        getMap.put("acctptOrCheck", String.valueOf(acceptOrCheck));

        return getNewStarObservable(getMap, Object.class);
    }

    /**
     * 提交验收验收信息
     */
    public static Observable<BaseModule<Object>> onAcceptCommit(String workId, String sceneId, String acceptanceUrl,
                                                                String previewUrl, String acceptor, String status,
                                                                String time, String itemDeliverableNum,
                                                                String latencyAnalysis,String remedialMeasures,String remark,
                                                                String file,String detailsIds,int acceptOrCheck) {
        // Sends to the check save path with the same pfId as onTransactionCommit and the same
        // empty-string defaulting for workId, sceneId, acceptanceUrl and previewUrl. It sends
        // acceptor instead of transactor and adds remark.
        Map<String, String> getMap = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/acceptcheck/check/save", true);

        getMap.put("pfId",CoreLib.getPlatformID());

        if(!TextUtils.isEmpty(workId)) {
            getMap.put("workId", workId);
        }else {
            getMap.put("workId", "");
        }

        if(!TextUtils.isEmpty(sceneId)) {
            getMap.put("sceneId", sceneId);
        }else {
            getMap.put("sceneId", "");
        }

        if(!TextUtils.isEmpty(acceptanceUrl)) {
            getMap.put("acceptanceUrl", acceptanceUrl);
        }else {
            getMap.put("acceptanceUrl", "");
        }

        if(!TextUtils.isEmpty(previewUrl)) {
            getMap.put("previewUrl", previewUrl);
        }else {
            getMap.put("previewUrl", "");
        }

        // From here on no value is defaulted. Here a null remedialMeasures stays null, whereas
        // onTransactionCommit turns it into "".
        getMap.put("acceptor", acceptor);
        getMap.put("status",status);

        getMap.put("detailsIds",detailsIds);
        getMap.put("itemDeliverableNum", itemDeliverableNum);
        getMap.put("latencyAnalysis", latencyAnalysis);
        getMap.put("remedialMeasures", remedialMeasures);
        getMap.put("remark", remark);
        getMap.put("file",file);

        // Same int-to-string conversion and key as in onTransactionCommit.
        getMap.put("acctptOrCheck", String.valueOf(acceptOrCheck));
        return getNewStarObservable(getMap, Object.class);
    }



    /**
     * 项目工程工作审批流程点击一键完工
     */
    public static Observable<BaseModule<Object>> onOneKeyComplete(String flowId,String sceneId) {
        // This is one of the calls that pass false to getGetMap. flowId and sceneId are put with
        // no empty check.
        Map<String,String> getMap = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/profession/interface/autoCompleteWork",false);
        getMap.put("flowId",flowId);
        getMap.put("sceneId",sceneId);
        return getNewStarObservable(getMap,Object.class);
    }

    /**
     * 获取工程，照明，安防，投影，广播等模块移动端评分列表
     * @param appId
     */
    public static Observable<BaseModule<List<FrameworkContentBean>>> getProjectFlowList(String appId) {
        // appId is added only when non-empty, so an empty or null appId leaves the key out
        // entirely instead of sending an empty value as the acceptance calls do.
        Map<String,String> maps = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/flowScore/info/projectFlowIdListToApp",true);
        if (!TextUtils.isEmpty(appId)){
            maps.put("appId",appId);
        }
        return getNewStarObservable(maps,FrameworkContentBean.class);
    }

    /**
     * 获取工程，照明，安防等模块下节点列表
     * @param appId
     * @param sceneId
     * @param groupId
     * @param level
     */
    public static Observable<BaseModule<FrameworkContentBean>> getProjectNextFlowList(String appId, String sceneId,
                                                                                      String groupId, String level) {
        // Only appId is optional. sceneId, groupId and level are always put, even when null.
        Map<String,String> maps = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve//board/workbench/getNextDataListJson",true);
        if (!TextUtils.isEmpty(appId)){
            maps.put("appId",appId);
        }
        maps.put("sceneId",sceneId);
        maps.put("groupId",groupId);
        maps.put("level",level);
        return getNewStarObservable(maps,FrameworkContentBean.class);
    }

    /**
     * 获取工程，照明，安防,投影,广播单独及同步验收页面列表
     * @param sceneId
     * @param flowId
     * @param nodeId
     */
    public static Observable<BaseModule<FrameworkContentBean>> getSceneMsgFlowList(String sceneId, String flowId, String nodeId) {
        // sceneId and nodeId are left out when empty, while flowId is always put.
        Map<String,String> maps = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/profession/interface/getMessageByFlowToApp",true);
        if (!TextUtils.isEmpty(sceneId)){
            maps.put("sceneId",sceneId);
        }
        maps.put("flowId",flowId);
        if (!TextUtils.isEmpty(nodeId)){
            maps.put("nodeId",nodeId);
        }
        return getNewStarObservable(maps,FrameworkContentBean.class);
    }

    /**
     * 获取工程，照明，安防,投影,广播单独页面验收按钮上的工作流程信息
     * @param flowId
     */
    public static Observable<BaseModule<ListSearchInfinitudeData>> getSceneMsgFlowList(String flowId) {
        // Uses the same endpoint as the three-argument overload, but types the result as
        // ListSearchInfinitudeData and adds the user ID and session from CoreLib as userId and
        // token.
        Map<String,String> maps = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/profession/interface/getMessageByFlowToApp",true);
        maps.put("userId",CoreLib.getCurrentUserId());
        maps.put("token",CoreLib.getSession());

        // Only null is tested, not TextUtils.isEmpty, so an empty flowId is still sent with an
        // empty value while a null one is left out.
        if (flowId != null){
            maps.put("flowId",flowId);
        }
        return getNewStarObservable(maps,ListSearchInfinitudeData.class);
    }

    /**
     * 获取场景列表
     */
    public static Observable<BaseModule<SceneAndBusinessConfigBean>> getSceneConfigList() {
        Map<String,String> getMap = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/appProfession/saveAndDel/getSceneAppData",true);
        // Requests page 1 with a page size of 1000, so one call covers up to 1000 entries. Nothing
        // beyond that is fetched by this method.
        getMap.put("pageNum","1");
        getMap.put("pageSize","1000");
        return getNewStarObservable(getMap,SceneAndBusinessConfigBean.class);
    }

    /**
     * 获取业务模块
     * @param pageNum
     * @param pageSize
     */
    public static Observable<BaseModule<SceneAndBusinessConfigBean>> getBusinessConfigList(int pageNum, int pageSize) {
        Map<String,String> getMap = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/appProfession/saveAndDel/getProfessionData",true);
        // Both paging values come from the caller and are sent as decimal strings. Zero or
        // negative numbers are not checked here.
        getMap.put("pageNum",String.valueOf(pageNum));
        getMap.put("pageSize",String.valueOf(pageSize));
        return getNewStarObservable(getMap,SceneAndBusinessConfigBean.class);
    }

    /**
     * 获取场景下参与者
     * @param appId
     * @param pfId
     */
    public static Observable<BaseModule<List<SelectPersonBean>>> getSelectPersonList(String appId,String pfId) {
        Map<String,String> getMap = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve//bsys/bsysrole/api/user/list",true);
        getMap.put("appId",appId);
        getMap.put("pfId",pfId);
        // userType is fixed at "3", and appId and pfId are put unchecked. Here pfId comes from the
        // caller rather than from CoreLib.getPlatformID().
        getMap.put("userType","3");
        return getNewStarObservable(getMap,SelectPersonBean.class);
    }

    /**
     * 获取场景下业务模块
     */
    public static Observable<BaseModule<List<SelectPersonBean>>> getSelectFlowList(String appId, String userId) {
        // userId comes from the caller, not from CoreLib.getCurrentUserId(), and the result reuses
        // SelectPersonBean as its element type.
        Map<String,String> getMap = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/acceptcheck/accept/getProfessionListByAppId",true);
        getMap.put("appId",appId);
        getMap.put("userId",userId);
        return getNewStarObservable(getMap,SelectPersonBean.class);
    }

    /**
     * 获取验收或者审批界面上传的模板，现场和附件等
     */
    public static Observable<BaseModule<UploadFilesBean>> getUploadFiles(String fileTypeDetail) {
        Map<String,String> getMap = getGetMap(CoreLib.getBaseUrl()+"/cme-sso-app/space/gete_file_datainfo",true);
        // flag is fixed at "1", so only fileTypeDetail varies between calls.
        getMap.put("flag","1");
        getMap.put("fileTypeDetail",fileTypeDetail);
        return getNewStarObservable(getMap,UploadFilesBean.class);
    }

    /**
     * 获取单独交付成果验收和审核时的AB，CD打分项目
     */
    public static Observable<BaseModule<List<JiaofuwuLabelsBean>>> getJiaofuwuLabels(String blockId, String sceneId) {
        // Passes false to getGetMap. blockId is defaulted to "" when empty, while sceneId is put
        // as given.
        Map<String,String> getMap = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/showPlatformStyle/flow/api/getStandardDataForCheck",false);
        if(!TextUtils.isEmpty(blockId)) {
            getMap.put("blockId",blockId);
        }else {
            getMap.put("blockId","");
        }
        getMap.put("sceneId",sceneId);
        return getNewStarObservable(getMap,JiaofuwuLabelsBean.class);
    }

    /**
     * Same endpoint and blockId handling as getJiaofuwuLabels, but no sceneId key is added at all,
     * so the request carries only blockId among its own keys.
     */
    public static Observable<BaseModule<List<JiaofuwuLabelsBean>>> getFlowLumpJiaofuwuLabels(String blockId) {
        Map<String,String> getMap = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/showPlatformStyle/flow/api/getStandardDataForCheck",false);
        if(!TextUtils.isEmpty(blockId)) {
            getMap.put("blockId",blockId);
        }else {
            getMap.put("blockId","");
        }
        return getNewStarObservable(getMap,JiaofuwuLabelsBean.class);
    }

    /**
     * 保存已填写的自定义文档信息
     * @param sceneId
     * @param workId
     * @param appId
     * @param deliverableId
     * @param appfunId
     * @param nodeName
     * @param appfunName
     * @param sceneGroupId
     * @param id
     * @param content
     * @param submitUser
     * @param submitUsername
     */
    public static Observable<BaseModule<Object>> getJiaofuwuSave(String sceneId, String workId, String appId, String deliverableId, String appfunId, String nodeName, String appfunName, String sceneGroupId, String id, String content, String submitUser, String submitUsername) {
        // sceneId, workId, sceneGroupId and id are defaulted to "" when empty. The app,
        // deliverable, function, node, content and submitter fields are put as given, nulls
        // included.
        Map<String,String> getMap = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/employwebapp/excel/api/save",true);
        if(!TextUtils.isEmpty(sceneId)) {
            getMap.put("sceneId",sceneId);
        }else {
            getMap.put("sceneId","");
        }

        if(!TextUtils.isEmpty(workId)){
            getMap.put("workId",workId);
        }else {
            getMap.put("workId","");
        }

        getMap.put("appId",appId);
        getMap.put("deliverableId",deliverableId);
        getMap.put("appfunId",appfunId);
        getMap.put("nodeName",nodeName);
        getMap.put("appfunName",appfunName);

        if(!TextUtils.isEmpty(sceneGroupId)){
            getMap.put("sceneGroupId",sceneGroupId);
        }else {
            getMap.put("sceneGroupId","");
        }

        if(!TextUtils.isEmpty(id)){
            getMap.put("id",id);
        }else {
            getMap.put("id","");
        }

        getMap.put("content",content);
        getMap.put("submitUser",submitUser);
        getMap.put("submitUsername",submitUsername);
        // Unlike the read calls, this goes through getNewPostStarWithHeaderObservable with null as
        // its second argument, and the result is typed only as Object.
        return getNewPostStarWithHeaderObservable(getMap,null,Object.class);
    }

    /**
     * 删除已添加的自定义文档
     */
    public static Observable<BaseModule<Object>> getJiaofuwuDelete(String id) {
        // Sends only the id, through the same helper and null second argument as getJiaofuwuSave.
        Map<String,String> getMap = getGetMap(CoreLib.getBaseUrl()+"/zciid-deliverable/employwebapp/excel/delete",true);
        getMap.put("id",id);
        return getNewPostStarWithHeaderObservable(getMap,null,Object.class);
    }


    /**
     * 按节点搜索
     * @param flowId
     */
    public static Observable<BaseModule<FlowingRecordBean>> getFlowIdSearch(String projectManager, String dataJson,
                                                                            int pageNum, String flowId) {
        // Same fixed history query as getFlowingRecordList, plus flowId and an option of "21,25".
        // contentTypes stays "21" while option lists both 21 and 25.
        Map<String,String> maps = getGetMap(CoreLib.getBaseUrl()+"/im/api/chatmessage-history.json",true);
        maps.put("msgType","5");
        maps.put("contentTypes","21");//21
        maps.put("pageNum",String.valueOf(pageNum));
        maps.put("pageSize","10");
        maps.put("projectManager",projectManager);
        maps.put("dataJson",dataJson);
        maps.put("index","1");
        maps.put("flowId",flowId);
        maps.put("option","21,25");
        return getNewStarObservable(maps,FlowingRecordBean.class);
    }

    /**
     * 获取打印机消息界面购物车列表
     */
    public static Observable<BaseModule<List<ShoppingCarsBean>>> getBuyCarList() {
        // As in getWorkPlatformList, the map from getGetMap is sent with no extra keys, and the
        // result is a list of ShoppingCarsBean.
        return getNewStarObservable(
                getGetMap(CoreLib.getBaseUrl()+"/oqmid-pay-tool-web/app/api/shopping-list",true),
                ShoppingCarsBean.class);
    }

    /**
     * 删除购物车里选中商品
     */
    public static Observable<BaseModule<Object>> onDeleteShoppingOrder(String id) {
        // The cart and order changes (delete item, update count, create, cancel, delete order)
        // pass false to getGetMap, while the two list reads, getBuyCarList and getOrderList, pass
        // true.
        Map<String,String> maps = getGetMap(CoreLib.getBaseUrl()+"/oqmid-pay-tool-web/app/api/delete",false);
        maps.put("id",id);
        return getNewStarObservable(maps,Object.class);
    }

    /**
     * 更新订单数量
     */
    public static Observable<BaseModule<Object>> onUpdateOrder(String id, String counts) {
        Map<String,String> maps = getGetMap(CoreLib.getBaseUrl()+"/oqmid-pay-tool-web/app/api/update-num",false);
        maps.put("id",id);
        // counts is already a string and goes through unchanged; no range or number check is made
        // here.
        maps.put("counts",counts);
        return getNewStarObservable(maps,Object.class);
    }

    /**
     * 创建订单
     */
    public static Observable<BaseModule<Object>> onCreateOrder(String id) {
        Map<String,String> maps = getGetMap(CoreLib.getBaseUrl()+"/oqmid-pay-tool-web/app/api/save-price",false);
        maps.put("id",id);
        // The user name is read from CoreLib each time this method runs, so it is whatever value
        // CoreLib holds at that moment.
        maps.put("userName",CoreLib.getCurrentUserName());
        return getNewStarObservable(maps,Object.class);
    }

    /**
     * 获取全部或者待支付订单列表
     * @param orderState
     */
    public static Observable<BaseModule<List<OrderListBean>>> getOrderList(String orderState) {
        Map<String,String> maps = getGetMap(CoreLib.getBaseUrl()+"/oqmid-pay-tool-web/app/api/order-list",true);
        // orderState is put unchecked, so the caller's value alone selects which orders are
        // listed.
        maps.put("orderState",orderState);
        return getNewStarObservable(maps,OrderListBean.class);
    }

    /**
     * 取消订单
     * @param id
     */
    public static Observable<BaseModule<Object>> onOrderCancel(String id) {
        // Cancel and delete use separate paths, delete-order and order-del, with the same single
        // id parameter.
        Map<String,String> maps = getGetMap(CoreLib.getBaseUrl()+"/oqmid-pay-tool-web/app/api/delete-order",false);
        maps.put("id",id);
        return getNewStarObservable(maps,Object.class);
    }

    /**
     * 删除订单
     * @param id
     */
    public static Observable<BaseModule<Object>> onOrderDelete(String id) {
        Map<String,String> maps = getGetMap(CoreLib.getBaseUrl()+"/oqmid-pay-tool-web/app/api/order-del",false);
        maps.put("id",id);
        return getNewStarObservable(maps,Object.class);
    }

    /**
     * 获取支付宝支付信息
     * @param out_trade_no
     * @param totalFee
     * @param id
     * @param subject
     */
    public static Observable<BaseModule<String>> onOrderAliPay(String out_trade_no, String totalFee, String id,
                                                               String subject) {
        // out_trade_no keeps its underscore form as the key. totalFee arrives as a string and is
        // put unchanged, so its formatting comes from the caller.
        Map<String,String> maps = getGetMap(CoreLib.getBaseUrl()+"/cme-pay-app/alipay/prepay",false);
        maps.put("out_trade_no",out_trade_no);
        maps.put("id",id);
        maps.put("totalFee",totalFee);
        maps.put("subject",subject);
        // subject is sent twice, as subject and as body, so both keys carry the same text.
        maps.put("body",subject);
        // The result is typed as String and holds whatever the prepay endpoint returns as its
        // data.
        return getNewStarObservable(maps,String.class);
    }


    /**
     * 是否进行电子围栏打卡
     * 移动工作台
     */
    public static Observable<BaseModule<WorkMessageBean>> isElectronicFence(String workId) {
        // workType is fixed at "1". The map goes through getNewPostStarWithHeaderObservable with
        // null as its second argument, and the result is typed as WorkMessageBean.
        Map<String,String> getMap = getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/acceptcheck/check/show/electronicfence",false);
        getMap.put("workId",workId);
        getMap.put("workType","1");
        return getNewPostStarWithHeaderObservable(getMap,null, WorkMessageBean.class);
    }


}
