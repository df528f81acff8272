/*
 * Carries a user's notification and display settings as the server returns them: the status triple
 * plus one DataBean holding a record id and seven switches. The switches stay strings and are
 * never parsed here, so each caller compares their text itself.
 */
package intelligent.dorletec.com.mine.bean;

import java.io.Serializable;

public class WorkPermissionBean implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private WorkPermissionBean.DataBean data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
        // For example, success false with state 1 gives true, and success true with state 0 also
        // gives true.
        return success || state == 1;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public WorkPermissionBean.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        /**
         * Like every is* field below, this is a String rather than a boolean, so a value such as
         * "1" stays text and its getter hands it back unchanged.
         */
        private String isNotice;
        private String isSound;
        private String isShock;
        private String isMarkIcon;
        private String isCenterShow;
        private String isConversationShow;
        private String isBannerShow;

        public String getId() {
            return id;
        }

        public String getIsNotice() {
            return isNotice;
        }

        public String getIsSound() {
            return isSound;
        }

        public String getIsShock() {
            return isShock;
        }

        public String getIsMarkIcon() {
            return isMarkIcon;
        }

        public String getIsCenterShow() {
            return isCenterShow;
        }

        public String getIsConversationShow() {
            return isConversationShow;
        }

        public String getIsBannerShow() {
            return isBannerShow;
        }
    }
}
