/*
 * Holds the reply to a group creation: two status fields, a message and, in DataBean, the new
 * group's avatar, id and name.
 */
package intelligent.dorletec.com.contacts.bean;

import java.io.Serializable;

public class CreateGroupBean implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private DataBean data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
        // Success false with state 0 is a failure; a true flag or state 1 alone is enough to pass.
        return success || state == 1;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The created group; getData returns null if the reply carried no data.
     */
    public static class DataBean implements Serializable {
        private String avatar;
        private String id;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
