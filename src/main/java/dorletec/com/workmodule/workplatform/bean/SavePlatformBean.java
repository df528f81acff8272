/*
 * Pairs an id with a status string in public fields, set once through the constructor.
 */
package dorletec.com.workmodule.workplatform.bean;

public class SavePlatformBean {
    public String id;
    public String status;

    public SavePlatformBean(String id, String status) {
        this.id = id;
        this.status = status;
    }
}
