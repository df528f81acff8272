/*
 * Binds a new mobile number to the account in presenter-driven steps. Tapping send checks the
 * number's format and asks the presenter whether the number is already bound. Only when
 * onCheckResult reports it free does the screen request a verification code; success starts a
 * 60-second countdown on the send button and failure re-enables it. Tapping save checks both
 * fields and hands them to the presenter; onBindSuccess closes the screen and onBindFailed shows
 * the server message. Every presenter call casts the base presenter field to
 * AddBindPhonePresenter, which createBindPhonePresenter supplies.
 */
package intelligent.dorletec.com.mine;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatra.corelib.utils.RegularUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.mine.contract.AddBindPhoneContract;
import intelligent.dorletec.com.mine.persenter.AddBindPhonePresenter;
import intelligent.dorletec.com.utils.MyCountDownTimer;

public class AddBindPhoneActivity extends MyBaseRxActivity implements AddBindPhoneContract.IBindPhoneView {

    @BindView(R.id.et_phone_num)
    EditText et_phone_num;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.tv_send_verify_code)
    TextView tv_send_verify_code;
    /**
     * Null until the first successful code request, then replaced by a new timer on each success
     * and cancelled in onDestroy.
     */
    MyCountDownTimer countDownTimer;

    @Override
    protected RxPresenter createPresenter() {
        return createBindPhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bind_phone;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onGetVerifyCodeSuccess() {
        UiUtil.showToast(R.string.get_success);
        // 60 * 1000 ms in total with 1000 ms ticks gives 60 one-second ticks, and the send button
        // is handed to the timer.
        countDownTimer = new MyCountDownTimer(60 * 1000, 1000, tv_send_verify_code);
        // The button stays disabled during the countdown, so no second code can be requested while
        // one is running.
        tv_send_verify_code.setEnabled(false);
        countDownTimer.start();
    }

    @Override
    public void onGetVerifyCodeFailed() {
        // Restores the label and enabled state that onCheckResult changed to the sending state.
        tv_send_verify_code.setEnabled(true);
        tv_send_verify_code.setText(R.string.send_verification_code);
    }

    @Override
    public void onBindSuccess() {
        UiUtil.showToast(R.string.bind_success);
        finish();
    }

    @Override
    public void onCheckResult(boolean isBind) { //是否已被绑定
        hideProgress();
        if (isBind) {
            UiUtil.showToast("该手机号已被绑定!");
        } else {
            ((AddBindPhonePresenter) presenter).getVerifyCode(et_phone_num.getText().toString().trim(), "bindMobile");
            // The button stays disabled with the sending label until onGetVerifyCodeSuccess or
            // onGetVerifyCodeFailed answers.
            tv_send_verify_code.setEnabled(false);
            tv_send_verify_code.setText(R.string.sending);
        }
    }

    @Override
    public void onBindFailed(String errorMessage) {
        UiUtil.showToast(errorMessage);
    }

    protected AddBindPhonePresenter createBindPhonePresenter() {
        return new AddBindPhonePresenter();
    }

    @OnClick({R.id.tv_send_verify_code, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_verify_code:
                verifyAndStartCountDown();
                break;
            case R.id.tv_save:
                bindPhone();
                break;
        }
    }

    private void verifyAndStartCountDown() {
        String phone = et_phone_num.getText().toString().trim();
        // Only a number that passes isMobileSimple reaches the presenter; otherwise a toast asks
        // for a correct number and nothing is sent.
        if (!RegularUtils.isMobileSimple(phone)) {
            UiUtil.showToast(getString(R.string.please_input_right_phone));
        } else {
            ((AddBindPhonePresenter) presenter).checkPhoneIsBind(et_phone_num.getText().toString().trim());//检查手机是否绑定
        }
    }

    private void bindPhone() {
        String phone = et_phone_num.getText().toString().trim();
        String verifyCode = et_verify_code.getText().toString().trim();
        // The phone is checked before the code, so when both are invalid only the phone message is
        // shown.
        if (!RegularUtils.isMobileSimple(phone)) {
            UiUtil.showToast(getString(R.string.please_input_right_phone));
        } else if (!RegularUtils.isVerifyCode(verifyCode)) {
            UiUtil.showToast(getString(R.string.please_input_verification_code));
        } else {
            ((AddBindPhonePresenter) presenter).bindPhone(phone, verifyCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer stays null when no code was ever sent successfully; cancelling it stops
        // further ticks on this screen's button after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // getSystemService can return null, hence the check before hiding the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_phone_num.getWindowToken(), 0); //强制隐藏键盘
        }
    }
}
