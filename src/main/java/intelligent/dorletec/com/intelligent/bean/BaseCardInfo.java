/*
 * Holds one card's details: ids of the card and its creator, name, mobile, region, head picture,
 * labels and product, creation time, and a set of int counters and codes. It has getters only.
 * CardInfo and the nested data of CardDetailBean and FriendCardBean all carry it, so a field added
 * here appears in each of those replies.
 */
package intelligent.dorletec.com.intelligent.bean;

import java.io.Serializable;

public class BaseCardInfo implements Serializable {
    private String id;
    private String createId;
    private String mobile;
    private String region;
    private String headPic;
    /**
     * Creation time is a long; this class fixes no unit for it.
     */
    private long createTime;
    private int changeDay;
    private int evolution;
    private int sex;
    private int collectionNum;
    private int type;
    private String product;
    /**
     * labels is a single String, not a list.
     */
    private String labels;
    private String name;
    private String createName;
    private int goldCoins;
    private int employeesNum;
    private int social;
    /**
     * num is a String, while the other counters here are ints.
     */
    private String num;
    private int light;
    private int charm;

    public String getId() {
        return id;
    }

    public String getCreateId() {
        return createId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegion() {
        return region;
    }

    public String getHeadPic() {
        return headPic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getChangeDay() {
        return changeDay;
    }

    public int getEvolution() {
        return evolution;
    }

    public int getSex() {
        return sex;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public int getType() {
        return type;
    }

    public String getProduct() {
        return product;
    }

    public String getLabels() {
        return labels;
    }

    public String getName() {
        return name;
    }

    public String getCreateName() {
        return createName;
    }

    public int getGoldCoins() {
        return goldCoins;
    }

    public int getEmployeesNum() {
        return employeesNum;
    }

    public int getSocial() {
        return social;
    }

    public String getNum() {
        return num;
    }

    public int getLight() {
        return light;
    }

    public int getCharm() {
        return charm;
    }
}
