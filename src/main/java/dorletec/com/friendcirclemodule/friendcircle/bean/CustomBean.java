/*
 * Holds one node of a two-level menu. getTitleBean builds a group node with only a title.
 * getContentBean builds a leaf with a title, url, icon resource and group key. A group node gets
 * its leaves later through setChildList, while a leaf keeps childList null; besides childList,
 * only checkState changes after construction, and it starts false.
 */
package dorletec.com.friendcirclemodule.friendcircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group title or a page entry of the custom-page menu (CustomUtils); a title bean holds its
 * entries in childList.
 */
public class CustomBean<T> implements Serializable {
    private String title;
    private String url;
    private int drawableRes;
    private String group;
    private boolean checkState;
    /**
     * Null until setChildList is called; CustomConfigListAdapter counts null as zero children.
     */
    private List<CustomBean<T>> childList;

    /**
     * Always returns a CustomBean<String>, whatever T the caller uses. url, group, drawableRes and
     * childList are left at null or 0.
     */
    public static CustomBean<String> getTitleBean(String title) {
        CustomBean<String> bean = new CustomBean<>();
        bean.title = title;
        return bean;
    }

    public static CustomBean<String> getContentBean(String title, String url, int drawableRes, String group) {
        CustomBean<String> bean = new CustomBean<>();
        bean.title = title;
        bean.url = url;
        bean.drawableRes = drawableRes;
        bean.group = group;
        return bean;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public boolean isCheckState() {
        return checkState;
    }

    public void setCheckState(boolean checkState) {
        this.checkState = checkState;
    }

    public List<CustomBean<T>> getChildList() {
        return childList;
    }

    public void setChildList(List<CustomBean<T>> childList) {
        this.childList = childList;
    }
}
