package intelligent.dorletec.com.intelligent.bean;

import java.io.Serializable;

public class BaseCardInfo implements Serializable {
    private String id;
    private String createId;
    private String mobile;
    private String region;
    private String headPic;
    private String createTime;
    private String changeDay;
    private String evolution;
    private String sex;
    private String collectionNum;
    private int type;
    private String product;
    private String labels;
    private String name;
    private String createName;
    private String goldCoins;
    private String employeesNum;
    private String social;
    private String num;
    private String light;
    private String charm;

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

    public String getCreateTime() {
        return createTime;
    }

    public String getChangeDay() {
        return changeDay;
    }

    public String getEvolution() {
        return evolution;
    }

    public String getSex() {
        return sex;
    }

    public String getCollectionNum() {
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

    public String getGoldCoins() {
        return goldCoins;
    }

    public String getEmployeesNum() {
        return employeesNum;
    }

    public String getSocial() {
        return social;
    }

    public String getNum() {
        return num;
    }

    public String getLight() {
        return light;
    }

    public String getCharm() {
        return charm;
    }
}
