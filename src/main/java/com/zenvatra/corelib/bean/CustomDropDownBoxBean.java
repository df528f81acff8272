/*
 * Describes a drop-down or grid section of in-circle entries. The outer bean is a group holding
 * title settings plus data-source and URL fields, and it owns a list of ItemsBean entries.
 * ItemsBean is recursive: each item can hold its own child items, forming a tree of any depth.
 * Visibility flags are ints (0 yes, -1 no) behind boolean accessors, and isShow starts at -1, so a
 * fresh group or item reads as hidden until setIsShow(true). The nested Type interface only
 * declares two int constants.
 */
package com.zenvatra.corelib.bean;

import java.util.List;

/**
 * description:圈内列表（下拉框）样式
 */
public class CustomDropDownBoxBean {

    private String appFlowId;

    /**
     * show_type and showType are separate fields, an int and a String, despite their similar
     * names; each has its own accessors.
     */
    private int show_type;

    private String flowEnName;
    private String appId;
    private String flowId;//应用流程
    private String flag;//应用工作台分组
    /**
     * The field is spelled TitleType with a capital letter, so setTitleType can assign it without
     * this, because the parameter is spelled titleType.
     */
    private int TitleType; //标题样式分类 0: 固定宫格样式 -1 列表样式
    private String groupName;// "groupName": "数字广媒"
    private String groupKey;// "groupKey": "Public",
    /**
     * The boolean getter applies the is- prefix to the field name as written, which gives
     * isIsShowTitle; the setter is setIsShowTitle.
     */
    private boolean isShowTitle; //isShowTitle: true/false 是否显示标题
    private String dataSource; //dataSource: null 数据来源-》接口 json  后面不用在处理返回值了
    private String showType; //showType: null 展示的文件类型 json  mine：我的文件 upLodaded ：我上传的  backBox:回收站
    /**
     * platformSource, url and configUrl are typed Object here, unlike the String fields of the
     * same names in ItemsBean. The getters return whatever object was stored, so callers must
     * check its runtime type before casting.
     */
    private Object platformSource; //platformSource: null 数据平台接口,有多个时，分割
    private Object url; //url: null 接口
    private Object configUrl; //configUrl: null 标题接口
    private String sortcode;
    private String sort;
    /**
     * isChecked accepts any int. Left unset it reads 0, the value its comment gives for lit, so a
     * new group counts as lit by default.
     */
    private int isChecked; //是否点亮  0  点亮   -1  不点亮
    /**
     * jumpType and addUrl are plain strings; nothing here checks the listed jump modes, and the
     * addUrl fragment is not appended to any URL.
     */
    private String jumpType; //跳转方式 openWebView  新开 refreshLast 刷新上次打开的  replaceLast  替换上次打开的
    private String addUrl; //拼接的参数  inner=yes
    /**
     * Starts at -1 so that a new group is hidden until setIsShow(true) writes 0; this default is
     * the opposite of isChecked, where 0 is already the default.
     */
    private int isShow = -1;

    /**
     * Null until setItems runs; getItems returns the stored List itself, so changes made through
     * it affect this group.
     */
    private List<ItemsBean> items;

    public String getAppFlowId() {
        return appFlowId;
    }

