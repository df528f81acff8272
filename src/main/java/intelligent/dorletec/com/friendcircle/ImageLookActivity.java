/*
 * Pages through the image strings passed in the "images" extra, starting at the "page" extra. A
 * TabLayout linked to the pager shows one custom indicator per image. Tapping the pager shows a
 * toast and closes the screen.
 */
package intelligent.dorletec.com.friendcircle;

import android.os.Build;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.friendcircle.adapter.ImagePageAdapter;
import intelligent.dorletec.com.widget.PhotoViewPager;

public class ImageLookActivity  extends CommonBaseActivity {

    @BindView(R.id.viewpager_image)
    PhotoViewPager viewpager_image;
    /**
     * Defaults to an empty array, so a missing extra gives no pages and no tabs.
     */
    private String[] images = new String[0];
    private int page = 0;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private TabLayout.Tab[] tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_look;
    }

    @Override
    protected void initView() {
        if (getIntent().getStringArrayExtra("images") != null) {
            images = getIntent().getStringArrayExtra("images");
        }
        page = getIntent().getIntExtra("page", 0);

        ImagePageAdapter adapter = new ImagePageAdapter(this, images);
        viewpager_image.setAdapter(adapter);
        viewpager_image.setCurrentItem(page);


        tabLayout.setupWithViewPager(viewpager_image);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Must exist before the loop, because getBottomView selects tabs[item].
        tabs = new TabLayout.Tab[images.length];


        for (int i = 0; i < images.length; i++) {
            // tabs[i] is assigned before getBottomView is called so that its select() call finds
            // the tab. For example, with four images and page 2, only the pass with i == 2 selects
            // its tab.
            tabs[i] = tabLayout.getTabAt(i);
            tabs[i].setCustomView(getBottomView(i, page, R.drawable.pointer_selector));
        }

        viewpager_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtil.showToast("点击");

                finish();
            }
        });

    }

    private View getBottomView(int item, int page, int resId) {
        View view = getLayoutInflater().inflate(R.layout.layout_big_photo_point, null);
        ImageView point = (ImageView) view.findViewById(R.id.iv_foot_point);
        if (item == page) {
            tabs[item].select();
        }
        // Below Lollipop the indicator is left without the selector background.
        if (isApiLevelAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            point.setBackground(getDrawable(resId));
            point.setStateListAnimator(null);
        }
        return view;
    }
}
