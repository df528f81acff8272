/*
 * Builds the instant-messaging module's server requests as static methods on a CommonHttpUtils
 * subclass. Nearly every method follows one pattern. It passes getGetMap an endpoint (a relative
 * path, or CoreLib.getBaseUrl() or CoreLib.BASE_H5_URL plus a path) and a flag. It then adds its
 * request fields to the returned map and hands the map to getNewStarObservable or a post helper,
 * together with the class the response data is parsed into. The class keeps no fields of its own;
 * the current user id, name, session and platform id are read from CoreLib on each call.
 * getSearchFriend answers from the local chat database instead of the server.
 */
package dorletec.com.immodule.http;

import android.provider.Settings;
import android.text.TextUtils;

import dorletec.com.immodule.bean.AppImFlowBean;
import dorletec.com.immodule.bean.ChatRecordBean;
import dorletec.com.immodule.bean.ConversationBean;
import dorletec.com.immodule.bean.HeadSmallAppHean;
import dorletec.com.immodule.bean.IMPlatformCircleBean;
import dorletec.com.immodule.bean.IMSceneAndBusinessBean;
import dorletec.com.immodule.bean.IntelligentBean;
import dorletec.com.immodule.bean.LikeAndCollectBean;
import dorletec.com.immodule.bean.MeetBean;
import dorletec.com.immodule.bean.MeetResultBean;
import dorletec.com.immodule.bean.OrgArchitectureBean;
import dorletec.com.immodule.bean.ReportWorkListData;
import dorletec.com.immodule.bean.SearchGroupNewsNoReceiveBean;
import dorletec.com.immodule.bean.SingleGroupTongxunConfigBean;
import dorletec.com.immodule.bean.TiyanAppBeanResult;
import dorletec.com.immodule.bean.TongXunManageCircleBean;
import dorletec.com.immodule.bean.WorkAuthorizationBean;
import dorletec.com.immodule.chathistory.bean.ChatHistoryResultBean;
import dorletec.com.immodule.chathistory.bean.FavoritesBean;
import dorletec.com.immodule.chathistory.bean.FilterInfoBean;
import dorletec.com.immodule.chathistory.bean.GetInfoBean;
import dorletec.com.immodule.chatsign.bean.ChatSignBean;
import dorletec.com.immodule.chatsign.bean.ChatSignParamsBean;
import dorletec.com.immodule.chatsign.bean.IMSignAppListBean;
import dorletec.com.immodule.chatsign.bean.IMSignFlowBean;
import dorletec.com.immodule.chatsign.bean.IMSignProfessionBean;
import dorletec.com.immodule.chatsign.bean.SignDetails;
import dorletec.com.immodule.email.bean.CheckUploadFilesBean;
import dorletec.com.immodule.email.bean.EmailFromDateBean;
import dorletec.com.immodule.email.bean.EmailMangerBean;
import dorletec.com.immodule.email.bean.EmailSwitchBean;
import dorletec.com.immodule.email.bean.InboxBean;
import dorletec.com.immodule.email.bean.NewEmailBean;
import dorletec.com.immodule.email.bean.OutboxBean;
import dorletec.com.immodule.email.bean.SearchAddressAndNameBean;
import dorletec.com.immodule.email.bean.config.ChooseIdentityBean;
import dorletec.com.immodule.group.bean.CircleSettingDetailBean;
import dorletec.com.immodule.group.bean.GroupManageBean;
import dorletec.com.immodule.group.bean.GroupNoticePublishBean;
import dorletec.com.immodule.group.bean.GroupNoticeResultWrapper;
import dorletec.com.immodule.group.bean.InviteJoinGroupListWrapper;
import dorletec.com.immodule.search.bean.SearchData;
import dorletec.com.immodule.utils.ChatDbManager;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.GroupAndFriendData;
import com.zenvatra.corelib.bean.PlatformProjectsBean;
import com.zenvatra.corelib.db.GroupInfo;
import com.zenvatra.corelib.db.GroupMemberBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.MacBindUtils;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 即时通讯模块 - http 请求工具
 */

public class IMHttpUtils extends CommonHttpUtils {

