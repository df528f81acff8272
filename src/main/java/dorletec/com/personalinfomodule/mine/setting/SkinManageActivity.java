/*
 * Lets the user build a theme colour from alpha, red, green and blue seek bars, previewing it live
 * on the title bar and status bar. initData sets the bars from the current theme colour. Each bar
 * change calls showResultColor, which rebuilds the colour from all four bars. On confirm, the
 * colour is stored under "key_theme_color", and the main activity is opened with a "recreate" flag
 * before this screen closes.
 */
package dorletec.com.personalinfomodule.mine.setting;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import dorletec.com.personalinfomodule.R;
import dorletec.com.personalinfomodule.mine.setting.contract.ISkinManageContract;
import dorletec.com.personalinfomodule.mine.setting.presenter.SkinManagePresenter;
import dorletec.com.personalinfomodule.mine.widget.SkinManageSeekBar;

import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.githang.statusbar.StatusBarCompat;

/**
 * 功能：皮肤管理的页面
 */

@Route(path = "/PersonalInfoModule/SkinManageActivity")
public class SkinManageActivity extends MyBaseRxActivity<SkinManagePresenter> implements ISkinManageContract.IView, View.OnClickListener, SkinManageSeekBar.OnSeekBarProgressChange {
    private CommonTitle commonTitle;
    private SkinManageSeekBar redSeekBar, greenSeekBar, blueSeekBar, alphaSeekBar;
    @Override
    protected SkinManagePresenter createPresenter() {
        return new SkinManagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skin_manage;
    }

    @Override
    protected void initView() {
        commonTitle = findViewById(R.id.commonTitle);
        redSeekBar = findViewById(R.id.redSeekBar);
        greenSeekBar = findViewById(R.id.greenSeekBar);
        blueSeekBar = findViewById(R.id.blueSeekBar);
        alphaSeekBar = findViewById(R.id.alphaSeekBar);
        findViewById(R.id.iv_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopRightListCreator.getCommonRightListDialog(getSupportFragmentManager());
            }
        });
        redSeekBar.setOnSeekBarProgressChange(this);
        greenSeekBar.setOnSeekBarProgressChange(this);
        blueSeekBar.setOnSeekBarProgressChange(this);
        // Initial label before any progress change arrives.
        alphaSeekBar.setRightText("100%");
        alphaSeekBar.setOnSeekBarProgressChange(new SkinManageSeekBar.OnSeekBarProgressChange() {
            @Override
            public void onSeekBarChange(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows alpha as an integer percentage, e.g. progress 128 gives 12800/255 = 50, so
                // "50%".
                alphaSeekBar.setRightText(progress*100/255 + "%");
                showResultColor();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The array entries are used in order as alpha, red, green and blue for the four bars
        // below.
        int[] colors = UiUtil.getArgbFromColor(UiUtil.getThemeColor(this));
        alphaSeekBar.setProgress(colors[0]);
        redSeekBar.setProgress(colors[1]);
        greenSeekBar.setProgress(colors[2]);
        blueSeekBar.setProgress(colors[3]);
    }

    @Override
    public void onSeekBarChange(SeekBar seekBar, int progress, boolean fromUser) {
        showResultColor();
    }

    /**
     * Combines the current progress of all four bars into one packed ARGB int, applies it to the
     * title bar and status bar, and returns it.
     */
    private int showResultColor() {
        int rProgress = redSeekBar.getProgress();
        int gProgress = greenSeekBar.getProgress();
        int bProgress = blueSeekBar.getProgress();
        int color = Color.argb(alphaSeekBar.getProgress(), rProgress, gProgress, bProgress);
        commonTitle.setRootViewBackGround(color);
        StatusBarCompat.setStatusBarColor(this, color);
        return color;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ensure){
            // Saves the value returned by showResultColor, so the stored colour is exactly the one
            // being previewed.
            SharedPreferencesUtil.getInstance().put("key_theme_color", showResultColor());
            Bundle bundle = new Bundle();
            // The main activity receives recreate=true, and finish() then removes this screen from
            // the back stack.
            bundle.putBoolean("recreate", true);
            ARouterUtils.getMainARouter().goMainActivity(this, bundle);
            finish();
        }
    }
}
