/*
 * Shows four favorites lists as swipeable pages, with a row of tab labels above them and a thin
 * indicator line that slides under the labels. initView builds the fragment list, sizes the
 * indicator, and wires the pager adapter and a page listener. Tapping a label or swiping both end
 * in the pager, whose page-selected callback then retitles the screen and recolors the labels. The
 * order of the fragment list, the click handler's page numbers and the changeState cases must stay
 * in step.
 */
package intelligent.dorletec.com.intelligent.favorite;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.intelligent.favorite.fragment.CityFavoritesFragment;
import intelligent.dorletec.com.intelligent.favorite.fragment.EnterpriseFavoritesFragment;
import intelligent.dorletec.com.intelligent.favorite.fragment.ExpertFavoritesFragment;
import intelligent.dorletec.com.intelligent.favorite.fragment.PersonalFavoritesFragment;

import java.util.ArrayList;
import java.util.List;

public class FavoritesActivity extends CommonBaseActivity {
    @BindView(R.id.ctv_title)
    CommonTitle ctv_title;
    @BindView(R.id.tv_personal)
    TextView tv_personal;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_enterprise)
    TextView tv_enterprise;
    @BindView(R.id.tv_expert)
    TextView tv_expert;
    @BindView(R.id.vp_favorites)
    ViewPager vp_favorites;
    @BindView(R.id.v_line)
    View v_line;
    /**
     * Holds one fragment per tab in the order 0 personal, 1 city, 2 enterprise, 3 expert, and the
     * pager adapter hands back these same instances.
     */
    private List<Fragment> fragments;
    /**
     * Indicator width in pixels, half of one tab's width; it is also the unit for the indicator's
     * offset while scrolling.
     */
    private int line_width;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorites;
    }

    @Override
    protected void initView() {
        // changeState is only called from onPageSelected, so the title for the starting page 0 is
        // set directly here.
        ctv_title.setTitleCenter("我的收藏-个人智能名片夹");
        initAnimation();
    }

    private void initAnimation() {
        fragments = new ArrayList<>();
        fragments.add(new PersonalFavoritesFragment());
        fragments.add(new CityFavoritesFragment());
        fragments.add(new EnterpriseFavoritesFragment());
        fragments.add(new ExpertFavoritesFragment());

        // The screen width is split into four tabs and then halved, with integer division dropping
        // remainders. Example: 1080 px wide gives 1080 / 4 = 270 per tab and a 135 px line.
        line_width = getWindowManager().getDefaultDisplay().getWidth() / fragments.size() / 2;
        v_line.getLayoutParams().width = line_width;
        // requestLayout makes the changed width in the existing layout params take effect.
        v_line.requestLayout();

        vp_favorites.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        vp_favorites.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The base offset is position × 2 × line_width, which is position whole tab
                // widths. Scrolled pixels are divided by the tab count, so a full page swipe moves
                // the line one tab. Example at 1080 px: page 1 swiped halfway (540 px) gives 270 +
                // 540 / 4 = 405.
                float translationX = line_width * position * 2 + (positionOffsetPixels / fragments.size());
                // A zero duration applies each scroll frame at once, so the line tracks the
                // finger.
                v_line.animate().translationX(translationX).setDuration(0).start();
            }

            @Override
            public void onPageSelected(int position) {
                // This fires for both swipes and label taps, so the title and label colors are
                // updated in one place.
                changeState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each label only moves the pager to its index, and the resulting page change then drives the
     * indicator and changeState.
     */
    @OnClick({R.id.tv_personal, R.id.tv_city, R.id.tv_enterprise, R.id.tv_expert})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_personal:
                vp_favorites.setCurrentItem(0);
                break;
            case R.id.tv_city:
                vp_favorites.setCurrentItem(1);
                break;
            case R.id.tv_enterprise:
                vp_favorites.setCurrentItem(2);
                break;
            case R.id.tv_expert:
                vp_favorites.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    /**
     * Gives the selected label one color and resets the other three to the second color, then sets
     * the matching title. Positions outside 0..3 change nothing.
     */
    private void changeState(int position) {
        if (position == 0) {
            ctv_title.setTitleCenter("我的收藏-个人智能名片夹");
            tv_personal.setTextColor(getResources().getColor(R.color.find_circle_sort));
            tv_city.setTextColor(getResources().getColor(R.color.find_circle_sort_pre));
            tv_enterprise.setTextColor(getResources().getColor(R.color.find_circle_sort_pre));
            tv_expert.setTextColor(getResources().getColor(R.color.find_circle_sort_pre));
        } else if (position == 1) {
            ctv_title.setTitleCenter("我的收藏-城市智能名片夹");
            tv_city.setTextColor(getResources().getColor(R.color.find_circle_sort));
            tv_personal.setTextColor(getResources().getColor(R.color.find_circle_sort_pre));
            tv_enterprise.setTextColor(getResources().getColor(R.color.find_circle_sort_pre));
            tv_expert.setTextColor(getResources().getColor(R.color.find_circle_sort_pre));
        } else if (position == 2) {
            ctv_title.setTitleCenter("我的收藏-企业智能名片夹");
            tv_enterprise.setTextColor(getResources().getColor(R.color.find_circle_sort));
            tv_personal.setTextColor(getResources().getColor(R.color.find_circle_sort_pre));
            tv_city.setTextColor(getResources().getColor(R.color.find_circle_sort_pre));
            tv_expert.setTextColor(getResources().getColor(R.color.find_circle_sort_pre));
        } else if (position == 3) {
            ctv_title.setTitleCenter("我的收藏-专家智能名片夹");
            tv_expert.setTextColor(getResources().getColor(R.color.find_circle_sort));
            tv_personal.setTextColor(getResources().getColor(R.color.find_circle_sort_pre));
            tv_city.setTextColor(getResources().getColor(R.color.find_circle_sort_pre));
            tv_enterprise.setTextColor(getResources().getColor(R.color.find_circle_sort_pre));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //收起软件盘
        InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (systemService != null) {
            systemService.hideSoftInputFromWindow(ctv_title.getWindowToken(), 0);
        }
    }
}
