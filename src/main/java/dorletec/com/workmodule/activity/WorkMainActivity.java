/*
 * Hosts one WorkFragment in a view pager under the shared title bar, with no data loading of its
 * own.
 */
package dorletec.com.workmodule.activity;

import android.support.v4.app.Fragment;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.newman.WorkFragment;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.adapter.ViewPagerAdapter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;

import java.util.ArrayList;
import java.util.List;

public class WorkMainActivity extends CommonBaseActivity {
    ScrollControlViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_main;
    }

    @Override
    protected void initView() {
        // The title setup is guarded so a failure here does not stop the pager setup.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        // The pager shows exactly this list of fragments, which currently holds a single
        // WorkFragment.
        List<Fragment> lists = new ArrayList<>();
        lists.add(new WorkFragment());
        mViewPager = findViewById(R.id.viewPager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), lists);
        mViewPager.setAdapter(adapter);
        // With only one page in the adapter the limit of four has no visible effect; it matters
        // only if more fragments are added to the list.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setScroll(false);
    }

    @Override
    protected void initData() {

    }
}
