/*
 * Hosts three platform fragments (personal, company and city) in a ViewPager, with matching tab
 * labels and a sliding underline. initView builds the fragment list, sizes the underline to half
 * of one tab's share of the screen width, and installs the pager adapter and page listener.
 * Scrolling moves the underline, and selecting a page recolours the labels through changeState.
 * Tapping a label selects its page, which in turn fires onPageSelected.
 */
package intelligent.dorletec.com.work.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.boke.fragment.CityPlatformFragment;
import intelligent.dorletec.com.boke.fragment.CompanyPlatformFragment;
import intelligent.dorletec.com.work.fragment.PersonalPlatformFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的工作台
 */
public class MyWorkActivity extends CommonBaseActivity {
    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.vp_platform)
    ViewPager vpPlatform;

    /**
     * Half the width of one tab slot. Moving one full page shifts the underline by twice this
     * value.
     */
    private int line_width;
    /**
     * List order fixes the page indexes: 0 is personal, 1 is company and 2 is city, matching
     * onClick and changeState.
     */
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_work;
    }

    @Override
    protected void initView() {
        initAnimation();
    }

    private void initAnimation() {
        //初始化fragments
        fragments = new ArrayList<>();
        fragments.add(new PersonalPlatformFragment());
        fragments.add(new CompanyPlatformFragment());
        fragments.add(new CityPlatformFragment());
        //设置下划线的宽度
        line_width = getWindowManager().getDefaultDisplay().getWidth() / fragments.size() / 2;
        v_line.getLayoutParams().width = line_width;
        v_line.requestLayout();
        //绑定适配器
        vpPlatform.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the instances created above rather than building a new fragment on each
                // call.
                return fragments.get(position);
            }
        });

        vpPlatform.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Whole pages contribute line_width * 2 each, and the partial scroll is divided by
                // the page count in int arithmetic. With line_width 180 and 3 pages, position 1
                // with positionOffsetPixels 540 gives 1 * 360 + 540 / 3 = 540.
                float offset = position * line_width * 2 + positionOffsetPixels / fragments.size();
                // Zero duration applies the new translation at once on every scroll callback.
                v_line.animate().translationX(offset).setDuration(0).start();
            }

            @Override
            public void onPageSelected(int position) {
                changeState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.tv_personal, R.id.tv_company, R.id.tv_city})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_personal:
                vpPlatform.setCurrentItem(0);
                break;
            case R.id.tv_company:
                vpPlatform.setCurrentItem(1);
                break;
            case R.id.tv_city:
                vpPlatform.setCurrentItem(2);
                break;
        }
    }

    /**
     * Colours the label at position with find_circle_sort_pre and resets the other two to
     * find_circle_sort. Positions outside 0 to 2 change nothing. Only onPageSelected calls this
     * method, so the colours before the first page change come from the layout.
     */
    private void changeState(int position) {
        if (position == 0) {
            tvPersonal.setTextColor(getResources().getColor(R.color.find_circle_sort_pre));
            tvCompany.setTextColor(getResources().getColor(R.color.find_circle_sort));
            tvCity.setTextColor(getResources().getColor(R.color.find_circle_sort));
        } else if (position == 1) {
            tvCompany.setTextColor(getResources().getColor(R.color.find_circle_sort_pre));
            tvPersonal.setTextColor(getResources().getColor(R.color.find_circle_sort));
            tvCity.setTextColor(getResources().getColor(R.color.find_circle_sort));
        } else if (position == 2) {
            tvCity.setTextColor(getResources().getColor(R.color.find_circle_sort_pre));
            tvPersonal.setTextColor(getResources().getColor(R.color.find_circle_sort));
            tvCompany.setTextColor(getResources().getColor(R.color.find_circle_sort));
        }
    }

    @Override
    protected void initData() {
        // Adds nothing to the base behaviour, and no data is loaded here.
        super.initData();
    }
}
