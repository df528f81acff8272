package dorletec.com.friendmodule.bean;

/**
 * The user found by account or phone (/product/info/get-smart-info-by-acc).
 */
public class PeopleInfo {
    private String accId;

    public String getAccId() {
        return accId;
    }
}
