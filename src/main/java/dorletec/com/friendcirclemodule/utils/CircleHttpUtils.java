/*
 * Builds the HTTP requests for the friend-circle features and for the platform flow and app
 * lookups. Each static method gets a parameter map from the inherited getGetMap, either for a
 * circle endpoint path or for a full URL, and adds the caller's arguments. It then hands the map
 * to an inherited CommonHttpUtils helper, which returns an rx Observable typed with the response
 * class. The methods share no state and can be called in any order, so each request stands alone.
 */
package dorletec.com.friendcirclemodule.utils;

import android.text.TextUtils;

import dorletec.com.friendcirclemodule.friendcircle.bean.CustomOutSideAddBean;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleDomain;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleMsg;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;
import dorletec.com.friendcirclemodule.platform.bean.ZidingyiPlatformFlowBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.utils.bean.SingleFriendCircleBean;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class CircleHttpUtils extends CommonHttpUtils {
    /**微知圈创建发布朋友圈*/
    public static Observable<BaseModule<Object>> createFriendCircle(String type, String text, String pics, String video, String share, String location, String pms, String remind){
        // Only this method goes through getNewPostStarObservable. It passes the map's "method"
        // entry, read back from the map that getGetMap built, along with the whole map. A null
        // argument is stored as a null value rather than skipped.
        Map<String,String> map = getGetMap("/product/circle/add-circle-content", true);
        map.put("type", type);
        map.put("text", text);
        map.put("pics", pics);
        map.put("video", video);
        map.put("share", share);
        map.put("location", location);
        map.put("pms", pms);
        map.put("remind", remind);
        // Logs every post field, including text, location and remind, at info level before the
        // request is built.
        LogUtils.i(map.toString());
        return getNewPostStarObservable(map.get("method"),map,Object.class);
    }

    /**微知圈List*/
    public static Observable<BaseModule<FriendCircleDomain>> getFriendCircleList(String timestamp, String type, int pageSize, String groupId){
        Map<String,String> map = getGetMap("/product/circle/query-circle-content-list", true);
        map.put("timestamp", timestamp);
        map.put("type", type);
        // The page size is sent as text, so 20 becomes "20".
        map.put("pageSize", pageSize+"");
        // A null or empty groupId leaves the key out of the request entirely, instead of sending
        // it blank.
        if(!TextUtils.isEmpty(groupId)){
            map.put("groupId", groupId);
        }
        return getNewStarObservable(map, FriendCircleDomain.class);
    }

    /**微知圈点赞*/
    public static Observable<BaseModule<Object>> goodFriendCircle(String circleContentId){
        // Likes, unlikes and deletes below each send a single id. Any caller value, null included,
        // goes into the map unchecked.
        Map<String,String> map = getGetMap("/product/circle/add-circle-praise", true);
        map.put("circleContentId", circleContentId);
        return getNewStarObservable(map, Object.class);
    }

    /**微知圈取消点赞*/
    public static Observable<BaseModule<FriendComment>> cancelGood(String circleContentId){
        Map<String,String> map = getGetMap("/product/circle/cancel-circle-praise", true);
        map.put("circleContentId", circleContentId);
        return getNewStarObservable(map, FriendComment.class);
    }

    /**微知圈评论*/
    public static Observable<BaseModule<FriendComment>> commentFriendCircle(String circleContentId, String friendId, String content){
        Map<String,String> map = getGetMap("/product/circle/add-circle-comments", true);
        map.put("circleContentId", circleContentId);
        map.put("friendId", friendId);
        map.put("content", content);
        return getNewStarObservable(map, FriendComment.class);
    }

    /**微知圈删除评论*/
    public static Observable<BaseModule<FriendComment>> delComments(String commentsId){
        Map<String,String> map = getGetMap("/product/circle/delete-circle-comments", true);
        map.put("commentsId", commentsId);
        return getNewStarObservable(map, FriendComment.class);
    }

    /**微知圈删除朋友圈*/
    public static Observable<BaseModule<FriendComment>> delFriendCircle(String circleContentId){
        Map<String,String> map = getGetMap("/product/circle/delete-circle-content", true);
        map.put("circleContentId", circleContentId);
        return getNewStarObservable(map, FriendComment.class);
    }

    /**微知圈修改朋友圈背景图*/
    public static Observable<BaseModule<FriendComment>> alterFriendCircleBackgound(String cover){
        Map<String,String> map = getGetMap("/product/circle/update-circle-cover", true);
        // The friendId comes from CoreLib's current user and not from the caller, so the cover
        // change always targets the signed-in user.
        map.put("friendId", CoreLib.getCurrentUserId());
        map.put("cover", cover);
        return getNewStarObservable(map, FriendComment.class);
    }

    /**微知圈查看个人朋友圈*/
    public static Observable<BaseModule<FriendCircleDomain>> lookFriendCircle(String timestamp, String friendId, int pageSize){
        // Paging works as in getFriendCircleList, by timestamp and page size, but is keyed by
        // friendId with no type or group.
        Map<String,String> map = getGetMap("/product/circle/query-circle-content-list-byuser", true);
        map.put("timestamp", timestamp);
        map.put("friendId", friendId);
        map.put("pageSize", pageSize+"");
        return getNewStarObservable(map, FriendCircleDomain.class);
    }

    /**微知圈信息列表*/
    public static Observable<BaseModule<List<FriendCircleMsg>>> circleMessageList(){
        // This sends no parameters beyond what getGetMap adds itself.
        Map<String,String> map = getGetMap("/product/circle/query-circle-message-list", true);
        // The response is declared as a list, while the element class FriendCircleMsg is passed as
        // the parsing type.
        return getNewStarObservable(map, FriendCircleMsg.class);
    }

    /**微知圈删除信息*/
    public static Observable<BaseModule<FriendComment>> delMsg(String messageId){
        Map<String,String> map = getGetMap("/product/circle/delete-circle-message", true);
        map.put("messageId", messageId);
        return getNewStarObservable(map, FriendComment.class);
    }

    /**
     * <p>Description      : 单个朋友圈详情</p>
     *
     * @param circleContentId
     * @return Observable
     */
    public static Observable<BaseModule<SingleFriendCircleBean>> singleFriendCircleDetails(String circleContentId){
        Map<String,String> map = getGetMap("/product/circle/query-circle-content-byid", true);
        map.put("circleContentId", circleContentId);
        return getNewStarObservable(map, SingleFriendCircleBean.class);
    }

    /**
     * @Description 判断是否有发朋友圈的权限
     */
    public static Observable<BaseModule<Boolean>> getPushPermit(String orgId){
        // The path sits under /sys/media rather than /product/circle, and the response is parsed
        // as a Boolean.
        Map<String,String> map = getGetMap("/sys/media/hasPublishPermit", true);
        map.put("orgId", orgId);
        return getNewStarObservable(map, Boolean.class);
    }

    /**获取主平台-流程列表*/
    public static Observable<BaseModule<List<ZidingyiPlatformFlowBean.ListBean>>> getZidingyMainFlow(String appId, String platformId, String flowType){
        // This is a full URL built from CoreLib.getBaseUrl(), passed with false, unlike the circle
        // paths above. The caller's arguments are added to the map.
        Map<String ,String> map = CommonHttpUtils.getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve/custom/getMainFlow", false);
        map.put("appId", appId);
        map.put("platformId", platformId);
        map.put("flowType", flowType);
        return CommonHttpUtils.getNewStarObservable(map, ZidingyiPlatformFlowBean.ListBean.class);
    }

    /**获取子平台-流程列表*/
    public static Observable<BaseModule<List<ZidingyiPlatformFlowBean.ListBean>>> getZidingySubFlow(String flowId){
        // The next flow nodes are looked up by flowId alone.
        Map<String ,String> map = CommonHttpUtils.getGetMap(CoreLib.getBaseUrl()+"/acnid-project-approve//custom/getNextFlowNodeByAPP", false);
        map.put("flowId",flowId);
        return CommonHttpUtils.getNewStarObservable(map, ZidingyiPlatformFlowBean.ListBean.class);
    }


    /**
     * 获取自定义外展平台App-列表
     * @param dataIds  对象平台id列表
     */
    public static Observable<BaseModule<List<CustomOutSideAddBean>>> getCustomOutSideAddList(String dataIds) {
        // Unlike the other two full-URL requests, this one passes true to getGetMap.
        Map<String, String> map = CommonHttpUtils.getGetMap(CoreLib.getBaseUrl() + "/acnid-project-approve//custom/getMainApp", true);
        map.put("dataIds", dataIds);
        // The platform id comes from CoreLib rather than the caller. productTypes is fixed at
        // "wzzid".
        map.put("pfId", CoreLib.getPlatformID());
        map.put("productTypes", "wzzid");

        return CommonHttpUtils.getNewStarObservable(map, CustomOutSideAddBean.class);
    }
}
