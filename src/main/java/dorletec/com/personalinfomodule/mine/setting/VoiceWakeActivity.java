/*
 * Voice wake-up settings. A row toggles wake-up on or off, saved under
 * "setting_robot_check_state". Turning it on requests microphone permission and posts
 * "event_change_robot" with "start"; turning it off posts the same event without a message. A
 * radio group chooses between the default wake word and a custom one, stored per user under the
 * key "customWakeTag" plus the current user id. changeWake matches the radios and the edit area to
 * the stored word, and the confirm button checks and saves a new word.
 */
package dorletec.com.personalinfomodule.mine.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;
import com.zenvatra.coreuimodule.base.rxpermission.RxPermissions;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;

public class VoiceWakeActivity extends CommonBaseActivity implements View.OnClickListener {

    private CheckBox cb_check_box1;
    private RadioButton cb_check_box2, cb_check_box3;
    private RadioGroup wake_rg;

    private EditText robot_et;
    private TextView bottom_tv1, bottom_tv2;
    private View bottom_d1;
    private View bottom_d2;
    private Button btn_sure;
    private RelativeLayout item_check_user_robot;
    /**
     * Key prefix; the current user id is appended, so each user keeps a separate custom wake word.
     */
    private static String custom_wake_tag = "customWakeTag";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_wake;
    }

    @Override
    protected void onClickTopMenuFinish() {
        finish();
    }

    @Override
    protected void initView() {
        // Any exception while setting up the title is swallowed, so the rest of initView still
        // runs.
        try {
            CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setRightIvClickWindow(getSupportFragmentManager());
        } catch (Exception e){}
        item_check_user_robot = findViewById(R.id.item_check_user_robot);
        cb_check_box1 = findViewById(R.id.cb_check_box1);
        wake_rg = findViewById(R.id.wake_rg);
        cb_check_box2 = findViewById(R.id.cb_check_box2);

        cb_check_box3 = findViewById(R.id.cb_check_box3);

        bottom_d1 = findViewById(R.id.bottom_d1);
        bottom_d2 = findViewById(R.id.bottom_d2);

        robot_et = findViewById(R.id.robot_et);
        bottom_tv1 = findViewById(R.id.bottom_tv1);
        bottom_tv2 = findViewById(R.id.bottom_tv2);
        btn_sure = findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);

        item_check_user_robot.setOnClickListener(this);
        wake_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.cb_check_box2){
                    // Choosing the default word hides the edit area and clears the stored custom
                    // word by saving an empty string.
                    changeEditVisible(false);
                    setWakeKeyWord("");
                }else if (checkedId == R.id.cb_check_box3){
                    changeEditVisible(true);
                    // Choosing the custom word refills the edit box with the saved word, if one
                    // exists.
                    String wakeKeyWord = SharedPreferencesUtil.getInstance().get(custom_wake_tag+ CoreLib.getCurrentUserId(), "");
                    if (!TextUtils.isEmpty(wakeKeyWord)) {
                        robot_et.setText(wakeKeyWord);
                    }
                }
            }
        });
    }

    private void changeEditVisible(boolean showEdit) {
        // INVISIBLE hides the views but keeps their layout space, so the page does not shift when
        // toggling.
        robot_et.setVisibility(showEdit ? View.VISIBLE : View.INVISIBLE);
        bottom_tv1.setVisibility(showEdit ? View.VISIBLE : View.INVISIBLE);
        bottom_tv2.setVisibility(showEdit ? View.VISIBLE : View.INVISIBLE);
        bottom_d1.setVisibility(showEdit ? View.VISIBLE : View.INVISIBLE);
        bottom_d2.setVisibility(showEdit ? View.VISIBLE : View.INVISIBLE);

        btn_sure.setVisibility(showEdit ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        //从配置文件获取是否语音唤醒
        cb_check_box1.setChecked(SharedPreferencesUtil.getInstance().get("setting_robot_check_state", false));
        changeWake(cb_check_box1.isChecked());
    }

    private void changeWake(boolean open) {
        wake_rg.setEnabled(true);
        cb_check_box2.setClickable(true);
        cb_check_box3.setEnabled(true);
        // A stored non-empty word selects the custom radio and fills the edit box; otherwise the
        // default radio is selected. Calling check() can also fire the group listener above.
        String wakeKeyWord = SharedPreferencesUtil.getInstance().get(custom_wake_tag+ CoreLib.getCurrentUserId(), "");
        if (!TextUtils.isEmpty(wakeKeyWord)){
            changeEditVisible(true);
            robot_et.setText(wakeKeyWord);
            wake_rg.check(R.id.cb_check_box3);
        }else {
            changeEditVisible(false);
            wake_rg.check(R.id.cb_check_box2);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.item_check_user_robot) {
            //点击切换语音唤醒开关
            cb_check_box1.setChecked(!cb_check_box1.isChecked());
            SharedPreferencesUtil.getInstance().put("setting_robot_check_state", cb_check_box1.isChecked());
            if (cb_check_box1.isChecked()){
                //需要麦克风权限
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions
                        .request("android.permission.RECORD_AUDIO")
                        .subscribe(new MySubscribe<Boolean>() {
                            @Override
                            public void onNext(Boolean permission) {
                                if (permission) {
                                    // The running flag is reset before the start event is posted.
                                    CoreLib.robotIsRunning = false;
                                    new UIEvent("event_change_robot").setMessage("start").post();
                                } else {
                                    cb_check_box1.setChecked(false);
                                    SharedPreferencesUtil.getInstance().put("setting_robot_check_state", cb_check_box1.isChecked());
                                    // Explains why the microphone is needed and offers a way to
                                    // the permission settings.
                                    CommonDialogUtils.showSetPermissionDialog(VoiceWakeActivity.this, "语音唤醒需要麦克风权限才能正常运行");
                                }
                            }
                        });
            }else {
                new UIEvent("event_change_robot").post();
            }
            // Runs right after the permission request is issued, without waiting for its result.
            changeWake(cb_check_box1.isChecked());
        }else if (viewId == R.id.btn_sure){
            String wakeKeyWord = robot_et.getText().toString();
            if (TextUtils.isEmpty(wakeKeyWord)) {
                // An empty box falls back to the hint text; a missing hint or the placeholder
                // "请输入文字" is rejected.
                wakeKeyWord = robot_et.getHint().toString();
                if (TextUtils.isEmpty(wakeKeyWord) || TextUtils.equals("请输入文字", wakeKeyWord)) {
                    UiUtil.showToast("请先输入想设置的唤醒词");
                    return;
                }
            }
            // Words shorter than 4 characters are rejected, e.g. a 3-character word only shows a
            // toast and nothing is saved.
            if (wakeKeyWord.length() < 4 ) {
                UiUtil.showToast("请输入4到6个字的唤醒词");
                return;
            }
            setWakeKeyWord(wakeKeyWord);
            SharedPreferencesUtil.getInstance().put(custom_wake_tag+ CoreLib.getCurrentUserId(), wakeKeyWord);
            UiUtil.showToast("设置成功");
        }
    }

    /**
     * Writes the per-user wake word; an empty string serves as "no custom word" for changeWake and
     * the radio listener.
     */
    private void setWakeKeyWord(String wakeKeyWord) {
        SharedPreferencesUtil.getInstance().put(custom_wake_tag+ CoreLib.getCurrentUserId(), wakeKeyWord);
    }
}
