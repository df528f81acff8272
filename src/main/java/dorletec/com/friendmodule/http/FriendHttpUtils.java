/*
 * Builds the friend, label, invite, circle and search requests of the friend module as Rx
 * observables. Every method follows one pattern: getGetMap starts a parameter map from either a
 * relative path or a full URL prefixed with CoreLib.getBaseUrl(), the method adds its fields, and
 * the map goes to getNewStarObservable together with the class the response data is expected in.
 * getSystemFriends is the exception and uses getNewPostStarWithHeaderObservable. The class keeps
 * no state of its own, and the current user and platform IDs are read from CoreLib at call time.
 */
package dorletec.com.friendmodule.http;

import android.text.TextUtils;

import dorletec.com.friendmodule.bean.NewsFriendBean;
import dorletec.com.friendmodule.bean.PeopleInfo;
import dorletec.com.friendmodule.bean.PicData;
import dorletec.com.friendmodule.bean.SystemFriends;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CirclePeopleBean;
import com.zenvatra.corelib.bean.FansCircleType;
import com.zenvatra.corelib.bean.GroupAndFriendData;
import com.zenvatra.corelib.bean.PhoneData;
import com.zenvatra.corelib.bean.SearchFriendData;
import com.zenvatra.corelib.db.FriendList;
import com.zenvatra.corelib.db.Label;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.secret.des.SymmetricAlgorithm;
import com.zenvatra.corelib.secret.des.SymmetricCrypto;
import com.zenvatra.corelib.utils.StringUtils;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 此类处理和好友相关的请求
 */

public class FriendHttpUtils extends CommonHttpUtils {

