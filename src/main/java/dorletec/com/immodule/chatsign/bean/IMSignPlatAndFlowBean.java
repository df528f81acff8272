/*
 * Stores one user's pairing of platform, project and flow as a LitePal row through DataSupport,
 * each part as an id plus a display name, together with a last-use time and a default flag.
 * defaultFlag is reachable through two accessor pairs, getDefaultFlag/setDefaultFlag and
 * isDefault/setDefault, which read and write the same field. createNewBean gives a separate object
 * with the same values, for callers that want a new record instead of changing this one.
 */
package dorletec.com.immodule.chatsign.bean;

import org.litepal.crud.DataSupport;
import java.io.Serializable;

public class IMSignPlatAndFlowBean extends DataSupport implements Serializable {
    private String userId;
    /**
     * A long that starts at 0 until set; this class never stamps it itself.
     */
    private long lastUserTime;
    private boolean defaultFlag;
    private String flowId;
    private String flowName;
    private String platformId;
    private String platformName;
    private String projectId;
    private String projectName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getLastUserTime() {
        return lastUserTime;
    }

    public void setLastUserTime(long lastUserTime) {
        this.lastUserTime = lastUserTime;
    }

    public boolean getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
    /**
     * Same field as getDefaultFlag, so a change through either pair shows in both.
     */
    public boolean isDefault() {
        return defaultFlag;
    }
    
    public void setDefault(boolean isDefault) {
        this.defaultFlag = isDefault;
    }
    
    /** A fresh, unsaved copy of this record. */
    public IMSignPlatAndFlowBean createNewBean() {
        // Only the nine fields of this class are copied, each assigned directly; anything held by
        // the DataSupport superclass stays with the source object.
        IMSignPlatAndFlowBean bean = new IMSignPlatAndFlowBean();
        bean.userId = userId;
        bean.lastUserTime = lastUserTime;
        bean.defaultFlag = defaultFlag;
        bean.flowId = flowId;
        bean.flowName = flowName;
        bean.platformId = platformId;
        bean.platformName = platformName;
        bean.projectId = projectId;
        bean.projectName = projectName;
        return bean;
    }
}
