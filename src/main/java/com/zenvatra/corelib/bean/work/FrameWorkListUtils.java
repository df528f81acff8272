/*
 * Builds fixed two-level option lists of TopRightContentBean items and offers static helpers that
 * work on such lists. The instance methods share two fields: each init method recreates
 * frameworkList, and all but initFrameworkListListNone also recreate childFrameworkList and fill
 * it through the private addRight methods. Each child points to its top-level entry by putting
 * that entry's name in parentId, and since every bean's id is its name, parentId equals the
 * parent's id. The static methods work only on lists passed in: goPlatFormActivity decides from
 * parent sort values whether a click opens the list screen, removeEmptyFrameWork prunes childless
 * entries, and getCurrentPosition finds an index.
 */
package com.zenvatra.corelib.bean.work;

import android.text.TextUtils;

import com.zenvatra.corelib.bean.TopRightContentBean;
import com.zenvatra.corelib.utils.router.ARouterUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FrameWorkListUtils {
    /**
     * Replaced by each init method and returned to the caller, so the caller holds the same list
     * object this field points to.
     */
    private ArrayList<TopRightContentBean> frameworkList;
    /**
     * The four non-numeric typeList values; the last four top-level entries of
     * initFrameworkListList use exactly these, and goPlatFormActivity compares each bean's
     * typeList against them.
     */
    private static String[] childmenus = {"generalFlow", "designFlow", "configFlow","thirdApp"};
    /**
     * Stays null until initFrameworkListList or initFrameworkListListTalk runs;
     * initFrameworkListListNone leaves it untouched, so old children remain after that call.
     */
    public ArrayList<TopRightContentBean> childFrameworkList;

    //选项列表的一级名称
    public ArrayList<TopRightContentBean> initFrameworkListList() {
        // Each call discards earlier lists. The sort strings are not in add order: the entries
        // with sort 1600 and 1800 are added before those with 1000 to 1500, so any ordering by
        // sort differs from this list order.
        frameworkList = new ArrayList<TopRightContentBean>();
        frameworkList.add(getFrameworkTopRightContentBean("操作工具", "41", 200));
        frameworkList.add(getFrameworkTopRightContentBean("通用工具", "2", 400));
        frameworkList.add(getFrameworkTopRightContentBean("通用流程", "55", 600));
        frameworkList.add(getFrameworkTopRightContentBean("展示看板", "77", 800));
        frameworkList.add(getFrameworkTopRightContentBean("管理员配置", "78", 1600));
        frameworkList.add(getFrameworkTopRightContentBean("开发配置", "67", 1800));
        frameworkList.add(getFrameworkTopRightContentBean("通用管理", "generalFlow", 1000));
        frameworkList.add(getFrameworkTopRightContentBean("通用设计", "designFlow", 1200));
        frameworkList.add(getFrameworkTopRightContentBean("通用配置", "configFlow", 1400));
        frameworkList.add(getFrameworkTopRightContentBean("第三方小应用", "thirdApp", 1500));
        // Created before addChild because addChild only appends and would fail on a null list.
        childFrameworkList = new ArrayList<>();
        //可点击列表二级
        addChild();
        return frameworkList;
    }

    /**
     * Appends four child groups in a fixed order without clearing first, so calling it again
     * outside initFrameworkListList duplicates every child, and calling it before any init method
     * fails on the null childFrameworkList.
     */
    public void addChild() {
        addRightManageTools();
        addRightCommonUse();
        addRightCommonFlow();
        addRightShowBord();
    }

    /**
     * 判断点击的二级项的父级 sort 是否在可展示列表中，在则跳转到列表界面
     *
     * @param mTopRightContentBean
     * @param data
     * @return true 代表点击的时候跳转，ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity();
     */
    public static boolean goPlatFormActivity(TopRightContentBean mTopRightContentBean, List<TopRightContentBean> data) {
        // First pass: collect the sort of every bean whose typeList is one of childmenus. With the
        // beans from initFrameworkListList this gives 1000, 1200, 1400 and 1500 as strings.
        ArrayList<String> mTopRightContentSortList = new ArrayList<String>();
        for (TopRightContentBean mTopRightContentBean3 : data) {
            if (Arrays.asList(childmenus).contains(mTopRightContentBean3.getTypeList())) {
                mTopRightContentSortList.add(mTopRightContentBean3.getSort());
            }
        }
        boolean isGoIn = false;
        // Second pass: look for a bean whose id equals the clicked bean's parentId and whose sort
        // was collected. For a child with parentId 通用工具 the parent has sort 400, which is not
        // collected, so the result is false. TextUtils.equals also counts two nulls as equal.
        for (TopRightContentBean mTopRightContentBean2 : data) {
            if (TextUtils.equals(mTopRightContentBean.getParentId(), mTopRightContentBean2.getId())) {
                if (mTopRightContentSortList.contains(mTopRightContentBean2.getSort())) {
                    isGoIn = true;
                    break;
                }
            }
        }
        if (isGoIn) {
            // Navigation starts here before returning true, so a true result means the list screen
            // has already been opened with the clicked bean's app id and four empty strings.
            ARouterUtils.getWorkARouter().goFlowInfinitudeListActivity(mTopRightContentBean.getAppId(), "", "", "", "");
            return true;
        } else {
            return false;
        }

    }

    //工作流界面选项列表的一级名称
    public ArrayList<TopRightContentBean> initFrameworkListListTalk() {
        // Both lists are recreated before any child is appended. Parent and child adds go to
        // separate lists, so their interleaving has no effect; the result has four top-level
        // entries, none with a childmenus typeList, and children only for the manage-tools,
        // common-use and show-board groups.
        frameworkList = new ArrayList<>();
        childFrameworkList = new ArrayList<>();
        frameworkList.add(getFrameworkTopRightContentBean("操作工具", "41", 200));
        addRightManageTools();
        frameworkList.add(getFrameworkTopRightContentBean("通用工具", "2", 400));
        addRightCommonUse();
        frameworkList.add(getFrameworkTopRightContentBean("展示看板", "77", 800));
        addRightShowBord();
        frameworkList.add(getFrameworkTopRightContentBean("管理员配置", "78", 1600));
        return frameworkList;
    }


    /**
     * 添加：通用工具的二级名称
     */
    private void addRightCommonUse() {
        // Sort values repeat within the group, 1 to 8 and then 5, 1, 2, 3, 4 and 6, so sort alone
        // does not fix a unique order. The child named 通用工具 gets the same id as its parent,
        // because ids are taken from names.
        childFrameworkList.add(getFrameworkTopRightContentBean("立项管理", "94", 1, "通用工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("运营管理", "95", 2, "通用工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("专项管理", "96", 3, "通用工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("同屏管理", "97", 4, "通用工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("虚拟世界", "98", 5, "通用工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("智能商城", "99", 6, "通用工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("管理员站", "100", 7, "通用工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("对话管理", "101", 8, "通用工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("工具管理", "102", 5, "通用工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("组合工具", "103", 1, "通用工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("基础工具", "104", 2, "通用工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("通用工具", "105", 3, "通用工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("专业工具", "106", 4, "通用工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("其他", "107", 6, "通用工具"));


    }

    /**
     * 添加：操作工具的二级名称
     */
    private void addRightManageTools() {
        childFrameworkList.add(getFrameworkTopRightContentBean("业务管理", "109", 210, "操作工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("运营管理", "110", 260, "操作工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("专项管理", "111", 220, "操作工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("同屏管理", "112", 250, "操作工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("共享世界", "113", 280, "操作工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("智能商城", "114", 270, "操作工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("管理员站", "115", 295, "操作工具"));
        childFrameworkList.add(getFrameworkTopRightContentBean("对话管理", "116", 290, "操作工具"));
    }

    //添加：展示看板的二级名称
    private void addRightShowBord() {
        // Names such as 运营管理 also occur in other groups; with ids taken from names, the id alone
        // does not tell these children apart, only the parentId does.
        childFrameworkList.add(getFrameworkTopRightContentBean("执行管理", "138", 4, "展示看板"));
        childFrameworkList.add(getFrameworkTopRightContentBean("立项管理", "139", 1, "展示看板"));
        childFrameworkList.add(getFrameworkTopRightContentBean("运营管理", "140", 2, "展示看板"));
        childFrameworkList.add(getFrameworkTopRightContentBean("专项管理", "141", 3, "展示看板"));
        childFrameworkList.add(getFrameworkTopRightContentBean("同屏管理", "142", 4, "展示看板"));
        childFrameworkList.add(getFrameworkTopRightContentBean("虚拟世界", "143", 5, "展示看板"));
        childFrameworkList.add(getFrameworkTopRightContentBean("智能商城", "144", 6, "展示看板"));
        childFrameworkList.add(getFrameworkTopRightContentBean("管理员站", "145", 7, "展示看板"));
        childFrameworkList.add(getFrameworkTopRightContentBean("对话管理", "146", 8, "展示看板"));
        childFrameworkList.add(getFrameworkTopRightContentBean("工具管理", "147", 5, "展示看板"));
        childFrameworkList.add(getFrameworkTopRightContentBean("组合工具", "148", 1, "展示看板"));
        childFrameworkList.add(getFrameworkTopRightContentBean("基础工具", "149", 2, "展示看板"));
        childFrameworkList.add(getFrameworkTopRightContentBean("通用工具", "150", 3, "展示看板"));
        childFrameworkList.add(getFrameworkTopRightContentBean("专业工具", "151", 4, "展示看板"));
        childFrameworkList.add(getFrameworkTopRightContentBean("其他", "152", 6, "展示看板"));
    }

    //添加：通用流程的二级名称
    private void addRightCommonFlow() {
        childFrameworkList.add(getFrameworkTopRightContentBean("执行管理", "123", 10, "通用流程"));
        childFrameworkList.add(getFrameworkTopRightContentBean("立项管理", "124", 1, "通用流程"));
        childFrameworkList.add(getFrameworkTopRightContentBean("运营管理", "125", 2, "通用流程"));
        childFrameworkList.add(getFrameworkTopRightContentBean("专项管理", "126", 3, "通用流程"));
        childFrameworkList.add(getFrameworkTopRightContentBean("同屏管理", "127", 4, "通用流程"));
        childFrameworkList.add(getFrameworkTopRightContentBean("虚拟世界", "128", 5, "通用流程"));
        childFrameworkList.add(getFrameworkTopRightContentBean("智能商城", "129", 6, "通用流程"));
        childFrameworkList.add(getFrameworkTopRightContentBean("管理员站", "130", 7, "通用流程"));
        childFrameworkList.add(getFrameworkTopRightContentBean("对话管理", "131", 8, "通用流程"));
        childFrameworkList.add(getFrameworkTopRightContentBean("工具管理", "132", 11, "通用流程"));
        childFrameworkList.add(getFrameworkTopRightContentBean("组合工具", "133", 1, "通用流程"));
        childFrameworkList.add(getFrameworkTopRightContentBean("基础工具", "134", 2, "通用流程"));
        childFrameworkList.add(getFrameworkTopRightContentBean("通用工具", "135", 3, "通用流程"));
        childFrameworkList.add(getFrameworkTopRightContentBean("专业工具", "136", 4, "通用流程"));
        childFrameworkList.add(getFrameworkTopRightContentBean("其他", "137", 12, "通用流程"));
    }


    /**
     * 空的选项列表
     */
    public ArrayList<TopRightContentBean> initFrameworkListListNone() {
        // Only frameworkList is replaced; childFrameworkList keeps whatever an earlier call built.
        frameworkList = new ArrayList<TopRightContentBean>();
        return frameworkList;
    }

    /**
     * Top-level entry: id is set to the name and no parentId is set. The int sort is stored as its
     * decimal string, for example 200 becomes "200", and goPlatFormActivity compares these strings
     * for equality.
     */
    private TopRightContentBean getFrameworkTopRightContentBean(String name, String typeList, int sort) {
        TopRightContentBean mTopRightContentBean = new TopRightContentBean();
        mTopRightContentBean.setName(name);
        mTopRightContentBean.setTypeList(typeList);
        mTopRightContentBean.setSort(String.valueOf(sort));
        mTopRightContentBean.setId(name);
        return mTopRightContentBean;
    }

    /**
     * Child entry: same as the three-argument form plus parentId, which callers here pass as the
     * parent's name and thus its id.
     */
    private TopRightContentBean getFrameworkTopRightContentBean(String name, String typeList, int sort, String parentId) {
        TopRightContentBean mTopRightContentBean = new TopRightContentBean();
        mTopRightContentBean.setName(name);
        mTopRightContentBean.setTypeList(typeList);
        mTopRightContentBean.setSort(String.valueOf(sort));
        mTopRightContentBean.setId(name);
        mTopRightContentBean.setParentId(parentId);
        return mTopRightContentBean;
    }


    /**
     * 移除原来二级没有数据的数据
     *
     * @param frameworkList
     * @param frameworkListList
     */
    public static void removeEmptyFrameWork(ArrayList<TopRightContentBean> frameworkList, ArrayList<TopRightContentBean> frameworkListList) {
        // Collect every typeList from the first list; the field of the same name is not involved,
        // as the method is static and uses only its parameters.
        ArrayList<String> typeListList = new ArrayList<>();
        for (TopRightContentBean frameworkListListBean : frameworkList) {
            typeListList.add(frameworkListListBean.getTypeList());
        }
        // Walk backwards so that removing at count does not shift the entries still to be checked.
        for (int count = frameworkListList.size() - 1; count >= 0; count--) {
            TopRightContentBean topRightContentBean = frameworkListList.get(count);
            // Remove an entry when its typeList is non-empty, matches a collected one and
            // isHasChild is false. For example, with 41 collected, an entry with typeList 41 and
            // no children is removed, while one with children or an empty typeList stays. The
            // second list is changed in place.
            if (!TextUtils.isEmpty(topRightContentBean.getTypeList()) &&
                    typeListList.contains(topRightContentBean.getTypeList()) && !topRightContentBean.isHasChild()) {
                frameworkListList.remove(count);
            }
        }
    }

    /**
     * 获取当前点击的位置
     *
     * @param dataList
     * @param data
     * @param defaultPosition
     * @return
     */
    public static int getCurrentPosition(ArrayList<TopRightContentBean> dataList, RightHandButtonBean data, int defaultPosition) {
        // indexOf decides a match with equals and returns -1 when nothing matches, which replaces
        // defaultPosition; the default is kept only when the call throws, such as when dataList is
        // null.
        try {
            defaultPosition = dataList.indexOf(data);
        } catch (Exception e) {

        }
        return defaultPosition;
    }


}
