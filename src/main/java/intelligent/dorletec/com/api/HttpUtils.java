/*
 * Builds the app's server requests as RxJava observables, with one static method per remote
 * operation. Most methods follow the same path. CommonUtils.getGetMap creates a parameter map for
 * a named server method, and the caller's values are added under the keys the server reads. A
 * signature computed from the finished map is then stored under "signature", and getApiObservable
 * turns the map and a response class into the returned Observable. A few methods leave this path:
 * uploadFile assembles its own URL and a multipart body, and the two area lookups and getFixValue
 * call the API service's methodGet directly for a raw ResponseBody. The class keeps no state of
 * its own; session and user id come from Config, and one push token comes from shared preferences.
 */
package intelligent.dorletec.com.api;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.http.CommonHttpUtils;
import static com.zenvatra.corelib.http.CommonHttpUtils.getApiObservable;
import com.zenvatra.corelib.http.retrofit.Api;
import com.zenvatra.corelib.http.retrofit.CommonApiService;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;
import com.dorletec.intelligent.loginmodule.model.BaseModule;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;
import com.dorletec.intelligent.loginmodule.model.VerifyCodeBean;

import intelligent.dorletec.com.boke.bean.CityPlatformData;
import intelligent.dorletec.com.chat.servermessage.bean.OfficialDetailBean;
import intelligent.dorletec.com.contacts.bean.ChangeRemarks;
import intelligent.dorletec.com.contacts.bean.CreateGroupBean;
import intelligent.dorletec.com.contacts.bean.FriendInformation;
import intelligent.dorletec.com.contacts.bean.FriendListData;
import intelligent.dorletec.com.contacts.bean.GroupInfo;
import intelligent.dorletec.com.contacts.bean.GroupListBean;
import intelligent.dorletec.com.contacts.bean.Label;
import intelligent.dorletec.com.contacts.bean.LabelCreateBack;
import intelligent.dorletec.com.contacts.bean.MemberInfo;
import intelligent.dorletec.com.contacts.bean.PhoneData;
import intelligent.dorletec.com.contacts.bean.SearchBackInfo;
import intelligent.dorletec.com.contacts.bean.SearchData;
import intelligent.dorletec.com.contacts.bean.UpdateGroupInfo;
import intelligent.dorletec.com.contacts.newsfriend.NewsFriendBean;
import intelligent.dorletec.com.friendcircle.bean.ComplaintNotice;
import intelligent.dorletec.com.friendcircle.bean.ComplaintsData;
import intelligent.dorletec.com.friendcircle.bean.FriendCircleBackground;
import intelligent.dorletec.com.friendcircle.bean.FriendCircleDomain;
import intelligent.dorletec.com.friendcircle.bean.FriendCircleMsg;
import intelligent.dorletec.com.friendcircle.bean.PicData;
import intelligent.dorletec.com.friendcircle.bean.SingleFriendCircleBean;
import intelligent.dorletec.com.friendcircle.bean.SingleFriendCircles;
import intelligent.dorletec.com.intelligent.bean.CardDetailBean;
import intelligent.dorletec.com.intelligent.bean.CardDetailModel;
import intelligent.dorletec.com.intelligent.bean.CardInfo;
import intelligent.dorletec.com.intelligent.bean.CardListItemBean;
import intelligent.dorletec.com.intelligent.bean.FavoritesListBean;
import intelligent.dorletec.com.intelligent.bean.FriendCardBean;
import intelligent.dorletec.com.intelligent.bean.FriendCardModule;
import intelligent.dorletec.com.intelligent.bean.GetAreaIdBean;
import intelligent.dorletec.com.intelligent.bean.LongUrlToShortBean;
import intelligent.dorletec.com.intelligent.bean.PersonCardModel;
import intelligent.dorletec.com.intelligent.citycard.module.CardListModule;
import intelligent.dorletec.com.login.bean.Advertisement;
import intelligent.dorletec.com.mine.bean.BindPhoneData;
import intelligent.dorletec.com.mine.bean.CheckMobileIsBindModule;
import intelligent.dorletec.com.mine.bean.FindGroup;
import intelligent.dorletec.com.mine.bean.SearchDatas;
import intelligent.dorletec.com.mine.bean.SearchGroup;
import intelligent.dorletec.com.mine.bean.SearchIntelligentData;
import intelligent.dorletec.com.mine.bean.WorkPermissionBean;
import intelligent.dorletec.com.utils.AppConstant;
import intelligent.dorletec.com.utils.CommonUtils;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.bean.VersionBean;
import intelligent.dorletec.com.work.bean.AllAppBean;
import intelligent.dorletec.com.work.bean.AllSceneBean;
import intelligent.dorletec.com.work.bean.FBean;
import intelligent.dorletec.com.work.bean.Flow;
import intelligent.dorletec.com.work.bean.MyAppBean;
import intelligent.dorletec.com.work.bean.MyLifeData;
import intelligent.dorletec.com.work.bean.MyPlatformData;
import intelligent.dorletec.com.work.bean.MyWorkPageBean;
import intelligent.dorletec.com.work.bean.scene.AddSceneResult;
import intelligent.dorletec.com.work.bean.scene.AllPlatformBean;
import intelligent.dorletec.com.work.bean.scene.MyPlatformBean;
import intelligent.dorletec.com.work.bean.scene.MySceneBean;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds only static request builders and declares no fields. Every call starts from a new
 * parameter map, so values put for one request never appear in another.
 */
public class HttpUtils {

    /**
     * 申请添加好友
     */
    public static Observable<ChangeRemarks> requestAddFriend(String userId, String memo) {
        // Every method here that adds a signature passes true as the second argument. The two area
        // lookups and checkMobileIsBind pass false and add no signature. The userId argument is
        // sent under friendId and memo under description.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.friend.request", true);
        map.put("friendId", userId);
        map.put("description", memo);
        // The signature is computed from the map as it stands at this point, so friendId and
        // description must be put before it. A key put after this line would not have been in the
        // map when the value was computed. The same order, with signature last, is kept in every
        // signed method below.
        map.put("signature", StringUtils.getSignFromMap(map));
        // The class passed here matches the Observable's element type. The same map-plus-class
        // call ends most methods in this file.
        return getApiObservable(map, ChangeRemarks.class);
    }

