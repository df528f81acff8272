/*
 * Lets the user pick one of eight launcher icons and applies it by enabling one launcher component
 * and disabling the others through PackageManager. geticon builds the fixed list shown in a
 * three-column grid that does not scroll. A tap records the index in selPosition and highlights
 * it. After the finish action and a confirming tap in the dialog, the index is stored under
 * "changeIcon" plus the current user id and changeIcon runs. On opening, the stored index is
 * restored. If none is stored and CoreLib.isZhiNeng() is true, index 0 is stored and highlighted
 * instead.
 */
package com.dorletec.intelligent.loginmodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.memberlist.bean.BaseMemberListBean;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.layoutmanager.FullyGridLayoutManager;
import com.dorletec.intelligent.loginmodule.R;
import com.dorletec.intelligent.loginmodule.adapter.SwitchAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

@Route(path = "/login/SwitchImgActivity")
public class SwitchImgActivity extends CommonBaseActivity{
    private RecyclerView mrlv;
    private SwitchAdapter memberInfoAdapter;
    /**
     * -1 means nothing chosen; otherwise an index into iconBeans, which is also the index into the
     * component list in changeIcon.
     */
    private int selPosition = -1;
    private ArrayList<BaseMemberListBean> iconBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_img;
    }

    @Override
    protected void initView() {
        mrlv = (RecyclerView) findViewById(R.id.rlv);
        // Nested scrolling is off and the layout manager refuses vertical scrolling, so the grid
        // never scrolls by itself.
        mrlv.setNestedScrollingEnabled(false);
        mrlv.setLayoutManager(new FullyGridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // iconBeans must be filled before the adapter is built on it.
        geticon();
        memberInfoAdapter = new SwitchAdapter(this,iconBeans);
        mrlv.setAdapter(memberInfoAdapter);

        memberInfoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The index is kept both here and in the adapter, but only this field is read when
                // finishing.
                selPosition = position;
                memberInfoAdapter.setSelPosition(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();

            }

            @Override
            public void onFinishClick() {
                super.onFinishClick();
                // With nothing chosen, finish just goes back without a dialog.
                if (selPosition != -1) {
                    CommonDialogUtils.showConfirmDialog(SwitchImgActivity.this, "取消", "确定",
                            "是否重启APP替换该图标", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The key includes the current user id, so each user gets
                                    // their own stored choice.
                                    SharedPreferencesUtil.getInstance().put("changeIcon"+ CoreLib.getCurrentUserId(), selPosition);
                                    changeIcon();
                                }
                            });

                } else {
                    onBackPressed();
                }

            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                goMainActivity();
            }
        });

        //如果已经选择，显示已选择，如果是智能人应用，直接显示默认图标
        int changeIcon = SharedPreferencesUtil.getInstance().get("changeIcon" + CoreLib.getCurrentUserId(), -1);
        // The lookup default is -1, so a missing key takes the else branch; stored values come
        // from selPosition or from the 0 written below.
        if (changeIcon != -1) {
            selPosition = changeIcon;
            memberInfoAdapter.setSelPosition(selPosition);
        } else {
            if (CoreLib.isZhiNeng()) {
                // Only stores and highlights index 0; changeIcon is not called, so no component
                // state changes here.
                SharedPreferencesUtil.getInstance().put("changeIcon" + CoreLib.getCurrentUserId(), 0);
                selPosition = 0;
                memberInfoAdapter.setSelPosition(selPosition);
            }
        }
    }

    /**
     * Builds a component list: the eight icon entries at indexes 0 to 7, then two extra class
     * names at 8 and 9. It then enables the entry at selPosition and disables every other one.
     * Example: selPosition 2 enables index 2 and disables the other nine. selPosition only comes
     * from the eight-item grid, the stored value or 0, so the two extra entries end up disabled on
     * each run. DONT_KILL_APP asks the system not to kill the app over the change.
     */
    public void changeIcon() {
        BaseMemberListBean baseMemberListBean3 = new BaseMemberListBean();
        baseMemberListBean3.setType("com.dorletec.intelligent.loginmodule.login.TextActivity");
        BaseMemberListBean baseMemberListBean4 = new BaseMemberListBean();
        baseMemberListBean4.setType("com.dorletec.intelligent.loginmodule.login.SplashActivity");
        // A copy, so adding the two extras leaves the adapter's list untouched.
        ArrayList<BaseMemberListBean> components = new ArrayList<>(iconBeans);
        components.add(baseMemberListBean3);
        components.add(baseMemberListBean4);


        // Each ComponentName pairs this context's package with the fully qualified class string
        // held in the bean's type.
        PackageManager p = getApplicationContext().getPackageManager();
        for (int i = 0; i < components.size(); i++) {
            BaseMemberListBean memberListBean = components.get(i);
            if (selPosition == i){
                p.setComponentEnabledSetting(new ComponentName(getBaseContext(), memberListBean.getType()), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                p.setComponentEnabledSetting(new ComponentName(getBaseContext(), memberListBean.getType()), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }

        }

    }

    /**
     * The order of the adds below sets the index used by selPosition, the stored preference and
     * changeIcon. Reordering or inserting entries changes which component a stored index enables.
     */
    private void geticon() {
        // Cleared first so repeated calls do not duplicate entries.
        iconBeans.clear();
        BaseMemberListBean baseMemberListBean = new BaseMemberListBean();
        baseMemberListBean.setIcon(R.drawable.intelligence_green_straight_1024);
        baseMemberListBean.setType("com.dorletec.intelligent.loginmodule.login.GreenActivity");
        baseMemberListBean.setName("智能人");

        BaseMemberListBean baseMemberListBean2 = new BaseMemberListBean();
        baseMemberListBean2.setIcon(R.drawable.intelligence_blue_1024);
        baseMemberListBean2.setType("com.dorletec.intelligent.loginmodule.login.DefaultActivity");
        baseMemberListBean2.setName("深蓝智元");

        BaseMemberListBean baseMemberListBean3 = new BaseMemberListBean();
        baseMemberListBean3.setIcon(R.drawable.browser_1024);
        baseMemberListBean3.setType("com.dorletec.intelligent.loginmodule.login.DrowserActivity");
        baseMemberListBean3.setName("太极慧眼");

        BaseMemberListBean baseMemberListBean4 = new BaseMemberListBean();
        baseMemberListBean4.setIcon(R.drawable.soul_people_1024);
        baseMemberListBean4.setType("com.dorletec.intelligent.loginmodule.login.PeopleActivity");
        baseMemberListBean4.setName("小元智慧");

        BaseMemberListBean baseMemberListBean5 = new BaseMemberListBean();
        baseMemberListBean5.setIcon(R.drawable.abduction_1024);
        baseMemberListBean5.setType("com.dorletec.intelligent.loginmodule.login.AbductionActivity");
        baseMemberListBean5.setName("智联社交");

        BaseMemberListBean baseMemberListBean6 = new BaseMemberListBean();
        baseMemberListBean6.setIcon(R.drawable.business_1024);
        baseMemberListBean6.setType("com.dorletec.intelligent.loginmodule.login.BusinessActivity");
        baseMemberListBean6.setName("智联业务");

        BaseMemberListBean baseMemberListBean7 = new BaseMemberListBean();
        baseMemberListBean7.setIcon(R.drawable.equipment_1024);
        baseMemberListBean7.setType("com.dorletec.intelligent.loginmodule.login.EquipmentActivity");
        baseMemberListBean7.setName("智联设备");

        BaseMemberListBean baseMemberListBean8 = new BaseMemberListBean();
        baseMemberListBean8.setIcon(R.drawable.mailbox_1024);
        baseMemberListBean8.setType("com.dorletec.intelligent.loginmodule.login.MailboxActivity");
        baseMemberListBean8.setName("智联邮箱");

        iconBeans.add(baseMemberListBean);
        iconBeans.add(baseMemberListBean2);
        iconBeans.add(baseMemberListBean3);
        iconBeans.add(baseMemberListBean4);
        iconBeans.add(baseMemberListBean5);
        iconBeans.add(baseMemberListBean6);
        iconBeans.add(baseMemberListBean7);
        iconBeans.add(baseMemberListBean8);
    }

}
