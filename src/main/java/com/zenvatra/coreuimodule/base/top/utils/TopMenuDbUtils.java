/*
 * Keeps per-user, per-page menu entries from MyTopMenuBean in LitePal LocalTopMenuBean rows, with
 * isShow stored as 0 for shown and -1 for hidden, and shapes menu lists for display.
 * refreshNetDataToLocal reads every stored row of the page and clears the page when the first
 * row's version code is older than the app's. It then either seeds the store from the network
 * list, leaving out the group named by type, or keeps only the entries whose names match stored
 * rows, copying their stored order and visibility. filterDelData drops entries that are stored as
 * hidden. addAddItem1 and addAddItem2 insert add entries, and convertPageList gathers the entries
 * after each type -1 header into one group entry whose children sortPageList then orders.
 */
package com.zenvatra.coreuimodule.base.top.utils;

import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.coreuimodule.base.top.bean.LocalTopMenuBean;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TopMenuDbUtils {

    public static void saveTopMenuList(List<MyTopMenuBean> list) {
        if (list == null || list.size() == 0)
            return;

        List<LocalTopMenuBean> tempList = new ArrayList<>();

        // Each row's order is its index in the input, so three beans are stored with orders 0, 1
        // and 2; a null or empty list writes nothing.
        for (int i = 0; i < list.size(); i++) {
            MyTopMenuBean myTopMenuBean = list.get(i);
            LocalTopMenuBean localTopMenuBean = new LocalTopMenuBean(i, myTopMenuBean.getName(), myTopMenuBean.getPage());
            localTopMenuBean.setType(myTopMenuBean.getType());
            localTopMenuBean.setIsShow(myTopMenuBean.getIsShow() ? 0 : -1);
            tempList.add(localTopMenuBean);
        }

        for (LocalTopMenuBean localTopMenuBean : tempList) {
            String localPageName = localTopMenuBean.getLocalPageName();
            // TextUtils.isEmpty is also true for null, so a null page becomes "" and the where
            // clause never gets a null argument.
            if (TextUtils.isEmpty(localPageName)) {
                localPageName = "";
            }
            // Rows matching page, current user, name and type are updated; a new row is saved only
            // when none match.
            localTopMenuBean.saveOrUpdate("localPageName= ? and localUserId = ? and localName = ? and type = ?", localPageName, CoreLib.getCurrentUserId(),
                    localTopMenuBean.getLocalName(), String.valueOf(localTopMenuBean.getType()));
        }

    }

    public static void saveTopMenu(MyTopMenuBean myTopMenuBean) {
        // The bean's own item order is stored, and the page goes to the query as it is, with no
        // null replacement.
        LocalTopMenuBean localTopMenuBean = new LocalTopMenuBean(myTopMenuBean.getItemOrder(), myTopMenuBean.getName(), myTopMenuBean.getPage());
        localTopMenuBean.setType(myTopMenuBean.getType());
        localTopMenuBean.setIsShow(myTopMenuBean.getIsShow() ? 0 : -1);
        localTopMenuBean.saveOrUpdate("localPageName= ? and localUserId = ? and localName = ? and type = ?", localTopMenuBean.getLocalPageName(),
                CoreLib.getCurrentUserId(), localTopMenuBean.getLocalName(), String.valueOf(localTopMenuBean.getType()));
    }

    public static List<LocalTopMenuBean> getTopMenuListByPage(String localPageName, boolean isEdit) {

        // isEdit true selects hidden rows (-1), false selects shown rows (0), in ascending
        // localItemOrder.
        String isShow = isEdit ? "-1" : "0";

        List<LocalTopMenuBean> list = DataSupport.where("localPageName=? and localUserId = ? and isShow = ?", localPageName, CoreLib.getCurrentUserId(), isShow).order("localItemOrder")
                .find(LocalTopMenuBean.class);

        return list;
    }

    public static List<LocalTopMenuBean> getAllTopMenuListByPage(String localPageName) {

        // Both shown and hidden rows of the page, in ascending localItemOrder.
        List<LocalTopMenuBean> list = DataSupport.where("localPageName=? and localUserId = ?", localPageName, CoreLib.getCurrentUserId()).order("localItemOrder")
                .find(LocalTopMenuBean.class);
        return list;
    }

    private static void delTopMenuList(String localPageName) {
        // Deletes all of the page's rows for the current user, whatever their visibility.
        DataSupport.deleteAll(LocalTopMenuBean.class, "localPageName = ? and localUserId = ?", localPageName, CoreLib.getCurrentUserId());
    }

    public static List<MyTopMenuBean> refreshNetDataToLocal(String localPageName, List<MyTopMenuBean> netList, String type) {
        List<MyTopMenuBean> myTopMenuBeanList = new ArrayList<>();
        // Every stored row of the page is read, so hidden rows count both for the version check
        // and for deciding whether the store is empty.
        List<LocalTopMenuBean> localList = getAllTopMenuListByPage(localPageName);
        // 如果之前保存老版本的数据，则删除以前版本的
        if (localList != null && localList.size() > 0 && localList.get(0).getLocalVersionCode() < CommonUtils.getVersionCodeInt()) {
            delTopMenuList(localPageName);
        }
        // Reading again after a possible deletion makes an outdated store count as empty and take
        // the seeding branch.
        localList = getAllTopMenuListByPage(localPageName);
        for (int i = 0; i < netList.size(); i++) {
            // This sets the page on the caller's own beans.
            netList.get(i).setPage(localPageName);
        }
        if ((localList == null || localList.size() == 0)) {
            List<MyTopMenuBean> tempList = new ArrayList<>();
            for (MyTopMenuBean bean : netList) {
                // 只保存本页面中不属于该分组的数据
                boolean isSave = TextUtils.equals(bean.getPage(), localPageName) && !(!TextUtils.isEmpty(type) && TextUtils.equals(type, bean.getGroupType()));
                if (isSave) {
                    tempList.add(bean);
                }
            }

            saveTopMenuList(tempList);
            // The returned list holds every network entry, including those the group filter kept
            // out of the store.
            myTopMenuBeanList.addAll(netList);
        } else {
            LogUtils.i("aishijie", "不为空：" + netList.size());

            // An entry is kept only if a stored row has the same name; that row's order and
            // visibility overwrite the bean's, and the entry is added once per matching row. No
            // group filter is applied here.
            for (int i = 0; i < netList.size(); i++) {
                netList.get(i).setPage(localPageName);
                LogUtils.i("aishijie", "不为空111：" + netList.get(i).getName());
                for (LocalTopMenuBean localTopMenuBean : localList) {
                    LogUtils.i("aishijie", "不为空本地数据111：" + localTopMenuBean.getLocalName());
                    if (TextUtils.equals(localTopMenuBean.getLocalName(), netList.get(i).getName())) {
                        netList.get(i).setItemOrder(localTopMenuBean.getLocalItemOrder());
                        netList.get(i).setIsShow(localTopMenuBean.getIsShow() == 0);
                        myTopMenuBeanList.add(netList.get(i));
                    }
                }
            }
        }

        // The caller's netList is reordered in place by item order.
        Collections.sort(netList, new Comparator<MyTopMenuBean>() {
            @Override
            public int compare(MyTopMenuBean o1, MyTopMenuBean o2) {
                return o1.getItemOrder() - o2.getItemOrder();
            }
        });


        // Ascending by item order; orders 3, 1, 2 give 1, 2, 3.
        Collections.sort(myTopMenuBeanList, new Comparator<MyTopMenuBean>() {
            @Override
            public int compare(MyTopMenuBean o1, MyTopMenuBean o2) {
                return o1.getItemOrder() - o2.getItemOrder();
            }
        });

        return myTopMenuBeanList;
    }

    public static List<MyTopMenuBean> addAddItem(String localPageName, List<MyTopMenuBean> myTopMenuBeanList) {
        if (myTopMenuBeanList == null) {
            myTopMenuBeanList = new ArrayList<>();
        }
        // The result is a copy of the input with no add entries inserted; null gives an empty
        // list.
        List<MyTopMenuBean> tempList = new ArrayList<>(myTopMenuBeanList);
        return tempList;
    }

    /**
     * Like the add-item insertion in the authorization utils, but no add item goes after a group
     * whose type equals title. The last entry is checked against its group type as well.
     */
    public static List<MyTopMenuBean> addAddItem1(String localPageName, String title, List<MyTopMenuBean> myTopMenuBeanList) {
        if (myTopMenuBeanList == null) {
            myTopMenuBeanList = new ArrayList<>();
        }
        List<MyTopMenuBean> tempList = new ArrayList<>();
        // With title "T", group types A, A, T, T give A, A, add(A), T, T. As in addAddItem, only
        // adjacent entries count as one group.
        for (int i = 0; i < myTopMenuBeanList.size(); i++) {
            MyTopMenuBean bean = myTopMenuBeanList.get(i);
            tempList.add(bean);
            if (i == myTopMenuBeanList.size() - 1) {
                // Here the index is the last one, so the entry checked is bean itself.
                if (!TextUtils.equals(title, myTopMenuBeanList.get(myTopMenuBeanList.size() - 1).getGroupType())) {
                    tempList.add(MyTopMenuBean.newAddBean(bean.getGroupType(), localPageName));
                }
            } else {
                MyTopMenuBean nextBean = myTopMenuBeanList.get(i + 1);
                if (!TextUtils.equals(bean.getGroupType(), nextBean.getGroupType())
                        && !TextUtils.equals(title, bean.getGroupType())) {
                    tempList.add(MyTopMenuBean.newAddBean(bean.getGroupType(), localPageName));
                }
            }
        }
        return tempList;
    }

    public static List<MyTopMenuBean> addAddItem2(String localPageName, String title, List<MyTopMenuBean> myTopMenuBeanList) {
        if (myTopMenuBeanList == null) {
            myTopMenuBeanList = new ArrayList<>();
        }
        List<MyTopMenuBean> tempList = new ArrayList<>();
        // A title entry is followed directly by an add entry carrying its group type, so [title A,
        // a1, title B] becomes [title A, add(A), a1, title B, add(B)]. Non-title entries pass
        // through unchanged.
        for (int i = 0; i < myTopMenuBeanList.size(); i++) {
            MyTopMenuBean bean = myTopMenuBeanList.get(i);
            if (bean.isTitle()) {
                tempList.add(bean);

                // The add entry copies the title's app, flow, data, group, source, URL, jump and
                // checked fields and is marked as a first add.
                MyTopMenuBean addBean = MyTopMenuBean.newAddBean(bean.getGroupType(), localPageName);
                addBean.setAppId(bean.getAppId());
                addBean.setFirstAddFlag(true);
                addBean.setFlowId(bean.getFlowId());
                addBean.setDataType(bean.getDataType());
                addBean.setGroupKey(bean.getGroupKey());
                addBean.setDataSource(bean.getDataSource());
                addBean.setPlatformSource(bean.getPlatformSource());
                addBean.setIsCaas(bean.getIsCaas());
                addBean.setAddUrl(bean.getAddUrl());
                addBean.setJumpType(bean.getJumpType());
                addBean.setIsChecked(bean.getIsChecked());
                tempList.add(addBean);
            } else {
                tempList.add(bean);
            }
        }
        return tempList;
    }

    public static List<MyTopMenuBean> filterDelData(List<MyTopMenuBean> myTopMenuBeanList, String localPageName) {
        List<MyTopMenuBean> tempList = new ArrayList<>();
        // Null input gives a new empty list rather than null.
        if (myTopMenuBeanList == null) {
            return tempList;
        }

        // 本地已隐藏的菜单不再返回
        List<LocalTopMenuBean> localTopMenuBeans = getTopMenuListByPage(localPageName, true);
        if (localTopMenuBeans != null && localTopMenuBeans.size() > 0) {
            for (MyTopMenuBean myTopMenuBean : myTopMenuBeanList) {
                boolean isDelete = false;
                // An entry is dropped when its name equals any hidden row's name; with hidden
                // names {b}, entries a, b, c give a, c.
                for (LocalTopMenuBean localTopMenuBean : localTopMenuBeans) {
                    if (TextUtils.equals(myTopMenuBean.getName(), localTopMenuBean.getLocalName())) {
                        isDelete = true;
                        break;
                    }
                }
                if (!isDelete) {
                    tempList.add(myTopMenuBean);
                }
            }
        } else {
            tempList.addAll(myTopMenuBeanList);
        }

        return tempList;
    }

    /**
     * The list must not be null. Each type -1 entry acts as a header, and the non-header entries
     * after it go into the child list of one new group entry, which copies the header's checked,
     * jump, add URL, name, image and platform fields. The group is emitted before the next header
     * or at the end of the list, so [H1, a, b, H2, c] gives [H1, G(a, b), H2, G(c)]. Entries
     * before any header form a group with no copied fields.
     */
    public static List<MyTopMenuBean> convertPageList(List<MyTopMenuBean> list) {
        List<MyTopMenuBean> resultList = new ArrayList<>();
        MyTopMenuBean addBean = null;
        MyTopMenuBean myBean = null;
        int size = list.size();
        int i = 0;

        for (MyTopMenuBean bean : list) {
            if (bean.getType() == -1) {
                // A pending group for the previous header goes out before this header starts a new
                // one.
                if (addBean != null)
                    resultList.add(addBean);
                resultList.add(bean);
                addBean = null;
                myBean = bean;
            } else {
                if (addBean == null) {
                    addBean = new MyTopMenuBean();
                    if (myBean != null) {
                        addBean.setIsChecked(myBean.getIsChecked());
                        addBean.setJumpType(myBean.getJumpType());
                        addBean.setAddUrl(myBean.getAddUrl());
                        addBean.setName(myBean.getName());
                        addBean.setImageUrl(myBean.getImageUrl());
                        addBean.setPlatformSource(myBean.getPlatformSource());
                    }
                }
                addBean.getChildList().add(bean);
                // The last group has no next header to flush it, so it is added when the final
                // entry is reached.
                if (i == size - 1) {
                    resultList.add(addBean);
                }
            }
            i++;
        }
        return sortPageList(resultList);
    }

    public static List<MyTopMenuBean> sortPageList(List<MyTopMenuBean> list) {
        for (MyTopMenuBean addBean : list) {
            if (addBean == null || addBean.getChildList() == null)
                continue;

            boolean isRightkey = TextUtils.equals(addBean.getName(), "右键选择");

            Collections.sort(addBean.getChildList(), new Comparator<MyTopMenuBean>() {
                @Override
                public int compare(MyTopMenuBean o1, MyTopMenuBean o2) {

                    String sort1 = isRightkey ? o1.getSort() : o1.getSortcode();
                    String sort2 = isRightkey ? o2.getSort() : o2.getSortcode();
                    if (TextUtils.isEmpty(sort1) && TextUtils.isEmpty(sort2)) {
                        return 0;
                    } else if (TextUtils.isEmpty(sort1)) {
                        return -1;
                    } else if (TextUtils.isEmpty(sort2)) {
                        return 1;
                    } else {
                        return Integer.compare(Integer.parseInt(sort1), Integer.parseInt(sort2));
                    }

                }
            });
        }

        return list;
    }

}
