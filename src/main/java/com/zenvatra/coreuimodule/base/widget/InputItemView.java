/*
 * Wraps one EditText built in code, taking its hint and input type from the layout attributes, and
 * hands out either the field itself or its trimmed text.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * One input line of the login and register forms.
 */
public class InputItemView extends LinearLayout {

    private final EditText editText;

    public InputItemView(Context context) {
        this(context, null);
    }

    public InputItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setTextSize(15);
        // Width 0 with weight 1 lets the field take all of the row's remaining width.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (attrs != null) {
            // When android:hint is absent getText returns null and the field has no hint.
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            editText.setHint(a.getText(0));
            a.recycle();
            // android:inputType (textPassword for the password lines) goes to the input, so a password is hidden.
            int inputType = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "inputType", 0);
            // Zero means the attribute was absent, so the field keeps its default input type.
            if (inputType != 0) {
                editText.setInputType(inputType);
            }
        }
    }

    public EditText getEditInput() {
        return editText;
    }

    public String getEditTextString() {
        // Leading and trailing spaces are removed, so a value of only spaces reads as empty.
        return editText.getText().toString().trim();
    }

    public void setEditTextString(String text) {
        editText.setText(text);
    }

    public void setInputHint(String hint) {
        editText.setHint(hint);
    }
}
