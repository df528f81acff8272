/*
 * Models the global search response as seven wrapper classes, each holding one list of rows whose
 * class extends the shared Item. Item carries the union of the fields any kind of result may fill,
 * so a row of one kind leaves the other kinds' fields null. The wrappers differ only in name, and
 * the email and desktop rows add a list of receivers. Neither Item nor the wrappers declare
 * setters or argument constructors, so through this API every row is read-only.
 */
package dorletec.com.immodule.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server results of the global search, one wrapper per kind; every wrapper holds a page of rows.
 */
public class SearchData implements Serializable {

    /** One search result row (the server fills the fields of its kind). */
    public static class Item implements Serializable {
        /**
         * No field has an initializer, so each getter returns null for a field the response did
         * not fill; check before use, e.g. before calling equals on the result.
         */
        private String appId;
        private String appName;
        private String avatar;
        private String circleIcon;
        private String circleId;
        private String circleName;
        private String content;
        private String contentType;
        private String createHead;
        private String createId;
        private String createName;
        /**
         * Times are Strings, so sorting them compares text, which matches time order only when
         * every value uses one zero-padded format.
         */
        private String createTime;
        private String decryptionUrl;
        private String description;
        private String detailUrl;
        private String fileInfo;
        private String fileName;
        private String fileType;
        private String fileUpdateName;
        private String flowId;
        private String flowName;
        private String flowUuoid;
        private String friendId;
        private String groupId;
        private String id;
        private String intro;
        private String memoName;
        private String msgType;
        /**
         * Several name fields sit side by side (name, trueName, userName, memoName, createName,
         * fileName, circleName); the row's kind decides which one holds its label, so display code
         * must choose by kind.
         */
        private String name;
        /**
         * Text, so leading zeros and non-digit characters are kept as sent.
         */
        private String number;
        private String photo;
        private String proType;
        private String professionName;
        private String remarks;
        private String state;
        private String title;
        private String trueName;
        private String url;
        private String userName;

        public String getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCircleIcon() {
            return circleIcon;
        }

        public String getCircleId() {
            return circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public String getContent() {
            return content;
        }

        public String getContentType() {
            return contentType;
        }

        public String getCreateHead() {
            return createHead;
        }

        public String getCreateId() {
            return createId;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDecryptionUrl() {
            return decryptionUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getFileInfo() {
            return fileInfo;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public String getFileUpdateName() {
            return fileUpdateName;
        }

        public String getFlowId() {
            return flowId;
        }

        public String getFlowName() {
            return flowName;
        }

        public String getFlowUuoid() {
            return flowUuoid;
        }

        public String getFriendId() {
            return friendId;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public String getMemoName() {
            return memoName;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getPhoto() {
            return photo;
        }

        public String getProType() {
            return proType;
        }

        public String getProfessionName() {
            return professionName;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public String getTrueName() {
            return trueName;
        }

        public String getUrl() {
            return url;
        }

        public String getUserName() {
            return userName;
        }
    }

    /**
     * Its list has no initializer, so getList returns null, not an empty list, until filled; the
     * same holds for the other six wrappers.
     */
    public static class ChatHistoryListBean implements Serializable {
        private List<ListBean> list;

        /**
         * Returns the stored list itself, not a copy, so a caller's changes are seen by every
         * holder of this wrapper.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Adds no members; a separate subclass per wrapper lets a row's kind be told from its
         * class, e.g. with instanceof, while all its fields come from Item.
         */
        public static class ListBean extends Item {
        }
    }

    /**
     * Same shape as ChatHistoryListBean; only the class name and its row type differ, so a row
     * from this list is not assignable to another wrapper's ListBean.
     */
    public static class FileListBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends Item {
        }
    }

    public static class PlatformListBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends Item {
        }
    }

    public static class EmailAndDeskTop implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The one row type with its own field; code that takes it as an Item sees the shared
         * fields but not inName.
         */
        public static class ListBean extends Item {
            /** The receivers of a mail. */
            private List<String> inName;

            /**
             * Null when the row has no receivers, like every Item field; the stored list is
             * returned, not a copy.
             */
            public List<String> getInName() {
                return inName;
            }
        }
    }

    public static class GroupListBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends Item {
        }
    }

    public static class WorkMsgBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends Item {
        }
    }

    public static class FunctionSettings implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends Item {
        }
    }
}
