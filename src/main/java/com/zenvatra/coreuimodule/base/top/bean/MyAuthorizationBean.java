/*
 * Describes one item in the home-page app and authorization menus: a title row, a plain app, a URL
 * mini program, a circle with child apps, a pending item, a custom authorization or an add button,
 * told apart by the Type code in itemType. pageName holds one of the Page codes to say which page
 * the item is granted to. Every constructor, and so every factory, stamps the current user id and
 * integer version code. The boolean accessors for showing and selection convert to and from int
 * encodings stored in the fields, and getChildList creates its list lazily.
 */
package com.zenvatra.coreuimodule.base.top.bean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.common.coreuimodule.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页菜单栏。应用。 首页我的应用管理授权
 */
public class MyAuthorizationBean implements Serializable {

    /**
     * String codes passed to setPage and read back through getPage; they are compared as strings,
     * so "1" and 1 are not interchangeable.
     */
    public interface Page {
        String PAGE_CONV = "1";   //会话列表
        String PAGE_WORK = "2";   //工作列表
        String PAGE_ZIDINGYI = "3";   //自定义
        String PAGE_CONTACT = "4";   //通讯录
        String PAGE_MINE = "5";   //我的
    }


    /**
     * Values stored in itemType through setType or the constructors; isTitle tests only for
     * TYPE_TITLE.
     */
    public interface Type {
        int TYPE_TITLE = -1;    //标题
        int TYPE_APP = 0;   //普通应用
        int TYPE_URL = 1;   //带url。即工作区里的小程序
        int TYPE_CIRCLE = 2; //工作区里的圈子
        int TYPE_CHOOSE = 3; //待确认应用
        int TYPE_PAGE = 4; //自定义授权
        int TYPE_ADD = 5; // 添加自定义授权应用用的Bean
    }

    /**
     * Distinct from itemId; in this class only the checkadd and checkdel factories assign it.
     */
    private String id;
    private String itemId;//id
    private int itemType;//类型。普通应用、圈子、小程序
    private String name;
    private String packageName;
    private String url;
    private String circleId;
    private String circleName;
    private int drawableResId;
    private String imageUrl;
    private String groupType;//应用的归属的分类
    private List<MyAuthorizationBean> childList;//圈子里的小应用
    /**
     * Because an int defaults to 0, a freshly built bean counts as shown by getIsShow until
     * setIsShow(false) is called.
     */
    private int isShow;//0-显示，-1不显示
    private int itemOrder;//序号
    /**
     * Defaults to 0, so a new bean reads as not selected.
     */
    private int isSelect;//是否选择0-未选择  1-已选择
    private String pageName;//授权给哪个页面 1会话列表，2工作列表，3自定义，4通讯录，5我
    private String currentUserId;//当前的用户id。
    private int localVersionCode;  //本地版本号。

    private String checkAdd;
    private String checkDel;

    public MyAuthorizationBean() {
        this.localVersionCode = CommonUtils.getVersionCodeInt();
        this.currentUserId = CoreLib.getCurrentUserId();
    }

    /**
     * Builds a header row: groupType and name are both set to the title text, and itemType
     * TYPE_TITLE makes isTitle return true.
     */
    public static MyAuthorizationBean newTitle(String title) {
        MyAuthorizationBean myTopMenuBean = new MyAuthorizationBean();
        myTopMenuBean.setGroupType(title);
        myTopMenuBean.setName(title);
        myTopMenuBean.setType(Type.TYPE_TITLE);
        myTopMenuBean.setVersionCode(CommonUtils.getVersionCodeInt());
        myTopMenuBean.setCurrentUserId(CoreLib.getCurrentUserId());
        return myTopMenuBean;
    }

    /**
     * The display name comes from the string resource R.string.add through CoreLib.getContext(),
     * so that context must be available before this is called; page records which Page code the
     * add button belongs to.
     */
    public static MyAuthorizationBean newAddBean(String title, String page) {
        MyAuthorizationBean myTopMenuBean = new MyAuthorizationBean();
        myTopMenuBean.setGroupType(title);
        myTopMenuBean.setName(CoreLib.getContext().getString(R.string.add));
        myTopMenuBean.setType(Type.TYPE_ADD);
        myTopMenuBean.setPage(page);
        myTopMenuBean.setVersionCode(CommonUtils.getVersionCodeInt());
        myTopMenuBean.setCurrentUserId(CoreLib.getCurrentUserId());
        return myTopMenuBean;
    }

