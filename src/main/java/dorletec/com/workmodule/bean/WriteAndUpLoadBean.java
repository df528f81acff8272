/*
 * Holds three parallel groups of UserInfo entries, numbered 0 to 2, each with its own display name
 * and count. The constructor sets only the three lists, so names start null and sizes start 0
 * until the setters run. Sizes are stored on their own and never computed from the lists, so a
 * caller that changes a list must also update the matching size.
 */
package dorletec.com.workmodule.bean;

import java.io.Serializable;
import java.util.List;

public class WriteAndUpLoadBean implements Serializable {

    private String type0Name;
    /**
     * Independent of type0Data.size(): a list of 3 entries still reports 0 here until
     * setType0Size(3) is called.
     */
    private int type0Size;
    private String type1Name;
    private int type1Size;
    private String type2Name;
    private int type2Size;

    /**
     * Kept by reference, not copied, so later edits to a passed list show through the getters. For
     * serialization to succeed, the list object itself must be serializable, for example an
     * ArrayList.
     */
    private List<UserInfo> type0Data;
    private List<UserInfo> type1Data;
    private List<UserInfo> type2Data;

    /**
     * Any of the three lists may be null; nothing here checks.
     */
    public WriteAndUpLoadBean(List<UserInfo> type0Data, List<UserInfo> type1Data, List<UserInfo> type2Data) {
        this.type0Data = type0Data;
        this.type1Data = type1Data;
        this.type2Data = type2Data;
    }

    public String getType0Name() {
        return type0Name;
    }

    public void setType0Name(String type0Name) {
        this.type0Name = type0Name;
    }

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

    public List<UserInfo> getType0Data() {
        return type0Data;
    }

    /**
     * Replacing a list leaves type0Size unchanged.
     */
    public void setType0Data(List<UserInfo> type0Data) {
        this.type0Data = type0Data;
    }

    public List<UserInfo> getType1Data() {
        return type1Data;
    }

    public void setType1Data(List<UserInfo> type1Data) {
        this.type1Data = type1Data;
    }

    public List<UserInfo> getType2Data() {
        return type2Data;
    }

    public void setType2Data(List<UserInfo> type2Data) {
        this.type2Data = type2Data;
    }

    /**
     * One entry in a group: a standard's id, name, type and data, plus contentId and saveEditText,
     * all kept as plain strings. It is a static nested class, so it serializes without an outer
     * instance.
     */
    public static class UserInfo implements Serializable {
        private String saveEditText;
        private String contentId;
        private String standardData;
        private String standardId;
        private String standardName;
        private String standardType;

        public String getSaveEditText() {
            return saveEditText;
        }

        public void setSaveEditText(String saveEditText) {
            this.saveEditText = saveEditText;
        }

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
         * Lists five of the six fields and leaves out saveEditText, so logged entries do not show
         * it.
         */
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
