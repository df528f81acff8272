/*
 * Serializable description of one role: its circle role id, role code and role name, a
 * notApplyPermission flag, and the list of users who hold the role. Each user is a nested
 * UserListBean carrying an id, a name, a photo, a numeric type, a role type and three boolean
 * flags (add, del, title). The list is stored by reference, so changes made to it after
 * setUserList show through getUserList.
 */
package dorletec.com.immodule.bean;

import java.util.List;
import java.io.Serializable;

public class WorkAuthorizationBean implements Serializable {
    private String circleRoleId;
    private boolean notApplyPermission;
    private String roleCode;
    private String roleName;
    /**
     * Null until set, because no constructor creates a list; code that iterates it has to check
     * for null first.
     */
    private List<UserListBean> userList;

    public String getCircleRoleId() {
        return circleRoleId;
    }

    public void setCircleRoleId(String circleRoleId) {
        this.circleRoleId = circleRoleId;
    }

    public boolean isNotApplyPermission() {
        return notApplyPermission;
    }

    public void setNotApplyPermission(boolean notApplyPermission) {
        this.notApplyPermission = notApplyPermission;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * One member row of the role. It is static, so it can be created and deserialized without an
     * outer WorkAuthorizationBean.
     */
    public static class UserListBean implements Serializable {
        /**
         * Numeric kind of row. Apart from the setter, the four-argument constructor is the only
         * thing that sets it, and otherwise it stays zero.
         */
        private int type;
        private String roleType;
        private boolean add;
        private String circleRoleId;
        private boolean del;
        private String photo;
        /**
         * A boolean, unlike the string title fields of the other beans here, and false unless it
         * is set.
         */
        private boolean title;
        private String userId;
        private String userName;

        /**
         * Fills the id, name, photo and type only. roleType and circleRoleId stay null, and the
         * add, del and title flags stay false.
         */
        public UserListBean(String userId, String userName, String photo, int type) {
            this.userId = userId;
            this.userName = userName;
            this.photo = photo;
            this.type = type;
        }

        public UserListBean() {
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRoleType() {
            return roleType;
        }

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }

        public boolean isAdd() {
            return add;
        }

        public void setAdd(boolean add) {
            this.add = add;
        }

        public String getCircleRoleId() {
            return circleRoleId;
        }

        public void setCircleRoleId(String circleRoleId) {
            this.circleRoleId = circleRoleId;
        }

        public boolean isDel() {
            return del;
        }

        public void setDel(boolean del) {
            this.del = del;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public boolean isTitle() {
            return title;
        }

        public void setTitle(boolean title) {
            this.title = title;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
