/*
 * Holds a board definition: a default URL, a panel code and a list of AppFlowPanelBean entries.
 * Each entry describes one panel item with ids, names, URL, icon, sort code, show type, creation
 * time and user id. Both classes are Serializable, so serializing the board also serializes its
 * list and entries. AppFlowPanelBean is a static nested class, so entries can be built without a
 * board, and its only constructor takes the panel name.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 审阅版（会员看板）
 */

public class LookBoardBean implements Serializable {
    /**
     * defaultUrl : http://www.baidu.com
     * panelCode : PC001
     */

    private String defaultUrl;
    private String panelCode;
    /**
     * getAppFlowPanel hands back this same list object, not a copy, so a caller's edits change the
     * bean; the list is null until set.
     */
    private List<AppFlowPanelBean> AppFlowPanel;

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public String getPanelCode() {
        return panelCode;
    }

    public void setPanelCode(String panelCode) {
        this.panelCode = panelCode;
    }

    public List<AppFlowPanelBean> getAppFlowPanel() {
        return AppFlowPanel;
    }

    public void setAppFlowPanel(List<AppFlowPanelBean> appFlowPanel) {
        AppFlowPanel = appFlowPanel;
    }

    public static class AppFlowPanelBean implements Serializable {
        /**
         * Id : 203feb22-c7f2-4c48-8b2c-9d89606bf4b7
         * PfId : 20180301500
         * AppId : RIXING005
         * AppName : 工作
         * FlowId : upasdj
         * FlowName : 升级测试
         * PanelName : 系统工作
         * SortCode : 1
         * ShowType : liebiao/pintu
         * CreateTime : 2018-10-22 10:00:00
         */

        private String Id;
        private String PfId;
        private String AppId;
        private String AppName;
        private String FlowId;
        private String FlowName;
        private String PanelName;
        private String Url;
        /**
         * An int, unlike LeftMenuBean's text SortCode, so ordering compares numbers, 2 before 10;
         * unset means 0.
         */
        private int SortCode;
        private String IconUrl;
        /**
         * ShowType is kept as raw text; nothing here checks its value.
         */
        private String ShowType;
        private String CreateTime;

        /**
         * Nothing here fills UserId; it stays null until setUserId runs.
         */
        private String UserId;

        /**
         * This is the only constructor, so there is no no-argument one. If Gson is used, it
         * creates instances without running this constructor, and PanelName then comes only from
         * the JSON. Java serialization needs no such constructor here.
         */
        public AppFlowPanelBean(String panelName) {
            PanelName = panelName;
        }

        public String getId() {

            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getPfId() {
            return PfId;
        }

        public void setPfId(String PfId) {
            this.PfId = PfId;
        }

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public String getAppName() {
            return AppName;
        }

        public void setAppName(String AppName) {
            this.AppName = AppName;
        }

        public String getFlowId() {
            return FlowId;
        }

        public void setFlowId(String FlowId) {
            this.FlowId = FlowId;
        }

        public String getFlowName() {
            return FlowName;
        }

        public void setFlowName(String FlowName) {
            this.FlowName = FlowName;
        }

        public String getPanelName() {
            return PanelName;
        }

        public void setPanelName(String PanelName) {
            this.PanelName = PanelName;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public int getSortCode() {
            return SortCode;
        }

        public void setSortCode(int SortCode) {
            this.SortCode = SortCode;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public String getShowType() {
            return ShowType;
        }

        public void setShowType(String ShowType) {
            this.ShowType = ShowType;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
