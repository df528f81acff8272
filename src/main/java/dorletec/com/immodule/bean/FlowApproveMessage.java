/*
 * Holds one approval-flow message as String fields plus an int state, with a getter and setter for
 * each field and no logic between them. Extending LitePal's DataSupport lets instances be saved to
 * and queried from the local SQLite database, where LitePal maps each field to a column.
 * Implementing Serializable lets the same object be written with Java serialization. Nothing here
 * validates or links the fields, so any consistency between them is up to the code that fills
 * them.
 */
package dorletec.com.immodule.bean;

import org.litepal.crud.DataSupport;
import java.io.Serializable;

public class FlowApproveMessage extends DataSupport implements Serializable {
    private String approverId;
    private String approverName;
    private String deliverableName;
    private String detailurl;
    private String link;
    private String msgInfo;
    private String proName;
    private String projectName;
    private String proposerName;
    private String remark;
    /**
     * Primitive int, so a message never given a state reads as 0, not null, and callers cannot
     * tell an unset state from an explicit 0.
     */
    private int state;
    /**
     * Time is kept as text, and this class does no parsing or formatting, so its format is
     * whatever the writer supplied.
     */
    private String time;
    private String title;

    public String getApproverId() {
        return approverId;
    }

    public void setApproverId(String approverId) {
        this.approverId = approverId;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getDeliverableName() {
        return deliverableName;
    }

    public void setDeliverableName(String deliverableName) {
        this.deliverableName = deliverableName;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public void setDetailurl(String detailurl) {
        this.detailurl = detailurl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(String msgInfo) {
        this.msgInfo = msgInfo;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProposerName() {
        return proposerName;
    }

    public void setProposerName(String proposerName) {
        this.proposerName = proposerName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
