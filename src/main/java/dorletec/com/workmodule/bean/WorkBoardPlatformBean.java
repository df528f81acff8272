/*
 * Describes one tile on the work board, built either through setters or through static factories
 * that each fix a name, a drawable resource id and an item type. The Type value tells a caller
 * which kind of tile the bean stands for. The factories never set id, image or url, so those stay
 * null until a caller assigns them. Every field is a String, int or enum, so the whole bean
 * serializes.
 */
package dorletec.com.workmodule.bean;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.CoreLib;

import java.io.Serializable;

/**
 * 工作看板平台
 */
public class WorkBoardPlatformBean implements Serializable{

    private String id;

    private String name;

    private String image;

    /**
     * Drawable resource id; it stays 0 when no icon is assigned, as with subtitle beans.
     */
    private int localIcon;

    private String url;

    /**
     * Tile kind; it is null for beans made by the no-argument constructor until setItemType is
     * called.
     */
    private Type itemType;

    public WorkBoardPlatformBean() {
    }

    public WorkBoardPlatformBean(String name,int localIcon,Type itemType) {
        this.name = name;
        this.localIcon = localIcon;
        this.itemType = itemType;
    }

    /**
     * Subtitle rows get only a name and a type, so localIcon stays 0.
     */
    public static WorkBoardPlatformBean getSubTitle(String name) {
        WorkBoardPlatformBean bean = new WorkBoardPlatformBean();
        bean.setName(name);
        bean.setItemType(Type.SUBTITLE);
        return bean;
    }

    /**
     * Top-fixed and common items use the same icon and differ only in itemType.
     */
    public static WorkBoardPlatformBean getTopFixItem(String name) {
        WorkBoardPlatformBean bean = new WorkBoardPlatformBean();
        bean.setName(name);
        bean.setLocalIcon(R.drawable.work_icon_cms);
        bean.setItemType(Type.TOPFIX);
        return bean;
    }

    public static WorkBoardPlatformBean getCommonItem(String name) {
        WorkBoardPlatformBean bean = new WorkBoardPlatformBean();
        bean.setName(name);
        bean.setLocalIcon(R.drawable.work_icon_cms);
        bean.setItemType(Type.COMMON);
        return bean;
    }

    public static WorkBoardPlatformBean geAddItem() {
        WorkBoardPlatformBean bean = new WorkBoardPlatformBean();
        // Reads the label from string resources through CoreLib.getContext(), so that context must
        // be available whenever this is called.
        bean.setName(CoreLib.getContext().getString(R.string.add));
        bean.setLocalIcon(R.drawable.work_icon_add);
        bean.setItemType(Type.ADD);
        return bean;
    }

    public static WorkBoardPlatformBean geFoldItem() {
        WorkBoardPlatformBean bean = new WorkBoardPlatformBean();
        // Unlike the add item, the label here is a fixed literal rather than a string resource, so
        // it does not follow the app's locale.
        bean.setName("展开");
        bean.setLocalIcon(R.drawable.work_icon_open);
        bean.setItemType(Type.FOLD);
        return bean;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getLocalIcon() {
        return localIcon;
    }

    public void setLocalIcon(int localIcon) {
        this.localIcon = localIcon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Type getItemType() {
        return itemType;
    }

    public void setItemType(Type itemType) {
        this.itemType = itemType;
    }

    public enum Type {
        TOPFIX,SUBTITLE, COMMON, ADD,FOLD,UNFOLD
    }
}
