/*
 * Holds the fields of one "about this device" reply as private String properties plus three lists
 * of nested beans, read and written only through paired getters and setters with no checks or
 * conversion. The nested PostListBean, SanbaoListBean and DevMapListBean classes each describe one
 * list element in the same get/set style. No method derives one value from another, so each
 * property is exactly what the last setter or the populating code stored, and null until then.
 */
package com.zenvatra.corelib.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于本机返回的数据字段
 */
public class AboutMachineBean {
    
    private String appName;
    private String friendType;
    private String qrcodeStr;
    /**
     * Declared as ArrayList rather than List, so setDevMapList accepts only an ArrayList and a
     * caller holding another List implementation must copy it first.
     */
    private ArrayList<DevMapListBean> devMapList;
    private String businessId;
    
    private String sanBaoType;
    /**
     * Stays null until setSanbaoList is called; code that iterates it must check for null first.
     */
    private List<SanbaoListBean> sanbaoList;
    private String legalPolicy;//隐私协议字段
    private String legalPolicyURL;//隐私协议URL
    private String legalItem;//隐私概要字段
    private String legalItemURL;//隐私概要URL
    private String legalNotice;//服务条款字段
    private String legalNoticeURL;//服务条款URL
    
    private String serverName;//提交对象名称
    private String serverUrl;//提交对象URL
    
    private String versionNumber;//版本号 字段
    private String checkCode;
    
    private String legalComplaint;
    private String legalComplaintURL;
    
    private String metaverseUrl;
    private String betaAppId;
    private String subtitle;
    
    private String banquan;//版权字段
    /**
     * Unlike every other field, this name starts with a capital letter; the getter and setter
     * still expose it as AccountWebsite.
     */
    private String AccountWebsite;//官网网址
    private String telephone;//电话
    
    private String mail;
    private String postType;
    /**
     * setPostTypeList stores the given list reference as is and getPostTypeList returns that same
     * object, so edits made through either reference are seen by both.
     */
    private List<PostListBean> postTypeList;
    
    private String accountId;
    
    private String togetherURL;
    private String togetherNotice;
    
    public String getTogetherURL() {
        return togetherURL;
    }
    
    public void setTogetherURL(String togetherURL) {
        this.togetherURL = togetherURL;
    }
    
    public String getTogetherNotice() {
        return togetherNotice;
    }
    
    public void setTogetherNotice(String togetherNotice) {
        this.togetherNotice = togetherNotice;
    }
    
    public List<PostListBean> getPostTypeList() {
        return postTypeList;
    }
    
    public String getAccountId() {
        return accountId;
    }
    
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
    
    public void setPostTypeList(List<PostListBean> postTypeList) {
        this.postTypeList = postTypeList;
    }
    
    public String getServerName() {
        return serverName;
    }
    
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
    
    public String getServerUrl() {
        return serverUrl;
    }
    
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
    
    public String getLegalComplaint() {
        return legalComplaint;
    }
    
    public void setLegalComplaint(String legalComplaint) {
        this.legalComplaint = legalComplaint;
    }
    
    public String getLegalComplaintURL() {
        return legalComplaintURL;
    }
    
    public void setLegalComplaintURL(String legalComplaintURL) {
        this.legalComplaintURL = legalComplaintURL;
    }
    
    public String getFriendType() {
        return friendType;
    }
    
    public void setFriendType(String friendType) {
        this.friendType = friendType;
    }
    
    public String getQrcodeStr() {
        return qrcodeStr;
    }
    
    public void setQrcodeStr(String qrcodeStr) {
        this.qrcodeStr = qrcodeStr;
    }
    
    public String getMetaverseUrl() {
        return metaverseUrl;
    }
    
    public void setMetaverseUrl(String metaverseUrl) {
        this.metaverseUrl = metaverseUrl;
    }
    
    public String getBetaAppId() {
        return betaAppId;
    }
    
    public void setBetaAppId(String betaAppId) {
        this.betaAppId = betaAppId;
    }
    
    public String getSubtitle() {
        return subtitle;
    }
    
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    
    public void setLegalItemURL(String legalItemURL) {
        this.legalItemURL = legalItemURL;
    }
    
    public String getLegalItemURL() {
        return legalItemURL;
    }
    
    public void setMail(String mail) {
        this.mail = mail;
    }
    
    public String getMail() {
        return mail;
    }
    
    public void setPostType(String postType) {
        this.postType = postType;
    }
    
    public String getPostType() {
        return postType;
    }
    
    /**
     * The parameter differs from the field only in letter case, so the assignment needs no this
     * prefix; if the parameter were renamed to AccountWebsite, the line would assign the parameter
     * to itself and leave the field unchanged.
     */
    public void setAccountWebsite(String accountWebsite) {
        AccountWebsite = accountWebsite;
    }
    
    public String getAccountWebsite() {
        return AccountWebsite;
    }
    