    /**
     * 添加好友
     */
    public static Observable<BaseModule<Object>> requestAddFriend(String friendId, String description) {
        // getGetMap's second argument is true here as in nearly every method; only
        // getSelectMyjoinCircle and getFriendZxsq pass false.
        Map<String, String> map = getGetMap("/product/friend/request/request-add-friend", true);
        map.put("friendId", friendId);
        map.put("description", description);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 回复申请同意或不同意
     */
    public static Observable<BaseModule<Object>> receiveRequestAddFriend(String requestId, boolean isAgree) {
        Map<String, String> map = getGetMap("/product/friend/request/response-add-friend", true);
        map.put("requestId", requestId);
        // Agreement is sent as option 1 and refusal as option 2, so isAgree false sends option=2.
        map.put("option", isAgree ? "1" : "2");
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 获取好友详情
     */
    public static Observable<BaseModule<FriendList>> getFriendInfo(String friendId) {
        Map<String, String> map = getGetMap("/product/friend/query-friend-details", true);
        map.put("friendId", friendId);
        // The platform ID is read from CoreLib on each call rather than taken as a parameter.
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, FriendList.class);
    }

    /**
     * 修改好友信息
     */
    public static Observable<BaseModule<Object>> setFriendInfo(String friendId, String memoName, String contactNumber, boolean isStared, boolean isPullBlack, boolean isDisturbed, boolean isNotDeleted, String description, boolean isHideFriendCircle, boolean isHideMyCircle) {
        Map<String, String> map = getGetMap("/product/friend/set-friend-base-info", true);
        map.put("friendId", friendId);
        map.put("memoName", memoName);
        map.put("contactNumber", contactNumber);
        // Each boolean becomes the string 1 or 0. For example, isStared true sends isStared=1.
        map.put("isStared", isStared ? "1" : "0");
        map.put("pullBlack", isPullBlack ? "1" : "0");
        map.put("disturbed", isDisturbed ? "1" : "0");
        // deleted is the inverse of isNotDeleted: isNotDeleted true sends deleted=0, and false
        // sends deleted=1.
        map.put("deleted", isNotDeleted ? "0" : "1");
        map.put("description", description);
        // A true isHideFriendCircle sends friendCirclePms=1, and a true isHideMyCircle sends
        // meCirclePms=1.
        map.put("friendCirclePms",isHideFriendCircle ? "1" : "0");
        map.put("meCirclePms",isHideMyCircle ? "1" : "0");
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 设置星标联系人
     */
    public static Observable<BaseModule<FriendList>> setFriendStar(String friendId, String disturbed) {
        // Unlike setFriendInfo, which passes the relative set-friend-base-info path, this call
        // builds a full URL from CoreLib.getBaseUrl() plus a /cme-sso-app prefix. It sends only
        // friendId and the given string under disturbed, and the result is typed as FriendList
        // rather than Object.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/cme-sso-app/product/friend/set-friend-base-info", true);
        map.put("friendId", friendId);
        map.put("disturbed", disturbed);
        return getNewStarObservable(map, FriendList.class);
    }

    /**
     * 获取搜索结果
     */
    public static Observable<BaseModule<PeopleInfo>> getUserInfo(String account) {
        Map<String, String> map = getGetMap("/product/info/get-smart-info-by-acc", true);
        map.put("account", account);
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, PeopleInfo.class);
    }

    /**
     * 获取新的朋友列表
     */
    public static Observable<BaseModule<List<NewsFriendBean>>> requsetList() {
        Map<String, String> map = getGetMap("/product/friend/request/get-friend-request-list", true);
        // The class argument is the element type NewsFriendBean although the declared result is a
        // list; every list-returning method here follows the same convention, such as labelList
        // with Label.class.
        return getNewStarObservable(map, NewsFriendBean.class);
    }

    /**
     * 获取新朋友数量
     */
    public static Observable<BaseModule<Double>> getRequestCount() {
        Map<String, String> map = getGetMap("/product/friend/request/get-friend-request-count", true);
        // status is fixed at 0, and the count comes back typed as a Double rather than an integer.
        map.put("status", "0");
        return getNewStarObservable(map, Double.class);
    }

    /**
     * 删除好友申请
     */
    public static Observable<BaseModule<Object>> delFriend(String requestId) {
        Map<String, String> map = getGetMap("/product/friend/request/delete-friend-request-info", true);
        map.put("requestId", requestId);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 根据多个手机号获取能相加的好友列表
     *
     * @param json 接口请求json串
     */
    public static Observable<BaseModule<List<PhoneData>>> searchFriendListForMobiles(String json) {
        Map<String, String> map = getGetMap("/product/friend/get-phone-friend-list", true);
        // The caller supplies the mobile numbers already serialized as a JSON string, and it is
        // sent unchanged under mobiles.
        map.put("mobiles", json);
        return getNewStarObservable(map, PhoneData.class);
    }

    /**
     * 标签的增删改查
     */
    public static Observable<BaseModule<Label>> createLabel(String labelName, String labelId, String friendId, String flag) {
        Map<String, String> map = getGetMap("/product/info/update-lable", true);
        map.put("name", labelName);
        // TextUtils.isEmpty treats null and the empty string alike, so the lableId key is present
        // on every call, with an empty value when no ID is given.
        if (!TextUtils.isEmpty(labelId)) {
            map.put("lableId", labelId);
        } else {
            map.put("lableId", "");
        }
        map.put("memberIds", friendId);
        // memberIds carries the friendId string and option carries flag exactly as the caller
        // passes them; nothing here checks flag.
        map.put("option", flag);
        return getNewStarObservable(map, Label.class);
    }

    /**
     * 删除标签
     */
    public static Observable<BaseModule<Object>> delLabel(String labelId) {
        Map<String, String> map = getGetMap("/product/info/del-lable", true);
        map.put("lableId", labelId);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 获取标签的列表
     */
    public static Observable<BaseModule<List<Label>>> labelList() {
        Map<String, String> map = getGetMap("/product/info/get-lable-list", true);

        // Only what getGetMap adds is sent. MarkPresenter.getLabelList calls this method and
        // caches the labels it returns.
        return getNewStarObservable(map, Label.class);
    }

    /**
     * 备注标签
     */
    public static Observable<BaseModule<Object>> setFriendLables(String friendId, String labelName) {
        Map<String, String> map = getGetMap("/product/friend/set-friend-lables", true);
        map.put("friendId", friendId);
        // The labelName argument is sent under labelNames; MarkPresenter.setFriendLabels passes
        // its labelNames string straight through to here.
        map.put("labelNames", labelName);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 获取朋友圈图片
     */
    public static Observable<BaseModule<PicData>> picsFriendCircle(String friendId) {
        Map<String, String> map = getGetMap("/product/circle/query-circle-content-pics-byuser", true);
        map.put("friendId", friendId);
        return getNewStarObservable(map, PicData.class);
    }

    /**
     * 邀请好友
     */
    public static Observable<BaseModule<Object>> inviteFriend(String phone) {
        Map<String, String> map = getGetMap("/product/info/invite-friend", true);
        // The current user ID and the mobile number are serialized into a JSON object. That object
        // is encrypted and sent hex-encoded as params, and the mobile is also sent in plain form
        // under mobile.
        JsonObject json = new JsonObject();
        json.addProperty("userId", CoreLib.getCurrentUserId());
        json.addProperty("mobile", phone);
        // SimpleDateFormat uses the device clock and default time zone, so the key seed changes at
        // local midnight; a request built just before midnight uses the earlier day's date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        // 密钥由当天日期加固定后缀组成
        String keySeed = formatter.format(curDate) + "<SECRET_KEY_SUFFIX>";
        // keySeed.getBytes() uses the platform default charset, and those bytes serve directly as
        // the DESede key.
        SymmetricCrypto symmetricCrypto = new SymmetricCrypto(SymmetricAlgorithm.DESede, keySeed.getBytes());
        // The encrypted bytes of the JSON text become a hex string through StringUtils.byte2HexStr
        // before they are put in the map.
        String encrypt = StringUtils.byte2HexStr(symmetricCrypto.encrypt(json.toString()));
        map.put("params", encrypt);
        map.put("mobile", phone);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 获取系统联系人列表
     */
    public static Observable<BaseModule<SystemFriends>> getSystemFriends(int pageIndex, int pageSize, String param) {
        Map<String, String> map = getGetMap("/product/info/get-not-me-friend-list", true);
        // Paging ints are converted with String.valueOf; for example, pageIndex 2 and pageSize 20
        // send pageNum=2 and pageSize=20.
        map.put("pageNum", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("name", param);
        Map<String, String> headerMap = new HashMap<>();
        // This is the only method that uses the POST-with-header variant, and it passes a new,
        // empty header map.
        return getNewPostStarWithHeaderObservable(map, headerMap, SystemFriends.class);
    }

    /**
     * 获取系统推荐好友
     */
    public static Observable<BaseModule<SystemFriends>> getRecommendFriends(int pageNum, int pageSize, String nickName) {
        // Builds a full URL under /esbserver from CoreLib.getBaseUrl() and sends nickName and the
        // platform ID together with the paging fields.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/esbserver/registerdifferentiate/appRegisterList", true);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("nickName", nickName);
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, SystemFriends.class);
    }


    /**
     * 删除群
     */
    public static Observable<BaseModule<Object>> getDeleteGroup(String groupId) {
        // The path starts with /group rather than the /product prefix used by the friend
        // endpoints.
        Map<String, String> map = getGetMap("/group/delete-group", true);
        map.put("groupId", groupId);
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 获取群聊号
     */
    public static Observable<BaseModule<GroupAndFriendData>> searchGroup(String search, String sourceType) {
        Map<String, String> map = getGetMap("/app/main-search", true);
        map.put("search", search);
        // sourceType is passed through as given, and groups and friends come back together in one
        // GroupAndFriendData.
        map.put("sourceType", sourceType);
        map.put("pfId", CoreLib.getPlatformID());
        return getNewStarObservable(map, GroupAndFriendData.class);
    }

    /**
     * 添加朋友搜搜
     */
    public static Observable<BaseModule<ArrayList<SearchFriendData>>> searchNewFriend(String phone) {
        Map<String, String> map = getGetMap("/product/friend/request/add-verify-friend", true);
        // The phone argument is sent under the search key, and the response is typed as an
        // ArrayList of SearchFriendData.
        map.put("search", phone);
        return getNewStarObservable(map, SearchFriendData.class);
    }

    /**
     * 获取当前用户在粉丝圈中加入的圈子id
     */
    public static Observable<BaseModule<List<FansCircleType>>> getSelectMyjoinCircle(
            String orgManageType, String tempCircleType, String threeLevel, String levelFour) {
        // This is one of the two calls that pass false to getGetMap. createUser is always the
        // current user ID, and the four type and level strings are sent as given.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/bsyst/open/selectMyjoinCircle", false);
        map.put("createUser", CoreLib.getCurrentUserId());
        map.put("orgManageType", orgManageType);
        map.put("tempCircleType", tempCircleType);
        map.put("threeLevel", threeLevel);
        map.put("levelFour", levelFour);
        return getNewStarObservable(map, FansCircleType.class);
    }

    /**
     * 获取是否开通企信号码
     */
    public static Observable<BaseModule<Object>> getFriendZxsq() {
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/getSyncUserList", false);
        // Only the current user's ID is sent, and the payload is typed as plain Object.
        map.put("userId", CoreLib.getCurrentUserId());
        return getNewStarObservable(map, Object.class);
    }

    /**
     * 新版 获取是否开通企信号码
     */
    public static Observable<BaseModule<PicData>> getNewFriendInfo(String userId) {

        // Takes the user ID as an argument instead of reading the current user, and types the
        // response as PicData.
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve/user/identity/app/getState", true);
        map.put("userId", userId);
        map.put("pfId", CoreLib.getPlatformID());

        return getNewStarObservable(map, PicData.class);

    }
    /**
     * 获取圈子好友列表
     */
    public static Observable<BaseModule<List<CirclePeopleBean>>> getCirCleUserList(String circleId,String friendId){
        Map<String, String> map = getGetMap(CoreLib.getBaseUrl() + "/aassid/cms/client/api/getCirCleUserList", true);
        map.put("circleId", circleId);
        // circleName is always sent empty, so only circleId and friendId vary between calls.
        map.put("circleName","");
        map.put("friendId",friendId);
        return getNewStarObservable(map,CirclePeopleBean.class);
    }
}
