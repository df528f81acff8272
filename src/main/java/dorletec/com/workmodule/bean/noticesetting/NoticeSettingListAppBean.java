package dorletec.com.workmodule.bean.noticesetting;

import java.io.Serializable;

/**
 * One group of an app in the notice-settings list: id, name, group type and icon.
 */
public class NoticeSettingListAppBean implements Serializable {

    private String id;
    private String name;
    private int type;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }
}
