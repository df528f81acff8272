/*
 * Holds one work function entry: its id, name, url and default/test flags, plus an isChecked flag
 * kept for display. WorkPlatformAdapter reads the name and isChecked, and WorkFoot holds lists of
 * these beans.
 */
package dorletec.com.workmodule.workplatform.bean;

import java.io.Serializable;

public class AppFunListBean implements Serializable {


    /**
     * Id : e4f23502-a1fa-4148-9924-a80536226c44
     * Name : 接口测试
     * Url : Work/CnSoft/List
     * Isdefault : false
     * IsTest : false
     */
    private String Id;
    private String Name;
    private String Url;
    private boolean Isdefault;
    private boolean IsTest;
    /**
     * This flag is not among the sample keys in the comment above. It defaults to false and is set
     * by the app to drive row highlighting.
     */
    private boolean isChecked;

    /**
     * The accessor pair is named isTest/setTest, unlike isIsdefault, although both fields use the
     * same capitalised pattern.
     */
    public boolean isTest() {
        return IsTest;
    }

    public void setTest(boolean test) {
        IsTest = test;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    /**
     * Isdefault defaults to false when never set.
     */
    public boolean isIsdefault() {
        return Isdefault;
    }

    public void setIsdefault(boolean Isdefault) {
        this.Isdefault = Isdefault;
    }
}