    /**
     * 接收好友添加请求
     */
    public static Observable<ChangeRemarks> receiveRequestAddFriend(String requestId, boolean isPass) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.friend.response", true);
        map.put("requestId", requestId);
        // isPass true sends option "1" and false sends "2", not "0". A refusal is therefore "2",
        // unlike the 1/0 flags used by setFriendInfo.
        map.put("option", isPass ? "1" : "2");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, ChangeRemarks.class);
    }

    /**
     * 获取好友信息
     */
    public static Observable<FriendInformation> getFriendInfo(String friendId) {
        // A single lookup key: the friend id goes out under friendId, and the result is read as
        // FriendInformation.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.friend.query", true);
        map.put("friendId", friendId);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, FriendInformation.class);
    }

    /**
     * 设置好友信息
     */
    public static Observable<ChangeRemarks> setFriendInfo(String friendId, String remark, String tag, boolean top, boolean black,
                                                          boolean disturb, boolean delete, String describe, boolean other, boolean my) {
        // Sends all ten settings in one request. No key is left out, even when the caller only
        // means to change one of them.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.friend.set", true);
        map.put("friendId", friendId);
        map.put("memoName", remark);
        // The remark argument is sent as memoName and the tag argument as contactNumber.
        map.put("contactNumber", tag);
        // Booleans become text here: true is "1" and false is "0" for isStared, pullBlack,
        // disturbed, friendCirclePms and meCirclePms.
        map.put("isStared", top ? "1" : "0");
        map.put("pullBlack", black ? "1" : "0");
        map.put("disturbed", disturb ? "1" : "0");
        // deleted is mapped the other way round from the flags around it. delete true sends "0"
        // and delete false sends "1".
        map.put("deleted", delete ? "0" : "1");
        map.put("description", describe);
        map.put("friendCirclePms", other ? "1" : "0");
        map.put("meCirclePms", my ? "1" : "0");
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, ChangeRemarks.class);
    }

    /**
     * 设置好友信息
     */
    public static Observable<ChangeRemarks> setFriendInfo(String friendId, boolean disturb) {
        // A shorter overload for the same friend.set server method. Only friendId and disturbed
        // are sent, so memoName, isStared and the other keys of the long form are absent from this
        // request.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.friend.set", true);
        map.put("friendId", friendId);
        map.put("disturbed", disturb ? "1" : "0");
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, ChangeRemarks.class);
    }

    /**
     * 获取好友列表
     */
    public static Observable<FriendListData> getFriendList(String friendId) {
        // The argument named friendId is sent under the memoName key. The result is read as
        // FriendListData.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.friend.get", true);
        map.put("memoName", friendId);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, FriendListData.class);
    }

    /**
     * 新建群
     */
    public static Observable<CreateGroupBean> createGroup(String memberIds) {
        // memberIds is passed through as one string. Any joining of several ids into that string
        // is left to the caller.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.group.create", true);
        map.put("memberIds", memberIds);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, CreateGroupBean.class);
    }

    /**
     * 退出群
     */
    public static Observable<BaseModule> exitGroup(String groupId) {
        // Only groupId is sent, and the result is the plain BaseModule with no payload type.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.group.quit", true);
        map.put("groupId", groupId);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }

    /**
     * 群主移除群成员
     */
    public static Observable<BaseModule> removeGroupMembers(String groupId, String userIds) {
        // The userIds argument goes to memberIds. addGroupMembers below sends the same two keys
        // and differs only in the server method name.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.group.remove", true);
        map.put("groupId", groupId);
        map.put("memberIds", userIds);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, BaseModule.class);
    }

    /**
     * 添加群成员
     */
    public static Observable<BaseModule> addGroupMembers(String groupId, String memberIds) {
        // Same key pair as removeGroupMembers, groupId and memberIds, sent to the group.addMember
        // method.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.group.addMember", true);
        map.put("groupId", groupId);
        map.put("memberIds", memberIds);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }

    /**
     * 获取群详情
     */
    public static Observable<GroupInfo> getGroupInfo(String groupId) {
        // Reads one group's details by groupId into GroupInfo.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.group.details", true);
        map.put("groupId", groupId);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, GroupInfo.class);
    }

    /**
     * 设置群信息
     */
    public static Observable<UpdateGroupInfo> setGroupInfo(String groupId, String name, String notice, String invite) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.group.setInfo", true);
        map.put("groupId", groupId);
        map.put("name", name);
        // A null or empty notice is sent as "", so announcement never carries null. name and
        // invite are passed as given, and invite is already text.
        map.put("announcement", TextUtils.isEmpty(notice) ? "" : notice);
        map.put("inviteSwitch", invite);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, UpdateGroupInfo.class);
    }

    /**
     * 获取群成员列表
     */
    public static Observable<MemberInfo> getGroupMemberList(String groupId) {
        // Lists the members of one group, keyed by groupId, into MemberInfo.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.group.memberList", true);
        map.put("groupId", groupId);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, MemberInfo.class);
    }

    /**
     * 获取群列表
     */
    public static Observable<GroupListBean> getGroupList(String memoName) {
        // The memoName argument is sent under the name key.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.group.getList", true);
        map.put("name", memoName);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, GroupListBean.class);
    }

    /**
     * 获取个人信息
     */
    public static Observable<PersonalInfoBean> getUserInfo() {
        // No caller values: only what getGetMap supplies plus the signature go out. The
        // getUserInfo(String) overload below uses a different server method and reads into
        // SearchBackInfo.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.info.getInfo.userId", true);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, PersonalInfoBean.class);
    }

    /**
     * 保存个人信息
     */
    public static Observable<ChangeRemarks> updateUserInfo(String userName, String avatar, String account, String sex, String address, String describe) {
        // The account argument is sent as mobile and describe as personalSignature. The other four
        // values keep keys close to their names.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.info.editInfo", true);
        map.put("nickName", userName);
        map.put("avatar", avatar);
        map.put("mobile", account);
        map.put("sex", sex);
        map.put("address", address);
        map.put("personalSignature", describe);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, ChangeRemarks.class);
    }

    /**
     * 查询用户信息
     */
    public static Observable<SearchBackInfo> getUserInfo(String account) {
        // Overload of getUserInfo that looks a user up by account text, under the account key.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.info.getInfo.account", true);
        map.put("account", account);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, SearchBackInfo.class);
    }

    /**
     * 请求好友列表
     */
    public static Observable<NewsFriendBean> requsetList() {
        // No caller values: only the base map and the signature are sent. The result is read into
        // NewsFriendBean.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.friend.request.getList", true);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, NewsFriendBean.class);
    }

    /**
     * 删除好友请求
     */
    public static Observable<ChangeRemarks> delFriend(String during) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.friend.request.deleteList", true);
        // The argument named during is sent as requestId to the request.deleteList method.
        map.put("requestId", during);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, ChangeRemarks.class);
    }

    /**
     * 扫描二维码，加入圈子
     */
    public static Observable<BaseModule> addGroup(String groupId) {
        // Joins a group by id through the sweepCodeCircle method; groupId is the only added key.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.group.sweepCodeCircle", true);
        map.put("groupId", groupId);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }

    /**
     * 修改群内昵称
     */
    public static Observable<BaseModule> editNicknameInGroup(String groupId, String nickname, String disturb) {
        // disturb is a String here and is passed through unchanged. This differs from
        // setFriendInfo, which turns a boolean into "1" or "0".
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.group.memberInfo", true);
        map.put("groupId", groupId);
        map.put("nickName", nickname);
        map.put("disturbed", disturb);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);

    }

    /**
     * 获取广告图
     */
    public static Observable<Advertisement> getAdvertisement() {
        // Takes no arguments; the response is read as Advertisement.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.circleContent.appad.get", true);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, Advertisement.class);

    }

    /**
     * 查询群聊
     */
    public static Observable<SearchData> searchGroup(String keyWord) {
        // The keyWord argument is sent under the search key.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.group.searchConverse", true);
        map.put("search", keyWord);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, SearchData.class);
    }

    /**
     * 获取投诉通知
     */
    public static Observable<ComplaintNotice> lookComplainDetails() {
        // No caller values; the result is read as ComplaintNotice.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.complain.notice", true);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, ComplaintNotice.class);
    }

    /**
     * 获取投诉类型列表
     */
    public static Observable<ComplaintsData> complainList(int type) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.complain.causeList", true);
        // The int is turned into text by string concatenation, so 2 becomes "2". The same type +
        // "" idiom is used for the int parameters further down.
        map.put("chatType", type + "");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, ComplaintsData.class);
    }

    /**
     * 添加投诉举报
     */
    public static Observable<BaseModule> complain(String id, String categoryId, int type, String msgIds, String pic) {
        // id goes to objectId and categoryId to causeId. msgIds and pic are each sent as one
        // string, so any list of ids or pictures must already be joined by the caller.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.complain.add", true);
        map.put("objectId", id);
        map.put("causeId", categoryId);
        map.put("type", type + "");
        map.put("messageIds", msgIds);
        map.put("pics", pic);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }

    /**
     * 通过手机号获取通讯录好友
     */
    public static Observable<PhoneData> searchFriendListForMobiles(String phone) {
        // The phone argument is sent as mobiles, one string that may hold several numbers joined
        // by the caller.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.friend.phone.friendList", true);
        map.put("mobiles", phone);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, PhoneData.class);
    }

    /**
     * 搜索不是本人的群
     */

    public static Observable<SearchGroup> searchNotMeGroup(String name, int pageNum, int pageSize) {
        // pageNum and pageSize arrive as ints and go out as decimal strings. For example, page 1
        // with size 20 becomes pageNum "1" and pageSize "20".
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.group.notMeList.get", true);
        map.put("name", name);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, SearchGroup.class);
    }


    /**
     * 搜索不是本人的
     */

    public static Observable<SearchDatas> searchNotMeFriend(String name, int pageNum, int pageSize) {
        // Same paging shape as searchNotMeGroup, but it calls the info.notMeList.get method and
        // reads into SearchDatas.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.info.notMeList.get", true);
        map.put("name", name);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, SearchDatas.class);
    }

    /**
     * 发现群聊
     */
    public static Observable<FindGroup> randomGroup(int size) {
        // The size argument is sent as num, the count requested from the random group list.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.group.notMeList.random", true);
        map.put("num", size + "");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, FindGroup.class);

    }

    /**
     * 搜索陌生人
     */

    public static Observable<SearchIntelligentData> randomStranger(int size) {
        // Mirrors randomGroup for people: the same num key on the info.notMeList.random method,
        // read into SearchIntelligentData.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.info.notMeList.random", true);
        map.put("num", size + "");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, SearchIntelligentData.class);
    }

    /**
     * 成员邀请
     */
    public static Observable<BaseModule> groupSendInvite(String groupId, String label, String userId) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.group.sendInvite", true);
        // label is sent under note and userId under memberIds, next to the group id.
        map.put("groupId", groupId);// 群Id
        map.put("note",label);
        map.put("memberIds",userId);//邀请人id
        map.put("signature", StringUtils.getSignFromMap(map));
        // Logging happens after signing, so the logged map includes the signature and every other
        // request value.
        LogUtils.i(map.toString());
        return getApiObservable(map, BaseModule.class);

    }

    /**
     * 群邀请同意
     */
    public static Observable<BaseModule> groupAgreeInvite(String userId, String applyId, String groupId, String label) {
        // userId is sent as applicatId, applyId as msgId and label as memberIds. The map is logged
        // after signing, as in groupSendInvite.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.group.agreeInvite", true);
        map.put("applicatId", userId);
        map.put("msgId", applyId);// 申请id
        map.put("groupId", groupId);// 群Id
        map.put("memberIds", label);
        map.put("signature", StringUtils.getSignFromMap(map));
        LogUtils.i(map.toString());
        return getApiObservable(map, BaseModule.class);

    }

    /**
     * 标签创建添加人
     */
    public static Observable<LabelCreateBack> createLabel(String nameLabel, String LabelID, String userIds, String createrID) {
        // nameLabel is sent under name. The label keys in this and the following methods are
        // spelled lableId, and that spelling is what goes out.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.lable.update", true);
        map.put("name", nameLabel);// 标签名称
        // A null or empty LabelID becomes "", so lableId is present whether or not an id was
        // given.
        if (!TextUtils.isEmpty(LabelID)){
            map.put("lableId",LabelID);
        }else {
            map.put("lableId","");
        }

        map.put("memberIds", userIds);//好友id
        // The argument named createrID is sent under option.
        map.put("option", createrID);
        map.put("signature", StringUtils.getSignFromMap(map));
        LogUtils.i(map.toString());
        return getApiObservable(map, LabelCreateBack.class);

    }

    /**
     * 删除标签
     */
    public static Observable<BaseModule> delLabel( String LabelID) {
        // Deletes one label; LabelID is the only added key, and the map is logged after signing.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.lable.delete", true);
        map.put("lableId", LabelID); //删除标签id
        map.put("signature", StringUtils.getSignFromMap(map));
        LogUtils.i(map.toString());
        return getApiObservable(map, BaseModule.class);

    }

    /**
     * 标签列表
     */
    public static Observable<Label> labelList( ) {
        // Lists labels with no caller values; the map is logged after signing.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.lable.getList", true);
        map.put("signature", StringUtils.getSignFromMap(map));
        LogUtils.i(map.toString());
        return getApiObservable(map, Label.class);

    }

    /**
     * 添加标签成员
     */

    public static Observable<BaseModule> addLabelMember( String labelID,String memberID) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.lable.addMember", true);
        // Unlike the other label calls, this one also adds the current user's id from Config under
        // userId, before signing.
        map.put("userId", Config.getUserId());
        map.put("lableId", labelID);
        map.put("memberIds",memberID);//好友id
        map.put("signature", StringUtils.getSignFromMap(map));
        LogUtils.i(map.toString());
        return getApiObservable(map, BaseModule.class);

    }

    /**
     * 设置好友标签
     */
    public static Observable<BaseModule> setFriendLables( String friendIds,String labelNames) {
        // friendIds is sent as friendId and labelNames as one string, so several labels must
        // already be joined by the caller.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.friend.setLables", true);
        map.put("friendId", friendIds);
        map.put("labelNames", labelNames);
        map.put("signature", StringUtils.getSignFromMap(map));
        LogUtils.i(map.toString());
        return getApiObservable(map, BaseModule.class);

    }

    /**
     * 上传文件
     */
    public static Observable<String> uploadFile(String filePath, String code) {
        // Starts from getCommonMap instead of getGetMap and sets method and session itself. This
        // map is only used to compute the signature; it is not passed to the service call below.
        Map<String, String> map = CommonUtils.getCommonMap();
        map.put("method", "cme.user.file.upload");
        map.put("session", Config.getSession());
        // The code key is fixed at "305001" here. The same text appears in the URL and in the
        // verCode part, so all three agree.
        map.put("code", "305001");

        // The signature is URL-encoded because it is pasted into the query string by hand below,
        // where no library escapes it.
        String source = StringUtils.getSignFromMap(map);
        String signature = StringUtils.urlEncode(source);

        // Session is read from Config again for the URL. The query therefore carries the session
        // the signature was computed from, as long as Config returns the same value both times.
        String session = Config.getSession();
        // The query is built in a fixed order: method, session, appkey, code, then signature. Only
        // the signature is escaped, and its encoded form is appended last.
        StringBuilder builder = new StringBuilder(AppConstant.BASE_URL).append("/api").append("?")
                .append("method").append("=").append("cme.user.file.upload").append("&")
                .append("session").append("=").append(session).append("&")
                .append("appkey").append("=").append("YOUR_APP_KEY").append("&")
                .append("code").append("=").append("305001").append("&")
                .append("signature").append("=").append(signature);
        // The file is wrapped as it is. OkHttp reads a File body when the request is written, so a
        // missing or unreadable path fails during the upload, not while this method runs.
        File file = new File(filePath);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field name is "file", and the uploaded name is the last path segment from
        // File.getName.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The service comes from CoreLib's base URL, while the full URL string built above is
        // handed to uploadFile along with the code part and the file part.
        CommonApiService apiService = Api.getInstance(CoreLib.getBaseUrl()).getApiService();
        RequestBody verCode = RequestBody.create(MediaType.parse("multipart/form-data"), "305001");
        // The service's Observable<String> is returned as it is; this method adds no schedulers.
        return apiService.uploadFile(builder.toString(), verCode, body);

    }

    /**
     * 获取个人名片和服务名片详情
     */
    public static Observable<CardDetailModel> cardDetails(String caType, String id) {
        // caType is sent as cardType and id as cardId, and the result is read into
        // CardDetailModel.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.card.detail", true);
        map.put("cardType", caType);
        map.put("cardId", id);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, CardDetailModel.class);
    }

    /**
     * 名片进化
     */
    public static Observable<BaseModule> addEvaluate(String cardId, String cardType) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.card.evolutionary.update", true);
        map.put("cardId", cardId);
        // cardType arrives as text and is parsed here. A non-numeric or null value throws
        // NumberFormatException while the request is being built, before any Observable exists.
        int type = Integer.parseInt(cardType);
        // One is subtracted before the value goes out. "3" parses to 3, 3 - 1 gives 2, and 2 + ""
        // sends "2". The subtraction is done first, so this is arithmetic, not string joining.
        map.put("cardType", type - 1 + "");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }

    /**
     * 获取省市区id
     */
    public static Observable<GetAreaIdBean> getAreaId(String areaCode) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.area.id", true);
        // The argument named areaCode is sent under name, and the result is read as GetAreaIdBean.
        map.put("name", areaCode);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, GetAreaIdBean.class);
    }

    /**
     * 收藏名片
     */

    public static Observable<BaseModule> collectCard(String userId, String sevenId, String cardType, String friendID) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.card.collection.add", true);
        // userId is sent as sharerId, sevenId as cardId and friendID as collectionUser. cardType
        // passes through unchanged.
        map.put("sharerId", userId);
        map.put("cardId", sevenId);
        map.put("cardType", cardType);
        map.put("collectionUser", friendID);//收藏人
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, BaseModule.class);
    }

    /**
     * 判断名片是否点亮接口
     */
    public static Observable<BaseModule> lightCard(String cardId,int cardType ) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.card.light", true);
        map.put("cardId", cardId);
        // The int cardType becomes text with + "". lightCard(String, String) further down is a
        // separate overload that calls the smartCard.light method with a num key.
        map.put("cardType", cardType+"");
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, BaseModule.class);

    }

    /**
     * 专家点亮接口
     */
    public static Observable<BaseModule <String>> createExpertCard(String parentId, String expertName,
                                                        String  sex, String expertPhoto,
                                                        String expertApproveType, String expertCertipic,
                                                        String address, String  area,
                                                        String orgId
                                                         ) {
        // parentId is sent as id, expertName as name, expertApproveType as phone, expertCertipic
        // as verCode, area as field and orgId as option. sex, expertPhoto and address keep their
        // own names.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.card.create.professor", true);
        map.put("id", parentId);
        map.put("name", expertName);
        map.put("sex", sex);
        map.put("expertPhoto", expertPhoto);
        map.put("phone", expertApproveType);
        map.put("verCode", expertCertipic);
        map.put("address", address);
        map.put("field", area);
        map.put("option", orgId);

        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, BaseModule.class);

    }

    /**
     * 名片列表
     */
    public static Observable<CardListModule> getCardList(
            String cardType, int page, int size) {


        // Paged card list: page and size go out as pageNum and pageSize text, with cardType passed
        // as given.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.card.list", true);
        map.put("cardType", cardType);
        map.put("pageNum", page + "");

        map.put("pageSize", size + "");
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, CardListModule.class);
    }

    /**
     * 城市合作伙伴 名片点亮
     */
    public static Observable<BaseModule <String> > createCityCard(String airIds, String parentId, String cityName,
                                                      String cityPhoto, String cityBoss,
                                                      String cityApproveType, String cityCertipic,
                                                      String address, String orgId,
                                                           String cityProduce1

    ) {

        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.card.create.city", true);
        map.put("circleId", airIds);
        // isCircleCreate is derived from airIds: "1" when it has text, and "0" when it is null or
        // empty. circleId itself is put in either case.
        map.put("isCircleCreate", TextUtils.isEmpty(airIds) ? "0" : "1");
        map.put("id", parentId);
        map.put("cityName", cityName);
        map.put("cityPhoto", cityPhoto);
        map.put("cityCreater", cityBoss);
        // cityApproveType is sent as phone, cityCertipic as cityLabel, orgId as verCode and
        // cityProduce1 as option. cityBoss was already sent as cityCreater above.
        map.put("phone", cityApproveType);
        map.put("cityLabel", cityCertipic);
        map.put("address", address);
        map.put("verCode", orgId);
        map.put("option", cityProduce1);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, BaseModule.class);
    }

    /**
     * 企业 名片点亮
     */
    public static Observable<BaseModule> createEnterCard(String airIds, String parentId, String enterpriseImgId,
                                                    String enterpriseProduct, String employees,
                                                    String enterpriseBusiness, String distributionArea,
                                                    String enterpriseApproveType, String enterpriseCertipic,
                                                    String enterpriseCertificateNo,
                                                    String enterpriseProduce1
    ) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.card.create.company", true);
        map.put("circleId", airIds);
        // Same rule as createCityCard: isCircleCreate is "1" only when airIds has text, and
        // circleId is put regardless.
        map.put("isCircleCreate",TextUtils.isEmpty(airIds)?"0":"1");
        map.put("id", parentId);
        map.put("enterprisePhoto", enterpriseImgId);
        map.put("mainProduct", enterpriseProduct);
        map.put("staffNum", employees);
        // enterpriseBusiness is sent as address, distributionArea as verCode,
        // enterpriseApproveType as phone, enterpriseCertipic as enterpriseName and
        // enterpriseCertificateNo as enterpriseCreater.
        map.put("address", enterpriseBusiness);
        map.put("verCode", distributionArea);
        map.put("phone", enterpriseApproveType);
        map.put("enterpriseName", enterpriseCertipic);
        map.put("enterpriseCreater", enterpriseCertificateNo);



        // enterpriseProduce1 goes under option, the same key the city and expert card builders use
        // for their last argument.
        map.put("option", enterpriseProduce1);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, BaseModule.class);
    }

    /**
     * 创建个人名片
     */
    public static Observable<PersonCardModel> createPersonalCard(String id, String cname,
                                                            String path,
                                                            String  sex,
                                                            String phone, String psd,
                                                            String address, String phoneType1) {

        // cname is sent as name, path as personalPhoto, psd as verCode and phoneType1 as option.
        // The result is read as PersonCardModel.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.card.create.person", true);
        map.put("id", id);
        map.put("name", cname);
        map.put("personalPhoto", path);
        map.put("sex", sex);
        map.put("phone", phone);
        map.put("verCode", psd);
        map.put("address", address);
        map.put("option",phoneType1);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, PersonCardModel.class);
    }

    /**
     * 个人名片和服务名片列表
     */
    public static Observable<PersonCardModel> intelligentIDCard(String userId) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.card.info", true);
        // accId is only added when userId has text. A null or empty userId leaves the key out
        // entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(userId)) {
            map.put("accId", userId);
        }
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, PersonCardModel.class);
    }

    /**
     * 获取区域名称
     */

    public static Observable<ResponseBody> getAreaNameById(String areaId) {
        // Passes false to getGetMap and adds no signature. The map goes straight to methodGet, so
        // the caller receives the raw ResponseBody, and no schedulers are set here.
        Map<String, String> map = CommonUtils.getGetMap("cme.base.area.name", false);
        map.put("sonId", areaId);
        return Api.getInstance(CoreLib.getBaseUrl()).getApiService().methodGet(map);
    }

    public static Observable<ResponseBody> getAreaList(String parentId) {
        // Same unsigned, raw-body shape as getAreaNameById, keyed by parentId instead of sonId.
        Map<String, String> map = CommonUtils.getGetMap("cme.base.area.gets", false);
        map.put("parentId", parentId);
        // Unlike getAreaNameById, subscription runs on the IO scheduler and results are delivered
        // on the Android main thread.
        return Api.getInstance(CoreLib.getBaseUrl()).getApiService().methodGet(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 我的收藏名片列表
     */
    public static Observable<FavoritesListBean> myCollectCard(String type, int i, int ROW, String search) {
        // i becomes pageNum and ROW becomes pageSize, both as decimal text. search and type are
        // passed as given.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.card.collection.list", true);
        map.put("cardType", type);
        map.put("pageNum", i + "");

        map.put("pageSize", ROW + "");
        map.put("search", search);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, FavoritesListBean.class);
    }

    /**
     * 根据用户id 获取名片id
     */
    public static Observable<FriendCardModule> getCardIdByFriendId(String friendId) {
        // The friendId argument is sent under id to the card.expert method, and the result is read
        // as FriendCardModule.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.card.expert",true);
        map.put("id", friendId);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, FriendCardModule.class);
    }

    public static Observable<VersionBean> versonUpdate() {
        // appCode is fixed to one constant and nothing comes from the caller. The result is read
        // as VersionBean.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.card.version.latest", true);
        map.put("appCode", "IntelligentMan");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, VersionBean.class);
    }

    /**
     * 获取朋友圈列表
     */
    public static Observable<FriendCircleDomain> getFriendCircleList(String time, String direction, int size) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.circleContent.list.all", true);
        // Paging here is keyed by a timestamp string plus a type taken from direction, with
        // pageSize as a count, not by page number.
        map.put("timestamp", time);
        map.put("type", direction);
        map.put("pageSize", size + "");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, FriendCircleDomain.class);

    }

    /**
     * 发布朋友圈
     */
    public static Observable<ChangeRemarks> createFriendCircle(String source, String sourceFrom, String messageType,
                                                               String friendIds, String tagIds, String add, String oepn,
                                                               String isCircle
    ) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.circleContent.myself.add", true);
        // source is sent as type, sourceFrom as text, messageType as pics, friendIds as video,
        // tagIds as share, add as location, oepn as pms and isCircle as remind.
        map.put("type", source);
        map.put("text", sourceFrom);
        map.put("pics", messageType);
        map.put("video", friendIds);
        map.put("share", tagIds);
        map.put("location", add);
        map.put("pms", oepn);
        map.put("remind", isCircle);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, ChangeRemarks.class);

    }

    /**
     *
     点赞
     */
    public static Observable<ChangeRemarks> goodFriendCircle(String friendCircleId) {
        // Keyed only by circleContentId. cancelGood below sends the same key to the praise.cancle
        // method.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.circleContent.praise.add", true);
        map.put("circleContentId", friendCircleId);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, ChangeRemarks.class);

    }

    /**
     * 取消赞
     */
    public static Observable<ChangeRemarks> cancelGood(String id) {
        // Undoes a praise by circleContentId. The server method name is spelled cancle as written.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.circleContent.praise.cancle", true);
        map.put("circleContentId", id);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, ChangeRemarks.class);

    }

    /**
     * 评论朋友圈
     */
    public static Observable<ChangeRemarks> commentFriendCircle(String id, String friendIds, String tag) {
        // id is sent as circleContentId, friendIds as friendId and tag as content.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.circleContent.comments.add", true);
        map.put("circleContentId", id);
        map.put("friendId", friendIds);
        map.put("content", tag);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, ChangeRemarks.class);

    }

    /**
     * 删除评论
     */
    public static Observable<ChangeRemarks> delComments(String id) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.circleContent.comments.delete", true);
        // Removes one comment by commentsId, and the result is read as ChangeRemarks.
        map.put("commentsId", id);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, ChangeRemarks.class);

    }

    /**
     * 查询内容背景图
     */
    public static Observable<FriendCircleBackground> selectFriendCirleBackgroud() {
        // No caller values; the result is read as FriendCircleBackground.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.circleContent.cover.query", true);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, FriendCircleBackground.class);

    }

    /**
     * 修改内容背景图
     */
    public static Observable<ChangeRemarks> alterFriendCircleBackgound(String path) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.circleContent.cover.update", true);
        // The current user's id is taken from Config and sent as friendId next to the new cover
        // path, so callers only pass the path.
        map.put("friendId", Config.getUserId());
        map.put("cover", path);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, ChangeRemarks.class);

    }

    /**
     * 查看个人朋友圈
     */
    public static Observable<SingleFriendCircles> lookFriendCircle(String time, String pageNum, int size) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.circleContent.list.person", true);
        // The argument named pageNum is sent as friendId. Paging uses timestamp and pageSize like
        // getFriendCircleList, but no type key is sent.
        map.put("timestamp", time);
        map.put("friendId", pageNum);
        map.put("pageSize", size + "");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, SingleFriendCircles.class);

    }

    /**
     * 查看单个朋友圈内容
     */
    public static Observable<SingleFriendCircleBean> singleFriendCircleDetails(String friendId) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.circleContent.detail.id", true);
        // The friendId argument is sent as circleContentId.
        map.put("circleContentId", friendId);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, SingleFriendCircleBean.class);

    }


    /**
     * 查询朋友圈照片列表
     */
    public static Observable<PicData> picsFriendCircle(String picId) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.circleContent.pics.id", true);
        // The argument named picId is sent as friendId.
        map.put("friendId", picId);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, PicData.class);

    }

    /**
     * 查询朋友圈消息列表
     */
    public static Observable<FriendCircleMsg> circleMessageList() {
        // No caller values; the result is read as FriendCircleMsg.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.circleContent.message.list", true);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, FriendCircleMsg.class);

    }

    /**
     * 删除自己的朋友圈内容
     */
    public static Observable<ChangeRemarks> delFriendCircle(String friendId) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.circleContent.myself.delete", true);
        // The friendId argument is sent as circleContentId to the myself.delete method.
        map.put("circleContentId", friendId);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, ChangeRemarks.class);

    }

    /**
     * 删除朋友圈消息列表
     */
    public static Observable<ChangeRemarks> delMsg(String id) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.circleContent.message.delete", true);
        // Deletes one entry by messageId, and the result is read as ChangeRemarks.
        map.put("messageId", id);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, ChangeRemarks.class);
    }

    /**
     * 获取头衔列表
     */
    public static Observable<CardListItemBean> getTitleList(String airIds, String parentIds, int parentId, int airId) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.accTitle.title.get", true);
        // airIds is sent as type and parentIds as name. The int parentId becomes pageNum and the
        // int airId becomes pageSize.
        map.put("type", airIds);
        map.put("name", parentIds);
        map.put("pageNum", parentId + "");
        map.put("pageSize", airId + "");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, CardListItemBean.class);
    }

    /**
     * 修改密码
     */
    public static Observable<ResponseBody> changePassword(String oldPassword, String newPassword) {
        // Both passwords go into the map as given, before signing. The result is typed as
        // ResponseBody.
        Map<String, String> map = CommonUtils.getGetMap("cme.user.password.edit", true);
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, ResponseBody.class);
    }

    /**
     * 获取手机/邮箱绑定
     */

    public static Observable<BindPhoneData> getBindPhoneOrEmail(String concatType) {
        Map<String, String> map = CommonUtils.getGetMap("cme.user.bind.gets", true);
        // concatType is the only added key, and the result is read as BindPhoneData.
        map.put("concatType", concatType);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BindPhoneData.class);
    }

    /**
     * 设置手机的默认账号
     */
    public static Observable<String> setDefaultBindPhone(String pacId) {
        // pacId is the only added key. Object.class is what is passed to getApiObservable.
        Map<String, String> map = CommonUtils.getGetMap("cme.user.mobile.default", true);
        map.put("pacId", pacId);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, Object.class);

    }

    /**
     * 检测是否存在于平台
     */

    public static Observable<CheckMobileIsBindModule> checkMobileIsBind(String mobile) {
        // The only getApiObservable call here that adds no signature. false is passed to
        // getGetMap, and mobile is the sole added key.
        Map<String, String> map = CommonUtils.getGetMap("cme.mobile.isbinding", false);
        map.put("mobile", mobile);
        return getApiObservable(map, CheckMobileIsBindModule.class);

    }

    /**
     * 绑定手机号
     */
    public static Observable<ResponseBody> bindPhoneNum(String mobile, String varCode) {
        // The code argument goes out under varCode, next to mobile.
        Map<String, String> map = CommonUtils.getGetMap("cme.user.mobile.bind", true);
        map.put("mobile", mobile);
        map.put("varCode", varCode);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, ResponseBody.class);

    }

    /**
     * 获取验证码
     */
    public static Observable<VerifyCodeBean> getVerifyCode(String mobile, String
            bsnType) {
        // mobile and bsnType are passed as given, and the result is read as VerifyCodeBean.
        Map<String, String> map = CommonUtils.getGetMap("cme.user.chkcode.get", true);
        map.put("mobile", mobile);
        map.put("bsnType", bsnType);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, VerifyCodeBean.class);

    }

    /**
     * 我的工作
     */

    public static Observable<MyWorkPageBean> getMyWorkData(String myWorkType) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.info.getMyWork", true);
        // sysType is fixed to "4" on every call; only opt comes from the caller.
        map.put("opt", myWorkType);
        map.put("sysType", "4");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, MyWorkPageBean.class);

    }

    /**
     *  获取平台列表
     *
     */

    public static Observable<CityPlatformData> getPlatformData(String code) {
        // code is passed under its own name, and the result is read as CityPlatformData.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.media.platform", true);
        map.put("code", code);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, CityPlatformData.class);

    }



    /**
     * 查询服务号详情
     */
    public static Observable<OfficialDetailBean> getOfficialDetail(String id){
        // Looks up one record by id into OfficialDetailBean.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.official.getDetail", true);
        map.put("id", id);
        map.put("signature", StringUtils.getSignFromMap(map));

        return getApiObservable(map, OfficialDetailBean.class);
    }

    /**
     * 按类型获取平台列表
     *
     */
    public static Observable<FBean> getPlatformList(String code) {
        // The code argument is sent under type.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getByType", true);
        map.put("type", code);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, FBean.class);

    }
    /**
     * 获取定值信息
     */
    public static Observable<ResponseBody> getFixValue(String code) {
        // The code argument is sent under type. The same getByFid method also backs
        // getAllPlatform(String, String), which additionally sends fid and parses into
        // AllPlatformBean.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getByFid", true);
        map.put("type", code);

        // Signed like the other methods but sent through methodGet directly, with IO subscription
        // and main-thread delivery, as getAreaList does.
        map.put("signature", StringUtils.getSignFromMap(map));
        // Callers receive the raw body, as the declared return type says.
        return Api.getInstance(CoreLib.getBaseUrl()).getApiService().methodGet(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 获取自定义平台
     */
    public static Observable<FBean> getPlatformById(String code) {
        // The code argument is sent as fid, and the result is read as FBean, the same type
        // getPlatformList uses.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getZpfByFid", true);
        map.put("fid", code);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, FBean.class);
    }

    /**
     * 通过平台id获取流程
     */
    public static Observable<Flow> getFlowByPlatform(String code) {
        // The code argument is sent as fid. getNodeByFlow below uses the same key and the same
        // Flow result type.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getFlowByPfid", true);
        map.put("fid", code);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, Flow.class);
    }

    /**
     * 通过流程id获取节点
     */
    public static Observable<Flow> getNodeByFlow(String code) {
        // Same fid key and Flow result as getFlowByPlatform, sent to the getNodeByFlowId method.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getNodeByFlowId", true);
        map.put("fid", code);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, Flow.class);
    }
    /**
     * 获取用户添加的所有场景
     */
    public static Observable<MySceneBean> getSceneData() {
        // Same server method as getMySceneList, but no pageNum is sent.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getFlowByUserId", true);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, MySceneBean.class);

    }
    /**
     * 获取用户添加的所有生活类
     */
    public static Observable<MyLifeData> getMyLifeData() {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getLifeByUserId", true);
        // type is fixed to "a" here, while getMyLife calls the same server method with "andr" and
        // reads into AllAppBean.
        map.put("type","a");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, MyLifeData.class);

    }

    /**
     * 获取用户添加的所有应用
     */
    public static Observable<MyAppBean> getAppData() {
        // Same server method as getMyApp, which also sends pageNum and type "andr"; this call
        // sends neither.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getApplyByUserId", true);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, MyAppBean.class);

    }
    /**
     * 获取用户添加的所有平台
     */
    public static Observable<MyPlatformData> getAllPlatform() {
        // Same server method as getMyPlatform; only the result class differs, MyPlatformData here
        // and MyPlatformBean there.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getPfByUserId", true);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, MyPlatformData.class);

    }


    /**
     * 友盟解绑接口
     */
    public static Observable<BaseModule> unBindUmengPush(String userId) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.base.unBoundPush", true);
        // The userId argument is sent as sendId, and type is fixed to "android".
        map.put("sendId", userId);
        map.put("type", "android");
        // 获取 Umeng DeviceToken
        String deviceToken = SharedPreferencesUtil.getInstance().get("umeng_device_token");
        map.put("umengKey", deviceToken);
        // app is fixed to "1" on every call.
        map.put("app", "1");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }

    /**
     * 获取短连接
     */
    public static Observable<LongUrlToShortBean> getShortUrl(String longUrl) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.base.getShortUrl", true);
        // The long URL is sent under longUrl as given, and the result is read as
        // LongUrlToShortBean.
        map.put("longUrl", longUrl);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, LongUrlToShortBean.class);
    }

    /**
     * 我的场景列表
     */
    public static Observable<MySceneBean> getMySceneList(int currentPage) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getFlowByUserId", true);
        // String.valueOf gives the same text as the + "" idiom used elsewhere; 2 becomes "2".
        map.put("pageNum", String.valueOf(currentPage));
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, MySceneBean.class);
    }
    /**
     * 其他场景列表
     */
    public static Observable<AllSceneBean> getAllSceneList(int number) {
        // Paged by pageNum like getMySceneList, but sent to the getElseFlowByUserId method and
        // read as AllSceneBean.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getElseFlowByUserId", true);
        map.put("pageNum", String.valueOf(number));
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, AllSceneBean.class);
    }

    /**
     * 添加场景
     */
    public static Observable<AddSceneResult> addScene(String flowId,String pfId,String zpfId) {
        // flowId, pfId and zpfId are passed through unchanged. deleteScene below only needs
        // flowId.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.saveFlow", true);
        map.put("flowId", flowId);
        map.put("pfId", pfId);
        map.put("zpfId", zpfId);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, AddSceneResult.class);
    }

    /**
     * 删除场景
     */
    public static Observable<AddSceneResult> deleteScene(String flowId ) {
        // Removes a scene by flowId, and the result is read as AddSceneResult, as in addScene.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.deleteFlow", true);
        map.put("flowId", flowId);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, AddSceneResult.class);
    }

    /**
     * 添加权限
     */
    public static Observable<WorkPermissionBean> addWorkPermission(String fromId, String fromType ,String isNotice , String isSound , String isShock , String isMarkIcon
    , String isCenterShow , String isConversationShow , String isBannerShow) {
        // A new record is identified by fromId and fromType. The seven isX values are strings
        // passed through unchanged, so the caller supplies their text form.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.competence.add", true);
        map.put("fromId", fromId);
        map.put("fromType", fromType);
        map.put("isNotice", isNotice);
        map.put("isSound", isSound);
        map.put("isShock", isShock);
        map.put("isMarkIcon", isMarkIcon);
        map.put("isCenterShow", isCenterShow);
        map.put("isConversationShow", isConversationShow);
        map.put("isBannerShow", isBannerShow);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, WorkPermissionBean.class);
    }
    /**
     * 更新权限
     */
    public static Observable<WorkPermissionBean> updateWorkPermission(String id, String isNotice , String isSound , String isShock , String isMarkIcon
            , String isCenterShow , String isConversationShow , String isBannerShow) {
        // An update names the record by id instead of the fromId and fromType used when adding.
        // The seven isX keys match addWorkPermission.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.competence.update", true);
        map.put("id", id);
        map.put("isNotice", isNotice);
        map.put("isSound", isSound);
        map.put("isShock", isShock);
        map.put("isMarkIcon", isMarkIcon);
        map.put("isCenterShow", isCenterShow);
        map.put("isConversationShow", isConversationShow);
        map.put("isBannerShow", isBannerShow);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, WorkPermissionBean.class);
    }
    /**
     * 获取权限
     */
    public static Observable<WorkPermissionBean> getWorkPermission(String fromId) {
        // Reads permission settings by fromId alone.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.competence.getInfo", true);
        map.put("fromId", fromId);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, WorkPermissionBean.class);
    }


    /**
     * 我的平台
     */
    public static Observable<MyPlatformBean> getMyPlatform() {
        // Same server method as getAllPlatform(); the result is read as MyPlatformBean.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getPfByUserId", true);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, MyPlatformBean.class);
    }

    public static Observable<BaseModule> saveMyPlatform(String name, String id, String link) {
        // name, id and link are sent unchanged.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.saveLik", true);
        map.put("name", name);
        map.put("id", id);
        map.put("link", link);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }

    public static Observable<BaseModule> deleteMyPlatform(String id) {
        // Deletes one platform by id.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.deletePf", true);
        map.put("id", id);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }
    /**
     * 所有平台
     */
    public static Observable<AllPlatformBean> getAllPlatform(String fid,String type) {
        // fid and type go out together. getFixValue uses the same method but sends only type and
        // returns the raw body.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getByFid", true);
        map.put("fid", fid);
        map.put("type", type);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, AllPlatformBean.class);
    }

    /**
     * 我的生活
     */
    public static Observable<AllAppBean> getMyLife() {
        // type is fixed to "andr", the value most of the app-list calls below also send.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getLifeByUserId", true);
        map.put("type", "andr");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, AllAppBean.class);
    }
    /**
     * 我的应用
     */
    public static Observable<AllAppBean> getMyApp(int page) {
        // The int page becomes pageNum text, next to the fixed type "andr".
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getApplyByUserId", true);
        map.put("pageNum", page+"");
        map.put("type", "andr");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, AllAppBean.class);
    }
    /**
     * 所有生活
     */
    public static Observable<AllAppBean> getAllLife() {
        // No caller values besides the fixed type "andr".
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getAllLife", true);
        map.put("type", "andr");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, AllAppBean.class);
    }
    /**
     * 添加生活应用
     */
    public static Observable<BaseModule> saveMyLife(String id) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.lifeAdd", true);
        // The id argument is sent as appId, with the fixed type "andr".
        map.put("type", "andr");
        map.put("appId", id);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }
    /**
     * 使用首选或者推荐
     */
    public static Observable<AllAppBean> getMyPayOrRecommendApp(String type) {
        // The type argument goes under appType, while the type key itself is fixed to "andr".
        // getPayOrRecommendAppList uses the same two keys on the getElse method.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getApplyByType", true);
        map.put("appType", type);
        map.put("type", "andr");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, AllAppBean.class);
    }
    /**
     * 首选或者推荐app列表
     */
    public static Observable<AllAppBean> getPayOrRecommendAppList(String type) {
        // Same appType and type keys as getMyPayOrRecommendApp, sent to getElseApplyByType.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getElseApplyByType", true);
        map.put("appType", type);
        map.put("type", "andr");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, AllAppBean.class);
    }

    /**
     *  添加首选 推荐对象
     */
    public static Observable<BaseModule> addPayOrRecommendAppList(String type,String name,String id,String logo) {
        // type is sent as appType, name as appName and id under id.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.saveApplyByType", true);
        map.put("appType", type);
        map.put("appName", name);
        map.put("id", id);
        map.put("logo", "");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }
    /**
     * 删除首选 推荐对象
     */
    public static Observable<BaseModule> deletePayOrRecommendAppList(String type) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.deleteAppByType", true);
        // The argument named type is sent as id.
        map.put("id", type);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }
    /**
     * 删除生活app
     */
    public static Observable<BaseModule> deleteLifeApp(String type) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.lifeDelete", true);
        // The argument named type is sent as appId to the lifeDelete method.
        map.put("appId", type);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }


    /**
     * 获取所有应用
     */

    public static Observable<AllAppBean> getAllApp(int currentPage) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.getAllApply", true);
        // The int page is turned into pageNum text with String.valueOf, next to the fixed type
        // "andr".
        map.put("pageNum", String.valueOf(currentPage));
        map.put("type", "andr");
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, AllAppBean.class);
    }

    /**
     * 保存应用
     */
    public static Observable<BaseModule> addMyApp(String id) {
        // Only appId is sent. Unlike saveMyLife, no type key is added.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.applyAdd", true);
        map.put("appId", id);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }

    /**
     * 删除应用
     */
    public static Observable<BaseModule> deleteMyApp(String id) {
        // Mirrors addMyApp with the same single appId key, sent to applyDelete.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelligentPeople.platform.applyDelete", true);
        map.put("appId", id);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }


    /**
     * 创建智能卡片
     */
    public static Observable<BaseModule> createCard(String type, String enName, String appId, String number,
                                                    String header, String sex, String region, String label,
                                                    String oenaccount, String accountOfIdea) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.smartCard.add", true);
        map.put("type", type); //智能卡片类型
        // enName is sent as name and the argument named appId as createName.
        map.put("name", enName);
        map.put("createName", appId);
        map.put("mobile", number);//手机号码
        map.put("headPic", header);//头像
        map.put("sex", sex);
        map.put("region", region);//地区
        map.put("labels", label);//标签

        // oenaccount is sent as product and accountOfIdea as employeesNum.
        map.put("product", oenaccount);//主营业务
        map.put("employeesNum", accountOfIdea);//人数
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }

    /**
     * 修改智能卡片
     */
    public static Observable<BaseModule> updateCard(String cardId, String type, String enName, String appId, String number,
                                                    String header, String sex, String region, String label,
                                                    String oenaccount, String accountOfIdea) {
        // Same key layout as createCard plus cardId, sent to the smartCard.upd method.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.smartCard.upd", true);
        map.put("cardId", cardId);//卡id
        map.put("type", type); //智能卡片类型
        map.put("name", enName);
        map.put("createName", appId);
        map.put("mobile", number);//手机号码
        map.put("headPic", header);//头像
        map.put("sex", sex);
        map.put("region", region);//地区
        map.put("labels", label);//标签

        map.put("product", oenaccount);//主营业务
        map.put("employeesNum", accountOfIdea);//人数
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }

    /**
     * 查询用户智能卡片
     */
    public static Observable<CardDetailBean> getMyCard(String type) {
        // Sends only type. The overload below also sends a userId.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.smartCard.myCard", true);
        map.put("type", type); //智能卡片类型
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, CardDetailBean.class);
    }

    /**
     * 查询用户智能卡片
     */
    public static Observable<CardDetailBean> getMyCard(String cardId, String type) {
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.smartCard.myCard", true);
        map.put("type", type); //智能卡片类型
        // The first argument, named cardId, is sent under userId, not cardId.
        map.put("userId", cardId); //用户id
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, CardDetailBean.class);
    }
    /**
     * 查询某个智能卡片信息
     */
    public static Observable<CardInfo> getCardInfo(String cardId) {
        // Looks one card up by cardId into CardInfo.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.smartCard.cardInfo", true);
        map.put("cardId", cardId); //智能卡片id
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, CardInfo.class );
    }
    /**
     * 获取名片的列表
     */
    public static Observable<FavoritesListBean>  getCollectionList(String type,String name) {
        // type and name are passed as given, and the result is read as FavoritesListBean, as in
        // myCollectCard.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.smartCard.collection.list", true);
        map.put("type", type); //名片类型
        map.put("name", name);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, FavoritesListBean.class);
    }
    /**
     * 进化名片
     */
    public static Observable<BaseModule>   evolution( String cardId ,String evolution) {
        // cardId and evolution are sent as given. addEvaluate uses a different server method and
        // adjusts its card type numerically.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.smartCard.evolution.add", true);
        map.put("cardId", cardId); //名片id
        map.put("evolution", evolution);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }
    /**
     * 收藏名片
     */
    public static Observable<BaseModule>   collectionCard( String cardId  ) {
        // Only cardId is sent. collectCard calls a different server method and also sends the
        // sharer, card type and collector.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.smartCard.collection.add", true);
        map.put("cardId", cardId); //名片id
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }

    /**
     * 点亮名片
     */
    public static Observable<BaseModule>   lightCard( String cardId  ,String num) {
        // num is passed as text, unlike lightCard(String, int), which sends a cardType.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.smartCard.light", true);
        map.put("cardId", cardId); //名片id
        map.put("num", num);
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, BaseModule.class);
    }

    /**
     * 获取名片信息
     */
    public static Observable<FriendCardBean> getFriendCard(String friendId){
        // friendId comes from the caller and userId from Config, and both are in the map before
        // signing.
        Map<String, String> map = CommonUtils.getGetMap("cme.intelPerson.smartCard.friendCard", true);
        map.put("friendId", friendId); //好友id
        map.put("userId", Config.getUserId()); //当前用户id
        map.put("signature", StringUtils.getSignFromMap(map));
        return getApiObservable(map, FriendCardBean .class);
    }
}
