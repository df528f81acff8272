/*
 * Carries label data in three parallel groups, numbered 0, 1 and 2. Each group has its own name,
 * count and list of items. Callers build the bean with the three lists, then fill in the names,
 * counts and contentId through setters. The counts are stored apart from the lists, so nothing
 * here keeps a count equal to its list's size. The three item classes share the same five string
 * fields and differ only in type and toString prefix. All are Serializable, so the bean and its
 * lists can go through Java serialization, provided the concrete list objects are serializable
 * too.
 */
package dorletec.com.workmodule.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 你得租户的技服务标签数据bean
 */

public class JiaofuwuLabelsBean implements Serializable{

    /**
     * 每种类型中包含的数量
     */
    private int type0Size;
    private int type1Size;
    private int type2Size;

    /**
     * 每种类型对应的名称
     */
    private String type0Name;
    private String type1Name;
    private String type2Name;

    /**
     * Separate from the contentId each item carries; nothing here links the two.
     */
    private String contentId;

    /**
     * Lists are stored exactly as passed in. Their getters return these same objects, so a
     * caller's changes to a returned list show up here.
     */
    private List<Type0DataBean> type0Data;
    private List<Type1DataBean> type1Data;
    private List<Type2DataBean> type2Data;

    /**
     * Only the lists are set here. Sizes stay 0, and names and contentId stay null, until their
     * setters run. Null lists are stored as given.
     */
    public JiaofuwuLabelsBean(List<Type0DataBean> type0, List<Type1DataBean> type1, List<Type2DataBean> type2) {
        type0Data = type0;
        type1Data = type1;
        type2Data = type2;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getType0Name() {
        return type0Name;
    }

    public void setType0Name(String type0Name) {
        this.type0Name = type0Name;
    }

    /**
     * Returns the stored count, not type0Data.size(); the two can differ.
     */
    public int getType0Size() {
        return type0Size;
    }

    public void setType0Size(int type0Size) {
        this.type0Size = type0Size;
    }

    public String getType1Name() {
        return type1Name;
    }

    public void setType1Name(String type1Name) {
        this.type1Name = type1Name;
    }

    public int getType1Size() {
        return type1Size;
    }

    public void setType1Size(int type1Size) {
        this.type1Size = type1Size;
    }

    public String getType2Name() {
        return type2Name;
    }

    public void setType2Name(String type2Name) {
        this.type2Name = type2Name;
    }

    public int getType2Size() {
        return type2Size;
    }

    public void setType2Size(int type2Size) {
        this.type2Size = type2Size;
    }

    /**
     * Returns the field itself, which is null if null was passed to the constructor or setter.
     */
    public List<Type0DataBean> getType0Data() {
        return type0Data;
    }

    public void setType0Data(List<Type0DataBean> type0Data) {
        this.type0Data = type0Data;
    }

    public List<Type1DataBean> getType1Data() {
        return type1Data;
    }

    public void setType1Data(List<Type1DataBean> type1Data) {
        this.type1Data = type1Data;
    }

    public List<Type2DataBean> getType2Data() {
        return type2Data;
    }

    public void setType2Data(List<Type2DataBean> type2Data) {
        this.type2Data = type2Data;
    }

    /**
     * Item for group 0: five string fields, each null until set.
     */
    public static class Type0DataBean implements Serializable {
        private String contentId;
        private String standardData;
        private String standardId;
        private String standardName;
        private String standardType;

        /**
         * Per-item id, separate from the outer bean's contentId.
         */
        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getStandardData() {
            return standardData;
        }

        public void setStandardData(String standardData) {
            this.standardData = standardData;
        }

        public String getStandardId() {
            return standardId;
        }

        public void setStandardId(String standardId) {
            this.standardId = standardId;
        }

        public String getStandardName() {
            return standardName;
        }

        public void setStandardName(String standardName) {
            this.standardName = standardName;
        }

        public String getStandardType() {
            return standardType;
        }

        public void setStandardType(String standardType) {
            this.standardType = standardType;
        }

        /**
         * Lists every field; unset fields print as the text null.
         */
        @Override
        public String toString() {
            return "Type0DataBean{" +
                    "contentId='" + contentId + '\'' +
                    ", standardData='" + standardData + '\'' +
                    ", standardId='" + standardId + '\'' +
                    ", standardName='" + standardName + '\'' +
                    ", standardType='" + standardType + '\'' +
                    '}';
        }
    }

    /**
     * Same shape as Type0DataBean, used for group 1.
     */
    public static class  Type1DataBean implements Serializable {
        private String contentId;
        private String standardData;
        private String standardId;
        private String standardName;
        private String standardType;

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getStandardData() {
            return standardData;
        }

        public void setStandardData(String standardData) {
            this.standardData = standardData;
        }

        public String getStandardId() {
            return standardId;
        }

        public void setStandardId(String standardId) {
            this.standardId = standardId;
        }

        public String getStandardName() {
            return standardName;
        }

        public void setStandardName(String standardName) {
            this.standardName = standardName;
        }

        public String getStandardType() {
            return standardType;
        }

        public void setStandardType(String standardType) {
            this.standardType = standardType;
        }

        @Override
        public String toString() {
            return "Type1DataBean{" +
                    "contentId='" + contentId + '\'' +
                    ", standardData='" + standardData + '\'' +
                    ", standardId='" + standardId + '\'' +
                    ", standardName='" + standardName + '\'' +
                    ", standardType='" + standardType + '\'' +
                    '}';
        }
    }

    /**
     * Same shape again, used for group 2; only its toString prefix differs.
     */
    public static class  Type2DataBean implements Serializable {
        private String contentId;
        private String standardData;
        private String standardId;
        private String standardName;
        private String standardType;

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getStandardData() {
            return standardData;
        }

        public void setStandardData(String standardData) {
            this.standardData = standardData;
        }

        public String getStandardId() {
            return standardId;
        }

        public void setStandardId(String standardId) {
            this.standardId = standardId;
        }

        public String getStandardName() {
            return standardName;
        }

        public void setStandardName(String standardName) {
            this.standardName = standardName;
        }

        public String getStandardType() {
            return standardType;
        }

        public void setStandardType(String standardType) {
            this.standardType = standardType;
        }

        @Override
        public String toString() {
            return "Type2DataBean{" +
                    "contentId='" + contentId + '\'' +
                    ", standardData='" + standardData + '\'' +
                    ", standardId='" + standardId + '\'' +
                    ", standardName='" + standardName + '\'' +
                    ", standardType='" + standardType + '\'' +
                    '}';
        }
    }
}
