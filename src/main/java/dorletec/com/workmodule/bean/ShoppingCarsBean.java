/*
 * Holds one shopping-cart item, with its ids, price fields, count, freight and creation time,
 * behind plain getters and setters. It mirrors most of OrderListBean but adds appId. Unlike
 * OrderListBean, it keeps moneys as a String, while commodityMoneys, editEndMoneys, freight and
 * counts are ints. getProType maps the stored code to a label, and getAppPicture turns null into
 * an empty string, following the same rules as OrderListBean. It does not override toString.
 */
package dorletec.com.workmodule.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 购物车商品的数据bean
 */

public class ShoppingCarsBean implements Serializable {

    /**
     * "id": "目标ID",
     "appId": "应用ID",
     "appName": "应用名称",
     "unitPrice": "应用单价",
     "appPicture": "缩率图名称",
     "counts": "购买数量",
     "moneys": "购买总价",
     "appMoneys": "后台应用费用",
     "dealMoneys": "运营应用费用",
     "commodityMoneys": "未转账时商品费用",
     "payMoneys": "已转账时商品费用",
     "editEndMoneys": "编辑确定结束的金额",
     "preferentialFee": "优惠费用",
     "appVersion": "应用版本",
     "freight": "商品总运费",
     "userId": "用户ID",
     "pfId": "租户ID",
     "createTime": "创建时间",
     "proType": "项目应用"
     */

    private String id;
    private String appName;
    private String unitPrice;
    private int counts;
    /**
     * A String here, while OrderListBean keeps moneys as an int, so copying between the two needs
     * a conversion.
     */
    private String moneys;
    private String appMoneys;
    private String dealMoneys;
    private int commodityMoneys;
    private String payMoneys;
    private int editEndMoneys;
    private String preferentialFee;
    private String appVersion;
    private int freight;
    private String userId;
    private String pfId;
    /**
     * Present here but not in OrderListBean.
     */
    private String appId;
    private String createTime;
    private String proType;
    private String appPicture;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String  getMoneys() {
        return moneys;
    }

    public void setMoneys(String moneys) {
        this.moneys = moneys;
    }

    public String getAppMoneys() {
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

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProType() {
        // Only "0" maps to 产品; null, "" and every other code map to 项目.
        if (TextUtils.equals(proType, "0")){
            return "产品";
        }
        return "项目";
    }

    /**
     * Stores the raw code, which getProType never returns.
     */
    public void setProType(String proType) {
        this.proType = proType;
    }

    public String getAppPicture() {
        // isEmpty covers both null and "", so the result is never null.
        if (TextUtils.isEmpty(appPicture)){
            return "";
        }
        return appPicture;
    }

    public void setAppPicture(String appPicture) {
        this.appPicture = appPicture;
    }
}
