/*
 * Holds the reply to a group detail request. Besides the status fields and the message, DataBean
 * holds three parts. GroupInfoBean has the group's own settings, MemberInfoBean has the current
 * user's membership, and the member list reuses MemberInfo.DataBean. Because of that reuse, member
 * entries here have the same fields and setters as those in a MemberInfo reply. Every value in
 * GroupInfoBean and MemberInfoBean is read-only, since only getters are declared.
 */
package intelligent.dorletec.com.contacts.bean;

import java.io.Serializable;
import java.util.List;

public class GroupInfo implements Serializable {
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

    public static class DataBean implements Serializable {
        private DataBean.GroupInfoBean groupInfo;
        private DataBean.MemberInfoBean memberInfo;
        /**
         * Entries are MemberInfo.DataBean objects, so a change to that class changes this list's
         * shape too.
         */
        private List<MemberInfo.DataBean> memberList;

        public DataBean.GroupInfoBean getGroupInfo() {
            return groupInfo;
        }

        public DataBean.MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public List<MemberInfo.DataBean> getMemberList() {
            return memberList;
        }

        public static class GroupInfoBean implements Serializable {
            private String name;
            private String avatar;
            /**
             * memberNum is held as text, so code that needs a count has to parse it.
             */
            private String memberNum;
            /**
             * The group-level role sits beside a separate role in MemberInfoBean, and both are
             * strings.
             */
            private String role;
            private String nickName;
            private String inviteSwitch;
            private String announcement;
            private String qrCode;
            /**
             * createTime is a boxed Long, so it stays null rather than 0 when it was never set.
             * Unboxing it to a long in that case throws NullPointerException.
             */
            private Long createTime;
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

            public Long getCreateTime() {
                return createTime;
            }

            public String getCreateUser() {
                return createUser;
            }
        }

        /** The current user's membership: do-not-disturb, role ("1" = owner) and group nickname. */
        public static class MemberInfoBean implements Serializable {
            private boolean disturbed;
            private String role;
            private String nickName;

            public String getRole() {
                return role;
            }

            public String getNickName() {
                return nickName;
            }

            /**
             * Returns false when the flag was never set.
             */
            public boolean getDisturbed() {
                return disturbed;
            }
        }
    }
}
