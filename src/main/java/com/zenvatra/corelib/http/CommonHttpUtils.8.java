package com.zenvatra.corelib.http;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.CustomZdhBean;
import com.zenvatra.corelib.bean.AccountNewsBean;
import com.zenvatra.corelib.bean.AllAtBean;
import com.zenvatra.corelib.bean.AudioFileBean;
import com.zenvatra.corelib.bean.BaseFrameBean;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CirclePeopleBean;
import com.zenvatra.corelib.bean.PlatformProjectsBean;
import com.zenvatra.corelib.bean.SmartLeftBeans;
import com.zenvatra.corelib.bean.SysNoticeBean;
import com.zenvatra.corelib.bean.ThirdEmailBean;
import com.zenvatra.corelib.bean.UserInfoBean;
import com.zenvatra.corelib.bean.yuanyuzhou.EmailsBean;
import com.zenvatra.corelib.bean.yuanyuzhou.WorkSpecialBean;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import java.util.List;
import java.util.Map;

import rx.Observable;

// Static methods that build request parameter maps and return observables for the app's HTTP endpoints.
public class CommonHttpUtils {




    public static Observable<BaseModule<List<EmailsBean>>> getemailsbyuserid() {
        Map<String, String> map = CommonHttpUtils.getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/ctf/getEmailsByUserId.json", true,true);
        // This endpoint also gets the session explicitly, as cmeAppToken in the parameters.
        map.put("cmeAppToken",CoreLib.getSession());
        return CommonHttpUtils.getNewStarObservable(map, EmailsBean.class);
    }

    public static Observable<BaseModule<EmailsBean>> getemaillist() {
        Map<String, String> map = CommonHttpUtils.getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/email/list", true,true);
        return CommonHttpUtils.getNewStarObservable(map, EmailsBean.class);
    }

    public static Observable<BaseModule<List<EmailsBean>>> getallRead(String id) {
        Map<String, String> map = CommonHttpUtils.getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/allRead", true,true);
        map.put("email",id);
        return CommonHttpUtils.getNewStarObservable(map, EmailsBean.class);
    }

    public static Observable<BaseModule<List<PlatformProjectsBean>>> getBBindAscianList() {
        Map<String, String> map = CommonHttpUtils.getGetMap(CoreLib.getBaseUrl() + "/cme-sso-app/bbindascian/bBindAscianList", true,true);
        return CommonHttpUtils.getNewStarObservable(map, PlatformProjectsBean.class);
    }


    public static Observable<BaseModule<Integer>> requestUserType() {
        // The host is written out in full, so this request does not follow CoreLib.getBaseUrl()
        // and always goes to the same server.
        Map<String, String> map = CommonHttpUtils.getGetMap("https://kh.service.example//acnid-project-approve/user/identity/app/getUserType", true,true);
        // userId is the current session user, not a parameter.
        map.put("userId", CoreLib.getCurrentUserId());
        return CommonHttpUtils.getNewStarObservable(map, Integer.class);
    }


    public static Observable<BaseModule<Object>> requestInitPlatform(String code) {
        // Uses the same fixed host as requestUserType. isCreate is always sent as the string
        // "true".
        Map<String, String> map = CommonHttpUtils.getGetMap("https://kh.service.example//acnid-project-approve/circlestructure/businesscirclestructure/open/saveRegisterPlatform", true,true);
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("code", code);
        map.put("userName", CoreLib.getCurrentUserName());
        map.put("isCreate", "true");
        return CommonHttpUtils.getNewStarObservable(map, Object.class);
    }


    /**
     * userId comes from the caller here rather than from CoreLib, and hostname is sent under the
     * key "hostName". The page numbers are sent as written, so pageNum 2 becomes "2", with no
     * range check.
     */
    public static Observable<BaseModule<List<AccountNewsBean.ListBean>>> getAccountNews(int pageNum, int pageSize, String userId, String appId, String hostname) {
        Map<String, String> map = CommonHttpUtils.getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/quote/get/shadowless/special.json", true);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("userId", userId);
        map.put("appId",appId);
        map.put("hostName", hostname);
        return CommonHttpUtils.getNewStarObservable(map, AccountNewsBean.ListBean.class);
    }