    public void setAppFlowId(String appFlowId) {
        this.appFlowId = appFlowId;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getFlowEnName() {
        return flowEnName;
    }

    public void setFlowEnName(String flowEnName) {
        this.flowEnName = flowEnName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getTitleType() {
        return TitleType;
    }

    public void setTitleType(int titleType) {
        TitleType = titleType;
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

    public boolean isIsShowTitle() {
        return isShowTitle;
    }

    public void setIsShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public Object getPlatformSource() {
        return platformSource;
    }

    public void setPlatformSource(Object platformSource) {
        this.platformSource = platformSource;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public Object getConfigUrl() {
        return configUrl;
    }

    public void setConfigUrl(Object configUrl) {
        this.configUrl = configUrl;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * True only when isShow holds exactly 0; the -1 default and any other value read as false.
     */
    public boolean getIsShow() {
        return isShow == 0;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow ? 0 : -1;
    }

    public String getSortcode() {
        return sortcode;
    }

    public void setSortcode(String sortcode) {
        this.sortcode = sortcode;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getAddUrl() {
        return addUrl;
    }

    public void setAddUrl(String addUrl) {
        this.addUrl = addUrl;
    }

    @Override
    public String toString() {
        // Prints only the grouping, source and URL fields plus items. items goes through
        // List.toString, which calls ItemsBean.toString on each child, so a long list yields a
        // long string.
        return "CustomDrowBoxBean{" +
                "groupName='" + groupName + '\'' +
                ", groupKey='" + groupKey + '\'' +
                ", isShowTitle=" + isShowTitle +
                ", dataSource=" + dataSource +
                ", platformSource=" + platformSource +
                ", showType=" + showType +
                ", url=" + url +
                ", configUrl=" + configUrl +
                ", items=" + items +
                '}';
    }

    /**
     * A single entry in a group. Entries nest through the items field, and a leaf simply has null
     * or an empty list there.
     */
    public static class ItemsBean {

        private String groupName;
        private String title;
        private String flowId;
        private String appId;
        private String param;
        private int contexttype;
        private int imagRes;
        private String pageName;
        private String buttonId;
        /**
         * canDel starts true and isCaas starts 0, so an item that never has them set counts as
         * deletable and, by the isCaas comment, as a microservice app.
         */
        private boolean canDel = true;
        /**
         * This int field named Type obscures the outer interface Type inside ItemsBean. An
         * expression such as Type.TYPE_APP written here resolves to the field and does not
         * compile; it must be qualified as CustomDropDownBoxBean.Type.TYPE_APP.
         */
        private int Type; //1  -》  内容分类 2-》功能应用(一般后面2级)
        private String dataType;
        private int level;
        /**
         * Uses the same 0/-1 encoding as the outer isShow and also starts hidden. toString prints
         * this raw int, so a shown item appears as isShow=0.
         */
        private int isShow = -1; //是否显示  0是 -1否
        private String describes;
        private String url;
        private String appFlowId;
        private String isMyDefault;
        private String platformSource;
        private String sortcode;
        private String sort;
        private String remarks;
        private int isCaas = 0; //是否为微服务应用 0：是微服务，1：不是微服务
        private String appCatoryId;
        private String nodeId;
        private String group_key;
        private String id;
        /**
         * state is a String, so its documented 0 and 1 must be compared as text, as in
         * "0".equals(getState()), not as ints.
         */
        private String state; //状态 0：启用， 1：禁用
        private List<ItemsBean> items;
        private String appLogo; //应用logo地址
        private int isChecked;  //是否点亮  0  点亮   -1  不点亮
        //应用所属服务器配置id
        private String pfId;
        // openWebView  新开 refreshLast 刷新上次打开的  replaceLast  替换上次打开的
        private String jumpType;
        private String addUrl; //拼接的参数  inner=yes

        private String flowEnName;

        /**
         * applicationType and fileType also hold numeric codes as Strings, so a check for an
         * internal app compares against "1", not 1.
         */
        private String applicationType; //应用类型，1：内部应用，2：外部应用

        private String fileType;//文件类型 fileType ， 1：生成APK 2：苹果商店 3：AAB文件
        /**
         * infinitude, click and navWorkPlaceDataListV2Flag all start false and change only through
         * their setters; click is a plain flag and does no timing of its own.
         */
        private boolean infinitude = false;
        private boolean click = false; // 控制双击
        /**
         * Item show_type defaults to 0, the value the comment lists for the outer-image style.
         */
        private int show_type; // 图片样式 1:内图 0外图
        private boolean navWorkPlaceDataListV2Flag = false;

        public String getPfId() {
            return pfId;
        }

        public void setPfId(String pfId) {
            this.pfId = pfId;
        }

        public boolean isInfinitude() {
            return infinitude;
        }

        public void setInfinitude(boolean infinitude) {
            this.infinitude = infinitude;
        }

        public int getShow_type() {
            return show_type;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getApplicationType() {
            return applicationType;
        }

        public void setApplicationType(String applicationType) {
            this.applicationType = applicationType;
        }

        /**
         * 应用在公安应用商店的编码
         */
        private String appCode;

        public String getAppCode() {
            return appCode;
        }

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }


        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public String getFlowEnName() {
            return flowEnName;
        }

        public void setFlowEnName(String flowEnName) {
            this.flowEnName = flowEnName;
        }

        /**
         * Returns the stored child list by reference, so editing it changes this item's subtree.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * This item's key field is group_key, separate from the outer group's groupKey, and its
         * accessors keep the underscore as getGroup_Key and setGroup_Key.
         */
        public String getGroup_Key() {
            return group_key;
        }

        public void setGroup_Key(String group_key) {
            this.group_key = group_key;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }


        public String getAppLogo() {
            return appLogo;
        }

        public void setAppLogo(String appLogo) {
            this.appLogo = appLogo;
        }

        public int getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getAddUrl() {
            return addUrl;
        }

        public void setAddUrl(String addUrl) {
            this.addUrl = addUrl;
        }

        public boolean isNavWorkPlaceDataListV2Flag() {
            return navWorkPlaceDataListV2Flag;
        }

        public void setNavWorkPlaceDataListV2Flag(boolean navWorkPlaceDataListV2Flag) {
            this.navWorkPlaceDataListV2Flag = navWorkPlaceDataListV2Flag;
        }

        public String getNodeId() {
            return nodeId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public String getAppCatoryId() {
            return appCatoryId;
        }

        public void setAppCatoryId(String appCatoryId) {
            this.appCatoryId = appCatoryId;
        }

        public int getIsCaas() {
            return isCaas;
        }

        public void setIsCaas(int isCaas) {
            this.isCaas = isCaas;
        }

        public boolean getIsShow() {
            return isShow == 0;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow ? 0 : -1;
        }

        public String getIsMyDefault() {
            return isMyDefault;
        }

        public void setIsMyDefault(String isMyDefault) {
            this.isMyDefault = isMyDefault;
        }

        /**
         * getType and setType read and write the int field, not the nested interface of the same
         * name.
         */
        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public String getButtonId() {
            return buttonId;
        }

        public boolean isCanDel() {
            return canDel;
        }

        public void setCanDel(boolean canDel) {
            this.canDel = canDel;
        }

        public void setButtonId(String buttonId) {
            this.buttonId = buttonId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getPageName() {
            return pageName;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public int getImagRes() {
            return imagRes;
        }

        public void setImagRes(int imagRes) {
            this.imagRes = imagRes;
        }

        public int getContexttype() {
            return contexttype;
        }

        public void setContexttype(int contexttype) {
            this.contexttype = contexttype;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFlowId() {
            return flowId;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        /**
         * This item's platformSource is a String, while the outer group's is an Object; the value
         * is returned exactly as stored, unsplit.
         */
        public String getPlatformSource() {
            return platformSource;
        }

        public void setPlatformSource(String platformSource) {
            this.platformSource = platformSource;
        }

        @Override
        public String toString() {
            // Prints twenty-four fields from groupName to nodeId, skipping remarks. group_key, id,
            // state, items and all later fields, such as appLogo and pfId, are not printed, so
            // child entries never appear in the output.
            return "ItemsBean{" +
                    "groupName='" + groupName + '\'' +
                    ", title='" + title + '\'' +
                    ", flowId='" + flowId + '\'' +
                    ", appId='" + appId + '\'' +
                    ", param='" + param + '\'' +
                    ", contexttype=" + contexttype +
                    ", imagRes=" + imagRes +
                    ", pageName='" + pageName + '\'' +
                    ", buttonId='" + buttonId + '\'' +
                    ", canDel=" + canDel +
                    ", Type=" + Type +
                    ", dataType='" + dataType + '\'' +
                    ", level=" + level +
                    ", isShow=" + isShow +
                    ", describes='" + describes + '\'' +
                    ", url='" + url + '\'' +
                    ", appFlowId='" + appFlowId + '\'' +
                    ", isMyDefault='" + isMyDefault + '\'' +
                    ", platformSource='" + platformSource + '\'' +
                    ", sortcode='" + sortcode + '\'' +
                    ", sort='" + sort + '\'' +
                    ", isCaas=" + isCaas +
                    ", appCatoryId='" + appCatoryId + '\'' +
                    ", nodeId='" + nodeId + '\'' +
                    '}';
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAppFlowId() {
            return appFlowId;
        }

        public void setAppFlowId(String appFlowId) {
            this.appFlowId = appFlowId;
        }

        public String getSortcode() {
            return sortcode;
        }

        public void setSortcode(String sortcode) {
            this.sortcode = sortcode;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }

    /**
     * Declares two int constants, 0 and -1, the same numbers the TitleType comment lists.
     * Interface fields are implicitly public static final, so the written modifiers change
     * nothing.
     */
    public interface Type {
        public static final int TYPE_APP = 0;
        public static final int TYPE_TITLE = -1;
    }
}
