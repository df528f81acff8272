package intelligent.dorletec.com.contacts.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class GroupInfo extends BaseModule<GroupInfo.DataBean> implements Serializable {

    public static class DataBean implements Serializable {
        private DataBean.GroupInfoBean groupInfo;
        private DataBean.GroupInfoBean memberInfo;

        public DataBean.GroupInfoBean getGroupInfo() {
            return groupInfo;
        }

        public DataBean.GroupInfoBean getMemberInfo() {
            return memberInfo;
        }

        public static class GroupInfoBean implements Serializable {
            private String name;
            private String avatar;
            private String memberNum;
            private String role;
            private String nickName;
            private String inviteSwitch;
            private String announcement;
            private String qrCode;
            private String createTime;
            private String createUser;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getMemberNum() {
                return memberNum;
            }

            public String getRole() {
                return role;
            }

            public String getNickName() {
                return nickName;
            }

            public String getInviteSwitch() {
                return inviteSwitch;
            }

            public String getAnnouncement() {
                return announcement;
            }

            public String getQrCode() {
                return qrCode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUser() {
                return createUser;
            }
        }

        public static class MemberInfoBean implements Serializable {
            private boolean disturbed;

            public boolean getDisturbed() {
                return disturbed;
            }
        }
    }
}
