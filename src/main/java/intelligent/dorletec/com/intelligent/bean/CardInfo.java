/*
 * Holds a card reply with the usual state, success and message fields plus a BaseCardInfo in data.
 * Beside these sits a second, flat set of card fields (id, name, label, creator, counts, codes,
 * photo, account id), read through their own getters. Only collectCount has a setter.
 */
package intelligent.dorletec.com.intelligent.bean;

import java.io.Serializable;

public class CardInfo implements Serializable {
    private int state;
    private boolean success;
    private String message;
    private BaseCardInfo data;

    /**
     * The gateway answers state 1 (or success true) when the call succeeded.
     */
    public boolean isSuccess() {
        // State 1 or success true means success.
        return success || state == 1;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public BaseCardInfo getData() {
        return data;
    }
    /**
     * These flat fields sit at the top level, separate from data. getId() and getName() here read
     * them, not the BaseCardInfo values.
     */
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

    /**
     * Lets a caller change the stored count in place. It is the only writable field in the class.
     */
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
