package dorletec.com.personalinfomodule.mine.setting.bean;

/**
 * One row of a settings choice list (language, ringtone): the shown name and its value/url.
 */
public class SettingBean {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
