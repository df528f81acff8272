package intelligent.dorletec.com.intelligent.bean;

import java.io.Serializable;

public class CardDetailModel implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public CardDetailModel() {
    }
}
