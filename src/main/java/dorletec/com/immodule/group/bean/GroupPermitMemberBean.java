/*
 * Serializable record of one member in a group-notice permission list: a user id, a name, an icon
 * string and a master flag.
 */
package dorletec.com.immodule.group.bean;

import java.io.Serializable;

/**
 * 群公告权限成员
 */
public class GroupPermitMemberBean implements Serializable{
    private String UserId;
    private String UserName;
    private String Icons;
    /**
     * Kept as a raw int. This class gives its values no meaning and offers no boolean view of it.
     */
    private int IsMaster;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getIcons() {
        return Icons;
    }

    public void setIcons(String icons) {
        Icons = icons;
    }

    public int getIsMaster() {
        return IsMaster;
    }

    public void setIsMaster(int isMaster) {
        IsMaster = isMaster;
    }
}
