/*
 * Main chat screen that hosts a single ConversationListFragment in a view pager with scrolling
 * turned off, starts KeepLiveService during setup, and lets the fragment handle back presses
 * first.
 */
package dorletec.com.immodule;

import android.content.Intent;
import android.support.v4.app.Fragment;

import dorletec.com.immodule.fragment.ConversationListFragment;
import dorletec.com.immodule.meet.sevice.KeepLiveService;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 聊天主页
 */
public class IMModuleMainActivity extends CommonBaseActivity {


    private ConversationListFragment friendFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_module_main;
    }

    @Override
    protected void initView() {
        // Any failure while wiring the title's left icon, such as a missing view or a failed cast,
        // is swallowed so the rest of setup still runs.
        try {
            ((CommonTitle) findViewById(com.common.coreuimodule.R.id.commonTitle)).setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception ex) {

        }
        friendFragment = ConversationListFragment.Companion.newFragment(true, 2);

        // The pager holds only this one fragment, so it has a single page.
        List<Fragment> listFragments = new ArrayList<Fragment>();
        listFragments.add(friendFragment);

        ScrollControlViewPager viewPager = (ScrollControlViewPager) findViewById(R.id.viewPager);
        ViewPagerAdapter tabViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), listFragments);
        viewPager.setAdapter(tabViewPagerAdapter);
        // The offscreen limit of 1 is the pager's minimum, and setScroll(false) keeps the user
        // from moving the pager by swiping.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setScroll(false);

        startService(new Intent(this, KeepLiveService.class));
    }

    @Override
    public void onBackPressed() {
        // The fragment's result decides: false means it did not handle the press, so the
        // activity's default back runs; true keeps the screen open. When friendFragment is null
        // the press does nothing.
        if (friendFragment != null && !friendFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

}
