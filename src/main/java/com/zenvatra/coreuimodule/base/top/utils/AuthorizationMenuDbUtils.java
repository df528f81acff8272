/*
 * Stores and restores per-page menu entries built from MyAuthorizationBean as LitePal
 * LocalTopMenuBean rows, with every query scoped to CoreLib.getCurrentUserId() and isShow stored
 * as 0 for shown and -1 for hidden. refreshNetDataToLocal reads the stored rows for a page and
 * clears the page when the first row's version code is below the app's current version. It then
 * either seeds the store from the network list or keeps only the network entries whose names match
 * stored rows, copying their stored order and visibility, and sorts the result by item order.
 * addAddItem then inserts a generated add entry after each run of entries that share a group type.
 */
package com.zenvatra.coreuimodule.base.top.utils;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.top.bean.LocalTopMenuBean;
import com.zenvatra.coreuimodule.base.top.bean.MyAuthorizationBean;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AuthorizationMenuDbUtils {

    /**
     * Each row's order is its index in the input, so the stored order follows the list order;
     * three beans get orders 0, 1 and 2. A null or empty list writes nothing.
     */
    public static void saveTopMenuList(List<MyAuthorizationBean> list) {
        if (list == null || list.size() == 0)
            return;

        List<LocalTopMenuBean> tempList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            MyAuthorizationBean myTopMenuBean = list.get(i);
            LocalTopMenuBean localTopMenuBean = new LocalTopMenuBean(i, myTopMenuBean.getName(), myTopMenuBean.getPage());
            localTopMenuBean.setType(myTopMenuBean.getType());
            // Shown becomes 0 and hidden becomes -1, the same strings that getTopMenuListByPage
            // selects on.
            localTopMenuBean.setIsShow(myTopMenuBean.getIsShow() ? 0 : -1);
            tempList.add(localTopMenuBean);
        }

        for (LocalTopMenuBean localTopMenuBean : tempList) {
            LogUtils.i("aijie", "保存本地的数据：" + localTopMenuBean);
            // LitePal updates the rows that match page, current user, name and type, and saves a
            // new row only when none match, so saving the same entry again changes its order and
            // visibility instead of adding a second row.
            localTopMenuBean.saveOrUpdate("localPageName= ? and localUserId = ? and localName = ? and type = ?", localTopMenuBean.getLocalPageName(), CoreLib.getCurrentUserId(),
                    localTopMenuBean.getLocalName(), String.valueOf(localTopMenuBean.getType()));
        }

    }

    /**
     * Unlike saveTopMenuList, this keeps the bean's own item order instead of using a list
     * position.
     */
    public static void saveTopMenu(MyAuthorizationBean myTopMenuBean){
        LocalTopMenuBean localTopMenuBean=new LocalTopMenuBean(myTopMenuBean.getItemOrder(),myTopMenuBean.getName(),myTopMenuBean.getPage());
        localTopMenuBean.setType(myTopMenuBean.getType());
        localTopMenuBean.setIsShow(myTopMenuBean.getIsShow()?0:-1);
        localTopMenuBean.saveOrUpdate("localPageName= ? and localUserId = ? and localName = ? and type = ?",localTopMenuBean.getLocalPageName(),
                CoreLib.getCurrentUserId(),localTopMenuBean.getLocalName(),String.valueOf(localTopMenuBean.getType()));
    }
    public static List<LocalTopMenuBean> getTopMenuListByPage(String localPageName, boolean isEdit) {
        // isEdit true selects hidden rows (-1), false selects shown rows (0); rows come back in
        // ascending localItemOrder.
        String isShow = isEdit ? "-1" : "0";
        List<LocalTopMenuBean> list = DataSupport.where("localPageName=? and localUserId = ? and isShow = ?", localPageName, CoreLib.getCurrentUserId(),isShow).order("localItemOrder")
                .find(LocalTopMenuBean.class);

        for (LocalTopMenuBean topMenuBean : list) {
            LogUtils.i("aijie", "获取到本地数据：" + topMenuBean);
        }

        return list;
    }

    private static void delTopMenuList(String localPageName) {
        // Removes every row of the page for the current user, whether shown or hidden.
        DataSupport.deleteAll(LocalTopMenuBean.class, "localPageName = ? and localUserId = ?", localPageName, CoreLib.getCurrentUserId());
    }

    public static List<MyAuthorizationBean> refreshNetDataToLocal(String localPageName, List<MyAuthorizationBean> netList, boolean isShowAll) {
        // An empty topflag passes every entry through the group filter below.
        return refreshNetDataToLocal(localPageName, "", netList, isShowAll);
    }
    public static List<MyAuthorizationBean> refreshNetDataToLocal(String localPageName, String topflag, List<MyAuthorizationBean> netList, boolean isShowAll) {
        List<MyAuthorizationBean> myTopMenuBeanList = new ArrayList<>();
        // Only rows of the visibility chosen by isShowAll are read, and only the first of them is
        // version-checked, but the deletion clears the whole page.
        List<LocalTopMenuBean> localList = getTopMenuListByPage(localPageName, isShowAll);
        // 如果之前保存老版本的数据，则删除以前版本的
        if (localList != null && localList.size() > 0 && localList.get(0).getLocalVersionCode() < CommonUtils.getVersionCodeInt()) {
            delTopMenuList(localPageName);
        }
        // Reading again after a possible deletion makes an outdated store count as empty.
        localList = getTopMenuListByPage(localPageName, isShowAll);
        for (int i = 0; i < netList.size(); i++) {
            // This sets the page on the caller's own beans.
            netList.get(i).setPage(localPageName);
        }
        // The store is seeded only when it is empty and isShowAll is false; the whole network list
        // is then returned. With isShowAll true and an empty store, the result is empty.
        if ((localList == null || localList.size() == 0) && !isShowAll) {
            saveTopMenuList(netList);
            myTopMenuBeanList.addAll(netList);
        } else {
            // An entry is kept only if it passes the topflag filter and a stored row has the same
            // name. That row's order and visibility overwrite the bean's values, and the entry is
            // added once for each matching row. Network entries with no stored match are left out.
            for (int i = 0; i < netList.size(); i++) {
                //过滤不是本topflag的数据
                if (TextUtils.isEmpty(topflag) ||
                        TextUtils.equals(netList.get(i).getGroupType(), topflag)) {
                    for (LocalTopMenuBean localTopMenuBean : localList) {
                        netList.get(i).setPage(localPageName);
                        if (TextUtils.equals(localTopMenuBean.getLocalName(), netList.get(i).getName())) {
                            netList.get(i).setItemOrder(localTopMenuBean.getLocalItemOrder());
                            netList.get(i).setIsShow(localTopMenuBean.getIsShow() == 0);
                            myTopMenuBeanList.add(netList.get(i));
                        }
                    }
                }
            }
        }

        // The caller's netList is also reordered in place by item order.
        Collections.sort(netList, new Comparator<MyAuthorizationBean>() {
            @Override
            public int compare(MyAuthorizationBean o1, MyAuthorizationBean o2) {
                return o1.getItemOrder() - o2.getItemOrder();
            }
        });

        // Ascending by item order; orders 2, 0, 1 come back as 0, 1, 2.
        Collections.sort(myTopMenuBeanList, new Comparator<MyAuthorizationBean>() {
            @Override
            public int compare(MyAuthorizationBean o1, MyAuthorizationBean o2) {
                return o1.getItemOrder() - o2.getItemOrder();
            }
        });

        return myTopMenuBeanList;
    }

    /**
     * This expects entries of one group type to be adjacent: group types A, A, B give A, A,
     * add(A), B, add(B), while A, B, A would get two separate add entries for A. A null or empty
     * input yields an empty list.
     */
    public static List<MyAuthorizationBean> addAddItem(String localPageName, List<MyAuthorizationBean> myTopMenuBeanList) {
        if (myTopMenuBeanList == null) {
            myTopMenuBeanList = new ArrayList<>();
        }
        List<MyAuthorizationBean> tempList = new ArrayList<>();
        for (int i = 0; i < myTopMenuBeanList.size(); i++) {
            MyAuthorizationBean bean = myTopMenuBeanList.get(i);
            tempList.add(bean);
            if (i == myTopMenuBeanList.size() - 1) {
                tempList.add(MyAuthorizationBean.newAddBean(bean.getGroupType(), localPageName));
            } else {
                MyAuthorizationBean nextBean = myTopMenuBeanList.get(i + 1);
                if (!TextUtils.equals(bean.getGroupType(), nextBean.getGroupType())) {
                    tempList.add(MyAuthorizationBean.newAddBean(bean.getGroupType(), localPageName));
                }
            }
        }
        return tempList;
    }

}
