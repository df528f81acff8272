/*
 * Plain data holder for one application entry: fifteen String fields, each with a getter that
 * returns it and a setter that replaces it, with no validation, defaulting or conversion between
 * them. Nothing links one field to another, so a caller can set app_id without app_name or
 * app_url, and every field stays null until its setter runs.
 */
package dorletec.com.workmodule.newman.bean;

public class WorkAppData {

    private String id;
    private String pf_id;
    private String zpf_id;
    private String app_id;
    private String app_name;
    /**
     * type and app_type are separate fields with separate accessors, so setting one leaves the
     * other unchanged.
     */
    private String type;
    private String app_url;
    private String app_img;
    private String app_flag;
    private String permit_url;
    /**
     * disabled, buy and is_sync hold text, not booleans, so a caller testing them has to compare
     * strings. A null here means the setter was never called, which is distinct from any stored
     * value.
     */
    private String disabled;
    private String buy;
    private String app_type;
    private String is_sync;
    private String app_code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPf_id() {
        return pf_id;
    }

    public void setPf_id(String pf_id) {
        this.pf_id = pf_id;
    }

    public String getZpf_id() {
        return zpf_id;
    }

    public void setZpf_id(String zpf_id) {
        this.zpf_id = zpf_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getApp_img() {
        return app_img;
    }

    public void setApp_img(String app_img) {
        this.app_img = app_img;
    }

    public String getApp_flag() {
        return app_flag;
    }

    public void setApp_flag(String app_flag) {
        this.app_flag = app_flag;
    }

    public String getPermit_url() {
        return permit_url;
    }

    public void setPermit_url(String permit_url) {
        this.permit_url = permit_url;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getIs_sync() {
        return is_sync;
    }

    public void setIs_sync(String is_sync) {
        this.is_sync = is_sync;
    }

    public String getApp_code() {
        return app_code;
    }

    /**
     * Like every setter here, this stores the reference as given, and passing null clears the
     * value.
     */
    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }
}
