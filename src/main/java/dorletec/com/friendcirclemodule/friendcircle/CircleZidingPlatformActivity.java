/*
 * Hosts one CloudFriendCircleFragment, titled from a string resource, in a ViewPager with swiping
 * turned off, so the pager only serves as a fragment container.
 */
package dorletec.com.friendcirclemodule.friendcircle;

import android.support.v4.app.Fragment;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.fragment.CloudFriendCircleFragment;

import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;
import com.dorletec.intelligent.emojimodule.activity.HideSoftBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义平台圈
 */
public class CircleZidingPlatformActivity extends HideSoftBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_main;
    }

    @Override
    protected void initView() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CloudFriendCircleFragment.newFragment(getString(R.string.circle_zidingyi_platform), true));

        ScrollControlViewPager viewPager = (ScrollControlViewPager) findViewById(R.id.viewPager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // With a single page, the offscreen limit of 1 only keeps that page alive.
        viewPager.setOffscreenPageLimit(1);
        // setScroll(false) blocks swipe paging.
        viewPager.setScroll(false);
    }

    @Override
    protected void initData() {

    }
}
