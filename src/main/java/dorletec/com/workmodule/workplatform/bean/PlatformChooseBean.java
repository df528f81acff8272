/*
 * Models a platform or app in a selectable list together with its nested flows. Gson
 * @SerializedName alternates let one field accept several spellings of the same key. Several
 * lookalike fields differ only in case, such as ShowType and showtype, and SortCode and sortcode.
 * They are stored and read independently, so each method depends on which spelling the data
 * filled. The nested AppFunListBean is the flow item that ProcessAdapter binds.
 */
package dorletec.com.workmodule.workplatform.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlatformChooseBean implements Serializable {

    public PlatformChooseBean() {
    }

    /**
     * Besides the name, this constructor fills in a fixed flowId; the other constructors leave
     * flowId null.
     */
    public PlatformChooseBean(String name) {
        Name = name;
        flowId = "zciid-jfwk001000000000000guru1578392592618550801";
    }

    /**
     * The name and param are set here, while flowId stays null.
     */
    public PlatformChooseBean(String name, String param) {
        Name = name;
        this.param = param;
    }

    public boolean canDel() {
        // deletetype defaults to 0, so an item can be deleted only when the data sets it to
        // exactly 1.
        return deletetype == 1;
    }

    public boolean isShow() {
        // This reads the lowercase showtype string, not ShowType. TextUtils.equals returns false
        // for null, so a missing value means the item is not shown.
        return TextUtils.equals("1", showtype);
    }

    /**
     * Returns the string sortcode field, which is separate from the int SortCode returned by
     * getSortCode.
     */
    public String getNewSortCode() {
        return sortcode;
    }

    /**
     * Gson fills Id from "Id", "appId" or "AppId", whichever key is present.
     */
    @SerializedName(value = "Id", alternate = {"appId", "AppId"})
    private String Id;
    /**
     * UserAppId and userappId are distinct fields with their own getters, so each is filled only
     * by its exact key.
     */
    private String UserAppId;
    private String userappId;
    /**
     * The name can arrive as "Name" or "title".
     */
    @SerializedName(value = "Name", alternate = "title")
    private String Name;
    private String pfId;
    private String FrameType;
    private String ShowType;
    private int SortCode;
    private String flowId;
    private String param;
    private int deletetype;
    private String showtype;
    private String sortcode;

    public String getUserappId() {
        return userappId;
    }

    public void setUserappId(String userappId) {
        this.userappId = userappId;
    }

    /**
     * The nested flow list is read from "AppFlowList" or "appflowlist". It holds the nested
     * AppFunListBean type, not the top-level class of the same name.
     */
    @SerializedName(value = "AppFlowList", alternate = {"appflowlist"})
    private List<AppFunListBean> appflowlist;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserAppId() {
        return UserAppId;
    }

    public void setUserAppId(String userAppId) {
        UserAppId = userAppId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPfId() {
        return pfId;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }

    public String getFrameType() {
        return FrameType;
    }

    public void setFrameType(String frameType) {
        FrameType = frameType;
    }

    public int getShowType() {
        // A null or empty ShowType maps to 0. Otherwise the string must be a whole number, or
        // parseInt throws NumberFormatException.
        if(TextUtils.isEmpty(ShowType)){
            return 0;
        }
        return Integer.parseInt(ShowType);
    }

    public void setShowType(int showType) {
        // The value is stored back as a string, so setShowType(1) followed by getShowType()
        // returns 1. isShow is unaffected, because it reads showtype.
        this.ShowType = String.valueOf(showType);
    }

    public int getSortCode() {
        return SortCode;
    }

    public void setSortCode(int sortCode) {
        SortCode = sortCode;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public List<AppFunListBean> getAppflowlist() {
        return appflowlist;
    }

    public void setAppflowlist(List<AppFunListBean> appflowlist) {
        this.appflowlist = appflowlist;
    }

    /**
     * This is the flow entry shown by ProcessAdapter. getId and getName return FlowId and
     * FlowName.
     */
    public static class AppFunListBean implements Serializable {
        private String sortcode;

        /**
         * As with the outer class, only a deletetype of exactly 1 allows deletion.
         */
        public boolean canDel() {
            return deletetype == 1;
        }

        public String getNewSortcode() {
            return sortcode;
        }

        public void setSortcode(String sortcode) {
            this.sortcode = sortcode;
        }

        @SerializedName(value = "FlowId", alternate = "flowId")
        private String FlowId;
        private String UserAppflowId;
        @SerializedName(value = "FlowName", alternate = "flowname")
        private String FlowName;
        @SerializedName(value = "AppId", alternate = "appId")
        private String AppId;
        private boolean Isdefault;
        private boolean IsTest;
        private int SortCode;
        @SerializedName(value = "Url", alternate = "url")
        private String Url;
        /**
         * One field here accepts both "showtype" and "ShowType", unlike the outer class, which
         * keeps two separate fields.
         */
        @SerializedName(value = "showtype", alternate = "ShowType")
        private String showtype;

        private int deletetype;

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String appId) {
            AppId = appId;
        }

        public int getSortCode() {
            return SortCode;
        }

        public void setSortCode(int sortCode) {
            SortCode = sortCode;
        }

        /**
         * getId returns FlowId, which was filled from "FlowId" or "flowId".
         */
        public String getId() {
            return FlowId;
        }

        public void setId(String id) {
            FlowId = id;
        }

        public String getUserAppFunId() {
            return UserAppflowId;
        }

        public void setUserAppFunId(String userAppFunId) {
            UserAppflowId = userAppFunId;
        }

        public String getName() {
            return FlowName;
        }

        public void setName(String name) {
            FlowName = name;
        }

        public boolean isIsdefault() {
            return Isdefault;
        }

        public void setIsdefault(boolean isdefault) {
            Isdefault = isdefault;
        }

        public boolean isIsTest() {
            return IsTest;
        }

        public void setIsTest(boolean test) {
            IsTest = test;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public int getShowType() {
            // An empty value gives 0, so ProcessAdapter shows the checkbox unchecked. "1" gives 1,
            // which checks it, and a non-numeric string throws NumberFormatException.
            if(TextUtils.isEmpty(showtype)){
                return 0;
            }
            return Integer.parseInt(showtype);
        }

        public void setShowType(int showType) {
            this.showtype = String.valueOf(showType);
        }
    }
}
