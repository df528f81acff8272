/*
 * A settings row that inflates a label, a check box and a clickable button area into itself. It
 * reads the label text and the initial checked state from XML attributes, then offers methods to
 * change or read both. Clicks on the button area go only to a listener the caller supplies. The
 * row never toggles the box itself, so a caller that wants toggling calls switchCheckStatus from
 * that listener.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.coreuimodule.R;

public class CommonCheckBoxItem extends LinearLayout {

    private TextView tvSettingText;
    private CheckBox cbCheckBox;
    private View rlSetButton;

    private ViewGroup mRootView;

    public CommonCheckBoxItem(Context context) {
        this(context, null);
    }

    public CommonCheckBoxItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCheckBoxItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With this as the root, inflate attaches the layout's views to this LinearLayout and
        // returns it, so mRootView is the item itself.
        mRootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_common_checkbox,
                this);
        // Views must be found before initAttrs runs, because it writes into tvSettingText and
        // cbCheckBox.
        initView();
        initAttrs(context, attrs);
    }

    private void initView() {
        tvSettingText = mRootView.findViewById(R.id.tv_setting_text);
        rlSetButton = mRootView.findViewById(R.id.rl_set_button);
        cbCheckBox = mRootView.findViewById(R.id.cb_check_box);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonCheckBoxItem);
        String showText = typedArray.getString(R.styleable.CommonCheckBoxItem_setting_show_text);
        boolean defaultCheck = typedArray.getBoolean(R.styleable.CommonCheckBoxItem_setting_default_check, false);
        // Both values are read out before recycle, since the TypedArray must not be used after it.
        typedArray.recycle();
        // A missing or empty attribute keeps whatever text the layout file defines.
        if (!TextUtils.isEmpty(showText)) {
            tvSettingText.setText(showText);
        }
        cbCheckBox.setChecked(defaultCheck);
    }

    /**
     * 设置按钮区域的点击监听
     *
     * @param listener
     */
    public void setOnCheckOnClickListener(OnClickListener listener) {
        // A null listener is ignored, so this method cannot clear an existing listener.
        if (listener != null) {
            rlSetButton.setOnClickListener(listener);
        }

    }

    //设置按钮的选中状态
    public void setCheckStatus(boolean checkStatus) {
        if (cbCheckBox != null) {
            cbCheckBox.setChecked(checkStatus);
        }
    }

    //切换按钮的选中状态
    public void switchCheckStatus() {
        if (cbCheckBox != null) {
            cbCheckBox.setChecked(!cbCheckBox.isChecked());
        }
    }

    //获取按钮的选中状态
    public boolean getCheckStatus() {
        return cbCheckBox.isChecked();
    }

    //设置说明文字
    public void setShowText(String text) {
        if (!TextUtils.isEmpty(text) && tvSettingText != null) {
            tvSettingText.setText(text);
        }
    }

}
