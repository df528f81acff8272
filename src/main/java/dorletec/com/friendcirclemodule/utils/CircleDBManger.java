/*
 * Static helpers over the LitePal tables of posts, praises and comments, each scoped by ownId to
 * the user CoreLib reports as current. The save methods stamp ownId before saving, and every
 * delete filters on that same ownId. Rows cached for other users on the device are never touched.
 */
package dorletec.com.friendcirclemodule.utils;

import dorletec.com.friendcirclemodule.friendcircle.bean.FriendCircleDomain;
import dorletec.com.friendcirclemodule.friendcircle.bean.FriendComment;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.coreuimodule.base.utils.bean.FriendDianZan;

import org.litepal.crud.DataSupport;

/**
 * Local LitePal cache of the current user's circle posts, praises and comments.
 */
public class CircleDBManger {

    public static void saveComment(FriendComment comment) {
        // Overwrites any ownId already set, so the comment is always filed under the current user.
        comment.setOwnId(CoreLib.getCurrentUserId());
        comment.save();
    }

    public static void saveCircleZan(FriendDianZan dianZan) {
        dianZan.setOwnId(CoreLib.getCurrentUserId());
        dianZan.save();
    }

    /**
     * Removes the current user's praise of one post.
     */
    public static void deleteCircleZan(String circleContentId) {
        // userId and ownId both receive the current user's id, so only the praise this user made,
        // in this user's cache, is removed.
        DataSupport.deleteAll(FriendDianZan.class, "circleContentId = ? and userId = ? and ownId = ?",
                circleContentId, CoreLib.getCurrentUserId(), CoreLib.getCurrentUserId());
    }

    public static void deleteComment(String commentId) {
        // cid is the column behind the server id of FriendComment.
        DataSupport.deleteAll(FriendComment.class, "cid = ? and ownId = ?", commentId, CoreLib.getCurrentUserId());
    }

    /**
     * Removes a post together with its praises and comments.
     */
    public static void deleteItem(String circleContentId) {
        String ownId = CoreLib.getCurrentUserId();
        // The post row is matched on its cid column, and the praise and comment rows on
        // circleContentId, all with the same post id.
        DataSupport.deleteAll(FriendCircleDomain.ListBean.class, "cid = ? and ownId = ?", circleContentId, ownId);
        DataSupport.deleteAll(FriendDianZan.class, "circleContentId = ? and ownId = ?", circleContentId, ownId);
        DataSupport.deleteAll(FriendComment.class, "circleContentId = ? and ownId = ?", circleContentId, ownId);
    }
}
