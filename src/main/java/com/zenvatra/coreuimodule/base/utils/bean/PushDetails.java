/*
 * Plain data holder for a pushed media item: title, content, creator ids, dates, icon and photo,
 * plus a local isChecked flag. getMediaId and getPfName turn null or empty values into "". Every
 * other getter returns its field exactly as stored.
 */
package com.zenvatra.coreuimodule.base.utils.bean;

import android.text.TextUtils;

public class PushDetails {
    /**
     * Typed as Object, so getIsShare hands back whatever was assigned with no conversion, and
     * callers must check its runtime type.
     */
    private  Object IsShare;
    private long CreateTime;
    private String Icon;
    private String Photo;
    private String pfName;

    private String MediaId;
    private String UserId;
    private String MediaContent;
    private String MediaTitle;
    private String CreateDate;
    /**
     * IsDel and Sort are ints, so unset values read as 0.
     */
    private int IsDel;
    private int Sort;
    private String OrgId;
    private String AccountSets;

    private String trueName;

    /**
     * Stays false with the no-argument constructor; the two-argument constructor sets it together
     * with pfName.
     */
    private boolean isChecked;

    public PushDetails() {
    }

    /**
     * Builds an entry holding only a name and a check state; all other fields stay null, zero or
     * false.
     */
    public PushDetails(String pfName, boolean isChecked) {
        this.pfName = pfName;
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getMediaId() {
        // Both null and empty MediaId come back as "", so this getter never returns null.
        return TextUtils.isEmpty(MediaId)?"":MediaId;
    }

    public void setMediaId(String mediaId) {
        MediaId = mediaId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getMediaContent() {
        return MediaContent;
    }

    public void setMediaContent(String mediaContent) {
        MediaContent = mediaContent;
    }

    public String getMediaTitle() {
        return MediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        MediaTitle = mediaTitle;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getAccountSets() {
        return AccountSets;
    }

    public void setAccountSets(String accountSets) {
        AccountSets = accountSets;
    }

    public Object getIsShare() {
        return IsShare;
    }

    public void setIsShare(Object isShare) {
        IsShare = isShare;
    }

    public String getPfName() {
        // Same empty handling as getMediaId: a null pfName returns "".
        return TextUtils.isEmpty(pfName)?"":pfName;
    }

    public void setPfName(String pfName) {
        this.pfName = pfName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
