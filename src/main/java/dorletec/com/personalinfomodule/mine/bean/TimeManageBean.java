package dorletec.com.personalinfomodule.mine.bean;

/**
 * One entry of the administration menu: a title and the page it opens.
 */
public class TimeManageBean {
    private String title;
    private String contentUrl;

    public static TimeManageBean getContentBean(String title, String contentUrl) {
        TimeManageBean bean = new TimeManageBean();
        bean.title = title;
        bean.contentUrl = contentUrl;
        return bean;
    }

    public String getTitle() {
        return title;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