    /**
     * 设置好友免打扰
     */
    public static Observable<BaseModule<Object>> setFriendInfo(String friendId, boolean towBool) {
        // Turns the boolean into the "1"/"0" string that the disturbed field expects, so true
        // sends "1" and false sends "0". Only the friend id and this flag are added to the map.
        Map<String, String> map = getGetMap("/product/friend/set-friend-base-info", true);
        map.put("friendId", friendId);
        map.put("disturbed", towBool ? "1" : "0");  // 免打扰开关  0是关  1是开
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 创建群聊
     *
     * @param memberIds 群成员，逗号分隔
     * @param type      群类型（0：普通 1：调查）（非必填）
     */
    public static Observable<BaseModule<GroupInfo.GroupInfoBean>> createGroup(String memberIds, String type) {
        // A null or empty type falls back to "0", so createGroup(ids, null) and createGroup(ids,
        // "") send the same type. memberIds is sent exactly as given, so the caller must already
        // have joined the ids with commas. The platform id is read from CoreLib rather than passed
        // in.
        Map<String, String> map = getGetMap("/group/create-group-info", true);
        map.put("memberIds", memberIds);
        map.put("pfId", CoreLib.getPlatformID());
        map.put("type", TextUtils.isEmpty(type) ? "0" : type);
        return getNewStarObservable(map, GroupInfo.GroupInfoBean.class);
    }

    /**
     * 创建新组织架构商圈
     */
    public static Observable<BaseModule<Object>> createNewGroup(String circleName, String orgManageType, String userIds,
                                                                String tempCircleType, String userType) {
        // Unlike most calls here, the URL is absolute and the request goes through
        // getNewPostStarWithHeaderObservable with a null second argument. orgName is always the
        // fixed label below, whatever circleName is.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bsyst/circle/saveNew", true);
        map.put("circleName", circleName);   // 组织名称
        // 组织管理模式（0：班组模式 1：部门模式）
        // The create screen opened without a circle type sends none (a null field value fails the request).
        if (orgManageType != null) map.put("orgManageType", orgManageType);
        map.put("orgName", "个人组织架构商圈");
        map.put("pfId", CoreLib.getPlatformID());
        map.put("userIds", userIds);
        // tempCircleType and userType are dropped when null or empty. orgManageType above is
        // dropped only when null, so an empty orgManageType is still sent as an empty value.
        if (!TextUtils.isEmpty(tempCircleType)) map.put("tempCircleType", tempCircleType);   // 类型
        if (!TextUtils.isEmpty(userType)) map.put("userType", userType);   // 用户角色类型
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    /**
     * 群主或群成员退出群聊（退出群的时候需先判断是否是群主，如果是群主，接口返回非空）
     *
     * @param groupId 群聊 id
     */
    public static Observable<BaseModule<Object>> exitGroup(String groupId) {
        // Only the group id is added. No user id is put into this map, so the leaving member is
        // not named by any field here.
        Map<String, String> map = getGetMap("/group/quit-group-info", true);
        map.put("groupId", groupId);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 群主移除成员（退出群的时候需先判断是否是群主，如果是群主，接口返回非空）
     *
     * @param groupId   1,      // 群聊 id
     * @param memberIds 1,2,3,  // 移除的成员，逗号分隔
     */
    public static Observable<BaseModule<Object>> removeGroupMembers(String groupId, String memberIds) {
        // memberIds is passed through unchanged, so a list such as "1,2,3" must be joined by the
        // caller. addGroupMembers below uses the same shape with a different path.
        Map<String, String> map = getGetMap("/group/quit-group-member-info", true);
        map.put("groupId", groupId);
        map.put("memberIds", memberIds);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 邀请成员加入群聊
     *
     * @param groupId   1,      // 群聊 id
     * @param memberIds 1,2,3,  // 邀请人，逗号分隔
     */
    public static Observable<BaseModule<Object>> addGroupMembers(String groupId, String memberIds) {
        Map<String, String> map = getGetMap("/group/add-group-member-info", true);
        map.put("groupId", groupId);
        map.put("memberIds", memberIds);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 群信息(聊天窗口详情用)
     *
     * @param groupId 群聊 id
     */
    public static Observable<BaseModule<GroupInfo>> getGroupInfo(String groupId) {
        // Uses the relative group path with CoreLib.getPlatformID(). getNewGroupInfo below uses an
        // absolute URL and the constant CoreConstant.OrganizeTypes.pfId instead, so the two can
        // send different platform ids for the same group.
        Map<String, String> map = getGetMap("/group/query-group-details", true);
        map.put("groupId", groupId);
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, GroupInfo.class);
    }


    /**
     * 新群信息(聊天窗口详情用)
     *
     * @param groupId 群聊 id
     */
    public static Observable<BaseModule<List<GroupInfo>>> getNewGroupInfo(String groupId) {
        // The declared result is a list, but the class handed over is the element type GroupInfo,
        // as in the other list-returning calls here.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/cme-sso-app/group/get-group-member-list", true);
        map.put("groupId", groupId);
        map.put("pfId", CoreConstant.OrganizeTypes.pfId);
        return getNewStarObservable(map, GroupInfo.class);
    }

    /**
     * 修改群信息
     *
     * @param announcement 群公告
     */
    public static Observable<BaseModule<GroupInfo.GroupInfoBean>> setGroupInfo(String groupId, String name,
                                                                               String announcement, String inviteSwitch) {
        // A null or empty announcement or inviteSwitch becomes an empty string, so both keys are
        // always put. name is sent as given. The call posts through
        // getNewPostStarWithHeaderObservable with a new empty HashMap as its second argument.
        Map<String, String> map = getGetMap("/group/set-group-info", true);
        map.put("groupId", groupId);
        map.put("name", name);
        map.put("announcement", TextUtils.isEmpty(announcement) ? "" : announcement);
        map.put("inviteSwitch", TextUtils.isEmpty(inviteSwitch) ? "" : inviteSwitch);
        return getNewPostStarWithHeaderObservable(map, new HashMap<>(), GroupInfo.GroupInfoBean.class);
    }

    /**
     * 获取群聊成员
     */
    public static Observable<BaseModule<List<GroupMemberBean>>> getGroupMemberList(String groupId) {
        // Relative path plus CoreLib.getPlatformID(). As elsewhere, the element class
        // GroupMemberBean is passed for a list result.
        Map<String, String> map = getGetMap("/group/get-group-member-list", true);
        map.put("groupId", groupId);
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, GroupMemberBean.class);
    }

    /**
     * 扫码加入群聊
     *
     * @param groupId 群号
     */
    public static Observable<BaseModule<Object>> addGroup(String groupId) {
        // Only the group id is sent. No inviter or user id is added here.
        Map<String, String> map = getGetMap("/group/sweep-code-add-group", true);
        map.put("groupId", groupId);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 群聊设置 - 编辑我在本群的名称  或者 消息免打扰
     *
     * @param groupId    群聊 id
     * @param nickName   群内昵称
     * @param disturbedi 群消息免打扰（0：不免打扰 1：免打扰）,
     */
    public static Observable<BaseModule<Object>> editNicknameInGroup(String groupId, String nickName, String disturbedi) {
        // nickName is added only when non-empty, so a call that only toggles do-not-disturb can
        // pass an empty name and leave the nickname key out. disturbed is always put, whatever its
        // value.
        Map<String, String> map = getGetMap("/group/set-group-member-info", true);
        map.put("groupId", groupId);
        if (!TextUtils.isEmpty(nickName)) map.put("nickName", nickName);
        map.put("disturbed", disturbedi);  /* 1：开启；0：关闭 */
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 群聊设置 - 编辑群文件上传权限
     * circleFiles (number, optional): 群文件（0：所有人可上传 1：禁止普通成员上传 ）
     */
    public static Observable<BaseModule<Object>> editGroupFiles(String groupId, String circleFiles) {
        // Shares the set-group-member-info endpoint with editNicknameInGroup but sends only
        // groupId and circleFiles. Neither the nickname nor the disturbed field travels with this
        // request.
        Map<String, String> map = getGetMap("/group/set-group-member-info", true);
        map.put("groupId", groupId);
        map.put("circleFiles", circleFiles);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 发送组织邀请
     */
    public static Observable<BaseModule<Object>> groupSendInvite(String groupId, String note, String memberIds) {
        // note is put even when null or empty. memberIds is the invitee list, already comma-joined
        // by the caller.
        Map<String, String> map = getGetMap("/group/send-group-invite", true);
        map.put("groupId", groupId);
        map.put("note", note);
        map.put("memberIds", memberIds);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 同意同学邀请
     */
    public static Observable<BaseModule<Object>> groupAgreeInvite(String applicatId, String msgId, String groupId,
                                                                  String memberIds) {
        // Forwards the four values unchanged, with no empty checks. A blank msgId or applicatId is
        // sent as whatever the caller passed.
        Map<String, String> map = getGetMap("/group/agree-group-invite", true);
        map.put("applicatId", applicatId);
        map.put("msgId", msgId);
        map.put("groupId", groupId);
        map.put("memberIds", memberIds);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 转让商圈组织长
     */
    public static Observable<BaseModule<Object>> groupAssignment(String newUserId, String circleId) {
        // oldUserId is always the current user from CoreLib, so the handover is requested for
        // whoever is logged in. Only the new leader and the circle come from the caller.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bsyst/open/replace/cirleLeader", true);
        map.put("newUserId", newUserId);
        map.put("oldUserId", CoreLib.getCurrentUserId());
        map.put("circleId", circleId);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 群通知详情
     */
    public static Observable<BaseModule<GroupNoticeResultWrapper>> getGroupNoticeListNew(String circleId, int pageNum) {
        // pageNum is turned into a string with String.valueOf. No page size is added, unlike
        // searchReportWorkListV2.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/meeting-tool-web/flockNotice/toApp-list", true);
        map.put("circleId", circleId);
        map.put("pageNum", String.valueOf(pageNum));
        return getNewStarObservable(map, GroupNoticeResultWrapper.class);
    }

    /**
     * 企业上班乐园语音提醒
     */
    public static Observable<BaseModule<Object>> getWorkVoice(String receiveId, String type) {
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/meeting-tool-web/interface/meeting/sendAudio", true);
        // The sender's id and name are filled in from CoreLib, along with the platform id. Callers
        // supply only the receiver and the type.
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("userName", CoreLib.getCurrentUserName());
        map.put("receiveId", receiveId);
        map.put("type", type);  /* 0单人 1商圈 */
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 删除群通知
     */
    public static Observable<BaseModule<Object>> delGroupNoticeNew(String id) {
        // Only the notice id is sent; neither the circle nor the user is named in the map.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/meeting-tool-web/flockNotice/delete", true);
        map.put("id", id);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 发布群通知
     */
    public static Observable<BaseModule<Object>> addGroupNotice(GroupNoticePublishBean bean) {
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/meeting-tool-web/flockNotice/saveFlockNotice", true);
        // The whole bean is serialised to JSON with GsonUtils and sent as the single field "arr".
        // Its individual fields are not checked or filtered here. The request is posted with a
        // null second argument.
        map.put("arr", GsonUtils.parseClassToJson(bean));
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    /**
     * 群通知选择界面获取所有组织
     */
    public static Observable<BaseModule<JsonObject>> getGroupNoticeComponyOrgList(String userId) {
        // Passes false to getGetMap, unlike most calls. userId comes from the parameter rather
        // than from CoreLib's current user.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bsys/bsysrogc/api/getOrgInfoByUserIdForApp", false);
        map.put("userId", userId);
        return getNewStarObservable(map, JsonObject.class);
    }

    /**
     * 查询我的签到详情
     *
     * @param groupId 群聊 id
     */
    public static Observable<BaseModule<Integer>> getMySignDetails(String groupId, String signType) {
        // The response data is parsed as a single Integer rather than a bean.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/esbserver/sys/bsyssign/signCount", true);
        map.put("groupId", groupId);
        map.put("signType", signType);
        return getNewStarObservable(map, Integer.class);
    }

    /**
     * 保存汇报工作信息
     */
    public static Observable<BaseModule<Object>> saveReportWorkMessageV2(String address, String content,
                                                                         String groupId, String sceneId,
                                                                         String workId, String nodeId) {
        // Builds the map by hand instead of calling getGetMap. The full URL is stored under the
        // key "method", and the request fields are collected in a second map that is serialised to
        // JSON into "arr". Raw Map types are used, so nothing at compile time keeps the values to
        // strings.
        Map map = new HashMap();
        map.put("method", CoreLib.getBaseUrl() + "/meeting-tool-web/report/toAppSave");
        Map paramMap = new HashMap();
        paramMap.put("content", content);  // 汇报内容
        paramMap.put("address", address);
        paramMap.put("groupId", groupId); // 群聊/商圈ID
        paramMap.put("userName", CoreLib.getCurrentUserName()); //成员
        // The three optional ids are added only when non-empty. A report not linked to a scene,
        // work item or node carries none of those keys in the JSON.
        if (!TextUtils.isEmpty(sceneId)) paramMap.put("sceneId", sceneId); // 场景ID
        if (!TextUtils.isEmpty(workId)) paramMap.put("workId", workId); // 工作ID
        if (!TextUtils.isEmpty(nodeId)) paramMap.put("nodeId", nodeId); // 工作节点ID
        // The session token and user id come from CoreLib and are written into the JSON body
        // itself. When either is null or empty, its key is left out rather than sent blank.
        String token = CoreLib.getSession();
        String uid = CoreLib.getCurrentUserId();
        if (!TextUtils.isEmpty(token)) paramMap.put("token", token); //身份标识
        if (!TextUtils.isEmpty(uid)) paramMap.put("userId", uid); //人员id
        map.put("arr", GsonUtils.parseClassToJson(paramMap));
        return getNewPostStarWithHeaderObservable(map, new HashMap<>(), Object.class);
    }

    public static Observable<BaseModule<GroupAndFriendData>> searchGroup(String search, String sourceType) {
        // Relative path with the platform id added. sourceType picks the search scope as the
        // inline note describes and is not checked here.
        Map<String, String> map = getGetMap("/app/main-search", true);
        map.put("search", search);
        map.put("sourceType", sourceType);  // 0搜索群聊好友，1只能搜群聊
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, GroupAndFriendData.class);
    }

    /**
     * 获得汇报工作列表
     * 商圈汇报工作查看
     */
    public static Observable<BaseModule<List<ReportWorkListData>>> searchReportWorkListV2(String groupId,
                                                                                          String key,
                                                                                          int pageNum, int pageSize) {
        // key is put even when null or empty. pageNum and pageSize are converted with
        // String.valueOf, so page 2 with size 20 sends "2" and "20".
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/meeting-tool-web/report/toApp-list", true);
        map.put("groupId", groupId); // 群聊id
        map.put("key", key); // 模糊查询字段
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        return getNewStarObservable(map, ReportWorkListData.class);
    }

    /**
     * 行为: 聊天记录搜索查询 （文本消息，图片消息、文件消息等）和图片界面
     */
    public static Observable<BaseModule<ChatHistoryResultBean>> getChatMessageHistory(FilterInfoBean pageBean) {
        // A null filter returns null rather than an Observable, so callers must check before
        // subscribing. The raw Map type lets the getter results go in without casts.
        if (pageBean == null) return null;
        Map map = getGetMap(CoreLib.getBaseUrl() + "/im/api/chatmessage-history.json", true);
        String memberId = pageBean.getMemberId();
        // For a one-to-one chat, the sender filter depends on whose messages are searched.
        // Searching the current user's own messages sends just that id. Otherwise the other member
        // and the current user are joined, so memberId "A" with current user "B" gives sendIds
        // "A,B".
        if (!pageBean.isGroup()) {
            if (TextUtils.equals(memberId, CoreLib.getCurrentUserId())) {
                map.put("sendIds", memberId); // 查询人
            } else {
                String s = memberId + "," + CoreLib.getCurrentUserId();
                map.put("sendIds", s); // 查询人  查询人逗号隔开 userId如果为空或者一条，则查询所有。userId为多条，则查询设置的人员中自己和被查询自己的记录。userId为单个，则查询userId中自己的记录
            }
        } else {
            // In a group chat, sendIds is added only when a member filter is set, so an empty
            // memberId leaves senders unfiltered. groupId is always added.
            if (!TextUtils.isEmpty(memberId)) map.put("sendIds", memberId); // 查询人
            map.put("groupId", pageBean.getGroupId());  // 群聊id
        }
        map.put("msgType", pageBean.getMsgType());  // 0：单聊，1：群聊, 2：群公告 3：收藏信息(不用传msgtype)
        // getTypeBean() is dereferenced without a null check, so every FilterInfoBean passed here
        // must carry a type bean. Its contentFlag is sent only when non-empty.
        map.put("contentType", pageBean.getTypeBean().getMsgType()); // 消息内容类型
        if (!TextUtils.isEmpty(pageBean.getTypeBean().getContentFlag()))
            map.put("contentFlag", pageBean.getTypeBean().getContentFlag()); // 收藏时传该字段
        map.put("content", pageBean.getKeyWord());  // 内容
        // 日期参数
        if (!TextUtils.isEmpty(pageBean.getStartDate())) {
            String start = pageBean.getStartDate() + " 00:00:00";
            map.put("startTime", start);
        }
        if (!TextUtils.isEmpty(pageBean.getEndDate())) {
            String end = pageBean.getEndDate() + " 23:59:59";
            map.put("endTime", end);
        }
        // Paging values are read from the filter bean and converted with String.valueOf, so page 1
        // with size 20 sends "1" and "20".
        map.put("pageNum", String.valueOf(pageBean.getPageNum()));
        map.put("pageSize", String.valueOf(pageBean.getPageSize())); // 每一页多少显示多少
        return getNewStarObservable(map, ChatHistoryResultBean.class);
    }

    /**
     * 行为: 按群聊搜索聊天记录
     */
    public static Observable<BaseModule<ChatHistoryResultBean>> getChatMessageHistory(String content,
                                                                                      String contentTypes,
                                                                                      String groupId,
                                                                                      String pageNum) {
        // Unlike the filter-based overload, this one always sends a fixed early startTime, a fixed
        // page size of 20 and the caller's page string. It adds no msgType or sender filter.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/im/api/chatmessage-history.json", true);
        map.put("groupId", groupId); // 群聊id
        map.put("content", content); // 搜索内容
        map.put("contentTypes", contentTypes); // 消息内容类型
        map.put("startTime", "2000-01-01 00:00:00");
        map.put("pageNum", pageNum);
        map.put("pageSize", "20");
        return getNewStarObservable(map, ChatHistoryResultBean.class);
    }

    /**
     * 获取商圈汇报工作授权人列表
     */
    public static Observable<BaseModule<List<WorkAuthorizationBean>>> getCircleWorkAuthorizationUserList(String circleId, String pfId, String roleFlag) {
        // pfId and roleFlag are forwarded as given. The codes listed in the inline notes are not
        // checked here.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bsys/circlerole/api/getUserListByCircleRole", true);
        map.put("circleId", circleId);
        map.put("pfId", pfId); // 所属平台（0：上蓝审批 1：知识圈 2：个人组织 3：体验组织 4：资产管理 5：项目 6：企业组织 7、应用商圈）
        map.put("roleFlag", roleFlag); // 商圈角色标识（1：项目组织 2：个人组织 3：体验组织 4：组织商圈 5：紧急事务管理 6：设备管理 7：应用商圈 8：系统管理 9：群聊）
        return getNewStarObservable(map, WorkAuthorizationBean.class);
    }

    /**
     * 修改商圈汇报工作授权
     */
    public static Observable<BaseModule<Object>> updateCircleWorkPermitAuthorization(String circleId,
                                                                                     String userIdArr,
                                                                                     String pfId,
                                                                                     String circleRoleId,
                                                                                     String saveOrDelete) {
        // Posted with a null second argument rather than sent through getNewStarObservable.
        // saveOrDelete decides whether the users in userIdArr are added to or removed from the
        // role.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bsys/circlerole/api/saveOrDeleteUserRoleFromApp", true);
        map.put("circleId", circleId); // 商圈id
        map.put("circleRoleId", circleRoleId); // 角色id
        map.put("userIdArr", userIdArr); // 用户id数组
        map.put("pfId", pfId); // 所属平台（0：上蓝审批 1：知识圈 2：个人组织 3：体验组织 4：资产管理 5：项目 6：企业组织 7、应用商圈）
        map.put("saveOrDelete", saveOrDelete); // 保存或者删除（0：删除 1：保存）
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    /**
     * 行为：设置信息显示位置
     */
    public static Observable<BaseModule<Object>> setMessageShowPosition(String paramId,
                                                                        String msgType,
                                                                        boolean open) {
        // This overload always writes column msgset1 from the boolean, so true sends "1". The
        // four-argument overload below can write any column.
        Map<String, String> map = getGetMap("/msgset/save", true);
        map.put("paramId", paramId);
        map.put("msgset1", open ? "1" : "0");  /* 1:开启 0:关闭 */
        map.put("msgType", msgType);  /* 0：群聊 2：群公告 3：好友 7：商圈 8：项目 */
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 商圈聊天的授权
     */
    public static Observable<BaseModule<CircleSettingDetailBean>> setMessageShowPosition(String paramId, String msgType,
                                                                                         String columnType, boolean open) {
        Map<String, String> map = getGetMap("/msgset/save", true);
        map.put("paramId", paramId);
        /* 需要更新的字段列 1 消息接收 2是否新消息通知 3是否显示正在输入 4是否企业上班乐园上班提醒
           5是否企业上班乐园下班提醒 6是否企业上班乐园请假提醒 7是否审批流提醒 8是否公司通告 9是企业会议提醒
           10是否群发验证 11是否全体禁言 12是否群聊请假 13是否成员禁言
         */
        if (!TextUtils.equals("9", columnType)) map.put("msgset" + columnType, open ? "1" : "0");  /* 1:开启 0:关闭 */
        map.put("msgType", msgType);  /* 0：群聊 2：群公告 3：好友 7：商圈 8：项目 */
        return getNewStarObservable(map, CircleSettingDetailBean.class);
    }

    /**
     * 获取群列表
     */
    public static Observable<BaseModule<List<GroupInfo.GroupInfoBean>>> getGroupList(String name) {
        // name is put as given, even when null or empty.
        Map<String, String> map = getGetMap("/group/get-group-list", true);
        map.put("name", name);
        return getNewStarObservable(map, GroupInfo.GroupInfoBean.class);
    }

    /**
     * 获取头部小应用列表
     */
    public static Observable<BaseModule<List<HeadSmallAppHean>>> getTopCandan() {
        // Uses CoreLib.BASE_H5_URL rather than getBaseUrl, with fixed type, product and block ids,
        // so only the platform id varies between calls. Passes false to getGetMap.
        Map<String, String> map = getGetMap(CoreLib.BASE_H5_URL + "/zciid-deliverable/standard/standard/getListForStandardAndContent", false);
        map.put("type", "6");
        map.put("productId", "khdkbpzzptx");
        map.put("blockIds", "khdkbpz76474-83992nWUsBKPW");
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, HeadSmallAppHean.class);
    }

    /**
     * 获取state状态的项目列表
     */
    public static Observable<BaseModule<List<TiyanAppBeanResult>>> getTiyanPlatformList(String state) {
        // Also on BASE_H5_URL. state is forwarded without a check.
        Map<String, String> map =
                getGetMap(CoreLib.BASE_H5_URL + "/zciid-deliverable/business/bproject/getProjectByOrgId", true);
        map.put("state", state);
        return getNewStarObservable(map, TiyanAppBeanResult.class);
    }

    /**
     * 查询会议室列表
     */
    public static Observable<BaseModule<MeetResultBean>> getCircleMeetList(String circleId, int pageNum, int pageSize) {
        // Each meeting call below adds cmsClient "yz" as a fixed field next to its own parameters.
        // Page values here are converted with String.valueOf.
        Map<String, String> map = getGetMap("/product/meeting/query-list", true);
        map.put("cmsClient", "yz");
        map.put("circleId", circleId);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        return getNewStarObservable(map, MeetResultBean.class);
    }


    /**
     * 创建会议
     * meetingType：1普通会议，2月度会议，3周资讯，4培训会议，5点播会议
     */
    public static Observable<BaseModule<MeetBean>> createCircleMeet(String meetingId, String circleId, String meetingType) {
        // The caller supplies meetingId even when creating. meetingType is one of the codes in the
        // doc comment and is not checked here.
        Map<String, String> map = getGetMap("/product/meeting/creat", true);
        map.put("cmsClient", "yz");
        map.put("meetingId", meetingId);
        map.put("circleId", circleId);
        map.put("meetingType", meetingType);
        return getNewStarObservable(map, MeetBean.class);
    }

    /**
     * 结束会议
     */
    public static Observable<BaseModule<Object>> closeMeet(String meetingId) {
        // Only the meeting id and the fixed client field are sent; no host or user is named.
        Map<String, String> map = getGetMap("/product/meeting/close", true);
        map.put("cmsClient", "yz");
        map.put("meetingId", meetingId);
        return getNewStarObservable(map, Object.class);
    }


    /**
     * 邀请用户加入会议
     */
    public static Observable<BaseModule<Object>> inviteMemberJoinMeet(String circleId, String meetingId,
                                                                      String userIds) {
        // userIds is forwarded unchanged, so several invitees must already be comma-joined.
        Map<String, String> map = getGetMap("/product/meeting/send-add-user", true);
        map.put("cmsClient", "yz");
        map.put("circleId", circleId);
        map.put("meetingId", meetingId);
        map.put("userIds", userIds);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 移除会议成员
     */
    public static Observable<BaseModule<Object>> removeMemberFromMeet(String hostId, String meetingId, String userId) {
        // The parameters live in map1, built by getGetMap, which is handed over first. The new
        // empty map is only the post helper's second argument.
        Map<String, String> map = new HashMap<>();
        Map<String, String> map1 = getGetMap("/product/meeting/remove-user", true);
        map1.put("cmsClient", "yz");
        map1.put("hostId", hostId);
        map1.put("meetingId", meetingId);
        map1.put("userId", userId);
        return getNewPostStarWithHeaderObservable(map1, map, Object.class);
    }

    /**
     * 加入会议
     */
    public static Observable<BaseModule<MeetBean>> joinMeet(String meetingId, String circleId) {
        // Returns the meeting as a MeetBean, the same result type as createCircleMeet and
        // getMeetDetail.
        Map<String, String> map = getGetMap("/product/meeting/get-into", true);
        map.put("cmsClient", "yz");
        map.put("meetingId", meetingId);
        map.put("circleId", circleId);
        return getNewStarObservable(map, MeetBean.class);
    }

    /**
     * 会议详情
     */
    public static Observable<BaseModule<MeetBean>> getMeetDetail(String meetingId) {
        Map<String, String> map = getGetMap("/product/meeting/query-info-new", true);
        map.put("cmsClient", "yz");
        map.put("meetingId", meetingId);
        return getNewStarObservable(map, MeetBean.class);
    }

    /**
     * 允许/禁止发言 开启/禁止摄像头
     */
    public static Observable<BaseModule<Object>> setMeetMicVdoState(String meetingId, int mode, int state,
                                                                    String userId) {
        // mode and state are ints sent as decimal strings. userId is added only when non-empty, so
        // a call without it names no member.
        Map<String, String> map = getGetMap("/product/meeting/set-user-mic-vdo", true);
        map.put("cmsClient", "yz");
        map.put("meetingId", meetingId);
        map.put("mode", String.valueOf(mode));
        map.put("state", String.valueOf(state));
        if (!TextUtils.isEmpty(userId)) map.put("userId", userId);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 全体禁言 禁止摄像头
     */
    public static Observable<BaseModule<Object>> closeAllMeetMemberSet(String meetingId, String hostId, int mode) {
        // hostId is sent next to mode, so the request names who applies the setting to all
        // members. mode is converted with String.valueOf.
        Map<String, String> map = getGetMap("/product/meeting/close-all-set", true);
        map.put("cmsClient", "yz");
        map.put("meetingId", meetingId);
        map.put("mode", String.valueOf(mode));
        map.put("hostId", hostId);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 普通成员退出会议
     */
    public static Observable<BaseModule<Object>> getOutFromMeet(String meetingId, String userId) {
        // userId is the caller's value, not CoreLib's current user.
        Map<String, String> map = getGetMap("/product/meeting/get-out", true);
        map.put("cmsClient", "yz");
        map.put("meetingId", meetingId);
        map.put("userId", userId);
        return getNewStarObservable(map, Object.class);
    }


    /**
     * 根据权限获取授权平台模块列表
     */
    public static Observable<BaseModule<List<IMSignAppListBean>>> getCaasAppListForBusiness(String frameType,
                                                                                            String appId,
                                                                                            String pfId,
                                                                                            String parentCode) {
        // frameType, appId, pfId and parentCode are all forwarded unchecked. Like several
        // catalogue calls, this one passes false to getGetMap.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/caas/productManagement/getCaasAppListForBusiness", false);
        map.put("frameType", frameType);
        map.put("appId", appId); // 平台商圈appId
        map.put("pfId", pfId);
        map.put("parentCode", parentCode);
        return getNewStarObservable(map, IMSignAppListBean.class);
    }

    /**
     * 查询已发布的项目
     */
    public static Observable<BaseModule<List<IMSignProfessionBean>>> selectNameByUserIdForAPP(String appId) {
        // appId is the only field added.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/profession/interface/selectNameByUserIdForAPP", true);
        map.put("appId", appId);
        return getNewStarObservable(map, IMSignProfessionBean.class);
    }

    /**
     * 进行中 ----查询环节
     */
    public static Observable<BaseModule<List<IMSignFlowBean>>> selectBySchIdOrProNum(String professionId) {
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/profession/interface/selectBySchIdOrProNum", false);
        // professionId - 进行中值---> selectNameByUserIdForAPP
        map.put("professionId", professionId);
        return getNewStarObservable(map, IMSignFlowBean.class);
    }

    /**
     * 进行中 ----查询执行人员
     */
    public static Observable<BaseModule<List<IMSignFlowBean>>> getCurrFlow(String flowId) {
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/profession/interface/getCurrFlow", false);
        map.put("flowId", flowId);
        return getNewStarObservable(map, IMSignFlowBean.class);
    }

    /**
     * 查询已发布的项目
     */
    public static Observable<BaseModule<List<IMSignProfessionBean>>> getDataByBean(String planStarttime) {
        // planStarttime is optional; an empty value leaves the key out, so no start-time filter is
        // sent.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/profession/interface/getDataByBean", true);
        if (!TextUtils.isEmpty(planStarttime)) map.put("planStarttime", planStarttime);
        return getNewStarObservable(map, IMSignProfessionBean.class);
    }

    /**
     * 提交签到信息
     * 参数对象中所有非空的字符串字段都作为请求参数提交
     */
    public static Observable<BaseModule<ChatSignBean>> submitGroupSign(ChatSignParamsBean params) {
        // The platform id is written into the caller's params object before it is read. The same
        // object keeps the new pfId after the call returns.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/esbserver/sys/bsyssign/addSign", true);
        params.setPfId(CoreLib.getPlatformID()); // 平台id
        // Reflection reads every field declared directly on the params class and makes each one
        // accessible. Each value is cast to String, so every declared field must be a String or
        // null, or the cast throws. Fields inherited from a superclass are not read.
        Class cla = params.getClass();
        Field[] fields = cla.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true); //设置可访问 private 值
            String name = field.getName();
            String value = null;
            try {
                value = (String) field.get(params);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Null or empty values are skipped, so pfId "3" with an empty signType sends only
            // pfId. If reading a field throws IllegalAccessException, the stack trace is printed,
            // the value stays null and the field is skipped.
            if (!TextUtils.isEmpty(value)) map.put(name, value);
        }
        return getNewPostStarWithHeaderObservable(map, null, ChatSignBean.class);
    }

    /**
     * 查看签到详情
     */
    public static Observable<BaseModule<SignDetails>> getSignDetailsJava(String signId) {
        // Only the sign id is added.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/esbserver/sys/bsyssign/info", true);
        map.put("signId", signId);
        return getNewStarObservable(map, SignDetails.class);
    }

    /**
     * 保存消息类型
     */
    public static Observable<BaseModule<Object>> saveMessageType(String circleId, String contentTypes) {
        // A null or empty contentTypes becomes an empty string, so the contentType key is always
        // put.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/esbserver/messagetype/bsysmessagetype/messageTypeSaveOrUpdate",
                        true);
        map.put("circleId", circleId);
        map.put("contentType", TextUtils.isEmpty(contentTypes) ? "" : contentTypes);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 查询消息类型（saveMessageType 保存的）
     */
    public static Observable<BaseModule<List<SingleGroupTongxunConfigBean>>> getMessageTypeList(String circleId) {
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/esbserver/messagetype/bsysmessagetype/messageTypeList", true);
        map.put("circleId", circleId);
        return getNewStarObservable(map, SingleGroupTongxunConfigBean.class);
    }

    /**
     * 根据用户UID获取当前加入的公司的项目列表
     */
    public static Observable<BaseModule<List<IMPlatformCircleBean>>> getPlatformCircleList(String pfId, String appId) {
        // appId is added only when non-empty. pfId is always put as given.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bottom/business/block/api/circle/list", true);
        map.put("pfId", pfId);
        if (!TextUtils.isEmpty(appId)) map.put("appId", appId);
        return getNewStarObservable(map, IMPlatformCircleBean.class);
    }

    /**
     * 保存平台底部业务数据
     */
    public static Observable<BaseModule<Object>> getPlatformSave(String content, String displayType,
                                                                 String storageType, String pfId) {
        // Posted with a null second argument. All four fields are forwarded unchanged.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bbottombusinessdata/bbottombusinessdata/save-data", true);
        map.put("content", content);
        map.put("displayType", displayType);
        map.put("storageType", storageType);
        map.put("pfId", pfId);
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    /**
     * 查询商圈管理员
     * 群主-->管理员设置
     */
    public static Observable<BaseModule<List<GroupManageBean>>> getCircleManageList(String circleId) {
        // The manager list, save and delete calls share the circleId key and pass false to
        // getGetMap, unlike most calls in this class.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/esbserver/circlemanage/tsyscirclemanage/tSysCircleManageList", false);
        map.put("circleId", circleId);
        return getNewStarObservable(map, GroupManageBean.class);
    }

    /**
     * 保存管理员
     */
    public static Observable<BaseModule<Object>> saveCircleManage(String circleId, String userIds) {
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/esbserver/circlemanage/tsyscirclemanage/tSysCircleManageSave", false);
        map.put("circleId", circleId);
        map.put("userIds", userIds); //多个员工逗号隔开
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 删除管理员
     */
    public static Observable<BaseModule<Object>> delCircleManage(String circleId, String userIds) {
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/esbserver/circlemanage/tsyscirclemanage/tSysCircleManageDelete", false);
        map.put("circleId", circleId);
        map.put("userIds", userIds); //多个员工逗号隔开
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 获取会议纪要列表
     */
    public static Observable<BaseModule<ChatRecordBean>> getChatRecordList(String contentType, String message) {
        // contentType is always sent. message is added only when non-empty, so a blank message
        // means no text filter.
        Map<String, String> map = getGetMap("/manage/query-chat-record", true);
        map.put("cmsClient", "yz");
        map.put("contentType", contentType); //{15会议 9各种通知}
        if (!TextUtils.isEmpty(message)) map.put("message", message);
        return getNewStarObservable(map, ChatRecordBean.class);
    }

    /**
     * 获取会议纪要全部列表
     */
    public static Observable<BaseModule<ChatRecordBean>> getChatRecordListAll(String paramStr) {
        // Requests page 1 with a page size of 1000. Records past the first thousand are not
        // fetched by this call.
        Map<String, String> map = getGetMap("/manage/query-chat-record", true);
        map.put("cmsClient", "yz");
        map.put("paramStr", paramStr);
        map.put("pageNum", "1");
        map.put("pageSize", "1000");
        return getNewStarObservable(map, ChatRecordBean.class);
    }

    /**
     * 获取商圈
     */
    public static Observable<BaseModule<List<TongXunManageCircleBean>>> getTongXunManageCircleList(String flowIds) {
        // Also a single page of up to 1000 entries. flowIds is added only when non-empty.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/scenarioinfo/sdatimeframeconfig/getCircleLists"
                        , true);
        map.put("cmsClient", "yz");
        if (!TextUtils.isEmpty(flowIds)) map.put("flowIds", flowIds);
        map.put("pageNum", "1");
        map.put("pageSize", "1000");
        return getNewStarObservable(map, TongXunManageCircleBean.class);
    }

    /**
     * 获取邀请入圈的信息列表
     */
    public static Observable<BaseModule<InviteJoinGroupListWrapper>> getGroupInviteList(int pageNum, int pageSize) {
        // Reuses the chat-history endpoint with contentType fixed to "9" and the caller's paging.
        // The result is parsed into InviteJoinGroupListWrapper instead of ChatHistoryResultBean.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/im/api/chatmessage-history.json", true);
        map.put("cmsClient", "yz");
        map.put("contentType", "9");
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        return getNewStarObservable(map, InviteJoinGroupListWrapper.class);
    }

    /**
     * 设置群通知可以接受的列表 - 传id用逗号分隔开
     */
    public static Observable<BaseModule<Object>> setGroupNewsReceiveList(String circleId, String memberIds) {
        // The URL is assembled from two string pieces. memberIds is a comma-joined id list from
        // the caller.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/esbserver/circlemsginvisible/tsyscircleusermsginvisible" +
                        "/save", true);
        map.put("cmsClient", "yz");
        map.put("circleId", circleId); // 群聊id
        map.put("memberIds", memberIds); // 员工id集合
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 获取群通知不在接受的列表
     */
    public static Observable<BaseModule<List<SearchGroupNewsNoReceiveBean>>>
    getSearchGroupNewsNoVisibleList(String circleId) {
        // Only the circle id is added.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/esbserver/circlemsginvisible/tsyscircleusermsginvisible" +
                        "/tSysCircleUserMsgInvisibleList", true);
        map.put("circleId", circleId); // 群聊id
        return getNewStarObservable(map, SearchGroupNewsNoReceiveBean.class);
    }

    /**
     * 获取IM公共服务平台的列表
     */
    public static Observable<BaseModule<List<AppImFlowBean>>> getImFlowList() {
        // flowId comes from a CoreConstant value, so the call needs no argument.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/flowinfo/bsysflownode/getFlowList", true);
        map.put("flowId", CoreConstant.RightKeyTypes.duihuaRightListFlowId);
        return getNewStarObservable(map, AppImFlowBean.class);
    }

    /**
     * 获取场景与商圈列表
     */
    public static Observable<BaseModule<IMSceneAndBusinessBean>> getSceneAndBusinessList(String field) {
        // Only the first page of 20 is requested. The parameter value goes out under the key
        // "types".
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/appProfession/saveAndDel/getCircleData",
                        true);
        map.put("types", field); // 权限字段
        map.put("pageNum", "1");
        map.put("pageSize", "20");
        return getNewStarObservable(map, IMSceneAndBusinessBean.class);
    }

    /**
     * 邮箱注册申请
     */
    public static Observable<BaseModule<Object>> getEmailApplySave(String account, String passWord, String tel) {
        // Posted with a null second argument. Account, password and phone are forwarded as given.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve//appdesktop/personnelAccount/save", true);
        map.put("account", account);
        map.put("passWord", passWord);
        map.put("tel", tel);
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    /**
     * 搜索群聊
     */
    public static Observable<BaseModule<SearchData.GroupListBean>> getSearchGroup(String kw) {
        // Fetches page 1 with up to 1000 entries and adds the current user id from CoreLib.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/websearch/api/getCircleInfoByNameSearch", true);
        map.put("kw", kw);  // 搜索关键字
        map.put("pageNum", "1");  // 当前页
        map.put("pageSize", "1000");  // 每页条数
        map.put("userId", CoreLib.getCurrentUserId());  // userId
        return getNewStarObservable(map, SearchData.GroupListBean.class);
    }

    /**
     * 搜索工作消息记录
     */
    public static Observable<BaseModule<SearchData.WorkMsgBean>> getSearchWorkMsg(String content, int pageNum) {
        // Another use of the chat-history endpoint, fixed to msgType "5" and contentType "21",
        // with pages of 20 and the platform id added.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/im/api/chatmessage-history.json", true);
        map.put("content", content);  // 内容（相当于关键词查询）
        map.put("msgType", "5");  // 消息类型 （5：工作公告消息）
        map.put("contentType", "21");
        map.put("pageNum", String.valueOf(pageNum));  // 页数
        map.put("pageSize", "20");  // 每页长度
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, SearchData.WorkMsgBean.class);
    }

    /**
     * 从本地单聊会话中搜索好友
     */
    public static Observable<BaseModule<List<GroupAndFriendData.FriendListBean>>> getSearchFriend(final String search) {
        // Served from the local database rather than the network. The query runs inside
        // OnSubscribe, so it happens only when something subscribes, on the subscribing thread
        // unless a scheduler is applied.
        return Observable.create(new Observable.OnSubscribe<BaseModule<List<GroupAndFriendData.FriendListBean>>> () {
            @Override
            public void call(Subscriber<? super BaseModule<List<GroupAndFriendData.FriendListBean>>> subscriber) {
                try {
                // Each single-chat conversation becomes a FriendListBean: session icon to avatar,
                // target id to friend id, session name to memo name. A null result from the
                // database gives an empty list rather than an error.
                List<ConversationBean> all = ChatDbManager.getSingleConversationListData(search);
                List<GroupAndFriendData.FriendListBean> list = new ArrayList<>();
                if (all != null) {
                    for(ConversationBean conversationBean : all) {
                        GroupAndFriendData.FriendListBean friendBean = new GroupAndFriendData.FriendListBean();
                        friendBean.setAvatar(conversationBean.getSessionIcon());
                        friendBean.setFriendId(conversationBean.getTargetId());
                        friendBean.setMemoName(conversationBean.getSessionName());
                        list.add(friendBean);
                    }
                }
                // The reply is built by hand as a BaseModule with state 1 and the list as data,
                // the same wrapper type the server calls return. One onNext is followed by
                // onCompleted. Any exception in the query or the mapping goes to onError instead.
                BaseModule<List<GroupAndFriendData.FriendListBean>> module = new BaseModule<>();
                module.setState(1);
                module.setData(list);
                subscriber.onNext(module);
                subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 查看聊天记录
     */
    public static Observable<BaseModule<SearchData.ChatHistoryListBean>> getSearchChatHistory(String content) {
        // Uses the all-history endpoint and fetches only the first page, with up to 1000 entries.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/im/api/all-chatmessage-history.json", true);
        map.put("content", content);  // 模糊查询字符串
        map.put("pageNum", "1");
        map.put("pageSize", "1000");
        return getNewStarObservable(map, SearchData.ChatHistoryListBean.class);
    }

    /**
     * 搜索应用或项目
     */
    public static Observable<BaseModule<SearchData.PlatformListBean>> getSearchPlatform(String kw, String dataType) {
        // Passes false to getGetMap. dataType is forwarded unchecked.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/websearch/api/getAppOrProjectInfoByNameSearch", false);
        map.put("kw", kw);
        map.put("dataType", dataType);  // 0为应用 其他为项目
        return getNewStarObservable(map, SearchData.PlatformListBean.class);
    }

    /**
     * 搜索文件
     */
    public static Observable<BaseModule<SearchData.FileListBean>> getSearchFile(String fileName) {
        // Page 1 with 10 entries. The uid comes from CoreLib.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/cme-sso-app/space/searchFileList", false);
        map.put("fileName", fileName);  // 搜索关键字
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("uid", CoreLib.getCurrentUserId());
        return getNewStarObservable(map, SearchData.FileListBean.class);
    }

    /**
     * 搜索桌面
     */
    public static Observable<BaseModule<SearchData.EmailAndDeskTop>> getSearchDesktop(String name, String types) {
        // Uses the same endpoint as getSearchEmail, but the search text goes under "name" here and
        // under "keyword" there. Both parse into SearchData.EmailAndDeskTop.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/getPageData.json", true);
        map.put("name", name);
        map.put("types", types);
        return getNewStarObservable(map, SearchData.EmailAndDeskTop.class);
    }

    /**
     * 搜索Email
     * 搜索办公邮箱
     */
    public static Observable<BaseModule<SearchData.EmailAndDeskTop>> getSearchEmail(String keyword, String types) {
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/getPageData.json", true);
        map.put("keyword", keyword);  // 模糊查询字段
        map.put("types", types);
        return getNewStarObservable(map, SearchData.EmailAndDeskTop.class);
    }

    /**
     * 查询我的功能设置
     */
    public static Observable<BaseModule<List<SearchData.FunctionSettings>>> getFunctionSetting() {
        // appId and buttonId come from CoreConstant values. isTop is fixed at "2", so only non-top
        // entries are asked for.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/activity/appbutton/findAppButton", false);
        map.put("appId", CoreConstant.RightKeyTypes.rightKeyAppId);  // 应用权限APPID
        map.put("buttonId", CoreConstant.RightKeyTypes.functionSettingButtionId);
        map.put("isTop", "2");  // 是否顶置 2：不是顶置 1：顶置
        return getNewStarObservable(map, SearchData.FunctionSettings.class);
    }

    /**
     * 查询表单列表 也含有我们的所有应用列表
     */
    public static Observable<BaseModule<List<SearchData.FunctionSettings>>> getSearchResultManageCommon(String name) {
        // appId, frameType and types are fixed; only name varies between calls.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/api/webapp/button/search",
                false);
        map.put("appId", CoreConstant.RightKeyTypes.rightKeyAppId);
        map.put("frameType", "flow");
        map.put("types", "415");
        map.put("name", name);
        return getNewStarObservable(map, SearchData.FunctionSettings.class);
    }

    /**
     * 选择身份
     * orgId 组织ID
     */
    public static Observable<BaseModule<List<ChooseIdentityBean>>> getChooseIdentity(String orgId, String pfId) {
        // orgId and pfId are forwarded unchanged.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/user/identity/app/listApp", true);
        map.put("orgId", orgId);
        map.put("pfId", pfId);
        return getNewStarObservable(map, ChooseIdentityBean.class);
    }

    /**
     * 获取邮箱管理列表
     */
    public static Observable<BaseModule<List<EmailMangerBean>>> getZJEmailManagerList(String emailOftype) {
        // Uses the same endpoint and field as getEmailSwitchList; the two differ only in the
        // result bean, EmailMangerBean here.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve//manage/bsysuser/emailapp"
                , true);
        map.put("emailOftype", emailOftype); /* 邮箱类型 interim转接 custom自定义 thirdparty第三方 emailapp查询 */
        return getNewStarObservable(map, EmailMangerBean.class);
    }

    /**
     * 转接邮箱
     * 邮箱管理-增加邮箱
     */
    public static Observable<BaseModule<Object>> getZJEmailConfig(String userId, String transientA, String einitialPassword) {
        // emailOftype is fixed at "interim". This variant goes through getNewStarObservable, while
        // getCustomEmailConfig posts.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve//manage/bsysuser/updateEmail", true);
        map.put("userId", userId); /* Uid */
        map.put("transientA", transientA); /* 邮箱 */
        map.put("einitialPassword", einitialPassword); /* 邮箱密码 */
        map.put("emailOftype", "interim"); /* 转接的值为interim */
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 自定义邮箱
     * 邮箱管理-增加邮箱-自定义
     */
    public static Observable<BaseModule<Object>> getCustomEmailConfig(String userId, String emailSite,
                                                                      String einitialPassword, int sendMode,
                                                                      String serverConfig, String tomcataa,
                                                                      int securityType, String synchronizationA,
                                                                      String synchronizationB) {
        // sendMode and securityType are ints sent as decimal strings. The port values are already
        // strings and pass through unchanged. This variant is posted, unlike the transfer and
        // third-party ones.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve//manage/bsysuser/updateEmail", true);
        map.put("userId", userId); /*  Uid */
        map.put("emailSite", emailSite); /*  邮箱地址 */
        map.put("einitialPassword", einitialPassword); /*  邮箱密码 */
        map.put("sendMode", String.valueOf(sendMode)); /*  发送模式 1：POP3 2：IMAP */
        map.put("serverConfig", serverConfig); /*  接收地址 */
        map.put("tomcataa", tomcataa); /*  发送地址 */
        map.put("securityType", String.valueOf(securityType)); /*  安全类型 1：正常 2：SSL */
        map.put("synchronizationA", synchronizationA); /*  接收端口 */
        map.put("synchronizationB", synchronizationB); /*  发送端口 */
        map.put("emailOftype", "custom"); /*  自定义的值为 custom */
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    /**
     * 第三方邮箱
     * 邮箱管理-增加邮箱-第三方
     */
    public static Observable<BaseModule<Object>> getThirdEmailConfig(String userId, String selectEmail, String emailSite,
                                                                     String einitialPassword) {
        // emailOftype is fixed at "thirdparty", and the request goes through getNewStarObservable.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/manage/bsysuser/updateEmail", true);
        map.put("userId", userId); /*  Uid */
        map.put("selectEmail", selectEmail); /*  第三方类型 */
        map.put("emailSite", emailSite); /*  邮箱地址 */
        map.put("einitialPassword", einitialPassword); /*  邮箱密码 */
        map.put("emailOftype", "thirdparty"); /*  第三方的值为 thirdparty */
        return getNewStarObservable(map, Object.class);
    }


    /**
     * 关闭/开启邮箱
     */
    public static Observable<BaseModule<Object>> onEmailState(String emailId, String state) {
        // state is forwarded as given, with no check on its value.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve//manage/bsysuser/updateIsDelete", true);
        map.put("emailId", emailId); /* 邮箱id */
        map.put("state", state); /* 邮箱状态值 */
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 删除自定义邮箱
     */
    public static Observable<BaseModule<Object>> onDeleteEmail(String emailId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/manage/bsysuser/emailDelete", true);
        map.put("emailId", emailId); /* 邮箱地址id */
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 收件箱
     */
    public static Observable<BaseModule<InboxBean>> getInEmailList(String email, String emailId, String oftype) {
        // Fetches only the first page of 10 messages for the given mailbox.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/email" +
                "/Inlist.json", true);
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("email", email); /* 所需要查看的邮箱 */
        map.put("emailId", emailId);
        map.put("oftype", oftype);
        return getNewStarObservable(map, InboxBean.class);
    }

    /**
     * 查询邮箱切换列表
     */
    public static Observable<BaseModule<List<EmailSwitchBean>>> getEmailSwitchList(String emailOftype) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve//manage/bsysuser/emailapp"
                , true);
        map.put("emailOftype", emailOftype); /* 邮箱类型 interim转接 custom自定义 thirdparty第三方 emailapp查询 */
        return getNewStarObservable(map, EmailSwitchBean.class);
    }

    /**
     * 用于删除收件箱/已发送内容
     */
    public static Observable<BaseModule<Object>> onEmailDel(String id, String types, String email) {
        // Unlike the other calls, this one uses getNewPostStarObservable. Its first argument is
        // the entry stored under "method" in the map that getGetMap returned, and the map itself
        // follows.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/email/delete", true);
        map.put("id", id);
        map.put("types", types);
        map.put("email", email);
        return getNewPostStarObservable(map.get("method"), map, Object.class);
    }

    /**
     * 已发送 - 展示列表
     */
    public static Observable<BaseModule<OutboxBean>> getOutEmailList(String email, String emailId, String oftype) {
        // Same endpoint and fields as getSentEmailList below. Only the parse target differs:
        // OutboxBean here.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/email/Outlist.json", true);
        map.put("pageNum", "1");
        map.put("pageSize", "10"); /* 显示数量 */
        map.put("email", email); /* 所需要查看的邮箱 */
        map.put("emailId", emailId);
        map.put("oftype", oftype);
        return getNewStarObservable(map, OutboxBean.class);
    }

    /**
     * 已发送列表（以收件结构解析）
     */
    public static Observable<BaseModule<InboxBean>> getSentEmailList(String email, String emailId, String oftype) {
        // Same request as getOutEmailList, but the data is parsed as InboxBean.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/email/Outlist.json", true);
        map.put("pageNum", "1");
        map.put("pageSize", "10"); /* 显示数量 */
        map.put("email", email); /* 所需要查看的邮箱 */
        map.put("emailId", emailId);
        map.put("oftype", oftype);
        return getNewStarObservable(map, InboxBean.class);
    }

    /**
     * 获取已上传文件
     */
    public static Observable<BaseModule<CheckUploadFilesBean>> getUploadFiles(String fileTypeDetail) {
        // flag is fixed at "1"; only fileTypeDetail varies.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/cme-sso-app/space/gete_file_datainfo", true);
        map.put("flag", "1");
        map.put("fileTypeDetail", fileTypeDetail);
        return getNewStarObservable(map, CheckUploadFilesBean.class);
    }

    /**
     * 发送Email
     * isCarry->1 携带附件
     */
    public static Observable<BaseModule<Object>> onEmailSave(String desktopType, String theme, String description,
                                                             String handleTime, String createUserId,
                                                             String sendUserId, String priority,
                                                             String receiveUserId, String ccUserId,
                                                             String mainDeliverableFile, String sourceId,
                                                             String emailSite) {
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/save", true);
        // types is fixed at "email". desktopType and the other ids are forwarded unchanged.
        map.put("desktopType", desktopType); // 从何发送 0-发送邮件 1转发 2.回复
        map.put("types", "email");
        map.put("theme", theme);
        // description, ccUserId and mainDeliverableFile are always present; null or empty values
        // are sent as empty strings. isCarry is sent as "1" whether or not a file is attached.
        if (!TextUtils.isEmpty(description)) {
            map.put("description", description); // 发送信息
        } else {
            map.put("description", ""); // 发送信息
        }

        map.put("handleTime", handleTime); // 当前时间
        map.put("createUserId", createUserId);
        map.put("sendUserId", sendUserId);
        map.put("priority", priority); // 优先级
        map.put("receiveUserId", receiveUserId); // 发送给谁
        if (!TextUtils.isEmpty(ccUserId)) {
            map.put("ccUserId", ccUserId); // 抄送给谁
        } else {
            map.put("ccUserId", "");
        }
        // 附件文件
        if (!TextUtils.isEmpty(mainDeliverableFile)) {
            map.put("mainDeliverableFile", mainDeliverableFile);
        } else {
            map.put("mainDeliverableFile", "");
        }
        map.put("isCarry", "1"); // 固定传值1 是否携带附件

        // sourceId, by contrast, is left out entirely when empty.
        if (!TextUtils.isEmpty(sourceId)) {
            map.put("sourceId", sourceId);
        }
        map.put("emailSite", emailSite); // 发件人邮箱

        // Posted with a null second argument.
        return getNewPostStarWithHeaderObservable(map, null, Object.class);
    }

    /**
     * 通过Id查看该邮件详情
     */
    public static Observable<BaseModule<NewEmailBean>> getNewEmail(String id) {
        // Only the mail id is added.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/info", true);
        map.put("id", id); // id: 邮件Id（任务id）
        return getNewStarObservable(map, NewEmailBean.class);
    }

    /**
     * 添加时输入即可查询邮箱地址与姓名
     */
    public static Observable<BaseModule<List<SearchAddressAndNameBean>>> getSearchAddressAndNameList(String emailSite,
                                                                                                     String trueName) {
        // Both filters are forwarded even when null or empty.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve//manage/bsysuser/getEmailW", true);
        map.put("emailSite", emailSite);
        map.put("trueName", trueName);
        return getNewStarObservable(map, SearchAddressAndNameBean.class);
    }

    /**
     * 按类型查询邮件数据
     */
    public static Observable<BaseModule<EmailFromDateBean>> getEmailFromDateList(String types, String email,
                                                                                 String keyword) {
        // types, email and keyword are forwarded unchecked.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/email/app/data", true);
        map.put("types", types); // 类型 【收件箱   发送箱   回收箱】
        map.put("email", email); // 邮箱账号
        map.put("keyword", keyword); // 查询条件
        return getNewStarObservable(map, EmailFromDateBean.class);
    }

    /**
     * 设置邮件为已读
     */
    public static Observable<BaseModule<Object>> onSetEmailRead(String desktopId) {
        // read is fixed at "1", so this call can only mark a mail as read.
        Map<String, String> map =
                getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/app/desktop/api/email/app/updata", true);
        map.put("desktopId", desktopId); // 邮件Id
        map.put("read", "1");// 邮件状态 1已读
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 获取组织架构
     */
    public static Observable<BaseModule<List<OrgArchitectureBean>>> getOrgArchitecture() {
        // Adds no fields beyond whatever getGetMap puts in the map.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/esbserver/registerdifferentiate/esbInfoDatas"
                , true);
        return getNewStarObservable(map, OrgArchitectureBean.class);
    }

    /**
     * 获取应用环境
     */
    public static Observable<BaseModule<List<OrgArchitectureBean>>> getNewOrgArchitecture() {
        // Same shape as getOrgArchitecture with a different path and no added fields.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/esbserver/registerdifferentiate/appEnvironment"
                , true);
        return getNewStarObservable(map, OrgArchitectureBean.class);
    }

    /**
     * 获取应用平台
     */
    public static Observable<BaseModule<List<OrgArchitectureBean>>> getNewNextOrgArchitecture(String esbId) {
        // esbId is forwarded unchanged.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/esbserver/registerdifferentiate/appPlatform", true);
        map.put("esbId", esbId);
        return getNewStarObservable(map, OrgArchitectureBean.class);
    }

    /**
     * 获取点赞，收藏的数量
     */
    public static Observable<BaseModule<LikeAndCollectBean>> getLikeAndCollectNum(String contentId) {
        // A null or empty id becomes "", so the key is always put. The four circle collect and
        // praise calls below do the same and parse their data as a String.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/interface/deliverables/likeAndCollectNum", true);
        map.put("contentId", TextUtils.isEmpty(contentId) ? "" : contentId);  //规范id(必填)
        return getNewStarObservable(map, LikeAndCollectBean.class);
    }

    /**
     * 添加文档分享收藏
     */
    public static Observable<BaseModule<String>> getAddCircleCollect(String circleContentId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/cme-sso-app/product/circle/add-circle-collect", true);
        map.put("circleContentId", TextUtils.isEmpty(circleContentId) ? "" : circleContentId);
        return getNewStarObservable(map, String.class);
    }

    /**
     * 取消文档分享收藏
     */
    public static Observable<BaseModule<String>> getCancelCircleCollect(String circleContentId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/cme-sso-app/product/circle/cancel-circle-collect", true);
        map.put("circleContentId", TextUtils.isEmpty(circleContentId) ? "" : circleContentId);
        return getNewStarObservable(map, String.class);
    }

    /**
     * 添加文档分享点赞
     */
    public static Observable<BaseModule<String>> getAddCirclePraise(String circleContentId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/cme-sso-app/product/circle/add-circle-praise", true);
        map.put("circleContentId", TextUtils.isEmpty(circleContentId) ? "" : circleContentId);
        return getNewStarObservable(map, String.class);
    }

    /**
     * 取消文档分享点赞
     */
    public static Observable<BaseModule<String>> getCancelCirclePraise(String circleContentId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/cme-sso-app/product/circle/cancel-circle-praise", true);
        map.put("circleContentId", TextUtils.isEmpty(circleContentId) ? "" : circleContentId);
        return getNewStarObservable(map, String.class);
    }

    /**
     * 标准商店列表展示 -添加点赞
     */
    public static Observable<BaseModule<String>> getUpdateLike(String contentId) {
        // standardId and photo are always empty strings, and userName comes from CoreLib.
        // getUpdateCollect below sends the same shape to a different path.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/interface/deliverables/update/like", true);
        map.put("contentId", TextUtils.isEmpty(contentId) ? "" : contentId);  //规范id(必填) 模块标准服务id（模块标准ID）
        map.put("standardId", "");
        map.put("userName", CoreLib.getCurrentUserName());
        map.put("photo", "");
        return getNewStarObservable(map, String.class);
    }

    /**
     * 标准商店列表展示 -添加收藏
     */
    public static Observable<BaseModule<String>> getUpdateCollect(String contentId) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/zciid-deliverable/interface/deliverables/update/collect", true);
        map.put("contentId", TextUtils.isEmpty(contentId) ? "" : contentId);  //规范id(必填)模块标准服务id（模块标准ID）
        map.put("standardId", "");
        map.put("userName", CoreLib.getCurrentUserName());
        map.put("photo", "");
        return getNewStarObservable(map, String.class);
    }

    /**
     * 标准商店列表展示 - 查询点赞数
     */
    public static Observable<BaseModule<LikeAndCollectBean>> getDeliverableData(String id) {
        // A null or empty id is sent as "".
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/cme-sso-app/product/circle/getDeliverableData", true);
        map.put("id", TextUtils.isEmpty(id) ? "" : id);
        return getNewStarObservable(map, LikeAndCollectBean.class);
    }

    /**
     * 获取所有人员列表
     */
    public static Observable<BaseModule<List<IntelligentBean>>> getIntelligentList() {
        // appId comes from CoreLib.getCurrentAppID() rather than a parameter.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve//user/identity/app/selctnoClassifyUser", true);
        map.put("appId", CoreLib.getCurrentAppID());
        return getNewStarObservable(map, IntelligentBean.class);
    }

    /**
     * 查询应用的定位关闭信息
     */
    public static Observable<BaseModule<Object>> creatorisappidLogin(String userId, String appId) {
        // Relative path and false flag, posted with an empty map as the second argument, like the
        // two location calls below.
        Map<String, String> map = getGetMap("/app/bAppLocationCloseInfo", false);
        map.put("userId", userId);
        map.put("appId", appId);
        return getNewPostStarWithHeaderObservable(map, new HashMap<>(), Object.class);

    }

    /**
     * 创建方法,发送唯一识别码与蓝牙信息添加到服务器
     */
    public static Observable<BaseModule<Object>> creatorgpsLogin(String userId, String appId, String location,
                                                                 String site, String type) {
        // onlyCode is derived by MacBindUtils from CoreLib's current user, not from the userId
        // parameter, so the two can differ.
        String onlyCode = MacBindUtils.getLocalId(CoreLib.getCurrentUserId());
        // The device's bluetooth_name setting is read through the content resolver of the last
        // entry in CoreLib.activityList, so that list needs at least one entry when this runs. If
        // the setting is absent, Settings.Secure.getString returns null.
        String deviceName = Settings.Secure.getString(CoreLib.activityList.get(CoreLib.activityList.size() - 1)
                .getContentResolver(), "bluetooth_name");
        Map<String, String> map = getGetMap("/app/bAppLocationSaveOrUpdate", false);
        map.put("userId", userId);
        map.put("appId", appId);
        map.put("location", location); //经纬度
        map.put("site", site); //地理位置信息
        map.put("type", type); //开启类型
        map.put("deviceName", deviceName);
        map.put("onlyCode", onlyCode);
        return getNewPostStarWithHeaderObservable(map, new HashMap<>(), Object.class);

    }

    /**
     * 设置方法，开启gps。或者 网络
     */
    public static Observable<BaseModule<Object>> settingGpsLogin(String userId, String appId, String isClose) {
        // isClose is forwarded as given.
        Map<String, String> map = getGetMap("/app/bAppLocationCloseSaveOrUpdate", false);
        map.put("userId", userId);
        map.put("appId", appId);
        map.put("isClose", isClose); //0 开启 1关闭
        return getNewPostStarWithHeaderObservable(map, new HashMap<>(), Object.class);

    }

    /**
     * 获取收藏列表
     */
    public static Observable<BaseModule<List<FavoritesBean>>> getFavoritesList(String type, int pageNum) {
        // Uses a raw Map. pageNum is turned into a string by concatenation, the page size is fixed
        // at 10 and userId is the current user.
        Map map = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/collect/list", true);
        map.put("userId", CoreLib.getCurrentUserId());
        map.put("type", type);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "10");
        return getNewStarObservable(map, FavoritesBean.class);
    }

    /**
     * 添加收藏
     */
    public static Observable<BaseModule<Object>> FavoritesSava(String msgId, String fileId, String fileName,
                                                               String fileType, String url) {
        // Passes false to getGetMap. msgId and the current user id are always sent.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/collect/save", false);
        map.put("msgId", msgId); //	消息id
        // Empty file fields are left out, so a favourite with no file details sends only msgId and
        // userId.
        if (!TextUtils.isEmpty(fileId)) {
            map.put("fileId", fileId);  /*	文件id*/
        }
        if (!TextUtils.isEmpty(fileName)) {
            // Names longer than 100 characters are cut to their first 100, so a 150-character name
            // is sent as its first 100. Length counts UTF-16 units.
            if (fileName.length() > 100) {
                fileName = fileName.substring(0, 100);
            }
            map.put("fileName", fileName);   /*	文件名称	*/
        }
        if (!TextUtils.isEmpty(fileType)) {
            map.put("fileType", fileType);   /*	文件类型.jpg,txt......*/
        }
        if (!TextUtils.isEmpty(url)) {
            map.put("url", url);   /*	文件路径	*/
        }
        map.put("userId", CoreLib.getCurrentUserId());
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 删除收藏
     */
    public static Observable<BaseModule<Object>> deleteFavorites(String id, String type) {
        // Both values are forwarded unchecked.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/collect/delete", false);
        map.put("id", id); //	收藏id
        map.put("type", type);   /*  收藏类型	*/
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 文章分享发送消息
     */
    public static Observable<BaseModule<Object>> articlesharing(String friend, String circleld, String from, String title,
                                                                String imgUrl, String desc, String link, String leaveWord, String thirdPartyName) {
        // All fields are forwarded as given, with no empty checks. The sender is always CoreLib's
        // current user.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/esbserver/api/articlesharing/sendMessage", true);
        map.put("userId", CoreLib.getCurrentUserId());  //	当前登陆人ID
        map.put("friend", friend); /*  转发的好友ID	*/
        map.put("circleld", circleld);   /*  转发的群商圈	*/
        map.put("from", from);   /*	来处源ID	*/
        map.put("title", title);   /*	标题	*/
        map.put("imgUrl", imgUrl);   /*	图片地址	*/
        map.put("desc", desc);   /*	描述	*/
        map.put("link", link);   /*	连接地址	*/
        map.put("leaveWord", leaveWord);   /*	留言	*/
        map.put("thirdPartyName", thirdPartyName);   /*	来源名称	*/
        return getNewStarObservable(map, Object.class);
    }


    /**
     * 获取会议详情
     */
    public static Observable<BaseModule<GetInfoBean>> meetinggetInfo(String id) {
        // Uses a raw Map. pfId is always an empty string.
        Map map = getGetMap(CoreLib.getBaseUrl() + "/meeting-tool-web/meeting/getInfo", false);
        map.put("id", id);
        map.put("pfId", "");
        return getNewStarObservable(map, GetInfoBean.class);
    }

    /**
     * esbConfig
     */
    public static Observable<BaseModule<List<GetInfoBean>>> getesbConfigList() {
        // Uses a fixed absolute host instead of CoreLib.getBaseUrl(), so changing the base URL
        // does not move this call. type is fixed at "mapkey".
        Map map = getGetMap("https://esb.example//esbserver/esb/esbconfig/esbConfigList", false);
        map.put("type", "mapkey");
        return getNewStarObservable(map, GetInfoBean.class);
    }

    /**
     * 联系人/用户列表获取
     */
    public static Observable<BaseModule<List<PlatformProjectsBean>>> selectApiUserList(String projectId, String userType) {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/role/relationAPI/api/selectApiUserList.json", true);
        // The four known project ids map to appType 1 to 4, so "zxzhyw" sends appType "2". Any
        // other id leaves appType unset.
        if (TextUtils.equals(projectId, "zxzhsj")) {
            map.put("appType", "1");
        } else if (TextUtils.equals(projectId, "zxzhyw")) {
            map.put("appType", "2");
        } else if (TextUtils.equals(projectId, "zxzhsb")) {
            map.put("appType", "3");
        } else if (TextUtils.equals(projectId, "zxzhyx")) {
            map.put("appType", "4");
        }
        // A non-empty userType overrides the mapping above: appType becomes "3" whatever projectId
        // was, and userType and projectId are added. So "zxzhyw" with userType "5" sends appType
        // "3", userType "5" and projectId "zxzhyw".
        if (!TextUtils.isEmpty(userType)) {//用户角色类型
            map.put("appType", "3");
            map.put("userType", userType);
            map.put("projectId", projectId);
        }
        return getNewStarObservable(map, PlatformProjectsBean.class);
    }
}