    public void setAppName(String appName) {
        this.appName = appName;
    }
    
    public String getAppName() {
        return appName;
    }
    
    public void setLegalPolicy(String legalPolicy) {
        this.legalPolicy = legalPolicy;
    }
    
    public String getLegalPolicy() {
        return legalPolicy;
    }
    
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
    
    public String getTelephone() {
        return telephone;
    }
    
    public void setBanquan(String banquan) {
        this.banquan = banquan;
    }
    
    public String getBanquan() {
        return banquan;
    }
    
    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
    
    public String getVersionNumber() {
        return versionNumber;
    }
    
    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
    
    public String getCheckCode() {
        return checkCode;
    }
    
    public void setSanBaoType(String sanBaoType) {
        this.sanBaoType = sanBaoType;
    }
    
    public String getSanBaoType() {
        return sanBaoType;
    }
    
    public void setLegalPolicyURL(String legalPolicyURL) {
        this.legalPolicyURL = legalPolicyURL;
    }
    
    public String getLegalPolicyURL() {
        return legalPolicyURL;
    }
    
    public void setLegalItem(String legalItem) {
        this.legalItem = legalItem;
    }
    
    public String getLegalItem() {
        return legalItem;
    }
    
    public List<SanbaoListBean> getSanbaoList()
    {
        return sanbaoList;
    }
    
    public void setSanbaoList(List<SanbaoListBean> sanbaoList) {
        this.sanbaoList = sanbaoList;
    }
    
    public String getLegalNoticeURL() {
        return legalNoticeURL;
    }
    
    public void setLegalNoticeURL(String legalNoticeURL) {
        this.legalNoticeURL = legalNoticeURL;
    }
    
    public String getLegalNotice() {
        return legalNotice;
    }
    
    public void setLegalNotice(String legalNotice) {
        this.legalNotice = legalNotice;
    }
    
    /**
     * Returns the stored ArrayList itself, so adding or removing elements on the result changes
     * this bean's list.
     */
    public ArrayList<DevMapListBean> getDevMapList() {
        return devMapList;
    }
    
    public void setDevMapList(ArrayList<DevMapListBean> devMapList) {
        this.devMapList = devMapList;
    }
    
    public String getBusinessId() {
        return businessId;
    }
    
    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
    
   
    /**
     * One entry of postTypeList; all five values, isDefault included, are Strings, so any flag
     * carried here is held as text rather than as a boolean.
     */
    public static class PostListBean{
        private String isDefault;
        private String code;
        /**
         * Shares its name with the outer bean's postType field, but the two are separate values:
         * setting one never changes the other.
         */
        private String postType;
        private String clientUrl;
        private String platformId;
        
        public String getIsDefault() {
            return isDefault;
        }
        
        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
        
        public String getCode() {
            return code;
        }
        
        public void setCode(String code) {
            this.code = code;
        }
        
        public String getPostType() {
            return postType;
        }
        
        public void setPostType(String postType) {
            this.postType = postType;
        }
        
        public String getClientUrl() {
            return clientUrl;
        }
        
        public void setClientUrl(String clientUrl) {
            this.clientUrl = clientUrl;
        }
        
        public String getPlatformId() {
            return platformId;
        }
        
        public void setPlatformId(String platformId) {
            this.platformId = platformId;
        }
    }
    
   
    /**
     * One entry of sanbaoList; isMain is an int, so an entry whose value was never set reads 0,
     * while its String fields read null.
     */
    public static class SanbaoListBean{
        private int isMain;
        private String appId;
        private String name;
        private String url;
        
        public int getIsMain() {
            return isMain;
        }
        
        public void setIsMain(int isMain) {
            this.isMain = isMain;
        }
        
        public String getAppId() {
            return appId;
        }
        
        public void setAppId(String appId) {
            this.appId = appId;
        }
        
        public String getName() {
            return name;
        }
        
        public void setName(String name) {
            this.name = name;
        }
        
        public String getUrl() {
            return url;
        }
        
        public void setUrl(String url) {
            this.url = url;
        }
    }
    
  
    /**
     * One entry of devMapList, holding type, mac, deviceId, name and id as independent Strings;
     * none is computed from another, so deviceId and id can differ or be null separately.
     */
    public static class DevMapListBean{
        private String type;
        private String mac;
        private String deviceId;
        private String name;
        private String id;
        
        public String getType() {
            return type;
        }
        
        public void setType(String type) {
            this.type = type;
        }
        
        public String getDeviceId() {
            return deviceId;
        }
        
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
        
        public String getMac() {
            return mac;
        }
        
        public void setMac(String mac) {
            this.mac = mac;
        }
        
        public String getName() {
            return name;
        }
        
        public void setName(String name) {
            this.name = name;
        }
        
        public String getId() {
            return id;
        }
        
        public void setId(String id) {
            this.id = id;
        }
    }
}
