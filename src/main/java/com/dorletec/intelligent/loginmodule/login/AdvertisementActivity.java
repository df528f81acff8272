/*
 * Shows a cached full-screen advertisement image with a countdown skip label, then moves on to the
 * main screen or to login. The image path and the ad details come from shared preferences, and if
 * the file, the bitmap or the ad record is missing, the page goes straight to nextPage. The end of
 * the countdown, the skip label and a tap on the image are the ways out; the two manual exits
 * cancel the timer first so it cannot navigate a second time.
 */
package com.dorletec.intelligent.loginmodule.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.dorletec.intelligent.loginmodule.R;
import com.dorletec.intelligent.loginmodule.login.bean.Advertisement;

/**
 * 广告页面.
 */
public class AdvertisementActivity extends CommonBaseActivity implements View.OnClickListener {
    private Bundle fromBundle;
    private TextView tvNext;
    /**
     * Stays null when no ad is shown, which is why each cancel call checks it first.
     */
    private MyCountDownTimer myCountDownTimer;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected void initView() {

        // Any failure while finding or setting up the title bar is ignored, so the ad still loads.
        try{
            CommonTitle commonTitle = (CommonTitle) findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        }catch (Exception e){}


        ImageView ivImage = findViewById(R.id.iv_image);
        tvNext = findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);
        if (getIntent() != null) {
            fromBundle = getIntent().getExtras();
        }

        String localPath = SharedPreferencesUtil.getInstance().get("advertisement_local_path");
        // With no cached image file there is nothing to show, so the page leaves at once.
        if (!BaseImageUtils.isLocalFileExist(localPath)) {
            nextPage();
        } else {
            String advertisementString = SharedPreferencesUtil.getInstance().get("ADVERTISEMENT");
            Advertisement localDataBean = GsonUtils.parseJsonWithGson(advertisementString, Advertisement.class);
            Bitmap bitmap = BaseImageUtils.getBitmapFromSDCard(localPath);
            bitmap = BaseImageUtils.scaleImage(bitmap, ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
            if (bitmap == null || localDataBean == null) {
                nextPage();
            } else {
                ivImage.setImageBitmap(bitmap);
                initTime(localDataBean.getShowTime());

                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ads that cannot jump ignore taps, and the countdown keeps running.
                        if (!localDataBean.canJump()){
                            return;
                        }
                        String session = CoreLib.getSession();
                        // With a logged-in session, the main screen opens with the ad's jump path
                        // added to the incoming extras under fromUrl; without a session the user
                        // goes to login.
                        if (!TextUtils.isEmpty(session)) {
                            if (fromBundle == null) {
                                fromBundle = new Bundle();
                            }
                            fromBundle.putString("fromUrl", localDataBean.getJumpPath());
                            ARouterUtils.getMainARouter().goMainActivity(
                                    AdvertisementActivity.this, fromBundle);

                        } else {
                            ARouterUtils.getLoginARouter().goLoginActivity();
                        }

                        if (myCountDownTimer != null) {
                            myCountDownTimer.cancel();
                        }
                        finish();

                    }
                });

            }

        }
    }



    private void initTime(int second) {
        if (myCountDownTimer == null) {
            // The extra 50 ms keeps the first tick on the full count: a 3-second ad runs for 3050
            // ms, so the first label shows 3 and not 2, as 2999/1000 would.
            myCountDownTimer = new MyCountDownTimer(second * 1000 + 50, 1000);
        } else {
            // A second call restarts the existing timer from its full length.
            myCountDownTimer.cancel();
        }
        myCountDownTimer.start();
    }

    @Override
    protected void initData() {
        super.initData();

        // Requests the language strings for this page key; the countdown label reads
        // pageLanguageMap whenever it is non-null.
        getLanguageConstant("guanggao/shouye");
    }

    private void nextPage() {
        final String username = SharedPreferencesUtil.getInstance().get("username");
        final String password = SharedPreferencesUtil.getInstance().get("password");
        // A non-empty stored username and a non-empty stored password are both needed to reach the
        // main screen, which receives any extras this page got; otherwise the user is sent to
        // login.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            ARouterUtils.getMainARouter().goMainActivity(AdvertisementActivity.this, fromBundle);
        } else {
            ARouterUtils.getLoginARouter().goLoginActivity();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that onFinish cannot call nextPage after the page is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_next){
            // Cancelled before navigating so that the timer's onFinish does not call nextPage a
            // second time.
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
            }
            nextPage();
        }
    }

    private class MyCountDownTimer extends CountDownTimer {
        private MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long l = millisUntilFinished / 1000;
            tvNext.setText(getString(R.string.login_skip,l)
            );
            if(pageLanguageMap != null){
                tvNext.setText(l+pageLanguageMap.get("tiaoguo"));
            }else {
                tvNext.setText(getString(R.string.login_skip,l));
            }

        }

        @Override
        public void onFinish() {
            nextPage();
        }
    }
}
