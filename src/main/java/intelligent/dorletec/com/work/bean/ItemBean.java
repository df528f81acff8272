/*
 * Serves as both a display row and a LitePal table row. Title rows and app rows share the class,
 * told apart by the title flag. ownerId and isMyApp tie a stored row to its owner and list, and
 * they can only be set through their setters.
 */
package intelligent.dorletec.com.work.bean;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * One work app item, cached through LitePal per owner (isMyApp "MyApp" for the user's own list).
 */
public class ItemBean extends DataSupport implements Serializable {
    private String itemId;
    private String interfaceUrl;
    private String url;
    /**
     * True marks a section heading; NormalAppAdapter draws such rows with the title layout and
     * gives them no icon or flag.
     */
    private boolean title;
    private String ownerId;
    private String isMyApp;
    private String name;
    /**
     * A drawable resource id, where 0 means none; NormalAppAdapter then falls back to the launcher
     * icon.
     */
    private int defaultIcon;
    private String icon;
    private int unReadCount;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getInterfaceUrl() {
        return interfaceUrl;
    }

    public void setInterfaceUrl(String interfaceUrl) {
        this.interfaceUrl = interfaceUrl;
    }

    public String getUrl() {
        return url;
    }

    public boolean isTitle() {
        return title;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setIsMyApp(String isMyApp) {
        this.isMyApp = isMyApp;
    }

    public String getName() {
        return name;
    }

    public int getDefaultIcon() {
        return defaultIcon;
    }

    public String getIcon() {
        return icon;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    /**
     * A no-argument constructor, as LitePal needs when it builds rows it reads back.
     */
    public ItemBean() {
    }

    /**
     * Set only through the five-argument constructor and carried over by copyListBean.
     */
    private int itemType;

    public ItemBean(String name, String icon, String url, int itemType, boolean title) {
        this.name = name;
        this.icon = icon;
        this.url = url;
        this.itemType = itemType;
        this.title = title;
    }

    /** A fresh copy of the item's own fields, ready to be saved as a new row. */
    public static ItemBean copyListBean(ItemBean bean) {
        // ownerId and isMyApp are not copied and stay null, so set them on the copy before saving
        // it under an owner.
        ItemBean copy = new ItemBean(bean.name, bean.icon, bean.url, bean.itemType, bean.title);
        copy.itemId = bean.itemId;
        copy.interfaceUrl = bean.interfaceUrl;
        copy.defaultIcon = bean.defaultIcon;
        copy.unReadCount = bean.unReadCount;
        return copy;
    }
}
