/*
 * Settings screen with a new-message toggle kept in preferences, a cache-size display with a clear
 * action, links to the text-size, account-security and chat-setting screens, and logout through
 * SettingPresenter. Logout runs through a confirm dialog, a progress indicator and
 * presenter.exitAccount(); onExitAccountSuccess then tears down push and IM, clears the login
 * cache and opens LoginActivity in a fresh task. A changed text size comes back as RESULT_OK,
 * which restarts MainActivity with the RECREATE extra and closes this screen.
 */
package intelligent.dorletec.com.settings;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dorletec.com.immodule.CmeIM;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.dorletec.intelligent.loginmodule.activity.LoginActivity;
import com.peng.one.push.OnePush;

import intelligent.dorletec.com.MainActivity;
import intelligent.dorletec.com.R;
import intelligent.dorletec.com.ShowQrCodeDialog;
import intelligent.dorletec.com.mine.AccountSecurityActivity;
import intelligent.dorletec.com.settings.contract.SettingContract;
import intelligent.dorletec.com.settings.module.GetUMengSettingBean;
import intelligent.dorletec.com.settings.presenter.SettingPresenter;
import intelligent.dorletec.com.utils.Config;

import java.io.File;

public class SettingActivity extends MyBaseRxActivity implements CompoundButton.OnCheckedChangeListener, SettingContract.ISettingView {
    public static final String CHECK_RECEIVER_NEW_MESSAGE = "receiver_new_message";//是否接收新消息
    public static final String RECREATE = "recreate";//重新建立activity
    public static final int REQUEST_CODE_SET_TEXT_SIZE = 1;//设置字号

    @BindView(R.id.cb_receive_new_message)
    CheckBox cb_receive_new_message;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;

    /**
     * Filled from the singleton when the activity object is constructed.
     */
    SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();


    @Override
    protected RxPresenter createPresenter2() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // The listener is attached first, so setting the saved state can fire onCheckedChanged,
        // which writes the same value back.
        cb_receive_new_message.setOnCheckedChangeListener(this);
        cb_receive_new_message.setChecked(prefs.get(CHECK_RECEIVER_NEW_MESSAGE, true));
    }

    @Override
    protected void initData() {
        // Measures the same cache folder that the clear-cache handler deletes, so the shown size
        // matches what gets removed.
        final String dirPath = FileUtils.getCacheFile(true, true);
        String fileSize = FileUtils.formatFileSize(this, FileUtils.getFolderSize(new File(dirPath)));
        tv_cache_size.setText(fileSize);
    }


    @Override
    public void onGetUMengPushSetting(GetUMengSettingBean model) {
        // A null model leaves the checkbox and the preference unchanged; otherwise the server's
        // state replaces both.
        if (model != null) {
            cb_receive_new_message.setChecked(model.getState());
            prefs.put(CHECK_RECEIVER_NEW_MESSAGE, model.getState());
        }
    }

    @Override
    public void onSetUMengPushSetting(boolean isSuccess) {
        LogUtils.i("设置结果：" + isSuccess);
    }

    @Override
    public void onExitAccountSuccess() {
        // 退出账号需要反注册
        OnePush.unRegister();
        CmeIM.disconnect();
        hideProgress();
        new UIEvent("event_exit_account").post();
        Config.clearLoginCache();
        exitAccount();
    }

    private void exitAccount() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK removes every activity in the task, this one included, so Back cannot return
        // to the logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_receive_new_message:
                prefs.put(CHECK_RECEIVER_NEW_MESSAGE, isChecked);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_exit, R.id.rl_clear_cache, R.id.rl_text_size, R.id.rl_chat_setting, R.id.tv_chat_setting, R.id.rl_safety})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exit:
                CommonDialogUtils.showConfirmDialog(this, getString(R.string.confirm_exit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.i("exit");
                        // The progress indicator stays up until onExitAccountSuccess hides it.
                        showProgress("退出中...");
                        ((SettingPresenter) SettingActivity.this.presenter).exitAccount();
                    }
                });
                break;
            case R.id.rl_clear_cache:
                ShowQrCodeDialog.showConfirmDialog(this, getString(R.string.cancel), getString(R.string.confirm), "确认要清理缓存?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileUtils.deleteDir(new File(FileUtils.getCacheFile(true, true)));
                        // The label is set to "0B" directly instead of measuring the folder again.
                        tv_cache_size.setText("0B");
                    }
                });
                break;
            case R.id.rl_text_size:
                // The result of this screen is handled in onActivityResult.
                startActivityForResult(new Intent(this, SetTextSizeActivity.class), REQUEST_CODE_SET_TEXT_SIZE);
                break;
            case R.id.rl_safety:
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;
            // Both the row and its label open the same chat settings screen.
            case R.id.rl_chat_setting:
            case R.id.tv_chat_setting:
                openActivity(new Intent(this, ChatSettingActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SetTextSizeActivity returns RESULT_OK only when the size actually changed, so an
        // unchanged size does nothing here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SET_TEXT_SIZE:
                    Intent mainActivityIntent = new Intent(SettingActivity.this, MainActivity.class);
                    // MainActivity is started with RECREATE set to true, and this screen then
                    // finishes.
                    mainActivityIntent.putExtra(RECREATE, true);
                    startActivity(mainActivityIntent);
                    finish();
                    break;
            }
        }
    }
}
