/*
 * Holds one string, Id, which stays null until setId stores it.
 */
package dorletec.com.immodule.chatsign.bean;

public class PublishSignResultBean {

    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }
}
