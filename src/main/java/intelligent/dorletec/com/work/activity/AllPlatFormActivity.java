/*
 * Shows three tabs for personal, city and company platforms. Each tab is a PlatformFragment built
 * from a type string and paged by a ViewPager tied to the TabLayout. initViews builds titleList,
 * the fragments and the adapter in matching order, because the adapter takes page titles from
 * titleList by position. The screen closes on the UI event "event_add_scene_success", the name
 * AllSceneActivity posts after adding a scene.
 */
package intelligent.dorletec.com.work.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.fragment.BaseFragment;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.work.fragment.PlatformFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台界面  包含个人/企业/城市
 */

public class AllPlatFormActivity extends CommonBaseActivity {

    //平台标题类型集合
    private List<String> titleList = new ArrayList<>();

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_plat_form;
    }

    @Override
    protected void initViews() {
        //标题
        titleList.add("个人");
        titleList.add("城市");
        titleList.add("企业");

        // setupWithViewPager later rebuilds the tabs from the adapter's page titles, so these tabs
        // are replaced by ones taken from titleList.
        tabLayout.addTab(tabLayout.newTab().setText("个人"));
        tabLayout.addTab(tabLayout.newTab().setText("城市"));
        tabLayout.addTab(tabLayout.newTab().setText("企业"));

        //fragment集合
        List<Fragment> fragmentList = new ArrayList<>();
        // The strings pick each fragment's platform type; their order must match titleList.
        fragmentList.add(PlatformFragment.newInstance("person"));
        fragmentList.add(PlatformFragment.newInstance("city"));
        fragmentList.add(PlatformFragment.newInstance("Com"));
        //适配器
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(),fragmentList);
        viewPager.setAdapter(myViewPagerAdapter);
        // With three pages, a limit of 2 keeps every fragment alive from any selected page.
        viewPager.setOffscreenPageLimit(2);
        //关联
        tabLayout.setupWithViewPager(viewPager);

    }



    @Override
    protected void loadData() {

    }

    @Override
    public void onUiEvent(UIEvent event) {
        super.onUiEvent(event);
        switch (event.getEvent()) {
            case "event_add_scene_success":
                finish();
                break;

        }
    }

    /**
     * Serves the fragments from the list by position and remembers the page most recently made
     * primary.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private BaseFragment currentFragment;


        public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE makes the ViewPager treat every page as changed, so
            // notifyDataSetChanged tears down and re-adds each page.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The cast requires every page fragment to extend BaseFragment; any other type throws
            // ClassCastException here.
            currentFragment = (BaseFragment) object;
        }

        public BaseFragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

}
