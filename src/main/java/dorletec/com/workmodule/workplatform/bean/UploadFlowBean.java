/*
 * Pairs an app flow id with a show type string. Both come from the constructor and can be changed
 * through setters.
 */
package dorletec.com.workmodule.workplatform.bean;

public class UploadFlowBean {
    private String appFlowId;
    private String showtype;

    /**
     * There is no no-argument constructor, so every instance must be built with both values.
     */
    public UploadFlowBean(String appFlowId, String showtype) {
        this.appFlowId = appFlowId;
        this.showtype = showtype;
    }

    public String getAppFlowId() {
        return appFlowId;
    }

    public void setAppFlowId(String appFlowId) {
        this.appFlowId = appFlowId;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }
}
