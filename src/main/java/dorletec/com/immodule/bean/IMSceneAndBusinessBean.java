package dorletec.com.immodule.bean;

import java.util.List;
import java.io.Serializable;

/**
 * Wraps a list of circle entries, each holding an icon, id, name and creating user as Strings.
 * Both levels are Serializable, and the list is null until setList is called.
 */
public class IMSceneAndBusinessBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The nested type is static, so entries can be created without an outer instance, and it must
     * stay Serializable for the outer list to serialize.
     */
    public static class ListBean implements Serializable {
        private String circleIcon;
        private String circleId;
        private String circleName;
        private String createUser;

        public String getCircleIcon() {
            return circleIcon;
        }

        public void setCircleIcon(String circleIcon) {
            this.circleIcon = circleIcon;
        }

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }
    }
}
