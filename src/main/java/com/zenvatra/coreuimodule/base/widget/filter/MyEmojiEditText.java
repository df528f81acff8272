/*
 * Installs two input filters in order: the shared emoji filter, then a length filter. Before
 * trimming, the length filter tells the listener when an edit would make the text longer than
 * maxLength. The limit is read from the android maxLength attribute in XML and defaults to 500.
 */
package com.zenvatra.coreuimodule.base.widget.filter;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * EditText that refuses emoji and tells its listener when typed text would pass the maximum
 * length (android:maxLength, 500 when unset).
 */
public class MyEmojiEditText extends AppCompatEditText {

    public interface OnInputContentTooLenthListener {
        void onContentTwoLength();
    }

    private OnInputContentTooLenthListener onInputContentTooLenthListener;
    /**
     * Limit used by the length filter.
     */
    private int maxLength = 500;

    public MyEmojiEditText(Context context) {
        this(context, null);
    }

    public MyEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MyEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Read by attribute name in the android namespace.
            maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", maxLength);
        }
        // setFilters replaces any filter set up from XML, so this list is the whole set. The emoji
        // filter runs first, so the length check sees text with emoji already removed.
        setFilters(new InputFilter[]{Filter.emojiFilter, new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                // Resulting length is the current length, minus the replaced range, plus the
                // inserted text. Example: with 498 characters and nothing selected, pasting 5
                // gives 503, over 500. The listener fires and the super filter keeps only 2 of
                // them.
                if (dest.length() - (dend - dstart) + (end - start) > maxLength && onInputContentTooLenthListener != null) {
                    onInputContentTooLenthListener.onContentTwoLength();
                }
                return super.filter(source, start, end, dest, dstart, dend);
            }
        }});
    }

    public void setOnInputContentTooLenthListener(OnInputContentTooLenthListener listener) {
        onInputContentTooLenthListener = listener;
    }
}
