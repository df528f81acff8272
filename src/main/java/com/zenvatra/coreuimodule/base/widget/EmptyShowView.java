/*
 * Builds a centred vertical stack in code, an image over a grey text, both with defaults that the
 * two setters replace.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.coreuimodule.R;

/**
 * Empty-state view: a picture above a line of text.
 */
public class EmptyShowView extends LinearLayout {

    private final ImageView imageView;
    private final TextView textView;

    public EmptyShowView(Context context) {
        this(context, null);
    }

    public EmptyShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        // The default picture and the no-data text stay until setImageResource or setContent is
        // called.
        imageView.setImageResource(R.drawable.core_ui_top_menu_default);
        addView(imageView);
        textView = new TextView(context);
        // The text is also centred within its own box, so wrapped lines stay centred under the
        // image.
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF999999);
        textView.setText(R.string.coreui_no_data);
        addView(textView);
    }

    public void setContent(String content) {
        textView.setText(content);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
}
