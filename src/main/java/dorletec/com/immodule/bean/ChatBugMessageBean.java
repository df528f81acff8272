/*
 * Serializable data holder for a chat card about an approval item. It carries the project and
 * profession names, the subject and the people involved, the creation time, an opinion and a
 * receipt state. It also holds two action links, one to view the item and one for batch handling.
 * Every field is a String with a getter and setter, and the class has no logic. designerName is
 * declared after its accessors, which Java allows, so its position in the file does not matter.
 */
package dorletec.com.immodule.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields; changing them breaks
 * reading back previously serialized cards.
 */
public class ChatBugMessageBean implements Serializable {
    private String appName;  //审批项目
    private String professionName; //专业名称
    private String title; //主题
    private String projectManager;//项目经理
    private String trUserName;//接收人
    private String accpUserName;//审核人
    private String createTime; //创建时间
    private String endTitle;  //意见
    private String msgState; //回执
    /**
     * The capitalized field names CKurl and BLurl are kept exactly by the getters, getCKurl and
     * getBLurl.
     */
    private String CKurl;//查看
    private String BLurl;//批量处理

    public String getDesignerName() {
        return designerName;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    private String designerName;//设计名称

    public String getMsgState() {
        return msgState;
    }

    public void setMsgState(String msgState) {
        this.msgState = msgState;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getProjectManager() {
        return projectManager;
    }

    public void setProjectManager(String projectManager) {
        this.projectManager = projectManager;
    }

    public String getTrUserName() {
        return trUserName;
    }

    public void setTrUserName(String trUserName) {
        this.trUserName = trUserName;
    }

    public String getAccpUserName() {
        return accpUserName;
    }

    public void setAccpUserName(String accpUserName) {
        this.accpUserName = accpUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBLurl() {
        return BLurl;
    }

    public void setBLurl(String BLurl) {
        this.BLurl = BLurl;
    }

    public String getEndTitle() {
        return endTitle;
    }

    public void setEndTitle(String endTitle) {
        this.endTitle = endTitle;
    }

    public String getCKurl() {
        return CKurl;
    }

    public void setCKurl(String CKurl) {
        this.CKurl = CKurl;
    }
}
