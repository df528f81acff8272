/*
 * Holds the gateway reply with a list of card entries. Each entry has a title info name and photo,
 * address, id, name, creator, staff and collect counts, card code, photo and phone. Check
 * isSuccess() before getData() and then getList(), either of which may be null.
 */
package intelligent.dorletec.com.intelligent.bean;

import java.io.Serializable;
import java.util.List;

public class CardListItemBean implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private DataBean data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
        // Worked case: state 1 with success false gives true.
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
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        /**
         * One entry of the list, with getters only.
         */
        public static class ListBean implements Serializable {
            private String titleInfoName;
            private String titleInfoPhoto;
            private String address;
            private String id;
            private String name;
            private String enterpriseCreater;
            /**
             * evolutionary and charmValue are ints, while staffNum and collectCount are Strings in
             * this entry, so numeric use of those two needs parsing. CardInfo keeps collectCount
             * as an int.
             */
            private int evolutionary;
            private int charmValue;
            private String label;
            private String staffNum;
            private String collectCount;
            private String cardCode;
            private String photo;
            private String phone;

            public String getTitleInfoName() {
                return titleInfoName;
            }

            public String getTitleInfoPhoto() {
                return titleInfoPhoto;
            }

            public String getAddress() {
                return address;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getEnterpriseCreater() {
                return enterpriseCreater;
            }

            public int getEvolutionary() {
                return evolutionary;
            }

            public int getCharmValue() {
                return charmValue;
            }

            public String getStaffNum() {
                return staffNum;
            }

            public String getCollectCount() {
                return collectCount;
            }

            public String getCardCode() {
                return cardCode;
            }

            public String getPhoto() {
                return photo;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
