/*
 * Builds fixed lists of TopRightContentBean id and name pairs for tree-style menus. Each public
 * method creates a new list on every call and fills it in a hard-coded order. It then marks every
 * entry as a collapsed level 1 child of the dfc id passed in. Nothing is shared between calls, so
 * a caller changing a returned list or its beans does not affect later results.
 */
package com.zenvatra.coreuimodule.base.utils;

import com.zenvatra.corelib.bean.TopRightContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商圈列表的辅助类
 */
public class ConversationListUtils {
    /**
     * Nineteen entries with numeric string ids, kept in display order rather than id order: 23,
     * 24, 16, 17, 18, 25, 26, then 12 down to 1.
     */
    public static List<TopRightContentBean> getZuzhijiagouList(String dfc) {

        List<TopRightContentBean> weekRows = new ArrayList<>();

        weekRows.add(new TopRightContentBean("23", "外展人商圈"));
        weekRows.add(new TopRightContentBean("24", "外展游客商圈"));
        weekRows.add(new TopRightContentBean("16", "设备AI商圈"));
        weekRows.add(new TopRightContentBean("17", "设备工艺商圈"));
        weekRows.add(new TopRightContentBean("18", "中央控制商圈"));
        weekRows.add(new TopRightContentBean("25", "智能人商圈"));
        weekRows.add(new TopRightContentBean("26", "智人商圈"));
        weekRows.add(new TopRightContentBean("12", "专业组商圈"));
        weekRows.add(new TopRightContentBean("11", "企业部门商圈"));
        weekRows.add(new TopRightContentBean("10", "企业商圈"));
        weekRows.add(new TopRightContentBean("9", "集团专业组商圈"));
        weekRows.add(new TopRightContentBean("8", "集团部门商圈"));
        weekRows.add(new TopRightContentBean("7", "集团商圈"));
        weekRows.add(new TopRightContentBean("6", "城市产业商圈"));
        weekRows.add(new TopRightContentBean("5", "城市部门商圈"));
        weekRows.add(new TopRightContentBean("4", "城市商圈"));
        weekRows.add(new TopRightContentBean("3", "国家协会商圈"));
        weekRows.add(new TopRightContentBean("2", "国家部门商圈"));
        weekRows.add(new TopRightContentBean("1", "国家商圈"));

        // Each method has this same pass: parent id set to dfc as given (null included), level
        // fixed at 1 and expanded false. The entries therefore start as closed first-level nodes
        // under dfc.
        for (int i = 0; i < weekRows.size(); i++) {
            TopRightContentBean cache = weekRows.get(i);
            cache.setParentId(dfc);
            cache.setLevel(1);
            cache.setExpanded(false);
        }
        return weekRows;
    }

    /**
     * 社会化商圈列表
     */
    public static List<TopRightContentBean> getShehuihuaCircleList(String dfc) {

        // Ten entries whose ids are short lowercase strings rather than numbers, in the order
        // shown.
        List<TopRightContentBean> weekRows = new ArrayList<>();
        weekRows.add(new TopRightContentBean("oqmid", "外展社会化商圈"));
        weekRows.add(new TopRightContentBean("acnid", "办公社会化商圈"));
        weekRows.add(new TopRightContentBean("gygid", "设备社会化商圈"));
        weekRows.add(new TopRightContentBean("fpjid", "智付社会化商圈"));
        weekRows.add(new TopRightContentBean("ogcid", "生活社会化商圈"));
        weekRows.add(new TopRightContentBean("fejfid", "设计社会化商圈"));
        weekRows.add(new TopRightContentBean("zciid", "档案社会化商圈"));
        weekRows.add(new TopRightContentBean("ooqid", "商圈社会化商圈"));
        weekRows.add(new TopRightContentBean("amfwid", "场景社会化商圈"));
        weekRows.add(new TopRightContentBean("crspid", "应用社会化商圈"));
        for (int i = 0; i < weekRows.size(); i++) {
            TopRightContentBean cache = weekRows.get(i);
            cache.setParentId(dfc);
            cache.setLevel(1);
            cache.setExpanded(false);
        }
        return weekRows;
    }

    /**
     * 商圈管理用户，list商圈
     */
    public static List<TopRightContentBean> getCircleManagePermitStatisticsList(String dfc) {

        // Six entries keyed by text role codes rather than numbers; the order shown is the display
        // order.
        List<TopRightContentBean> weekRows = new ArrayList<>();
        weekRows.add(new TopRightContentBean("super_circle_manage", "普通管理员"));
        weekRows.add(new TopRightContentBean("common_circle_manage", "被委托人"));
        weekRows.add(new TopRightContentBean("fuzeren", "分管负责人"));
        weekRows.add(new TopRightContentBean("project_leader", "项目经理"));
        weekRows.add(new TopRightContentBean("yanshouren", "验收人"));
        weekRows.add(new TopRightContentBean("banliren", "办理人"));
        for (int i = 0; i < weekRows.size(); i++) {
            TopRightContentBean cache = weekRows.get(i);
            cache.setParentId(dfc);
            cache.setLevel(1);
            cache.setExpanded(false);
        }
        return weekRows;
    }

    /**
     * 产品商圈列表
     */
    public static List<TopRightContentBean> getChanPinCircleList(String dfc) {

        // Six entries, each id ending in _circle, in the order shown.
        List<TopRightContentBean> weekRows = new ArrayList<>();
        weekRows.add(new TopRightContentBean("caas_app_circle", "平台产品商圈"));
        weekRows.add(new TopRightContentBean("ai_circle", "AI产品商圈"));
        weekRows.add(new TopRightContentBean("service_circle", "服务产品商圈"));
        weekRows.add(new TopRightContentBean("media_circle", "传媒产品商圈"));
        weekRows.add(new TopRightContentBean("scene_circle", "场景产品商圈"));
        weekRows.add(new TopRightContentBean("project_circle", "项目产品商圈"));
        for (int i = 0; i < weekRows.size(); i++) {
            TopRightContentBean cache = weekRows.get(i);
            cache.setParentId(dfc);
            cache.setLevel(1);
            cache.setExpanded(false);
        }
        return weekRows;
    }
}