    public static Observable<BaseModule<Object>> atReceive(String receiveId,String messageGroupId,String messageId,String groupId){
        Map<String, String> map = CommonHttpUtils.getGetMap(CoreLib.getBaseUrl() + "/im/bchatmessageconfirm/bChatmessageConfirmSave", true,true);
        map.put("receiveId",receiveId);
        map.put("messageGroupId",messageGroupId);
        map.put("messageId",messageId);
        // messageType is fixed at "1" for every confirmation sent from here.
        map.put("messageType","1");
        map.put("groupId",groupId);
        return CommonHttpUtils.getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<ThirdEmailBean>> requestReceives(int pageNum, int pageSize, String groupId) {
        String url = CoreLib.getBaseUrl() + "/im/bchatmessageconfirm/pageList";
        Map<String, String> map = CommonHttpUtils.getGetMap(url, true);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("messageGroupId", groupId);
        return CommonHttpUtils.getNewStarObservable(map, ThirdEmailBean.class);
    }


    public static Observable<BaseModule<List<AllAtBean>>> requestAllReceives(String groupIds) {
        String url = CoreLib.getBaseUrl() + "/im/bchatmessageconfirm/totalNumber.json";
        Map<String, String> map = CommonHttpUtils.getGetMap(url, true);
        map.put("messageGroupIds", groupIds);
        return CommonHttpUtils.getNewStarObservable(map, AllAtBean.class,5,3);
    }




    public static Observable<BaseModule<List<SysNoticeBean>>> requestSysNotices() {
        String url = CoreLib.getBaseUrl() + "/oqmid-pay-tool-web/app/api/selectNotification.json";
        Map<String, String> map = CommonHttpUtils.getGetMap(url, true);
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("pfId", CoreLib.getPlatformID());
        return CommonHttpUtils.getNewStarObservable(map, SysNoticeBean.class,5,3);
    }

    public static Observable<BaseModule<List<SysNoticeBean>>>getDeviceList(String deviceName) {
        String url = CoreLib.getBaseUrl()+"/aassid/cms/client/api/getDeviceList.json";
        Map<String, String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("deviceName",deviceName);
        return CommonHttpUtils.getNewStarObservable(map, SysNoticeBean.class,5,3);
    }




    /**
     * Always asks for the first page of 10 results; there is no paging argument.
     */
    public static Observable<BaseModule<WorkSpecialBean>> getdataxList(String keyword){
        String url = CoreLib.getBaseUrl()+"/zciid-deliverable/api/search/datax.json";
        Map<String, String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("keyWord",keyword);
        map.put("pageNum","1");
        map.put("pageSize","10");
        return CommonHttpUtils.getNewStarObservable(map, WorkSpecialBean.class,5,3);
    }

    /**
     * Uses the same fixed first page of 10 as getdataxList.
     */
    public static Observable<BaseModule<List<SysNoticeBean>>>getDeviceMessageList(String sanbaoId) {
        String url = CoreLib.getBaseUrl()+"/aassid/cms/client/api/getDeviceMessageList.json";
        Map<String, String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("sanbaoId",sanbaoId);
        map.put("pageNum","1");
        map.put("pageSize","10");
        return CommonHttpUtils.getNewStarObservable(map, SysNoticeBean.class,5,3);
    }
    /**
     * Only the page number varies, and the page size stays at 10. With pages counted from 1 as in
     * getdataxList, num 3 asks for items 21 to 30.
     */
    public static Observable<BaseModule<WorkSpecialBean>> getSyncIssueCountPort(int num){
        String url=CoreLib.getBaseUrl()+ "/zciid-deliverable/api/third/issue/syncIssueCountPort.json";
        Map map=CommonHttpUtils.getGetMap(url,true);
        map.put("pageNum",num+"");
        map.put("pageSize","10");
        return CommonHttpUtils.getNewStarObservable(map, WorkSpecialBean.class,5,3);
    }

    public static Observable<BaseModule<Object>> requestPublisher(String articleId) {
        String basicUrl=CoreLib.getBaseUrl()+ "/zciid-deliverable/showPlatformStyle/flow/api/get/getContentByIdAndStandardId.json";
        Map<String, String> map = CommonHttpUtils.getGetMap(basicUrl, true);
        map.put("apiType", "1");
        map.put("contentId",articleId);
        return CommonHttpUtils.getNewStarObservable(map, Object.class,5,3);
    }


    public static Observable<BaseModule<List<CirclePeopleBean>>> requestMemberByPlatform(String deliverId, String pfId){
        String basicUrl= (TextUtils.isEmpty(CoreLib.Domain)?CoreLib.getBaseUrl():CoreLib.Domain)+"/acnid-project-approve/bsys/bsysrole/api/selectUserByPfIdAndAppIdAndDeliverId.json";
        Map<String,String> map=CommonHttpUtils.getGetMap(basicUrl,true);
        map.put("pfId",pfId);
        map.put("deliverId",deliverId);
        return CommonHttpUtils.getNewStarObservable(map,CirclePeopleBean.class,5,3);
    }


    public static Observable<BaseModule<List<CirclePeopleBean>>> requestAssistant(String deliverId){
        // Picks the host the same way as requestMemberByPlatform: Domain when it is non-empty,
        // otherwise the base URL.
        String basicUrl=(TextUtils.isEmpty(CoreLib.Domain)?CoreLib.getBaseUrl():CoreLib.Domain)+ "/zciid-deliverable/api/issue/getAidList.json";
        Map<String,String> map=CommonHttpUtils.getGetMap(basicUrl,true);
        map.put("id",deliverId);
        return CommonHttpUtils.getNewStarObservable(map,CirclePeopleBean.class,5,3);
    }


    public static Observable<BaseModule<CirclePeopleBean>> meetinggetInfo2(String id){
        String url=CoreLib.getBaseUrl()+"/meeting-tool-web/meeting/getInfo";
        Map<String,String> map = CommonHttpUtils.getGetMap(url,  false);
        map.put("id",id);
        map.put("pfId","");
        return CommonHttpUtils.getNewStarObservable(map,CirclePeopleBean.class);
    }

    /**
     * This overload fixes state to "1" and sends ids under "id". The three-argument overload below
     * takes state from the caller and puts only msgGroupId and state.
     */
    public static Observable<BaseModule<Object>> requestChangeContent(String msgGroupId,String ids) {

        String url=CoreLib.getBaseUrl()+"/im/api/chatmessage-contentchange";
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("msgGroupId",msgGroupId);
        map.put("state",1+"");
        map.put("id",ids);
        return CommonHttpUtils.getNewStarObservable(map, Object.class,5, 8);
    }

    public static Observable<BaseModule<Object>> requestChangeContent(String msgGroupId,String ids,String state) {

        String url=CoreLib.getBaseUrl()+"/im/api/chatmessage-contentchange";
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("msgGroupId",msgGroupId);
        map.put("state",state);
        return CommonHttpUtils.getNewStarObservable(map, Object.class,5, 8);
    }



    public static Observable<BaseModule<Object>> methodemailsyn(){
        String url=CoreLib.getBaseUrl()+"/acnid-project-approve/app/desktop/api/email/syn";
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        return CommonHttpUtils.getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<Object>> requestApprovePermiss(String contentType,String professionId,String id,String appId){
        String url=CoreLib.getBaseUrl()+"/acnid-project-approve/api/history/child/isNotPermiss";
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("userId",CoreLib.getCurrentUserId());
        map.put("appId", appId);
        map.put("id",id);
        map.put("contentType",contentType);
        map.put("professionId",professionId);
        return CommonHttpUtils.getNewStarObservable(map, Object.class,5, 8);
    }

    /**
     * 标记会话已读
     */
    public static Observable<BaseModule<Object>> unreadOrReadMessage(String sessionsIds, String read) {
        // The read argument is sent under the key "unread".
        String baseUrl = CoreLib.getBaseUrl() + "/im/unreadOrReadMessage";
        Map<String, String> params = CommonHttpUtils.getGetMap(baseUrl, true);
        params.put("sessionIds", sessionsIds);
        params.put("unread", read);

        // The POST target is the "method" entry of the map that getGetMap built, read after the
        // parameters are added. The same map, now holding sessionIds and unread, is sent as the
        // parameters. If that entry is absent, null is passed as the target.
        return CommonHttpUtils.getNewPostStarObservable(params.get("method"), params, Object.class);
    }

    public static Observable<BaseModule<List<SysNoticeBean>>> getmymessage(int pageNum, int pageSize, String  types) {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/message/my/message.json";
        Map<String, String> map = CommonHttpUtils.getGetMap(url, true);
        map.put("types", types);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        return CommonHttpUtils.getNewStarObservable(map, SysNoticeBean.class);
    }


    /**
     * Unlike the three-argument overload, this one passes false to getGetMap, filters by circleId
     * and sends no pageSize.
     */
    public static Observable<BaseModule<List<SysNoticeBean>>> getmymessage(int pageNum, String circleId) {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/message/my/message.json";
        Map<String, String> map = CommonHttpUtils.getGetMap(url, false);
        map.put("circleId", circleId);
        map.put("pageNum", pageNum + "");
        map.put("pfId", "");
        return CommonHttpUtils.getNewStarObservable(map, SysNoticeBean.class);
    }

    /**
     * Posts to the same endpoint and with the same parameters as unreadOrReadMessage.
     */
    public static Observable<BaseModule<Object>> changeVoipScreen(String mid,String userId){
        String baseUrl = CoreLib.getBaseUrl() + "/im/unreadOrReadMessage";
        Map<String, String> params = CommonHttpUtils.getGetMap(baseUrl, true);
        // mid fills the sessionIds slot and userId fills the unread slot, so the server reads them
        // under those names.
        params.put("sessionIds", mid);
        params.put("unread",userId);
        return CommonHttpUtils.getNewPostStarObservable(params.get("method"), params, Object.class);
    }

    /**
     * 获取个人项目和共享项目
     */
    public static Observable<BaseModule<List<PlatformProjectsBean>>> getProjectList(String userType){
        String url=CoreLib.getBaseUrl()+"/aassid/cms/client/api/getProjectList.json";
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("userType",userType);
        return CommonHttpUtils.getNewStarObservable(map,PlatformProjectsBean.class);
    }

    /**
     * 获取所有应用
     */
    public static Observable<BaseModule<List<BaseFrameBean>>> getSelectedData(){
        String url=CoreLib.getBaseUrl()+"/aassid/cms/client/api/getSelectedData.json";
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("appId",CoreLib.getCurrentAppID());
        map.put("type","chat");
        return CommonHttpUtils.getNewStarObservable(map,BaseFrameBean.class);
    }

    /**
     * 获取业务消息
     */
    public static Observable<BaseModule<List<SysNoticeBean>>> getbusiness(int pageNum, int pageSize) {
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/message/my/business/message.json";
        Map<String, String> map = CommonHttpUtils.getGetMap(url, true);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        return CommonHttpUtils.getNewStarObservable(map, SysNoticeBean.class);
    }

    public static Observable<BaseModule<Object>> getchooseCircleIds(String appId) {
        String url=CoreLib.getBaseUrl()+"/zciid-deliverable/api/app/chooseCircleIds.json";
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        // TextUtils.equals handles null, so a null appId simply matches neither branch. Any appId
        // other than these two sends no "types" parameter.
        if (TextUtils.equals(appId,"cpsqcm")){
            map.put("types","mediaarticle");
        }else if (TextUtils.equals(appId,"cpsqcp")){
            map.put("types","product");
        }
        return CommonHttpUtils.getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<CustomZdhBean>> chatScreen(String circleId,String users){
        String basicUrl=CoreLib.getBaseUrl()+"/meeting-tool-web/interface/meeting/chat/screen";
        Map<String,String> map=CommonHttpUtils.getGetMap(basicUrl,true);
        map.put("circleId",circleId);
        map.put("createId",CoreLib.getCurrentUserId());
        map.put("createName",CoreLib.getCurrentUserName());
        map.put("platId",CoreLib.getPlatformID());
        map.put("users",users);
        // Follows the same POST pattern as unreadOrReadMessage: the target comes from the map's
        // "method" entry, and the whole map goes along as parameters.
        return CommonHttpUtils.getNewPostStarObservable(map.get("method"), map, CustomZdhBean.class);
    }

    public static Observable<BaseModule<Object>> delRedisByUserId(){
        String basicUrl=CoreLib.getBaseUrl()+ "/aassid/cms/client/api/redis/delRedisByUserId";
        Map<String,String> map=CommonHttpUtils.getGetMap(basicUrl,true);
        return CommonHttpUtils.getNewStarObservable(map,Object.class);
    }
    public static Observable<BaseModule<String>> requestVoiceToText(String msgId, String senderId) {
        String basicUrl=CoreLib.getBaseUrl()+ "/im/asr";
        Map<String,String> map=CommonHttpUtils.getGetMap(basicUrl,true);
        map.put("msgId",msgId);
        map.put("fid",senderId);
        return CommonHttpUtils.getNewStarObservable(map, String.class);
    }

    public static Observable<BaseModule<Object>> updateUinfo(String mid,String uid,String isTop,String topTime,String disturbed,String nickName){
        String basicUrl=CoreLib.getBaseUrl()+ "/meeting-tool-web/interface/meeting/updateUinfo";
        Map<String,String> map=CommonHttpUtils.getGetMap(basicUrl,true);
        map.put("mid",mid);
        map.put("uid",uid);
        // isTop and topTime are sent together. topTime goes out only when isTop is non-empty, and
        // then it is sent even if it is null or empty.
        if(!TextUtils.isEmpty(isTop)){
            map.put("isTop",isTop);
            map.put("topTime",topTime);
        }
        // If disturbed or nickName is null or empty, its key is left out of the request entirely.
        if(!TextUtils.isEmpty(disturbed)) {
            map.put("disturbed", disturbed);
        }
        if(!TextUtils.isEmpty(nickName)){
            // The server key for the nickname is userNick, not nickName.
            map.put("userNick",nickName);
        }
        return CommonHttpUtils.getNewStarObservable(map,Object.class);
    }
    /**
     * 多个智能体传入
     */
    public static Observable<BaseModule<UserInfoBean>> getUserInfo3(String ids){
        String url="/product/info/get-smart-info";
        Map<String,String> map=CommonHttpUtils.getGetMap(url,false);
        map.put("pfId",ids);
        map.put("userId",CoreLib.getCurrentUserId());
        return CommonHttpUtils.getNewStarObservable(map,UserInfoBean.class);
    }

    public static Observable<BaseModule<Object>> deleteCircleById(String circleId) {
        String basicUrl=CoreLib.getBaseUrl()+"/acnid-project-approve/bsyst/open/deleteCircleById";
        Map<String,String> map=CommonHttpUtils.getGetMap(basicUrl,true);
        map.put("circleId",circleId);
        map.put("userId",CoreLib.getCurrentUserId());
        return CommonHttpUtils.getNewStarObservable(map, Object.class);
    }

    /**
     * 获取个人项目和共享项目
     */
    public static Observable<BaseModule<List<PlatformProjectsBean>>> getCheckProjectList(String userType){
        String url=CoreLib.getBaseUrl()+"/aassid/cms/client/api/getCheckProjectList.json";
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("userType",userType);
        return CommonHttpUtils.getNewStarObservable(map,PlatformProjectsBean.class);
    }

    public static Observable<BaseModule<Object>> updateAccountId(String accountId){

        String basicUrl = CoreLib.getBaseUrl() + "/acnid-project-approve/api/process/sanbao/updateAccountId";
        Map<String,String > map=CommonHttpUtils.getGetMap(basicUrl,true);
        map.put("accountId",accountId);
        map.put("appId",CoreLib.getCurrentAppID());
        return CommonHttpUtils.getNewStarObservable(map, Object.class);
    }

    public static Observable<BaseModule<String>> requestShareUrl(String title,String tag,String newUrl){
        String url=CoreLib.getBaseUrl()+"/zciid-deliverable/api/partner/price/save/sharing/details";
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("userId",CoreLib.getCurrentUserId());
        map.put("pfId",CoreLib.getPlatformID());
        map.put("dataId","xxx");
        map.put("name",title);
        map.put("title",tag);
        map.put("content",newUrl);
        return CommonHttpUtils.getNewStarObservable(map, String.class);
    }

    public static Observable<BaseModule<Object>> method_push(String parentID){
        String basicUrl=CoreLib.getBaseUrl()+"/zciid-deliverable/api/app/exec/push.json";
        Map<String, String> map = CommonHttpUtils.getGetMap(basicUrl,true);
        map.put("id",parentID);
        map.put("appId",CoreLib.getCurrentAppID());
        return CommonHttpUtils.getNewStarObservable(map,Object.class);
    }

    public static Observable<BaseModule<String>> methodGetTransfor(String url1){
        String basicurl = CoreLib.getBaseUrl()+ "/acnid-project-approve/custom/dwzUrl/transfor";
        Map<String,String> map=CommonHttpUtils.getGetMap(basicurl,true);
        map.put("url",url1);
        return CommonHttpUtils.getNewStarObservable(map,String.class);
    }

    /**
     * 获取智能体ID
     */
    public static Observable<BaseModule<String>> getSmartId(String userId){
        String url = CoreLib.getBaseUrl()+"/aassid/api/redis/get";
        Map<String,String> map = CommonHttpUtils.getGetMap(url,true);
        // The caller's userId is used directly as the lookup key.
        map.put("key",userId);
        return CommonHttpUtils.getNewStarObservable(map,String.class);
    }
    /**
     * 获取智能体统计的音频列表
     */
    public static Observable<BaseModule<AudioFileBean>> getAudioList(String type, int pageNum, int pageSize){
        String url=CoreLib.getBaseUrl()+ "/meeting-tool-web/interface/meeting/logSheet/app";
        Map<String,String> map=CommonHttpUtils.getGetMap(url,false);
        map.put("fileType",type);
        map.put("keyword","");
        map.put("searchTime","");
        map.put("pageNum",pageNum+"");
        map.put("pageSize",pageSize+"");
        return CommonHttpUtils.getNewStarObservable(map,AudioFileBean.class);
    }


    public static Observable<BaseModule<List<String>>> getSmartAppId(){
        String url=CoreLib.getBaseUrl()+"/oqmid-pay-tool-web/app/api/getOrderAppId.json";
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("productType","bbxid");

        // userId is sent only when the stored "createUserKey" preference is non-empty. With the
        // default "" the request carries no userId.
        String openKey = SharedPreferencesUtil.getInstance().get("createUserKey", "");
        if (!TextUtils.isEmpty(openKey)){
            map.put("userId",openKey);
        }
        return CommonHttpUtils.getNewStarObservable(map, String.class);
    }

    public static Observable<BaseModule<String>> getSmartAppType(String appId){
        String url = CoreLib.getBaseUrl()+"/aassid/cms/client/api/getParentIdByValue.json";
        Map<String,String> map=CommonHttpUtils.getGetMap(url,true);
        map.put("value",appId);
        return CommonHttpUtils.getNewStarObservable(map,String.class);
    }

    public static Observable<BaseModule<List<SmartLeftBeans>>> getSmartBeans(){
        String url = CoreLib.getBaseUrl() + "/zciid-deliverable/api/app/boards.json";
        Map<String,String> params = CommonHttpUtils.getGetMap(url, false);
        return CommonHttpUtils.getNewStarObservable(params, SmartLeftBeans.class);
    }



    public static Observable<BaseModule<Object>> setButtonAchieve(String typeId){
        return null;
    }
}
