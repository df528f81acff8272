/*
 * Compound widget that inflates a left label, a right label and a seek bar into itself and sets
 * them up from XML attributes. Every progress change, from the user or from code, writes the
 * number into the right label and then, if a callback has been set, passes the change on to it.
 */
package dorletec.com.personalinfomodule.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import dorletec.com.personalinfomodule.R;

public class SkinManageSeekBar extends LinearLayout {
    private LinearLayout mRootView;
    private TextView tv_left_text;
    private TextView tv_right_text;
    private AppCompatSeekBar seekBar;
    /**
     * Null until setOnSeekBarProgressChange is called, so progress applied from XML in the
     * constructor updates only the right label.
     */
    private OnSeekBarProgressChange onSeekBarProgressChange;

    public SkinManageSeekBar(Context context) {
        this(context, null);
    }

    public SkinManageSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SkinManageSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate with this as root attaches the layout and returns this, so mRootView is the
        // widget itself; the cast holds because the class extends LinearLayout.
        mRootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.widget_skin_manage_seekbar, this);
        // initView must run first, because initAttrs writes into the views it looks up.
        initView();
        initAttrs(context, attrs);
    }

    private void initView() {
        tv_left_text = mRootView.findViewById(R.id.tv_left_text);
        tv_left_text.setTextColor(getResources().getColor(R.color.global_text_333));
        tv_right_text = mRootView.findViewById(R.id.tv_right_text);
        seekBar = mRootView.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_right_text.setText(String.valueOf(progress));
                if (null != onSeekBarProgressChange) {
                    onSeekBarProgressChange.onSeekBarChange(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * 初始化属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SkinManageSeekBar);
        String textLeft = ta.getString(R.styleable.SkinManageSeekBar_textLeft);
        String textRight = ta.getString(R.styleable.SkinManageSeekBar_textRight);
        int progress = ta.getInteger(R.styleable.SkinManageSeekBar_progress, 0);
        // When the attributes are absent, progress defaults to 0 and max to 255. setMax runs
        // before setProgress, so the range check below uses the new max.
        int seekBarMax = ta.getInteger(R.styleable.SkinManageSeekBar_seekBarMax, 255);
        Drawable progressDrawable = ta.getDrawable(R.styleable.SkinManageSeekBar_progressDrawable);
        if (progressDrawable != null) {
            seekBar.setProgressDrawable(progressDrawable);
        }
        if (!TextUtils.isEmpty(textLeft)) {
            tv_left_text.setText(textLeft);
        }
        if (!TextUtils.isEmpty(textRight)) {
            tv_right_text.setText(textRight);
        }
        seekBar.setMax(seekBarMax);
        // Progress is applied only within 0..seekBarMax. A value that changes the
        // progress fires the listener, which replaces textRight with the number.
        if (progress >= 0 && progress <= seekBarMax) {
            seekBar.setProgress(progress);
        }

        ta.recycle();

    }

    /**
     * Null or empty text is ignored and the current label stays, so these setters cannot clear a
     * label.
     */
    public void setLeftText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        tv_left_text.setText(text);
    }

    public void setRightText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        tv_right_text.setText(text);
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // Passes straight to the seek bar, so a changed value fires the listener and overwrites
        // the right label with the number.
        seekBar.setProgress(progress);
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public interface OnSeekBarProgressChange {
        void onSeekBarChange(SeekBar seekBar, int progress, boolean fromUser);
    }

    public void setOnSeekBarProgressChange(OnSeekBarProgressChange onSeekBarProgressChange) {
        this.onSeekBarProgressChange = onSeekBarProgressChange;
    }
}
