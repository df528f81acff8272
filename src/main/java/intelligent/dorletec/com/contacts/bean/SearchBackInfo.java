package intelligent.dorletec.com.contacts.bean;

import java.io.Serializable;

public class SearchBackInfo implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
