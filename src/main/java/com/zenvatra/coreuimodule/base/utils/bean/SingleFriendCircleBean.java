/*
 * Read-only data holder: nothing in either class assigns a field, so every value stays null, 0 or
 * false unless a field-level deserializer fills it. The post and its nested CommentsBean are both
 * Serializable, so a whole post can travel as one Serializable extra.
 */
package com.zenvatra.coreuimodule.base.utils.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One friend-circle post with its likes and comments, as the detail request returns it.
 */
public class SingleFriendCircleBean implements Serializable {
    private String id;
    private String userId;
    private String avatar;
    private String memoName;
    private String contentText;
    private String contentPic;
    private long createTime;
    /**
     * Stored apart from praises; nothing here keeps the flag and the list in step.
     */
    private boolean hasPraises;
    /**
     * Not initialised here, so it can be null rather than empty; check it before iterating, and
     * the same holds for comments.
     */
    private List<FriendDianZan> praises;
    private List<CommentsBean> comments;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMemoName() {
        return memoName;
    }

    public String getContentText() {
        return contentText;
    }

    public String getContentPic() {
        return contentPic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isHasPraises() {
        return hasPraises;
    }

    public List<FriendDianZan> getPraises() {
        return praises;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * Each comment carries its own author fields and optional reply fields, any of which can be
     * null when absent.
     */
    public static class CommentsBean implements Serializable {
        private String id;
        private String circleContentId;
        private String userId;
        private String memoName;
        private String avatar;
        private String content;
        private long createTime;
        private String replyUserId;
        private String replyMemoName;

        public String getId() {
            return id;
        }

        public String getCircleContentId() {
            return circleContentId;
        }

        public String getUserId() {
            return userId;
        }

        public String getMemoName() {
            return memoName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getReplyUserId() {
            return replyUserId;
        }

        public String getReplyMemoName() {
            return replyMemoName;
        }
    }
}
