/*
 * Shows the user's favorites as eight swipeable FavoritesWebFragment pages under a TabLayout, one
 * page per content type (text, file, link, image, audio, video, app, archive). initView builds the
 * fragments and a matching title list by index, hands both to a ViewPagerAdapter and binds the
 * tabs to the pager. The activity is reachable through its ARouter path and creates an
 * EmailApplyPresenter as its presenter, but its contract callback, click handler and result
 * handler do nothing beyond calling the base class.
 */
package dorletec.com.immodule.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.FlowAddBean;
import dorletec.com.immodule.chathistory.bean.FavoritesBean;
import dorletec.com.immodule.chathistory.fragment.FavoritesWebFragment;
import dorletec.com.immodule.email.contract.IEmailApplyContract;
import dorletec.com.immodule.email.presenter.EmailApplyPresenter;

import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IMModule/FileFavoritesActivity")
public class FileFavoritesActivity extends MyBaseRxActivity<EmailApplyPresenter> implements View.OnClickListener, IEmailApplyContract.IView {

    private static final String TAG = "FileListViewActivity";

    private TabLayout tabLayout;

    private ScrollControlViewPager viewPager;

    private ArrayList<FlowAddBean> flowAddBeans = new ArrayList<>();

    private ArrayList<FavoritesBean> mbeanlist;

    private ViewPagerAdapter fragmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_item_favorites;
    }

    @Override
    protected void onClickTopMenuFinish() {
        finish();
    }

    @Override
    protected void initView() {
        // Title setup sits in its own try block, so a missing title view or a failed lookup is
        // swallowed and the tab and pager setup below still runs.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
            View show = commonTitle.findViewById(R.id.iv_title_search_right);
            ((ImageView) show).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        } catch (Exception e) {
        }


        //设置tabs
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ScrollControlViewPager) findViewById(R.id.viewpager);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Each fragment is given a type key, and the title at the same index in the list below
        // labels its tab, so the two lists must stay the same length and in the same order.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(FavoritesWebFragment.newFragment(this, "FileMimeType_Text"));
        fragments.add(FavoritesWebFragment.newFragment(this, "FileMimeType_File"));
        fragments.add(FavoritesWebFragment.newFragment(this, "FileMimeType_Link"));
        fragments.add(FavoritesWebFragment.newFragment(this, "FileMimeType_Image"));
        fragments.add(FavoritesWebFragment.newFragment(this, "FileMimeType_Audio"));
        fragments.add(FavoritesWebFragment.newFragment(this, "FileMimeType_Video"));
        fragments.add(FavoritesWebFragment.newFragment(this, "FileMimeType_App"));
        fragments.add(FavoritesWebFragment.newFragment(this, "FileMimeType_Zip"));
        List<String>titles = new ArrayList<>();
        titles.add("文本");
        titles.add("文档");
        titles.add("链接");
        titles.add("图片");
        titles.add("音频");
        titles.add("视频");
        titles.add("应用");
        titles.add("压缩包");
        fragmentAdapter = new ViewPagerAdapter(fragmentManager, fragments, titles);

        // With eight pages and a limit of six, a page keeps up to six neighbours on each side
        // alive; from page 0, pages 1 to 6 stay created and only page 7 can be dropped.
        viewPager.setOffscreenPageLimit(6);
        viewPager.setAdapter(fragmentAdapter);
        // This runs after setAdapter because setupWithViewPager builds its tabs from the pager's
        // current adapter; without an adapter there would be no tabs.
        tabLayout.setupWithViewPager(viewPager);


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The cast assumes every page in the adapter is a FavoritesWebFragment, which
                // holds for the eight pages added above.
                FavoritesWebFragment fileBaseFragment = (FavoritesWebFragment) fragmentAdapter.getItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    public void onEmaliApplySave() {

    }

    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compares the clicked view's id against the search and filter ids; both branches are
     * currently empty.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.new_search_search) {

        } else if (id == R.id.new_search_time || id == R.id.new_search_type) {

        }
    }

    @Override
    protected EmailApplyPresenter createPresenter() {
        return new EmailApplyPresenter();
    }
}
