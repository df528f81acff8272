/*
 * Serializable data holder for a user's settings record, with a getter and setter for each field.
 * The id and photopath fields are typed as Object, so they accept a value of any type.
 */
package dorletec.com.personalinfomodule.mine.setting.bean;

import java.io.Serializable;

public class GetUMengSettingBean implements Serializable {

    private Object id;
    private String accid;
    private String invited;
    private String searched;
    private String nomessage;
    private Object photopath;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getInvited() {
        return invited;
    }

    public void setInvited(String invited) {
        this.invited = invited;
    }

    public String getSearched() {
        return searched;
    }

    public void setSearched(String searched) {
        this.searched = searched;
    }

    public String getNomessage() {
        return nomessage;
    }

    public void setNomessage(String nomessage) {
        this.nomessage = nomessage;
    }

    /**
     * True only when nomessage is exactly the string "0". Null or any other value, such as "1",
     * gives false.
     */
    public boolean getState(){
        return "0".equals(getNomessage());
    }

    public Object getPhotopath() {
        return photopath;
    }

    public void setPhotopath(Object photopath) {
        this.photopath = photopath;
    }
}
