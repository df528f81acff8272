/*
 * Builds a settings row by inflating a fixed item layout into itself and keeping handles to its
 * five child views, which the setters and subclasses then change directly. The constructor sets a
 * minimum height and side padding in dp and takes the left label from android:text. The unread
 * badge keeps its raw count apart from the text it shows.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.coreuimodule.R;

/**
 * Settings row: left icon and text, unread badge, right text and arrow. It is a RelativeLayout (the IM
 * group info holds its QR code row, a CommonItem in the shell's group info, as one); the row itself is
 * the horizontal line the item layout inflates.
 */
public class CommonItem extends RelativeLayout {

    protected final ImageView leftIcon;
    protected final TextView leftText;
    protected final TextView unReadText;
    protected final TextView rightText;
    public final ImageView mArrow;
    private int unReadNum;

    public CommonItem(Context context) {
        this(context, null);
    }

    public CommonItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 50 dp minimum is turned into pixels by screen density, e.g. 50 × 2.0 = 100 px; the
        // cast drops any fraction.
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        // The layout is attached to this view before the findViewById calls below, which look the
        // children up inside it.
        LayoutInflater.from(context).inflate(R.layout.view_common_item_coreui, this);
        leftIcon = findViewById(R.id.icon);
        leftText = findViewById(R.id.tv_left_text);
        unReadText = findViewById(R.id.convmetatv_read);
        rightText = findViewById(R.id.tv_right_text);
        mArrow = findViewById(R.id.convmeta_right_iv);
        if (attrs != null) {
            // Only android:text is read; when it is absent getText returns null and the label
            // stays empty.
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            leftText.setText(a.getText(0));
            a.recycle();
        }
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public String getLeftText() {
        return leftText.getText().toString();
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public String getRightText() {
        return rightText.getText().toString();
    }

    public void setLeftImage(Drawable drawable) {
        leftIcon.setImageDrawable(drawable);
        // A null drawable hides the icon so it takes no space; the resource overload below always
        // shows it.
        leftIcon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setLeftImage(int resId) {
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(VISIBLE);
    }

    public void setUnReadNum(int num) {
        unReadNum = num;
        // Counts above 99 are capped in the text, e.g. 150 shows "99+", while unReadNum keeps 150
        // for getUnReadNum; zero or negative counts hide the badge.
        unReadText.setText(num > 99 ? "99+" : String.valueOf(num));
        unReadText.setVisibility(num > 0 ? VISIBLE : GONE);
    }

    public int getUnReadNum() {
        return unReadNum;
    }
}
