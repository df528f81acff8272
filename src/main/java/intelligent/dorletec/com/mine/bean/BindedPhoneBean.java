package intelligent.dorletec.com.mine.bean;

import java.io.Serializable;

/**
 * One phone number bound to the account (cme.intelligentPeople bound-phone list): id, the number
 * (value) and whether it is the default one (ismaster, 1 = default).
 */
public class BindedPhoneBean implements Serializable {
    private String id;
    private String value;
    private int ismaster;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public int getIsmaster() {
        return ismaster;
    }

    public void setIsmaster(int ismaster) {
        this.ismaster = ismaster;
    }
}
