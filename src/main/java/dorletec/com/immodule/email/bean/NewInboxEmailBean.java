/*
 * Groups inbox mail under a title with a count, a read flag and a list of EmailFromDateBean items.
 * The two-argument constructor sets only title and number, so read starts false and the list
 * starts null. number is stored as given and is not checked against the list's size.
 */
package dorletec.com.immodule.email.bean;

import java.util.List;
import java.io.Serializable;

public class NewInboxEmailBean implements Serializable {
    private String title;
    private int number;
    private boolean read;
    private List<EmailFromDateBean> listBeanList;

    public NewInboxEmailBean(String title, int number) {
        this.title = title;
        this.number = number;
    }

    public NewInboxEmailBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public List<EmailFromDateBean> getListBeanList() {
        return listBeanList;
    }

    public void setListBeanList(List<EmailFromDateBean> listBeanList) {
        this.listBeanList = listBeanList;
    }
}
