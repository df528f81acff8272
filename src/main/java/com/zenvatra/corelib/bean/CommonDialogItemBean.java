/*
 * Models one entry of a permission-style dialog, persisted locally through LitePal's DataSupport,
 * while a Gson annotation maps incoming JSON onto the same fields. The newBean factories build
 * fresh local entries: each gets a random itemId from StringUtils.uuid(), the current user as
 * owner and show set to visible. Overloads additionally attach a parent/button pair or a group.
 * The five-argument constructor stamps the app's versionCode into version and sets groupOrder to
 * 10. Visibility is stored as an int (0 shown, -1 hidden) behind boolean accessors.
 */
package com.zenvatra.corelib.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * @Description: 电子报流程管理等弹框实体类
 */
public class CommonDialogItemBean extends DataSupport implements Serializable {

    /**
     * Gives LitePal and Gson a constructor to call reflectively. It skips the versionCode and
     * groupOrder setup, so such a bean keeps version 0, groupOrder 0 and show 0, and isShow()
     * reads show 0 as visible.
     */
    public CommonDialogItemBean() {
    }

    /**
    * 类型, onlyRead/onlyWrite/global
    */
    private String itemType;

   /**
    *  ownerId#itemType#itemId 拼接为本地仓库唯一键值
    */
    private String itemId;

    /**
    *  排序顺序
    */
    private int itemOrder;

    /**
    * 数据的操作url, 读取就是跳转, 写入就是写入的url
    */
    private String itemUrl;

    /**
    * 权限名称
    */
    private String itemName;

    /**
     * 版本号
     */
    private int version = 0;

    /**
     *  权限类型分组id
     */
    private String groupId;

    /**
     * 权限类型名称
     */
    private String groupName;

    /**
     *  权限类型分组排序
     */
    private int groupOrder;


    /**
     * {@link #show}
     * 是否显示,隐藏的创建不对应的权限按钮, 不影响组合权限值的计算
     */
    private int show;

    /**
     * 父权限id，如果是子权限不为空
     */
    @SerializedName(alternate = "id", value = "parentId")
    private String parentId;

    /**
     * 按钮id，如果是子权限不为空
     */
    private String buttonId;

    /**
     * 网络数据时此权限是否可以删除
     */
    private boolean canDel;
    /**
     * 用户id
     */
    private String ownerId;

    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }



    /**
     * Each call draws a new uuid, so two calls with identical arguments give two distinct entries.
     * The owner is read from CoreLib.getCurrentUserId() at call time.
     */
    public static  CommonDialogItemBean newBean(String type,int order,String url,String name){
        CommonDialogItemBean c = new CommonDialogItemBean( type,StringUtils.uuid(),
				order,url,  name);
        c.setOwnerId(CoreLib.getCurrentUserId());
        c.setShow(true);
        return c;
    }

    public static  CommonDialogItemBean newBean(String type,int order,String url,String name,String parentId,String buttonId){
        CommonDialogItemBean c = new CommonDialogItemBean( type,StringUtils.uuid(),
				order,url,  name);
        c.setOwnerId(CoreLib.getCurrentUserId());
        c.setShow(true);
        c.setParentId(parentId);
        c.setButtonId(buttonId);
        return c;
    }

    public static  CommonDialogItemBean newBean(String type,int order,String url,String name,String groupId,String groupName,int groupOrder){
        CommonDialogItemBean c = new CommonDialogItemBean( type,StringUtils.uuid(),
				order,url,  name);
        c.setOwnerId(CoreLib.getCurrentUserId());
        c.setShow(true);
        c.setGroupId(groupId);
        c.setGroupName(groupName);
        c.setGroupOrder(groupOrder);
        return c;
    }

    /**
     * version is parsed from getVersionCode(), so this constructor needs CoreLib.getContext() to
     * be available. If the package lookup fails, the empty-string fallback is not a number and
     * Integer.parseInt throws NumberFormatException.
     */
    public CommonDialogItemBean(String type, String itemId, int order, String url, String name){
        itemType  =type;
        this.itemId = itemId;
        itemOrder = order;
        itemUrl =url;
        itemName = name;
        groupOrder = 10;
        version = Integer.parseInt(getVersionCode());
    }

    public int getGroupOrder() {
        return groupOrder;
    }

    public void setGroupOrder(int groupOrder) {
        this.groupOrder = groupOrder;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Only the exact value 0 counts as shown; the -1 written by setShow(false), or any other
     * stored number, reads as hidden.
     */
    public boolean isShow() {
        return show == 0;
    }

    public void setShow(boolean show) {
        this.show = show?0:-1;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Falls back to parentId when buttonId is null or empty, so an entry built without a button
     * reports its parent id instead. If both are unset, whatever parentId holds is returned, null
     * included.
     */
    public String getButtonId() {
        if (TextUtils.isEmpty(buttonId)){
            return getParentId();
        }
        return buttonId;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public int getItemOrder() {
        return itemOrder;
    }

    public void setItemOrder(int itemOrder) {
        this.itemOrder = itemOrder;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }


    /**
     * Reads the installed package's versionCode through PackageManager and returns it as a decimal
     * string, so 42 becomes "42". On NameNotFoundException it prints the stack trace and returns
     * an empty string.
     */
    public static String getVersionCode() {
        Context context = CoreLib.getContext();
        PackageManager pm = context.getPackageManager();

        PackageInfo pi;

        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
