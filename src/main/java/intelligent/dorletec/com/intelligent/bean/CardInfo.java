package intelligent.dorletec.com.intelligent.bean;

import com.dorletec.intelligent.loginmodule.model.BaseModule;
import java.io.Serializable;

public class CardInfo extends BaseModule<Object> implements Serializable {
    private String id;
    private String name;
    private String label;
    private String cityCreater;
    private int evolutionary;
    private int charmValue;
    private String cardCode;
    private int collectCount;
    private String lightNo;
    private String cityPhoto;
    private String accId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCityCreater() {
        return cityCreater;
    }

    public int getEvolutionary() {
        return evolutionary;
    }

    public int getCharmValue() {
        return charmValue;
    }

    public String getCardCode() {
        return cardCode;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public String getLightNo() {
        return lightNo;
    }

    public String getCityPhoto() {
        return cityPhoto;
    }

    public String getAccId() {
        return accId;
    }
}
