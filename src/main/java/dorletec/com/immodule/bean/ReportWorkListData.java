package dorletec.com.immodule.bean;

import java.io.Serializable;

/**
 * Holds one entry of a work-report list as Strings with plain accessors: address, circle icon,
 * content, creation time and user name. It is Serializable only and, unlike ReportWorkMessageBean,
 * does not extend DataSupport, so LitePal cannot save it.
 */
public class ReportWorkListData implements Serializable {
    private String address;
    private String circleIcon;
    private String content;
    /**
     * Creation time is text, and no parsing or ordering is done here.
     */
    private String createTime;
    private String userName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCircleIcon() {
        return circleIcon;
    }

    public void setCircleIcon(String circleIcon) {
        this.circleIcon = circleIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
