/*
 * Routed screen that shows a single cloud friend-circle fragment inside a pager with swiping
 * turned off, under a common title bar whose left icon is wired to the activity's fragment
 * manager.
 */
package dorletec.com.friendcirclemodule;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.support.v4.app.Fragment;

import dorletec.com.friendcirclemodule.friendcircle.fragment.CloudFriendCircleFragment;

import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;
import com.dorletec.intelligent.emojimodule.activity.HideSoftBaseActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/FriendCircleModule/CircleMainActivity")
public class CircleMainActivity extends HideSoftBaseActivity {



    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_main;
    }

    @Override
    protected void initView() {
        // Any exception from finding or configuring the title view is swallowed, so the pager
        // below is still built even if the layout has no such title.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        final List<Fragment> fragmentList=new ArrayList<>();
        // The pager holds exactly one page, built with the localized platform name and the flag
        // set to false.
        fragmentList.add(CloudFriendCircleFragment.newFragment(getString(R.string.circle_zidingyi_platform),false));
        ScrollControlViewPager viewPager= (ScrollControlViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),fragmentList));
        // With only one page, the offscreen limit of 1 and the disabled scrolling keep the user on
        // that page.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setScroll(false);
    }

    @Override
    protected void initData() {

    }

}
