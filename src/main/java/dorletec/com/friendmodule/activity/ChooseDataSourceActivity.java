/*
 * Lets the user choose a data source group from four tabs, each backed by a
 * ChooseDataGroupFragment created with an id from "1" to "4", and broadcasts the choice. A
 * page-change listener keeps currentPosition in step with the visible tab. confirm reads the
 * current group id from the fragment at that position. If the id is non-empty, confirm posts it in
 * an "event_change_friend_circle_group" UIEvent and finishes; if it is empty, confirm shows an
 * error and keeps the page open. confirm runs from the right title text or from the top-menu
 * finish callback.
 */
package dorletec.com.friendmodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.friendmodule.R;
import dorletec.com.friendmodule.fragment.ChooseDataGroupFragment;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择数据源
 */
@Route(path = "/FriendModule/ChooseDataSourceActivity")
public class ChooseDataSourceActivity extends CommonBaseActivity implements View.OnClickListener{

    private CommonTitle commonTitle;
    private TextView tv_right;
    private TabLayout tabLayout;
    private ScrollControlViewPager mViewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private List<Fragment> fragmentList;
    private ChooseDataGroupFragment organizitionFragment;
    private ChooseDataGroupFragment socialFragment;
    private ChooseDataGroupFragment productGroupFragment;
    private ChooseDataGroupFragment TemporaryConversationFragment;
    /**
     * Tab titles, filled in initView in the same order as fragmentList, because the adapter pairs
     * titles and fragments by index.
     */
    private String[] titles = new String[4];
    /**
     * Index into fragmentList. It starts at 0 to match setCurrentItem(0) and changes only in
     * onPageSelected.
     */
    private int currentPosition = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_data_source;
    }

    @Override
    protected void initView() {
        // Failures in setLeftIvClickWindow are ignored so that the rest of initView still runs.
        try{
            CommonTitle commonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){

        }
        commonTitle = findViewById(R.id.commonTitle);
        tv_right = findViewById(R.id.tv_title_right);
        titles[0] = getString(R.string.FriendModule_tab1);
        titles[1] = getString(R.string.FriendModule_tab2);
        titles[2] = getString(R.string.FriendModule_tab3);
        titles[3] = getString(R.string.FriendModule_tab4);
        tabLayout = findViewById(R.id.tabLayout);
        commonTitle.setTitleCenter("数据源选择");
        commonTitle.setTitleRight("确定");
        tv_right.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        mViewPager= (ScrollControlViewPager) findViewById(R.id.viewPager);
        fragmentList=new ArrayList<>();

        organizitionFragment = ChooseDataGroupFragment.newFragment("1");
        socialFragment = ChooseDataGroupFragment.newFragment("2");
        productGroupFragment = ChooseDataGroupFragment.newFragment("3");
        TemporaryConversationFragment = ChooseDataGroupFragment.newFragment("4");
        fragmentList.add(organizitionFragment);
        fragmentList.add(socialFragment);
        fragmentList.add(productGroupFragment);
        fragmentList.add(TemporaryConversationFragment);
        viewPagerAdapter=new ViewPagerAdapter(getSupportFragmentManager(),fragmentList, Arrays.asList(titles));
        mViewPager.setAdapter(viewPagerAdapter);
        // ViewPager keeps only one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        // The false argument stops the tabs from refreshing automatically when the adapter
        // changes.
        tabLayout.setupWithViewPager(mViewPager,false);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_title_right) {
            confirm();

        } else if (i == R.id.iv_title_right) {
            TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        confirm();
    }

    /**
     * Example: on the third tab currentPosition is 2, so the id comes from productGroupFragment. A
     * fragment of any other type leaves the id empty, which leads to the error message.
     */
    private void confirm() {
        Fragment fragment = fragmentList.get(currentPosition);
        String dataSourceId = "";
        if(fragment instanceof ChooseDataGroupFragment){
            dataSourceId = ((ChooseDataGroupFragment) fragment).getCurrentGroupId();
        }

        if(TextUtils.isEmpty(dataSourceId)){
            showError("请选择商圈");
            return;
        }
        new UIEvent("event_change_friend_circle_group").setMessage(dataSourceId).post();
        finish();
    }


}
