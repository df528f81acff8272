/*
 * Wraps one CardInfoDB as data. With its no-argument constructor and setter, code can build and
 * fill it directly.
 */
package intelligent.dorletec.com.intelligent.bean;

import java.io.Serializable;

public class CardDetailModel implements Serializable {
    private CardInfoDB data;

    public CardInfoDB getData() {
        return data;
    }

    public void setData(CardInfoDB data) {
        this.data = data;
    }

    public CardDetailModel() {
    }
}
