/*
 * Drives a centred text button through a send cycle. The caller validates the bound phone field
 * with check(), calls onSending when the request starts, then calls onSendSuccess or onSendFail.
 * onSendSuccess starts a countdown that ticks each second and shows the remaining seconds. When it
 * finishes, it goes through onSendFail to enable the button and restore the label. The single
 * timer field is shared by these methods and is cancelled on detach.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.common.coreuimodule.R;
import com.zenvatra.corelib.utils.RegularUtils;
import com.zenvatra.corelib.utils.UiUtil;

/**
 * "Send code" button of the SMS forms: check() validates the bound phone field, onSending /
 * onSendSuccess / onSendFail drive the label, and a sent code locks the button for 60 seconds.
 */
public class SendVerifyCodeView extends AppCompatTextView {

    /**
     * Set by bindEditText; may stay null.
     */
    private EditText phoneInput;
    private CountDownTimer timer;

    public SendVerifyCodeView(Context context) {
        this(context, null);
    }

    public SendVerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.coreui_send_verify_code);
    }

    public void bindEditText(EditText phoneInput) {
        this.phoneInput = phoneInput;
    }

    public boolean check() {
        // An unbound field is checked as empty text, and trimming drops surrounding spaces.
        String phone = phoneInput == null ? "" : phoneInput.getText().toString().trim();
        if (!RegularUtils.isMobileSimple(phone)) {
            UiUtil.showToast(R.string.coreui_phone_invalid);
            return false;
        }
        return true;
    }

    public void onSending() {
        // This disable keeps the button locked during the countdown, because onSendSuccess does
        // not disable it again.
        setEnabled(false);
        setText(R.string.coreui_sending);
    }

    public void onSendSuccess() {
        // Cancel any running countdown so two timers never write the label at once.
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated; for example, 45,300 ms shows 45.
                setText(getContext().getString(R.string.coreui_resend_after, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Reusing onSendFail re-enables the button and puts back the send label.
                onSendFail();
            }
        }.start();
    }

    public void onSendFail() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setEnabled(true);
        setText(R.string.coreui_send_verify_code);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks from updating a view that is no longer shown.
        if (timer != null) timer.cancel();
    }
}
