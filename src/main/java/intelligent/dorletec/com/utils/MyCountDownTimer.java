package intelligent.dorletec.com.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a TextView (a "send code again" or "skip" button): the remaining seconds while
 * running, not clickable; the original text and clickable again when done.
 */
public class MyCountDownTimer extends CountDownTimer {

    private final TextView textView;
    private final CharSequence text;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText(text);
        textView.setClickable(true);
    }
}
