/*
 * Turns a flat list of TopMenuBean items into a grouped menu list of MyTopMenuBean entries, and
 * also carries a plain serializable record of name, id, type and child strings with a nested App
 * record. getList first sorts the items so type "1" comes before type "2". It then gathers the
 * distinct menu classes of items not of type "2" and puts certain named groups first. For each
 * group it emits a header entry of type -1 followed by every item in that group, and it always
 * closes the list with one more header named from the im_small_app string resource.
 */
package dorletec.com.immodule.bean;

import android.text.TextUtils;

import dorletec.com.immodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.TopMenuBean;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HeadSmallAppHean implements Serializable {
    private String name;
    private String id;
    private List<String> children;
    private String type;

    public List<String> getChildren() {
        return children;
    }

    public void setChildren(List<String> children) {
        this.children = children;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class App {
        private String standardId;
        private String name;
        private String content;

        public String getStandardId() {
            return standardId;
        }

        public void setStandardId(String standardId) {
            this.standardId = standardId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Example: items [type "2" class 其他, type "1" class 其他, type "1" class 应用] sort to [1 其他, 1
     * 应用, 2 其他]. The groups are [其他, 应用], reordered to [应用, 其他]. The output is header 应用 and its
     * item, then header 其他 and both 其他 items, then the trailing header. A null or empty input
     * yields just that trailing header.
     */
    public static List<MyTopMenuBean> getList(List<TopMenuBean> topMenuBeans) {
        List<MyTopMenuBean> mDataList = new ArrayList<>();
        // No copy is made, so the sort below reorders the caller's own list.
        List<TopMenuBean> allTopMenuBeans = topMenuBeans;
        if (allTopMenuBeans != null && allTopMenuBeans.size() > 0) {
            Collections.sort(allTopMenuBeans, new Comparator<TopMenuBean>() {
                @Override
                public int compare(TopMenuBean o1, TopMenuBean o2) {
                    // A pair is ranked only when both types are non-empty, they differ, and the
                    // first is "1" or "2"; every other pair compares equal, and since
                    // Collections.sort is stable those keep their input order.
                    if (!TextUtils.isEmpty(o1.getType()) && !TextUtils.isEmpty(o2.getType())) {
                        if (TextUtils.equals(o1.getType(), o2.getType())) {
                            return 0;
                        } else if (TextUtils.equals(o1.getType(), "1")) {
                            return -1;
                        } else if (TextUtils.equals(o1.getType(), "2")) {
                            return 1;
                        }
                    }
                    return 0;
                }
            });
            List<String> list = new ArrayList<>();
            for (TopMenuBean bean : allTopMenuBeans) {
                // Type "2" items never start a group, but they still appear under a group that
                // some other item started, because the inner loop below matches on menu class
                // only.
                if (TextUtils.equals(bean.getType(), "2")) {
                    continue;
                }
                String group = bean.getMenuClass();
                if (!list.contains(group)) {
                    list.add(group);
                }
            }
            // Groups named 三宝, 工具 or 应用 move ahead of all other names. Within each of the two
            // sets the first-seen order is kept.
            Collections.sort(list, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return rank(o1) - rank(o2);
                }

                private int rank(String s) {
                    if (TextUtils.equals("三宝", s) || TextUtils.equals("工具", s) || TextUtils.equals("应用", s)) {
                        return 0;
                    }
                    return 1;
                }
            });
            for (String headMenuType : list) {
                MyTopMenuBean menuTopBean = new MyTopMenuBean();
                menuTopBean.setType(-1);
                menuTopBean.setGroupType(headMenuType);
                menuTopBean.setName(headMenuType);
                mDataList.add(menuTopBean);
                for (TopMenuBean bean : allTopMenuBeans) {
                    if (TextUtils.equals(menuTopBean.getGroupType(), bean.getMenuClass())) {
                        MyTopMenuBean topMenuBean = new MyTopMenuBean(bean.getTitle(), bean.getMenuLink(), bean.getMenuIcon(), 0, 1, menuTopBean.getGroupType());
                        topMenuBean.setGroupType(bean.getMenuClass());
                        mDataList.add(topMenuBean);
                    }
                }
            }
        }
        MyTopMenuBean bean = new MyTopMenuBean();
        bean.setType(-1);
        bean.setGroupType(CoreLib.getContext().getString(R.string.im_small_app));
        bean.setName(CoreLib.getContext().getString(R.string.im_small_app));
        mDataList.add(bean);
        return mDataList;
    }

}
