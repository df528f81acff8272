/*
 * Shows one checkbox bound to the boolean preference SETTING_CHAT_USER_TELEPHONE. Its initial
 * state is read from preferences, defaulting to false, and each toggle is written back at once.
 */
package intelligent.dorletec.com.settings;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.activity.CommonBaseActivity;

import intelligent.dorletec.com.R;

public class ChatSettingActivity extends CommonBaseActivity {
    public static final String SETTING_CHAT_USER_TELEPHONE = "setting_chat_user_telephone";

    @BindView(R.id.cb_user_telephone)
    CheckBox cb_user_telephone;

    SharedPreferencesUtil settingPrefs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_setting;
    }

    @Override
    protected void initView() {
        settingPrefs = SharedPreferencesUtil.getInstance();
        boolean isSupportTelPassword = settingPrefs.get(SETTING_CHAT_USER_TELEPHONE, false);
        // The saved state is applied before the listener is attached, so setting up the screen
        // never triggers a write.
        cb_user_telephone.setChecked(isSupportTelPassword);
        cb_user_telephone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settingPrefs.put(SETTING_CHAT_USER_TELEPHONE, isChecked);
            }
        });
    }
}
