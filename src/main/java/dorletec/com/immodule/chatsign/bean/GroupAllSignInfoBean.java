/*
 * Pairs two counts with two lists, one of GroupUnSignMemberBean and one of GroupMemberSignBean,
 * stored as given. Nothing ties either count to its list's size, and unset lists stay null.
 */
package dorletec.com.immodule.chatsign.bean;

import java.util.ArrayList;

public class GroupAllSignInfoBean {

    private int SignNum;
    private int UnSignNum;
    private ArrayList<GroupUnSignMemberBean> UnSign;
    private ArrayList<GroupMemberSignBean> Sign;

    public int getSignNum() {
        return SignNum;
    }

    public void setSignNum(int SignNum) {
        this.SignNum = SignNum;
    }

    public int getUnSignNum() {
        return UnSignNum;
    }

    public void setUnSignNum(int UnSignNum) {
        this.UnSignNum = UnSignNum;
    }

    /**
     * Unlike GroupMemberSignBean.getHistory, these getters return null for an unset list.
     */
    public ArrayList<GroupUnSignMemberBean> getUnSign() {
        return UnSign;
    }

    public void setUnSign(ArrayList<GroupUnSignMemberBean> UnSign) {
        this.UnSign = UnSign;
    }

    public ArrayList<GroupMemberSignBean> getSign() {
        return Sign;
    }

    public void setSign(ArrayList<GroupMemberSignBean> Sign) {
        this.Sign = Sign;
    }


}
