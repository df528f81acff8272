/*
 * Runs a four-page setup guide in a pager. Each of the first three pages fills its labels from the
 * parallel string arrays and starts a countdown that drives a progress bar. When the countdown
 * finishes, the page's next button moves the pager on. Selecting a page updates currentPos and
 * calls initItem, which is the one place that fills a page and restarts the timer. The last page
 * shows a completion message, and clickDone stores the guide flag and finishes with RESULT_OK.
 */
package com.dorletec.intelligent.loginmodule.login;

import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.zenvatra.coreuimodule.base.widget.ScrollControlViewPager;
import com.dorletec.intelligent.loginmodule.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends CommonBaseActivity {

    private ScrollControlViewPager guide_vp;

    /**
     * Index of the shown page, shared by the page listener, initItem and the next button; it
     * indexes views (0..3) and the string arrays (0..2).
     */
    private int currentPos;
    /**
     * Rebound by initItem to the current page's widgets, so the timer only updates the visible
     * page.
     */
    private ProgressBar guide_item_pb;
    private TextView guide_item_pb_tv;
    private Button guide_item_next;
    /**
     * Countdown length in milliseconds; page 0 uses this initial 1000, and initTime changes it for
     * pages 1 and 2.
     */
    private long time = 1000;
    private MyCountDownTimer myCountDownTimer;

    /**
     * One inflated page per index, shared as-is with the adapter.
     */
    private List<View> views = new ArrayList<>();

    /**
     * Parallel arrays with three entries each, indexed by currentPos, so page 3 must never read
     * them.
     */
    private String[] topStrs = {"APP客户端壳安装", "基础环境包下载安装", "三宝基础产品下载安装"};
    private String[] onsStrs = {"APP客户端安装程序", "高德地图", "运营管理平台"};
    private String[] twoStrs = {"APP客户端展示配置", "友盟推送", "专项管理平台"};
    private String[] threeStrs = {"APP客户端通用组成", "WEBRTC", "同屏管理平台"};
    private String[] fourStrs = {"APP客户端卸载程序", "OPENCV", "APP通用配置平台"};


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {

        }

        // Three progress pages plus one final page.
        for (int i = 0; i < 4; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.activity_guide_item, null);
            views.add(view);
        }

        guide_vp = findViewById(R.id.guide_vp);
        GuidePageAdapter pageAdapter = new GuidePageAdapter(views);
        guide_vp.setAdapter(pageAdapter);
        // Pages change only through setCurrentItem in the next button's handler.
        guide_vp.setScroll(false);

        currentPos = 0;
        guide_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                LogUtils.e("---onPageSelected----" + i);
                currentPos = i;
                initItem();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // onPageSelected does not fire for the initial page, so page 0 is filled here directly.
        initItem();

    }

    private void initItem() {
        View view = views.get(currentPos);

        TextView topName = view.findViewById(R.id.guide_item_top_name_tv);
        topName.setText(CommonUtils.getAppName(this));


        // The final page reads no array and starts no timer; it swaps the progress layout for the
        // completion layout.
        if (currentPos == 3) {
            view.findViewById(R.id.guide_item_pre_ll).setVisibility(View.GONE);
            view.findViewById(R.id.guide_item_last_ll).setVisibility(View.VISIBLE);
            TextView textView = view.findViewById(R.id.guide_item_end_tv);
            textView.setText(CommonUtils.getAppName(this) + "安装完成！");
        } else {

            // Page 2 shows the alternate top block and hides the single top text.
            if (currentPos == 2) {
                view.findViewById(R.id.guide_item_top_last_ll).setVisibility(View.VISIBLE);
                view.findViewById(R.id.guide_item_top_tv).setVisibility(View.GONE);
            }

            TextView topTv = view.findViewById(R.id.guide_item_top_tv);
            topTv.setText(topStrs[currentPos]);

            TextView oneTv = view.findViewById(R.id.guide_item_one_tv);
            oneTv.setText(onsStrs[currentPos]);

            TextView twoTv = view.findViewById(R.id.guide_item_two_tv);
            twoTv.setText(twoStrs[currentPos]);

            TextView threeTv = view.findViewById(R.id.guide_item_three_tv);
            threeTv.setText(threeStrs[currentPos]);

            TextView fourTv = view.findViewById(R.id.guide_item_four_tv);
            fourTv.setText(fourStrs[currentPos]);

            // Repoint the shared widget fields before initTime, because the timer callbacks write
            // through them.
            guide_item_pb = view.findViewById(R.id.guide_item_pb);
            guide_item_pb_tv = view.findViewById(R.id.guide_item_pb_tv);
            guide_item_next = view.findViewById(R.id.guide_item_next);

            initTime();
        }

    }

    /**
     * Persists key_has_guide as true so the caller can tell the guide was completed, then returns
     * RESULT_OK.
     */
    public void clickDone(View view) {
        SharedPreferencesUtil.getInstance().put("key_has_guide", true);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void initData() {
        super.initData();


    }

    private void initTime() {

        // Cancel any earlier timer so only one countdown writes to the shared progress widgets.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        // Page 1 runs 4000 ms and page 2 runs 2000 ms, with ticks every 100 ms.
        if (currentPos == 1) {
            time = 4000;
        } else if (currentPos == 2) {
            time = 2000;
        }

        myCountDownTimer = new MyCountDownTimer(time, 100);
        myCountDownTimer.start();
    }


    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        private MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Fraction of the countdown that has elapsed
            float a = (time - millisUntilFinished) * 1f / (time * 1f);
            guide_item_pb.setProgress((int) (a * 100));
            guide_item_pb_tv.setText((int) (a * 100) + "%");
        }

        @Override
        public void onFinish() {
            // Set the bar to 100 explicitly, since the last tick may land below it.
            guide_item_pb.setProgress(100);
            guide_item_pb_tv.setText("100%");
            // Restyle the next button and attach its handler only now, so the user cannot advance
            // before the countdown ends.
            guide_item_next.setBackground(getResources().getDrawable(R.drawable.guide_next_white_bg));
            guide_item_next.setTextColor(getResources().getColor(R.color.white));
            guide_item_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setCurrentItem triggers onPageSelected, which sets currentPos again and
                    // calls initItem for the new page.
                    currentPos++;
                    guide_vp.setCurrentItem(currentPos);
                }
            });
        }
    }

    /**
     * Serves the prebuilt views, adding and removing them from the container without recreating
     * them.
     */
    private static class GuidePageAdapter extends PagerAdapter {

        private List<View> list;

        public GuidePageAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is the view itself.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = list.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop the countdown so its callbacks do not touch views after the activity is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled during the guide
    }
}
