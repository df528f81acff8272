package intelligent.dorletec.com.intelligent.bean;

import java.io.Serializable;

public class FriendCardBean implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private DataBean data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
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
     * The friend's cards: an expert card and a personal card, either may be absent.
     */
    public static class DataBean implements Serializable {
        private BaseCardInfo expertsCard;
        private BaseCardInfo personalCard;

        public BaseCardInfo getExpertsCard() {
            return expertsCard;
        }

        public BaseCardInfo getPersonalCard() {
            return personalCard;
        }
    }
}
