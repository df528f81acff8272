/*
 * Holds a reply whose data is a list of CardInfoDB entries; it has no status fields.
 */
package intelligent.dorletec.com.intelligent.bean;

import java.util.List;
import java.io.Serializable;

public class FavoritesListBean implements Serializable {
    private List<CardInfoDB> data;

    public List<CardInfoDB> getData() {
        return data;
    }
}
