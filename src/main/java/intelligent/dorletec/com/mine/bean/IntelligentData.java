/*
 * Carries one person's profile as plain strings with getters only; both SearchIntelligentData and
 * SearchDatas hold lists of it.
 */
package intelligent.dorletec.com.mine.bean;

import java.io.Serializable;

/**
 * One person of the "find intelligent people" search or random list.
 */
public class IntelligentData implements Serializable {
    private String accId;
    private String nickName;
    private String avatar;
    private String address;
    /**
     * Kept as raw text; nothing here maps it to a fixed set of values.
     */
    private String sex;

    public String getAccId() {
        return accId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddress() {
        return address;
    }

    public String getSex() {
        return sex;
    }
}
