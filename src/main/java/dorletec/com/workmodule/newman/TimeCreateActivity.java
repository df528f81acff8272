/*
 * Names and saves a timed record whose length, in seconds, comes in through the "time" extra and
 * is shown as HH:MM:SS. Page strings loaded for "gongzuo/jishibaocun" replace the title, labels,
 * save-button text and input hint when they arrive. Saving needs a non-empty name; it then shows
 * progress and passes the name and time to the presenter. On success an "event_add_time" UI event
 * is posted, every open TimeUtilsActivity in CoreLib.activityList is finished, and this screen
 * closes.
 */
package dorletec.com.workmodule.newman;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dorletec.com.workmodule.R;
import dorletec.com.workmodule.newman.contract.TimeCreateContract;
import dorletec.com.workmodule.newman.presenter.TimeCreatePresenter;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.ScreenUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TimeCreateActivity extends MyBaseRxActivity<TimeCreatePresenter> implements View.OnClickListener, TimeCreateContract.IView {

    private EditText et_name;
    /**
     * Length in seconds. It stays 0 when no "time" extra is passed, so a save then sends 0.
     */
    private Long time = 0L;
    private TextView tv_time;
    private TextView tv_name;
    private TextView tv_time_notice;
    public static String Time = "time";
    private TextView tv_title_right;
    /**
     * Localized input hint. It is reused as the toast text when the name is empty.
     */
    String et_hint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_backup;
    }

    @Override
    protected void initView() {
        // Any exception from finding or wiring the title is swallowed, so the form still builds.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        tv_time = findViewById(R.id.tv_time);
        tv_time_notice = findViewById(R.id.tv_time_notice);
        tv_name = findViewById(R.id.tv_name);
        et_name = findViewById(R.id.et_name);
        tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_right.setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without the extra, the time label keeps its layout text.
        if (getIntent().hasExtra(Time)) {
            time = getIntent().getLongExtra(Time, 0);
            tv_time.setText(getStringTime(time));
        }
        getLanguageConstant("gongzuo/jishibaocun");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            onClickTopMenuFinish();
        } else if (v.getId() == R.id.iv_title_right) {
            TopRightListDialogFragment fragment = TopRightListCreator.createCommonRightListDialog(getSupportFragmentManager(), "确定");
            fragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String title) {
                    if (TextUtils.equals(title, "确定")) {
                        onClickTopMenuFinish();
                    }
                }
            });
        }
    }

    @Override
    protected void onClickTopMenuFinish() {
        super.onClickTopMenuFinish();
        String name = et_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            // Uses the localized hint when one has arrived, and otherwise the built-in string
            // resource.
            UiUtil.showToast(TextUtils.isEmpty(et_hint) ? getString(R.string.workModule_input_time_name) : et_hint);
        } else {
            setTime(name, time);
        }
    }

    private void setTime(String name, Long time) {
        // The progress indicator is shown before the presenter call. On success, createTimeSuccess
        // closes the screen.
        showProgress();
        mPresenter.setTime(name, time);
    }

    @Override
    protected TimeCreatePresenter createPresenter() {
        return new TimeCreatePresenter();
    }

    /**
     * Hours are not wrapped at 24. For example, 3725 gives 1 hour, 125 % 60... more precisely 3725
     * % 3600 = 125 and 125 / 60 = 2 minutes, with 3725 % 60 = 5 seconds, so "01:02:05". 90000
     * gives "25:00:00".
     */
    private String getStringTime(long second) {
        long hours = second / 3600;
        long minutes = (second % 3600) / 60;
        long seconds = second % 60;

        // A fixed locale keeps the digit formatting independent of the device locale.
        String timeString = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);

        return timeString;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen loses focus, so it does not stay open over the next
        // screen.
        ScreenUtils.hideSoftInput(et_name);
    }

    @Override
    public void createTimeSuccess() {
        // Notifies listeners of "event_add_time" before the timer screens close.
        UIEvent uiEvent = new UIEvent("event_add_time");
        uiEvent.post();
        List<Activity> activitys = CoreLib.activityList;
        // Closes every TimeUtilsActivity still in the app's activity list, then this screen.
        for (Activity activity : activitys) {
            if (activity != null && activity instanceof TimeUtilsActivity) {
                activity.finish();
            }
        }
        finish();
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        if (map != null) {
            // Each string is applied only when present and non-empty, so a missing key keeps the
            // layout default. "jishi" sets both the title and the notice label.
            if (!TextUtils.isEmpty(map.get("jishi"))) {
                setTitleCenter(map.get("jishi"));
                tv_time_notice.setText(map.get("jishi"));
            }
            if (!TextUtils.isEmpty(map.get("baocun"))) {
                tv_title_right.setText(map.get("baocun"));
            }
            if (!TextUtils.isEmpty(map.get("mingcheng"))) {
                tv_name.setText(map.get("mingcheng"));
            }
            if (!TextUtils.isEmpty(map.get("qsrjsmc"))) {
                et_name.setHint(map.get("qsrjsmc"));
                et_hint = map.get("qsrjsmc");
            }

        }

    }
}
