/*
 * Serializable bean for one work panel: an id, a name, a list of AppFunListBean entries, a pfId, a
 * FrameType, a url and a checked flag. Each field has a plain getter and setter that stores or
 * returns the value as given, with no checks.
 */
package dorletec.com.workmodule.workplatform.bean;

import java.io.Serializable;
import java.util.List;

public class WorkPanal implements Serializable{

    private String Id;
    private String Name;
    private List<AppFunListBean> AppFunList;
    private String pfId;
    private String FrameType;
    /**
     * UI selection flag; its accessor pair is named isChecked and setChecked rather than
     * getIsChecked.
     */
    private boolean isChecked;
    private String url;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are seen by every
     * holder of this bean.
     */
    public List<AppFunListBean> getAppFunList() {
        return AppFunList;
    }

    /**
     * Keeps the caller's list reference rather than copying it; null is stored as given.
     */
    public void setAppFunList(List<AppFunListBean> appFunList) {
        AppFunList = appFunList;
    }


}
