package intelligent.dorletec.com.contacts.bean;

import java.io.Serializable;

public class SearchBackInfo implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The user found by the search; null when none matches. */
    public static class DataBean implements Serializable {
        private String accId;

        public String getAccId() {
            return accId;
        }
    }
}
