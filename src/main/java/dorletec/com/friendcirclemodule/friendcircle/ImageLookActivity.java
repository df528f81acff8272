/*
 * Shows a full-screen image pager with dot-style indicators. It reads an array of image strings
 * and a starting page from the launching Intent and feeds them to a PhotoViewPager through
 * ImagePageAdapter. A TabLayout is tied to the pager so each page gets an indicator tab. initView
 * must run in this order: the adapter is set before setupWithViewPager so the tabs exist, and each
 * tabs slot is filled before getBottomView reads it. Tapping the pager closes the screen.
 */
package dorletec.com.friendcirclemodule.friendcircle;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import dorletec.com.friendcirclemodule.R;
import dorletec.com.friendcirclemodule.friendcircle.adapter.ImagePageAdapter;
import dorletec.com.friendcirclemodule.widget.PhotoViewPager;

import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

public class ImageLookActivity extends CommonBaseActivity {
    private PhotoViewPager     viewpager_image;
    private TabLayout          tabLayout;
    private TabLayout.Tab[]    tabs;
    /**
     * Starts as an empty array, so a missing "images" extra gives zero pages and zero tabs instead
     * of a null length.
     */
    private String[]           images = new String[0];
    private int                page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_look;
    }

    @Override
    protected void initView() {
        // The title setup is wrapped so that a missing CommonTitle or a failing call cannot stop
        // the rest of initView; any exception is swallowed.
        try {
            CommonTitle mCommonTitle = findViewById(com.common.coreuimodule.R.id.commonTitle);
            mCommonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }
        viewpager_image = findViewById(R.id.viewpager_image);
        tabLayout = findViewById(R.id.tabLayout);
        if (getIntent().getStringArrayExtra("images") != null) {
            images = getIntent().getStringArrayExtra("images");
        }

        page = getIntent().getIntExtra("page", 0);

        ImagePageAdapter adapter = new ImagePageAdapter(this, images);
        viewpager_image.setAdapter(adapter);
        viewpager_image.setCurrentItem(page);
        // setupWithViewPager creates one tab per adapter page, which is why getTabAt(i) below is
        // expected to return a tab for every index of images.
        tabLayout.setupWithViewPager(viewpager_image);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabs = new TabLayout.Tab[images.length];
        for (int i = 0; i < images.length; i++) {
            // The tab is stored before getBottomView runs, because getBottomView calls select() on
            // tabs[position] for the start page; e.g. page 2 with 4 images selects tabs[2].
            tabs[i] = tabLayout.getTabAt(i);
            tabs[i].setCustomView(getBottomView(i, page, R.drawable.pointer_selector));
        }
        viewpager_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Inflates one indicator view; the layout argument is a drawable id that becomes the dot's
     * background.
     */
    private View getBottomView(int position, int currentItem, int layout) {
        View view = getLayoutInflater().inflate(R.layout.layout_big_photo_point, null);
        ImageView imageView = view.findViewById(R.id.iv_foot_point);
        if (position == currentItem) {
            tabs[position].select();
        }
        // isCompatible(21) gates getDrawable(int) and setStateListAnimator, which need API 21.
        if (isCompatible(21)) {
            imageView.setBackground(getDrawable(layout));
            imageView.setStateListAnimator(null);
        }
        return view;
    }
}
