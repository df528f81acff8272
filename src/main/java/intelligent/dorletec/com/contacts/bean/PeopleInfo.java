/*
 * Holds a person's profile as a read-only bundle, since every field has only a getter. Its labels
 * reuse Label.DateBean, so each label also carries its own member list.
 */
package intelligent.dorletec.com.contacts.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A person's profile handed to FriendInfoActivity under its FROM extra: account, names, contact
 * data, labels and the friend-circle permissions ("0" not allowed, "1" allowed).
 */
public class PeopleInfo implements Serializable {
    private String accId;
    private String nickName;
    private String avatar;
    private String address;
    private String mobile;
    private String signature;
    private String descripition;
    private String meCirclePms;
    private String friendCirclePms;
    /**
     * stared is held as a String, not a boolean, so it has to be compared as text.
     */
    private String stared;
    /**
     * False when never set, which reads the same as "not a friend".
     */
    private boolean isFriend;
    /**
     * Null when the profile carries no labels.
     */
    private List<Label.DateBean> lables;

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

    public String getMobile() {
        return mobile;
    }

    public String getSignature() {
        return signature;
    }

    public String getDescripition() {
        return descripition;
    }

    public String getMeCirclePms() {
        return meCirclePms;
    }

    public String getFriendCirclePms() {
        return friendCirclePms;
    }

    public String getStared() {
        return stared;
    }

    public boolean getIsFriend() {
        return isFriend;
    }

    public List<Label.DateBean> getLables() {
        return lables;
    }
}
