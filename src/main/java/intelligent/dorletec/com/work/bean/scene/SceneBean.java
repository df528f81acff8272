/*
 * Describes one scene entry that the app parses from JSON with Gson and also stores locally
 * through LitePal, because the class extends DataSupport. Serializable lets an instance be passed
 * whole between components. Entries sort by sortNumber through compareTo. itemType, which is read
 * through getType, tells a normal scene from a tip entry using the Type constants.
 */
package intelligent.dorletec.com.work.bean.scene;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class SceneBean extends DataSupport implements Serializable, Comparable<SceneBean> {
    /**
     * Gson fills this field from the JSON key "id", and code reads and writes it through getId and
     * setId, so callers see it as id rather than sId.
     */
    @SerializedName("id")
    private String sId;//场景ID
    private String flowId;
    private String userId;
    private String isAdmin;
    private String pfId;//平台ID
    private String zpfId;//子平台ID
    private String name;//名字
    private int isChild;
    private String createUser;//创建人
    private String ptName;//平台名称
    private String zptName;//子平台名称
    private String pageNum;//场景所在页码
    private String type;
    /**
     * Holds Type.type_normal (2) for a scene shown normally or Type.type_tip (1) for a guide
     * entry. getType and setType read and write this int, not the String field named type.
     */
    private int itemType;//2为正常展示场景，1为引导
    private String ownerId;//场景创建者的ID

    /**
     * The only key compareTo uses, and lower values sort first.
     */
    private int sortNumber;//排序
    private String beanType;//条目类型
    private String paths;//图标路径
    private String icon;//场景图标
    //普通场景用2
    public interface Type{
        int type_tip = 1;
        int type_normal = 2;
    }

    public String getPaths() {
        return paths;
    }

    public void setPaths(String paths) {
        this.paths = paths;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBeanType() {
        return beanType;
    }

    public void setBeanType(String beanType) {
        this.beanType = beanType;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getId() {
        return sId;
    }

    public void setId(String id) {
        this.sId = id;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getPfId() {
        return pfId;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }

    public String getZpfId() {
        return zpfId;
    }

    public void setZpfId(String zpfId) {
        this.zpfId = zpfId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsChild() {
        return isChild;
    }

    public void setIsChild(int isChild) {
        this.isChild = isChild;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getPtName() {
        return ptName;
    }

    public void setPtName(String ptName) {
        this.ptName = ptName;
    }

    public String getZptName() {
        return zptName;
    }

    public void setZptName(String zptName) {
        this.zptName = zptName;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Returns itemType rather than the String type field, so the result is one of the Type
     * constants.
     */
    public int getType() {
        return itemType;
    }

    public void setType(int type) {
        this.itemType = type;
    }

    @Override
    public int compareTo(@NonNull SceneBean o) {
        // Sorts in ascending order of sortNumber by subtracting the other bean's value. For
        // example, a bean with 3 compared to one with 5 returns -2, so it comes first. Equal
        // numbers return 0, and a stable sort such as Collections.sort keeps such beans in their
        // existing order.
        return getSortNumber()-o.getSortNumber();
    }

    @Override
    public String toString() {
        // Prints every field but labels itemType as type, so in logs "type=" shows the int display
        // kind, not the String field called type.
        return "SceneBean{" +
                "sId='" + sId + '\'' +
                ", flowId='" + flowId + '\'' +
                ", userId='" + userId + '\'' +
                ", isAdmin='" + isAdmin + '\'' +
                ", pfId='" + pfId + '\'' +
                ", zpfId='" + zpfId + '\'' +
                ", name='" + name + '\'' +
                ", isChild=" + isChild +
                ", createUser='" + createUser + '\'' +
                ", ptName='" + ptName + '\'' +
                ", zptName='" + zptName + '\'' +
                ", pageNum='" + pageNum + '\'' +
                ", type=" + itemType +
                ", ownerId='" + ownerId + '\'' +
                ", sortNumber=" + sortNumber +
                ", beanType='" + beanType + '\'' +
                ", paths='" + paths + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
