/*
 * Represents a menu or app entry: Gson fills it from JSON that may use either of two key names for
 * id, position and url, and LitePal's DataSupport can store it. getSaveListData and getSaveData
 * turn a list of items back into a JSON array string for saving. itemType marks title rows versus
 * content rows. Many setters turn null or empty input into "", and several getters return "" for
 * null.
 */
package com.zenvatra.corelib.db;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ItemBean extends DataSupport implements Serializable {
    /**
     * Filled from JSON "id" or "itemId". Gson writes this field under "id"; getSaveData does not
     * use it and writes its own empty "id".
     */
    @SerializedName(value = "id", alternate = {"itemId"})
    private String itemId;
    @SerializedName(value = "sno", alternate = {"orderPosition"})
    private int orderPosition;
    private String name;
    private String icon;
    @SerializedName(value = "url", alternate = {"jump_path"})
    private String url;
    private int state;
    private int itemType;
    private boolean isTitle;
    private String ownerId;

    /**
     * Kept as the raw string; no accessor here reads a particular value from it.
     */
    private String isKanBan;

    public String getIsKanBan() {
        return isKanBan;
    }

    public void setIsKanBan(String isKanBan) {
        this.isKanBan = isKanBan;
    }

    public ItemBean() {
    }

    /**
     * The field assignments skip the "" normalisation done by setName. itemType stays at its
     * default 0, which equals ITEM_TYPE_CONTENT.
     */
    public ItemBean(String name, int defaultIcon) {
        this.name = name;
        this.defaultIcon = defaultIcon;
    }

    /**
     * Sets workType directly, so a null typeFlag stays null in the field even though getWorkType
     * returns "" for it.
     */
    public ItemBean(String name, int defaultIcon, String typeFlag) {
        this.name = name;
        this.defaultIcon = defaultIcon;
        workType = typeFlag;
        this.itemType = ITEM_TYPE_CONTENT;
    }

    /**
     * Because it goes through the setters, a null id or name is stored as "". Only itemType is set
     * to mark the title; the separate isTitle flag stays false.
     */
    public static ItemBean getTitleItem(String id, String name) {
        ItemBean bean = new ItemBean();
        bean.setItemId(id);
        bean.setName(name);
        bean.setItemType(ITEM_TYPE_TITLE);
        return bean;
    }

    /**
     * 获取保存需要的数据格式
     *
     * @param list 数据列表
     * @return 数据格式，列表为空时返回空字符串
     */
    public static String getSaveListData(List<ItemBean> list) {
        // A null or empty list gives "" rather than "[]". Otherwise each element becomes one JSON
        // object in list order, so two items produce "[{...},{...}]". A null element makes
        // getSaveData throw NullPointerException.
        if (null == list || list.size() == 0) {
            return "";
        } else {
            JsonArray array = new JsonArray();
            for (ItemBean bean : list) {
                array.add(getSaveData(bean));
            }
            return array.toString();
        }

    }

    /**
     * Writes a fixed shape. id and user_id are always "" and flag is always the number 2, whatever
     * the bean holds. type and parameter go through getters that turn null into "", so they are
     * never JSON null, but icon, name and url can be null and then become JSON null. sno and
     * jump_path are among the keys this class's own annotations accept when reading, so Gson maps
     * them back to orderPosition and url.
     */
    public static JsonObject getSaveData(ItemBean bean) {
        JsonObject json = new JsonObject();
        json.addProperty("id", "");
        json.addProperty("flag", Integer.valueOf(2));
        json.addProperty("type", bean.getType());
        json.addProperty("icon", bean.getIcon());
        json.addProperty("name", bean.getName());
        json.addProperty("sno", bean.getOrderPosition());
        json.addProperty("parameter", bean.getParameter());
        json.addProperty("user_id", "");
        json.addProperty("jump_path", bean.getUrl());
        return json;
    }

    public static final int ITEM_TYPE_CONTENT = 0;
    public static final int ITEM_TYPE_TITLE = 1;

    public interface ItemState {
        //普通状态
        public static final int state_normal = 1;
        //选中
        public static final int state_selected = 2;
    }

    private String type;

    /**
     * Returns "" for null. setType also stores "" for null or empty, so this guard matters only
     * for values set by Gson or read from the database.
     */
    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = TextUtils.isEmpty(type) ? "" : type;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getOrderPosition() {
        return orderPosition;
    }

    private String parameter;

    public String getParameter() {
        return parameter == null ? "" : parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOrderPosition(int orderPosition) {
        this.orderPosition = orderPosition;
    }

    /**
     * Null or empty becomes "", so after this call getName never returns null. The constructors
     * bypass this rule.
     */
    public void setName(String name) {
        this.name = TextUtils.isEmpty(name) ? "" : name;
    }

    public void setIcon(String icon) {
        this.icon = TextUtils.isEmpty(icon) ? "" : icon;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = TextUtils.isEmpty(itemId) ? "" : itemId;
    }

    private String user_id;

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * String flag constants. getSaveData writes flag as the number 2 rather than using these
     * strings.
     */
    public interface Flag {
        //普通状态
        public static final String flag_normal = "1";
        public static final String flag_owner = "2";
    }

    private String flag;

    public String getFlag() {
        return flag == null ? "" : flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    private String workType;

    public String getWorkType() {
        return workType == null ? "" : workType;
    }

    public void setWorkType(String workType) {
        this.workType = TextUtils.isEmpty(workType) ? "" : workType;
    }

    private String interfaceUrl;

    public String getInterfaceUrl() {
        return interfaceUrl;
    }

    public void setInterfaceUrl(String interfaceUrl) {
        this.interfaceUrl = interfaceUrl;
    }

    private String isMyApp;

    public String getIsMyApp() {
        return isMyApp;
    }

    public void setIsMyApp(String isMyApp) {
        this.isMyApp = isMyApp;
    }

    private int unReadCount;

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    private int defaultIcon;

    public int getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Independent of itemType: getTitleItem sets itemType to ITEM_TYPE_TITLE but leaves this
     * false. Code that checks title rows has to pick one of the two.
     */
    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Leaves out type, parameter, flag, workType, user_id, interfaceUrl and isKanBan, so two items
     * that differ only in those print the same.
     */
    @Override
    public String toString() {
        return "ItemBean{" +
                "itemId='" + itemId + '\'' +
                ", orderPosition=" + orderPosition +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", url='" + url + '\'' +
                ", state=" + state +
                ", itemType=" + itemType +
                ", isTitle=" + isTitle +
                ", ownerId='" + ownerId + '\'' +
                ", defaultIcon=" + defaultIcon +
                ", unReadCount=" + unReadCount +
                ", isMyApp='" + isMyApp + '\'' +
                '}';
    }
}
