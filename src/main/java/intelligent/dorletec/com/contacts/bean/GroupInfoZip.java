/*
 * Bundles one group's details, the current member's entry, an avatar, an owner flag, a nickname
 * and a member list into a single object. It has no logic: each getter returns exactly the
 * reference or value last set, and the object fields start as null until set.
 */
package intelligent.dorletec.com.contacts.bean;

import java.util.List;

public class GroupInfoZip {
    private String avatar;
    private GroupInfo.DataBean.GroupInfoBean groupInfoBean;
    private GroupInfo.DataBean.MemberInfoBean memberInfoBean;
    /**
     * Defaults to false until setOwner is called.
     */
    private boolean owner;
    private String nickName;
    /**
     * Stored by reference as passed in. It stays null until setList is called.
     */
    private List<MemberInfo.DataBean> list;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public GroupInfo.DataBean.GroupInfoBean getGroupInfoBean() {
        return groupInfoBean;
    }

    public void setGroupInfoBean(GroupInfo.DataBean.GroupInfoBean groupInfoBean) {
        this.groupInfoBean = groupInfoBean;
    }

    public GroupInfo.DataBean.MemberInfoBean getMemberInfoBean() {
        return memberInfoBean;
    }

    public void setMemberInfoBean(GroupInfo.DataBean.MemberInfoBean memberInfoBean) {
        this.memberInfoBean = memberInfoBean;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<MemberInfo.DataBean> getList() {
        return list;
    }

    public void setList(List<MemberInfo.DataBean> list) {
        this.list = list;
    }
}
