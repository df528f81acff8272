package intelligent.dorletec.com.work.bean;

import java.io.Serializable;

public class ItemBean implements Serializable {
    private String itemId;
    private String interfaceUrl;
    private String url;
    private boolean title;
    private String ownerId;
    private String isMyApp;
    private String name;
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

    public ItemBean() {
    }

    private int itemType;

    public ItemBean(String name, String icon, String url, int itemType, boolean title) {
        this.name = name;
        this.icon = icon;
        this.url = url;
        this.itemType = itemType;
        this.title = title;
    }
}
