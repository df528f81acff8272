/*
 * Holds one card as a LitePal record (it extends DataSupport) that Gson can also fill from JSON,
 * and Serializable lets it travel in a Bundle or Intent. Alternate JSON keys let payloads for
 * different card kinds land in the same fields, so several photo keys all fill photo. The static
 * transfer method builds an instance from a BaseCardInfo, picking the label source by card type
 * and copying one value into several look-alike fields. Some fields have two accessor pairs, such
 * as getPhoto and getCityPhoto, so writing through either pair changes what both read.
 */
package intelligent.dorletec.com.intelligent.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class CardInfoDB extends DataSupport implements Serializable{

    /**
     * Gson writes this field under "accId", but on reading it accepts either "accId" or "pfAccId".
     * transfer fills it from getCreateId instead.
     */
    @SerializedName(value = "accId",alternate = "pfAccId")
   private String accId;
    private String cardCode;
    private String name;
    /**
     * Any of the five keys fills photo. If one JSON object carries more than one of them, Gson
     * keeps the value it reads last.
     */
    @SerializedName(value = "photo",alternate = {"cityPhoto","personalPhoto","enterprisePhoto","expertPhoto"})
    private String photo;
    private int charmValue;
    /**
     * The JSON key "id" maps here. getId and setId read and write this field, because the class
     * has no field named id.
     */
    @SerializedName("id")
    private String cardId;
    private int evolutionary;
    private String address;
    private String phone;
    private String email;
    private String grade;
    /**
     * "label", "mainProduct" and "cityLabel" all fill this one field. setLabel and setlabel both
     * write it, and getLabel and getlabel both read it.
     */
    @SerializedName(value = "label",
    alternate = {"mainProduct","cityLabel"})
    private String label;
    private String cityProfile;
    private String cityCreater;
    private long createTime;
    private String createUser;
    private String lastUpdateTime;
    private String lastUpdateUser;
    private String deleted;
    private int sex;
   private String socialValue;
   private int lightNo;
   private String staffNum;
   private String goldCoins;
    private String  cardExpetId ;
    private String area;
    private String expertDomain;
    private String ownId;
    private String isFavorites;
    private String enterpriseCreater;
    private int days;
    private String circleId;
    private String isCircleCreate;
    private int collectCount;
    /**
     * transfer stores the numeric card type here as decimal text, so type 3 becomes "3".
     */
    private String cardStyle;


    /**
     * Copies a BaseCardInfo into a new, unsaved CardInfoDB. Fields the source does not feed, such
     * as email, grade, ownId and circleId, keep their defaults: null for Strings and 0 for ints.
     */
    public static CardInfoDB transfer(BaseCardInfo cardInfo) {
        CardInfoDB cardInfoDB = null;
        // A null input returns null and creates nothing, so callers must check the result before
        // using it.
        if (cardInfo == null) {
            return cardInfoDB;
        }
        cardInfoDB = new CardInfoDB();

            cardInfoDB.setId(cardInfo.getId());
            cardInfoDB.setAccId(cardInfo.getCreateId());
            cardInfoDB.setPhone(cardInfo.getMobile());
            // The region value fills both address and area, so the two read the same after
            // transfer.
            cardInfoDB.setAddress(cardInfo.getRegion());
            cardInfoDB.setArea(cardInfo.getRegion());
            cardInfoDB.setPhoto(cardInfo.getHeadPic());
            cardInfoDB.setCreateTime(cardInfo.getCreateTime());
            cardInfoDB.setDays(cardInfo.getChangeDay());
            cardInfoDB.setEvolutionary(cardInfo.getEvolution());
            cardInfoDB.setSex(cardInfo.getSex());
            cardInfoDB.setCollectCount(cardInfo.getCollectionNum());
          // The label source depends on the type: 3 uses product, 4 uses labels, and 2 uses labels
          // for both label and expertDomain. The three tests use distinct values, so at most one
          // runs. Any other type, such as 1, leaves label null.
          if (cardInfo.getType() == 3) {
                cardInfoDB.setlabel(cardInfo.getProduct());
            }
        if (cardInfo.getType() == 4) {
            cardInfoDB.setlabel(cardInfo.getLabels());
        }
        if (cardInfo.getType() == 2) {//专家
            cardInfoDB.setlabel(cardInfo.getLabels());
            cardInfoDB.setExpertDomain(cardInfo.getLabels());
        }

            cardInfoDB.setName(cardInfo.getName());
            // The type is stored twice: as text in cardStyle here, and implicitly through which
            // label branch ran above.
            cardInfoDB.setCardStyle(String.valueOf(cardInfo.getType()));
            // One creator name goes into createUser, cityCreater and enterpriseCreater. A screen
            // can read whichever getter it uses and get the same value.
            cardInfoDB.setCreateUser(cardInfo.getCreateName());
            cardInfoDB.setCityCreater(cardInfo.getCreateName());
            cardInfoDB.setEnterpriseCreater(cardInfo.getCreateName());
            // Counters become decimal text, so 25 gold coins is stored as "25". staffNum and
            // socialValue get the same conversion.
            cardInfoDB.setGoldCoins(String.valueOf(cardInfo.getGoldCoins()));
            cardInfoDB.setStaffNum(String.valueOf(cardInfo.getEmployeesNum()));
            cardInfoDB.setSocialValue(String.valueOf(cardInfo.getSocial()));
            cardInfoDB.setCardCode(cardInfo.getNum());
            cardInfoDB.setLightNo(cardInfo.getLight());

            cardInfoDB.setCharmValue(cardInfo.getCharm());

            return cardInfoDB;

    }


    public String getCardStyle() {
        return cardStyle;
    }

    public void setCardStyle(String cardStyle) {
        this.cardStyle = cardStyle;
    }

    /**
     *
     专家id
     */

    public String getCardExpetId() {
        return cardExpetId;
    }

    public void setCardExpetId(String cardExpetId) {
        this.cardExpetId = cardExpetId;
    }


    /**
     区域
     */

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
    头像
     */

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getExpertDomain() {
        return expertDomain;
    }

    public void setExpertDomain(String expertDomain) {
        this.expertDomain = expertDomain;
    }


    public String getOwnId() {
        return ownId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOwnId(String ownId) {
        this.ownId = ownId;
    }

    /**
     * 是否收藏
     * @return
     */
    public String getIsFavorites() {
        return isFavorites;
    }

    public void setIsFavorites(String isFavorites) {
        this.isFavorites = isFavorites;
    }

    public String getEnterpriseCreater() {
        return enterpriseCreater;
    }

    public void setEnterpriseCreater(String enterpriseCreater) {
        this.enterpriseCreater = enterpriseCreater;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getIsCircleCreate() {
        return isCircleCreate;
    }

    public void setIsCircleCreate(String isCircleCreate) {
        this.isCircleCreate = isCircleCreate;
    }

    /**
     收藏数
     */
    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    /*
     * id
     * */
    public String getId() {
        // Returns cardId, the value read from the JSON "id" key or set by transfer from
        // BaseCardInfo.getId.
        return cardId;
    }

    public void setId(String id) {
        this.cardId = id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSocialValue() {
        return socialValue;
    }

    public void setSocialValue(String socialValue) {
        this.socialValue = socialValue;
    }

    public int getLightNo() {
        return lightNo;
    }

    public void setLightNo(int lightNo) {
        this.lightNo = lightNo;
    }
    /**
     *
     员工数量

     * @return
     */

    public String getStaffNum() {
        return staffNum;
    }

    public void setStaffNum(String staffNum) {
        this.staffNum = staffNum;
    }
    /**
     * 金币数量

     * @return
     */

    public String getGoldCoins() {
        return goldCoins;
    }

    public void setGoldCoins(String goldCoins) {
        this.goldCoins = goldCoins;
    }

    /**
     * pfAccId
     * @return
     */
    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    /**
     * cardCode
     * @return
     */
    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 图片
     * @return
     */
    public String getCityPhoto() {
        // getCityPhoto and setCityPhoto work on the same photo field as getPhoto and setPhoto.
        // There is no separate city image field.
        return photo;
    }

    public void setCityPhoto(String cityPhoto) {
        this.photo = cityPhoto;
    }

    /**
     * 魅力
     * @return
     */
    public int getCharmValue() {
        return charmValue;
    }

    public void setCharmValue(int charmValue) {
        this.charmValue = charmValue;
    }

    /**
     *  进化力
     * @return
     */
    public int getEvolutionary() {
        return evolutionary;
    }

    public void setEvolutionary(int evolutionary) {
        this.evolutionary = evolutionary;
    }

    /**
     * 地址
     * @return
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 电话
     * @return
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 邮箱
     * @return
     */
    public Object getEmail() {
        // Returns the String field typed as Object, so callers must cast it or call toString to
        // use it as text. getGrade, getCityProfile, getLastUpdateTime and getLastUpdateUser work
        // the same way.
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * grade
     * @return
     */
    public Object getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * 标签
     * @return
     */
    public String getlabel() {
        // getlabel and setlabel are a second pair over the same label field as getLabel and
        // setLabel.
        return label;
    }

    public void setlabel(String label) {
        this.label = label;
    }

    /**
     * cityProfile
     * @return
     */
    public Object getCityProfile() {
        return cityProfile;
    }

    public void setCityProfile(String cityProfile) {
        this.cityProfile = cityProfile;
    }

    /**
     * cityCreater
     * @return
     */
    public String getCityCreater() {
        return cityCreater;
    }

    public void setCityCreater(String cityCreater) {
        this.cityCreater = cityCreater;
    }

    /**
     * createTime
     * @return
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * createUser
     * @return
     */
    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * lastUpdateTime
     * @return
     */
    public Object getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * lastUpdateUser
     * @return
     */
    public Object getLastUpdateUser() {
        return lastUpdateUser;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser;
    }

    /**
     * deleted
     * @return
     */
    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }
}
