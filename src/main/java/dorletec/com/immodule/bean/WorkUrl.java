/*
 * Holds two independent String URLs, sceneUrl and flowUrl, read and written through plain
 * accessors with no checks; both start as null.
 */
package dorletec.com.immodule.bean;

public class WorkUrl {

    private String sceneUrl;
    private String flowUrl;
 
    public String getSceneUrl() {
        return sceneUrl;
    }
 
    public void setSceneUrl(String sceneUrl) {
        this.sceneUrl = sceneUrl;
    }
 
    public String getFlowUrl() {
        return flowUrl;
    }
 
    public void setFlowUrl(String flowUrl) {
        this.flowUrl = flowUrl;
    }
}
