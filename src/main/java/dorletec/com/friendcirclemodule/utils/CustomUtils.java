/*
 * Builds a fixed, in-memory menu of three titled groups, each holding child entries with a label,
 * an icon drawable and a group tag. A fresh list is built on every call, with no network or shared
 * state.
 */
package dorletec.com.friendcirclemodule.utils;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.bean.CustomBean;

import java.util.ArrayList;
import java.util.List;

public class CustomUtils {

    /**
     * 外展主平台-场景选择list
     */
    public static List<CustomBean> getCustomItemList() {

        List<CustomBean> list1 = new ArrayList<>();
        // Each group is a title bean whose children are attached through setChildList before the
        // title is added, so the caller receives titles only and reaches entries through them.
        CustomBean<String> customDomain1 = CustomBean.getTitleBean("外展主平台场景选择");
        List<CustomBean<String>> customChildDomains1 = new ArrayList<>();
        // getContentBean takes a label, an empty second argument, an icon and a group tag. In this
        // group the tag differs from the title text.
        customChildDomains1.add(CustomBean.getContentBean("中机商圈", "", R.drawable.icon_custom_chanpin, "外展商圈"));
        customChildDomains1.add(CustomBean.getContentBean("打分管理", "", R.drawable.icon_pingtaixz_blue, "外展商圈"));
        customDomain1.setChildList(customChildDomains1);
        list1.add(customDomain1);


        // The second group holds five third-party entries sharing one tag. Several of them reuse
        // the same icon.
        CustomBean<String> customDomain2 = CustomBean.getTitleBean("第三方平台选择");
        List<CustomBean<String>> customChildDomains2 = new ArrayList<>();
        customChildDomains2.add(CustomBean.getContentBean("支付宝", "", R.drawable.icon_pingtaixz_blue, "第三方"));
        customChildDomains2.add(CustomBean.getContentBean("美团", "", R.drawable.icon_custom_chanpin, "第三方"));
        customChildDomains2.add(CustomBean.getContentBean("京东", "", R.drawable.icon_pingtaixz_orange, "第三方"));
        customChildDomains2.add(CustomBean.getContentBean("淘宝", "", R.drawable.icon_pingtaixz_yellow, "第三方"));
        customChildDomains2.add(CustomBean.getContentBean("微信", "", R.drawable.icon_pingtaixz_blue, "第三方"));

        customDomain2.setChildList(customChildDomains2);
        list1.add(customDomain2);


        // The third group holds three entries whose tag matches its title.
        CustomBean<String> customDomain3 = CustomBean.getTitleBean("右键选择");
        List<CustomBean<String>> customChildDomains3 = new ArrayList<>();
        customChildDomains3.add(CustomBean.getContentBean("编辑", "", R.drawable.icon_pingtaixz_green, "右键选择"));
        customChildDomains3.add(CustomBean.getContentBean("选择平台", "", R.drawable.icon_pingtaixz_blue, "右键选择"));
        customChildDomains3.add(CustomBean.getContentBean("专业立项平台配置", "", R.drawable.icon_pingtaixz_yellow, "右键选择"));
        customDomain3.setChildList(customChildDomains3);
        list1.add(customDomain3);

        // Groups come back in insertion order: main-platform scenes, third-party, then the
        // right-click actions.
        return list1;

    }

}
