/*
 * Carries one user's push-notification settings as plain fields with getters and setters, and is
 * Serializable so it can be passed in serialized form; getState turns the nomessage string into a
 * boolean.
 */
package intelligent.dorletec.com.settings.module;

import java.io.Serializable;

public class GetUMengSettingBean implements Serializable{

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
     * Compares with the literal first, so a null nomessage gives false instead of throwing; only
     * exactly "0" yields true, and "1" or any other text yields false.
     */
    public boolean getState() {// 0:接受  1：免打扰
        return "0".equals(getNomessage());
    }

    public Object getPhotopath() {
        return photopath;
    }

    public void setPhotopath(Object photopath) {
        this.photopath = photopath;
    }
}
