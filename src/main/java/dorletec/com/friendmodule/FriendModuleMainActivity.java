/*
 * Opens under the ARouter path on the class and shows a single FriendFragment inside a pager whose
 * swiping is turned off.
 */
package dorletec.com.friendmodule;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v4.app.Fragment;

import dorletec.com.friendmodule.fragment.FriendFragment;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/FriendModule/FriendModuleMainActivity")
public class FriendModuleMainActivity extends CommonBaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_module_main;
    }

    @Override
    protected void initView() {

        // Any exception while finding the title or wiring its left icon is swallowed, so a layout
        // without commonTitle still opens.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }

        FriendFragment friendFragment = FriendFragment.newFragment(true);
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(friendFragment);

        ScrollControlViewPager viewPager = findViewById(R.id.viewPager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // With one page, setScroll(false) keeps the pager fixed on the fragment, and 1 is the
        // smallest offscreen limit ViewPager accepts.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setScroll(false);
    }
}
