/*
 * Holds one order row, with its ids, names, amounts, counts, states and times, behind plain
 * getters and setters. The amounts mix types: moneys, commodityMoneys, editEndMoneys and freight
 * are ints, while unitPrice, appMoneys, dealMoneys, payMoneys and preferentialFee are strings, so
 * callers must convert as needed. Three getters reshape their values: getProType maps a stored
 * code to a label, and getAddressName and getAppPicture turn null into an empty string. toString
 * prints the raw fields, so its output can differ from what those getters return.
 */
package dorletec.com.workmodule.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 订单列表数据bean
 */

public class OrderListBean implements Serializable {

    /**
     * Kept as a String, unlike the int moneys field below.
     */
    private String appMoneys;
    private String unitPrice;
    private int commodityMoneys;
    private String appName;
    private String assureState;
    /**
     * An int, so it cannot hold a fractional amount.
     */
    private int moneys;
    private String dealMoneys;
    private String preferentialFee;
    private String id;
    private String orderState;
    private int editEndMoneys;
    private String payMoneys;
    /**
     * Stays 0 until setCounts is called.
     */
    private int counts;
    private String orderTime;
    private String orderNum;
    private String appVersion;
    private String consignee;
    private String addressName;
    private int freight;
    private String userId;
    private String pfId;
    private String transferState;
    private String azbState;
    private String createTime;
    private String proType;
    /**
     * An int state, 0 until set; this class does not interpret its values.
     */
    private int activatedState;
    /**
     * May hold null or an empty string; getAppPicture normalises both.
     */
    private String appPicture;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public int getMoneys() {
        return moneys;
    }

    public void setMoneys(int moneys) {
        this.moneys = moneys;
    }

    public String  getAppMoneys() {
        return appMoneys;
    }

    public void setAppMoneys(String appMoneys) {
        this.appMoneys = appMoneys;
    }

    public String  getDealMoneys() {
        return dealMoneys;
    }

    public void setDealMoneys(String dealMoneys) {
        this.dealMoneys = dealMoneys;
    }

    public String  getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int  getCommodityMoneys() {
        return commodityMoneys;
    }

    public void setCommodityMoneys(int commodityMoneys) {
        this.commodityMoneys = commodityMoneys;
    }

    public String getPayMoneys() {
        return payMoneys;
    }

    public void setPayMoneys(String payMoneys) {
        this.payMoneys = payMoneys;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getAssureState() {
        return assureState;
    }

    public void setAssureState(String assureState) {
        this.assureState = assureState;
    }

    public int getEditEndMoneys() {
        return editEndMoneys;
    }

    public void setEditEndMoneys(int editEndMoneys) {
        this.editEndMoneys = editEndMoneys;
    }

    public String getPreferentialFee() {
        return preferentialFee;
    }

    public void setPreferentialFee(String preferentialFee) {
        this.preferentialFee = preferentialFee;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPfId() {
        return pfId;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }

    public String getTransferState() {
        return transferState;
    }

    public void setTransferState(String transferState) {
        this.transferState = transferState;
    }

    public String getAzbState() {
        return azbState;
    }

    public void setAzbState(String azbState) {
        this.azbState = azbState;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProType() {
        // Only the exact string "0" yields 产品. Null, "" and any other value yield 项目; for example,
        // "1" returns 项目.
        if (TextUtils.equals(proType, "0")){
            return "产品";
        }
        return "项目";
    }

    /**
     * Stores the raw code; reading back through getProType gives a label, not this value.
     */
    public void setProType(String proType) {
        this.proType = proType;
    }

    public int getActivatedState() {
        return activatedState;
    }

    public void setActivatedState(int activatedState) {
        this.activatedState = activatedState;
    }

    public String getAddressName() {
        // TextUtils.isEmpty is true for both null and "", so this getter never returns null.
        if (TextUtils.isEmpty(addressName)){
            return "";
        }
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAppPicture() {
        // Same rule as getAddressName: callers get "" instead of null.
        if (TextUtils.isEmpty(appPicture)){
            return "";
        }
        return appPicture;
    }

    public void setAppPicture(String appPicture) {
        this.appPicture = appPicture;
    }

    @Override
    public String toString() {
        // Uses the raw fields, so proType shows the stored code and an unset address or picture
        // prints as null.
        return "OrderListBean{" +
                "id='" + id + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", appName='" + appName + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                ", counts=" + counts +
                ", moneys=" + moneys +
                ", appMoneys='" + appMoneys + '\'' +
                ", dealMoneys='" + dealMoneys + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", commodityMoneys=" + commodityMoneys +
                ", payMoneys='" + payMoneys + '\'' +
                ", orderState='" + orderState + '\'' +
                ", assureState='" + assureState + '\'' +
                ", editEndMoneys=" + editEndMoneys +
                ", preferentialFee='" + preferentialFee + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", consignee='" + consignee + '\'' +
                ", addressName='" + addressName + '\'' +
                ", freight=" + freight +
                ", userId='" + userId + '\'' +
                ", pfId='" + pfId + '\'' +
                ", transferState='" + transferState + '\'' +
                ", azbState='" + azbState + '\'' +
                ", createTime='" + createTime + '\'' +
                ", proType='" + proType + '\'' +
                ", activatedState=" + activatedState +
                ", appPicture='" + appPicture + '\'' +
                '}';
    }
}
