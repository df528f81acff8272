/*
 * Mutable holder for one function entry under an application, with eleven fields exposed through
 * getter and setter pairs and no logic between them.
 */
package dorletec.com.workmodule.newman.bean;

public class WorkAppItem {

    private String id;
    private String pf_id;
    private String app_id;
    private String fun_name;
    private String module_name;
    private String fun_url;
    /**
     * create_time is kept as the raw string, so no parsing or format check happens here.
     */
    private String create_time;
    /**
     * create_user and permits are typed Object, so any value can be stored. A caller reading them
     * must check the runtime type with instanceof before casting, or risk a ClassCastException.
     */
    private Object create_user;
    /**
     * buy is a String here, unlike the int Buy in WorkFrameworkBean, so values cannot be copied
     * between the two without conversion.
     */
    private String buy;
    private Object permits;
    private String target;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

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

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getFun_name() {
        return fun_name;
    }

    public void setFun_name(String fun_name) {
        this.fun_name = fun_name;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getFun_url() {
        return fun_url;
    }

    public void setFun_url(String fun_url) {
        this.fun_url = fun_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Object getCreate_user() {
        return create_user;
    }

    public void setCreate_user(Object create_user) {
        this.create_user = create_user;
    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public Object getPermits() {
        return permits;
    }

    public void setPermits(Object permits) {
        this.permits = permits;
    }
}
