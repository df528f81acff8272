/*
 * Describes one group of platform items: its name, key, title flag, data and platform sources,
 * display type, the two URLs and its list of PlatformChooseBean entries. Two helpers turn strings
 * into flags. isPlatform checks dataSource against "platform", and isFixed checks showType against
 * "fixed". Both need an exact match and return false on null.
 */
package dorletec.com.workmodule.bean;

import android.text.TextUtils;

import dorletec.com.workmodule.workplatform.bean.PlatformChooseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 不同平台的展示类型，由不同的应用类型确定
 */

public class PlatformGroupBean implements Serializable {
    /**
     * 企业空间接口地址
     */
    private String url;
    /**
     * 配置文件的下载地址
     */
    private String configUrl;

    private String groupName;
    private String groupKey;
    /**
     * Read and written through two accessor pairs, isIsShowTitle/setIsShowTitle and
     * isShowTitle/setShowTitle, which share this one field.
     */
    private boolean isShowTitle; //这个在G、D、C是没有的
    private String dataSource;
    private String platformSource;
    private String showType;
    private List<PlatformChooseBean> items;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    /**
     * Returns the same value as isShowTitle().
     */
    public boolean isIsShowTitle() {
        return isShowTitle;
    }

    public void setIsShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    public String getDataSource() {
        return dataSource;
    }

    public boolean isPlatform() {
        // Case-sensitive exact match; "Platform" or null returns false.
        return TextUtils.equals(getDataSource(), "platform");
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getPlatformSource() {
        return platformSource;
    }

    public void setPlatformSource(String platformSource) {
        this.platformSource = platformSource;
    }

    public String getShowType() {
        return showType;
    }

    public boolean isFixed() {
        // Same exact-match rule; any other showType, including null, counts as not fixed.
        return TextUtils.equals(getShowType(), "fixed");
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public List<PlatformChooseBean> getItems() {
        return items;
    }

    public void setItems(List<PlatformChooseBean> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // Leaves out url and configUrl; items prints through each PlatformChooseBean's own
        // toString.
        return "PlatformGroupBean{" +
                "groupName='" + groupName + '\'' +
                ", groupKey='" + groupKey + '\'' +
                ", isShowTitle=" + isShowTitle +
                ", dataSource='" + dataSource + '\'' +
                ", platformSource='" + platformSource + '\'' +
                ", showType='" + showType + '\'' +
                ", items=" + items +
                '}';
    }
}
