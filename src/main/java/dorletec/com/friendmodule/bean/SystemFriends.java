/*
 * Data holder for one page of users; getList returns the ListBean entries exactly as they were
 * filled, or null if the list was never set.
 */
package dorletec.com.friendmodule.bean;

import java.util.List;

/**
 * One page of recommended/system users.
 */
public class SystemFriends {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String createUserId;
        private String nickName;

        public String getCreateUserId() {
            return createUserId;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
