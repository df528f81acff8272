package intelligent.dorletec.com.intelligent.bean;

import java.io.Serializable;
import java.util.List;

public class CardDetailBean implements Serializable {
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
     * One page of cards.
     */
    public static class DataBean implements Serializable {
        private List<BaseCardInfo> list;
        private String expertsCard;

        public List<BaseCardInfo> getList() {
            return list;
        }

        /** The expert id sent back with an expert's own card. */
        public String getExpertsCard() {
            return expertsCard;
        }
    }
}
