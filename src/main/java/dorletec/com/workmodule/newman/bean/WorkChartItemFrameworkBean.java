/*
 * Holds a two-level tree of records. The outer bean carries a record's fields plus hasChild and a
 * typed list of ChildCaaslListBean, and each child repeats the same thirteen record fields but has
 * neither of those two, so the tree ends at the second level. Every member is a plain getter or
 * setter that stores or returns the field unchanged. No method reads one field to set another, so
 * nothing keeps hasChild and childCaaslList in agreement.
 */
package dorletec.com.workmodule.newman.bean;

import java.util.List;

public class WorkChartItemFrameworkBean {

    private String id;
    private String pfId;
    private String userId;
    private String serialCode;
    private String createTime;
    private String caasDialogueType;
    private String productSystem;
    private String mainLatform;
    /**
     * parentCode is stored as given, and nothing here checks it against the serialCode of this or
     * any other bean.
     */
    private String parentCode;
    private String platformType;
    /**
     * sort is a String, so ordering beans by comparing it directly is lexicographic: "10" sorts
     * before "9" because '1' precedes '9'. Parse it to a number first if numeric order is wanted.
     */
    private String sort;
    /**
     * isFinished and endState are primitive ints, so an unset bean reports 0 and a reader cannot
     * tell a missing value from a real 0.
     */
    private int isFinished;
    private int endState;
    /**
     * hasChild is text, not a boolean, and is set independently of childCaaslList. A bean may
     * therefore say it has children while the list is null or empty, or the reverse.
     */
    private String hasChild;
    /**
     * This starts as null, not an empty list, until setChildCaaslList is called, so iterate only
     * after a null check.
     */
    private List<ChildCaaslListBean> childCaaslList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPfId() {
        return pfId;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public void setSerialCode(String serialCode) {
        this.serialCode = serialCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCaasDialogueType() {
        return caasDialogueType;
    }

    public void setCaasDialogueType(String caasDialogueType) {
        this.caasDialogueType = caasDialogueType;
    }

    public String getProductSystem() {
        return productSystem;
    }

    public void setProductSystem(String productSystem) {
        this.productSystem = productSystem;
    }

    public String getMainLatform() {
        return mainLatform;
    }

    public void setMainLatform(String mainLatform) {
        this.mainLatform = mainLatform;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public int getEndState() {
        return endState;
    }

    public void setEndState(int endState) {
        this.endState = endState;
    }

    public String getHasChild() {
        return hasChild;
    }

    public void setHasChild(String hasChild) {
        this.hasChild = hasChild;
    }

    public List<ChildCaaslListBean> getChildCaaslList() {
        return childCaaslList;
    }

    /**
     * The setter keeps the caller's list reference itself, so later changes the caller makes to
     * that list show through getChildCaaslList.
     */
    public void setChildCaaslList(List<ChildCaaslListBean> childCaaslList) {
        this.childCaaslList = childCaaslList;
    }

    /**
     * A static nested type, so instances can be created without an outer bean. Its field set
     * matches the outer bean's first thirteen fields, which lets a caller copy those values across
     * field by field.
     */
    public static class ChildCaaslListBean {

        private String id;
        private String pfId;
        private String userId;
        private String serialCode;
        private String createTime;
        private String caasDialogueType;
        private String productSystem;
        private String mainLatform;
        private String parentCode;
        private String platformType;
        private String sort;
        /**
         * These have the same primitive defaults as the outer bean and read 0 until set.
         */
        private int isFinished;
        private int endState;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPfId() {
            return pfId;
        }

        public void setPfId(String pfId) {
            this.pfId = pfId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSerialCode() {
            return serialCode;
        }

        public void setSerialCode(String serialCode) {
            this.serialCode = serialCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCaasDialogueType() {
            return caasDialogueType;
        }

        public void setCaasDialogueType(String caasDialogueType) {
            this.caasDialogueType = caasDialogueType;
        }

        public String getProductSystem() {
            return productSystem;
        }

        public void setProductSystem(String productSystem) {
            this.productSystem = productSystem;
        }

        public String getMainLatform() {
            return mainLatform;
        }

        public void setMainLatform(String mainLatform) {
            this.mainLatform = mainLatform;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public String getPlatformType() {
            return platformType;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public int getIsFinished() {
            return isFinished;
        }

        public void setIsFinished(int isFinished) {
            this.isFinished = isFinished;
        }

        public int getEndState() {
            return endState;
        }

        public void setEndState(int endState) {
            this.endState = endState;
        }
    }
}
