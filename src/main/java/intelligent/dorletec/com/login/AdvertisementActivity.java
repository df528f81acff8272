/*
 * Shows a cached full-screen advertisement for a set number of seconds, then opens MainActivity
 * with the launching intent's extras. The image path and the ad's JSON come from
 * SharedPreferences, under keys that SplashActivity defines and SplashPresenter fills. A countdown
 * timer updates the seconds on the skip label and moves on when time runs out. The skip button and
 * onDestroy cancel the timer so it cannot navigate a second time.
 */
package intelligent.dorletec.com.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity;

import intelligent.dorletec.com.MainActivity;
import intelligent.dorletec.com.R;
import intelligent.dorletec.com.login.bean.Advertisement;
import intelligent.dorletec.com.utils.ImageUtils;

/**
 * 广告页
 */
public class AdvertisementActivity extends CommonBaseActivity {
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Extras of the launching intent, copied into each MainActivity intent this activity builds;
     * null when the intent carried none.
     */
    Bundle extras;
    /**
     * Created on the first initTime call and reused after that.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            extras = getIntent().getExtras();
        }
        String imagePath = SharedPreferencesUtil.getInstance().get(SplashActivity.ADVERTISEMENT_LOCAL_PATH);
        // With no downloaded image on disk there is nothing to show, so MainActivity opens and the
        // rest of setup is skipped.
        if (!ImageUtils.isLocalFileExist(imagePath)) {
            nextPage(MainActivity.class);
            return;
        }
        String json = SharedPreferencesUtil.getInstance().get(SplashActivity.ADVERTISEMENT);
        final Advertisement.DataBean dataBean = GsonUtils.parseJsonWithGson(json, Advertisement.DataBean.class);
        Bitmap bitmap = ImageUtils.getBitmapFromSDCard(imagePath);
        Bitmap scaleBitmap = ImageUtils.scaleImage(bitmap, SizeUtils.getScreenWidth(this),
                SizeUtils.getScreenHeight(this));
        // Either a missing scaled bitmap or ad JSON that does not parse skips the ad.
        if (scaleBitmap == null || dataBean == null) {
            nextPage(MainActivity.class);
            return;
        }
        iv_image.setImageBitmap(scaleBitmap);
        // getShowTime is in seconds; initTime converts it to milliseconds.
        initTime(dataBean.getShowTime());
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A jump type of "no" or an empty jump path makes a tap do nothing. Otherwise
                // MainActivity starts first and the web page second, so leaving the page returns
                // to MainActivity rather than to this finished ad.
                if (!dataBean.getJumpType().equals("no") && !TextUtils.isEmpty(dataBean.getJumpPath())) {
                    Intent intent = new Intent(AdvertisementActivity.this, MainActivity.class);
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    startActivity(intent);
                    SimpleWebActivity.startActivity(AdvertisementActivity.this, dataBean.getJumpPath());
                    finish();
                }
            }
        });
    }

    private void initTime(int showTime) {
        if (myCountDownTimer == null) {
            // The extra 50 ms keeps the first tick at the full count despite the delay before it
            // fires. For example, a showTime of 5 gives 5050 ms, so the first tick reads 5050 /
            // 1000 = 5 rather than 4.
            myCountDownTimer = new MyCountDownTimer(showTime * 1000 + 50, 1000, tv_next);
        } else {
            myCountDownTimer.cancel();
        }
        myCountDownTimer.start();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @OnClick(R.id.tv_next)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // The timer is cancelled before leaving so that its onFinish cannot call nextPage
                // a second time.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                }
                nextPage(MainActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Starts cls with the saved extras and finishes this activity, so Back does not return to the
     * ad.
     */
    private void nextPage(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         * {@link #start()} until the countdown is done and {@link #onFinish()}
         * is called.
         * @param countDownInterval The interval along the way to receive
         * {@link #onTick(long)} callbacks.
         */
        private MyCountDownTimer(long millisInFuture, long countDownInterval, TextView tv_next) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Integer division turns the remaining time into whole seconds; the result goes into
            // the activity's tv_next.
            tv_next.setText(l / 1000 + "  跳过");
            LogUtils.i("时间" + l);
        }

        @Override
        public void onFinish() {
            // Reached only when neither the skip button nor onDestroy cancelled the timer first.
            nextPage(MainActivity.class);
        }
    }
}
