package intelligent.dorletec.com.mine.bean;

import java.io.Serializable;

/**
 * One circle (group) of the "find circle" search or random list.
 */
public class GroupData implements Serializable {
    private String id;
    private String name;
    private String avatar;
    private int memberNum;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getMemberNum() {
        return memberNum;
    }
}
