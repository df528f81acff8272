/*
 * A stopwatch screen. The start button toggles a java.util.Timer that adds one second to a shared
 * counter on the UI thread and shows it as hh:mm:ss. The finish button stops the timer and opens
 * TimeCreateActivity with the elapsed seconds. The start button's own text holds the running
 * state: the stop label means running. Each label compare uses the same fallback, a
 * server-supplied label or else a string resource, so relabelling in onGetPageLanguageConstant
 * keeps the state intact.
 */
package dorletec.com.workmodule.newman;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dorletec.com.workmodule.R;

import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 实用工具 --计时
 * */
@Route(path = "/WorkModule/TimeUtilsActivity")
public class TimeUtilsActivity extends CommonBaseActivity implements View.OnClickListener {

    private TextView chronometer;
    private TextView tv_start;
    private TextView tv_end;

    private Timer timer1;
    private TimerTask timerTask;
    /**
     * Elapsed seconds. It keeps its value across stop and start, so a restart resumes from it, and
     * it is not reset when the finish button opens TimeCreateActivity.
     */
    private Long tem = 0L;

    /**
     * Localized labels. While one is empty, every setText and compare falls back to the matching
     * string resource, so labels and state checks stay consistent.
     */
    String qidong = "", wancheng = "", tingzhi = "", qingxianjishi = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_utils;
    }

    @Override
    protected void initView() {
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        chronometer = findViewById(R.id.timer);
        tv_start = findViewById(R.id.tv_start);
        tv_end = findViewById(R.id.tv_end);

        tv_start.setOnClickListener(this);
        tv_end.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getLanguageConstant("gongzuo/jishishouye");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The start label on the button means stopped, so pressing it starts the timer. The stop
        // label means running, so pressing it stops the timer. Any other text does nothing.
        if (id == R.id.tv_start) {
            String start = tv_start.getText().toString();
            if (TextUtils.equals(start, TextUtils.isEmpty(qidong) ? getString(R.string.start) : qidong)) {
                tv_start.setText(TextUtils.isEmpty(tingzhi) ? getString(R.string.workModule_time_stop) : tingzhi);
                tv_start.setTextColor(getResources().getColor(R.color.bg_red_text));
                startClick();
            } else if (TextUtils.equals(start, TextUtils.isEmpty(tingzhi) ? getString(R.string.workModule_time_stop) : tingzhi)) {
                tv_start.setText(TextUtils.isEmpty(qidong) ? getString(R.string.start) : qidong);
                tv_start.setTextColor(getResources().getColor(R.color.green));
                stopClick();
            }
        } else if (id == R.id.tv_end) {
            // tem only becomes positive on the second tick after a start from zero, so roughly one
            // second of running is needed before finishing is allowed. Otherwise a toast is shown.
            if (tem > 0) {
                tv_start.setText(TextUtils.isEmpty(qidong) ? getString(R.string.start) : qidong);
                tv_start.setTextColor(getResources().getColor(R.color.green));
                stopClick();
                Intent intent = new Intent(TimeUtilsActivity.this, TimeCreateActivity.class);
                // Passes the elapsed seconds as a Long extra after the timer is stopped, so the
                // value cannot change after it is sent.
                intent.putExtra(TimeCreateActivity.Time, tem);
                startActivity(intent);
            } else {
                UiUtil.showToast(TextUtils.isEmpty(qingxianjishi) ? getString(R.string.workModule_vef) : qingxianjishi);
            }
        }
    }

    /**
     * Each start creates a new Timer, because a cancelled Timer cannot schedule again.
     */
    public void startClick() {
        timer1 = new Timer();
        // The first tick runs at once, with delay 0, and adds one. Subtracting first means the
        // display shows the current value immediately. For example, tem 5 becomes 4, the first
        // tick brings it back to 5, and a second later it is 6.
        tem = tem - 1;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread. The counter and the TextView
                // are only touched inside runOnUiThread, so they change on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tem += 1;
                        chronometer.setText(getStringTime(tem));
                    }
                });

            }
        };
        timer1.schedule(timerTask, 0, 1000);
    }

    /**
     * The null check covers a stop before any start, such as from onDestroy. Repeated calls are
     * harmless because Timer and TimerTask cancel may be called more than once.
     */
    public void stopClick() {
        if (timerTask != null) {
            timerTask.cancel();
            timer1.cancel();
        }
    }


    /**
     * Hours are not wrapped. For example, 3725 gives 1 hour, 2 minutes and 5 seconds, "01:02:05",
     * and 360000 gives "100:00:00".
     */
    private String getStringTime(long cnt) {
        long hour = cnt / 3600;
        long min = cnt % 3600 / 60;
        long second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        if (map != null) {
            if (!TextUtils.isEmpty(map.get("jishi"))) {
                setTitleCenter(map.get("jishi"));
            }
            if (!TextUtils.isEmpty(map.get("qidong"))) {
                qidong = map.get("qidong");
                // Only a stopped button gets the new start label, so a running timer keeps showing
                // its stop label.
                if (!TextUtils.equals(tv_start.getText(), TextUtils.isEmpty(tingzhi) ? getString(R.string.workModule_time_stop) : tingzhi)) {
                    tv_start.setText(qidong);
                }
            }
            if (!TextUtils.isEmpty(map.get("wancheng"))) {
                wancheng = map.get("wancheng");
                tv_end.setText(wancheng);
            }
            if (!TextUtils.isEmpty(map.get("tingzhi"))) {
                // The running state must be read with the old stop label before tingzhi is
                // replaced, because afterwards the button's text would no longer match.
                boolean running = TextUtils.equals(tv_start.getText(), TextUtils.isEmpty(tingzhi) ? getString(R.string.workModule_time_stop) : tingzhi);
                tingzhi = map.get("tingzhi");
                if (running) {
                    tv_start.setText(tingzhi);
                }
            }
            if (!TextUtils.isEmpty(map.get("qingxianjishi"))) {
                qingxianjishi = map.get("qingxianjishi");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no ticks reach the UI after the activity is destroyed.
        stopClick();
    }
}