    /**
     * Used for items drawn from a local drawable resource; url, imageUrl and the circle fields
     * stay null.
     */
    public MyAuthorizationBean(int itemType, String name, int drawableResId, String groupType) {
        this.itemType = itemType;
        this.name = name;
        this.drawableResId = drawableResId;
        this.groupType = groupType;
        this.localVersionCode = CommonUtils.getVersionCodeInt();
        this.currentUserId = CoreLib.getCurrentUserId();
    }

    /**
     * Used for items that carry both a URL and a remote image address alongside a drawable
     * resource id.
     */
    public MyAuthorizationBean(String name, String url, String imageUrl, int drawableResId, int itemType, String groupType) {
        this.name = name;
        this.url = url;
        this.imageUrl = imageUrl;
        this.drawableResId = drawableResId;
        this.itemType = itemType;
        this.groupType = groupType;
        this.localVersionCode = CommonUtils.getVersionCodeInt();
        this.currentUserId = CoreLib.getCurrentUserId();
    }


    /**
     * Marker bean whose only meaningful field is the id "checkadd"; itemType stays 0, which equals
     * TYPE_APP.
     */
    public static MyAuthorizationBean getCheckAddBean() {
        MyAuthorizationBean checkAddBean = new MyAuthorizationBean();
        checkAddBean.setId("checkadd");
        return checkAddBean;
    }

    /**
     * Same as getCheckAddBean except that the id is "checkdel".
     */
    public static MyAuthorizationBean getCheckDelBean() {
        MyAuthorizationBean checkAddBean = new MyAuthorizationBean();
        checkAddBean.setId("checkdel");
        return checkAddBean;
    }

    public String getCheckAdd() {
        return checkAdd;
    }

    public void setCheckAdd(String checkAdd) {
        this.checkAdd = checkAdd;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Only 0 counts as shown. For example, 0 gives true, while -1 or any other nonzero value such
     * as 5 gives false.
     */
    public boolean getIsShow() {
        return isShow == 0;
    }

    public void setIsShow(boolean isShow) {
        // Writes 0 for true and -1 for false, the two values documented on the field.
        this.isShow = isShow == true ? 0 : -1;
    }

    public int getVersionCode() {
        return localVersionCode;
    }

    public void setVersionCode(int versionCode) {
        this.localVersionCode = versionCode;
    }

    /**
     * Only exactly 1 counts as selected; 0 and any other value give false.
     */
    public boolean getIsSelect() {
        return isSelect == 1;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect == true ? 1 : 0;
    }

    public boolean isTitle() {
        return getType() == Type.TYPE_TITLE;
    }

    public int getType() {
        return itemType;
    }

    public void setType(int type) {
        this.itemType = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getItemOrder() {
        return itemOrder;
    }

    public void setItemOrder(int itemOrder) {
        this.itemOrder = itemOrder;
    }

    public String getPage() {
        return pageName;
    }

    public void setPage(String page) {
        this.pageName = page;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Creates and keeps an empty ArrayList on first access, so callers can add children without a
     * null check. The stored list itself is returned, so adding to it changes this bean. After
     * setChildList(null), the next call creates a new empty list.
     */
    public List<MyAuthorizationBean> getChildList() {
        if (childList == null) {
            childList = new ArrayList<>();
        }
        return childList;
    }

    public void setChildList(List<MyAuthorizationBean> childList) {
        this.childList = childList;
    }

    public String getCheckDel() {
        return checkDel;
    }

    public void setCheckDel(String checkDel) {
        this.checkDel = checkDel;
    }

    @Override
    public String toString() {
        // Prints isShow and isSelect as their raw ints rather than booleans. id, checkAdd and
        // checkDel are not included.
        return "MyTopMenuBean{" +
                "itemId='" + itemId + '\'' +
                ", itemType=" + itemType +
                ", name='" + name + '\'' +
                ", packageName='" + packageName + '\'' +
                ", url='" + url + '\'' +
                ", circleId='" + circleId + '\'' +
                ", circleName='" + circleName + '\'' +
                ", drawableResId=" + drawableResId +
                ", imageUrl='" + imageUrl + '\'' +
                ", groupType='" + groupType + '\'' +
                ", childList=" + childList +
                ", isShow=" + isShow +
                ", itemOrder=" + itemOrder +
                ", isSelect=" + isSelect +
                ", pageName='" + pageName + '\'' +
                ", currentUserId='" + currentUserId + '\'' +
                ", localVersionCode=" + localVersionCode +
                '}';
    }
}
