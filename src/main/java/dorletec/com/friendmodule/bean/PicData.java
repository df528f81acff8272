package dorletec.com.friendmodule.bean;

/**
 * A user's latest circle pictures (comma-separated file ids) and profile extras
 * (/product/circle/query-circle-content-pics-byuser).
 */
public class PicData {
    private String pics;
    private String userSchool;

    public String getPics() {
        return pics;
    }

    public String getUserSchool() {
        return userSchool;
    }
}
