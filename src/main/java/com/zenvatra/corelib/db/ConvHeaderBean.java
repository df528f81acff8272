/*
 * Describes one item of the chat header list, either a title row or an app, URL or circle entry as
 * given by the Type constants, and LitePal can persist it through DataSupport. The name, URL,
 * image path and package name getters turn null into an empty string, while page, group type and
 * item id return their raw value.
 */
package com.zenvatra.corelib.db;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 聊天头部数据
 */
public class ConvHeaderBean extends DataSupport implements Serializable {
    /**
     * 类型，取值见 Type
     */
    private int type;
    /**
     * 应用名
     */
    private String name;
    /**
     * 应用URL
     */
    private String url;
    /**
     * 应用图标
     */
    private String imagePath;
    /**
     * 默认应用图标
     */
    private int defaultIcon;
    /**
     * 包名
     */
    private String packageName;
    /**
     * 展示页面
     */
    private String page;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Returns null when never set, unlike the name and URL getters.
     */
    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /**
     * 分组类型
     */
    private String groupType;

    /**
     * 本地id
     */
    private String itemId;

    /**
     * 是否显示
     */
    private boolean isShow;

    /**
     * 排序order
     */
    private int order;

    public ConvHeaderBean() {
    }

    /**
     * Leaves type at 0, which matches none of the Type constants, so isTitle returns false until
     * setType gives a kind.
     */
    public ConvHeaderBean(String name, String url, String imagePath, int defaultIcon) {
        this.name = name;
        this.url = url;
        this.imagePath = imagePath;
        this.defaultIcon = defaultIcon;
    }

    /**
     * Also sets the kind, for example Type.TYPE_TITLE (-1) to make the row a title.
     */
    public ConvHeaderBean(String name, String url, String imagePath, int defaultIcon, int type) {
        this.name = name;
        this.url = url;
        this.imagePath = imagePath;
        this.defaultIcon = defaultIcon;
        this.type = type;
    }

    public String getPackageName() {
        // Null becomes "" so callers can compare or measure without a null check; the field itself
        // stays null, so toString still prints 'null'.
        return packageName == null ? "" : packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImagePath() {
        return imagePath == null ? "" : imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Defaults to false, so an instance from any constructor reports false until setShow(true).
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * True only when type is -1; app, URL and circle entries and the default 0 all give false.
     */
    public boolean isTitle() {
        return getType() == Type.TYPE_TITLE;
    }

    @Override
    public String toString() {
        return "ConvHeaderBean{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", defaultIcon=" + defaultIcon +
                ", packageName='" + packageName + '\'' +
                ", groupType='" + groupType + '\'' +
                ", itemId='" + itemId + '\'' +
                ", isShow=" + isShow +
                ", order=" + order +
                '}';
    }

    /**
     * Plain int constants, so setType accepts any int and nothing checks it against this list.
     */
    public interface Type {
        /**
         * 标题
         */
        int TYPE_TITLE = -1;
        /**
         * 应用
         */
        int TYPE_APP = 1;
        /**
         * URL应用
         */
        int TYPE_URL = 2;
        /**
         * 圈子
         */
        int TYPE_CIRCLE= 3;
    }
}
