/*
 * Overrides setText to scan each non-null text for 11-digit numbers starting with 1 and for http
 * or https links, wrapping each match in a ClickableSpan that passes the matched string to the
 * listener. The LinkMovementMethod set in the constructor is what turns taps on those spans into
 * onClick calls.
 */
package com.zenvatra.coreuimodule.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView that makes phone numbers and web links in its text clickable; taps go to the
 * OnSpecialTextClickListener.
 */
public class AutoLinkTextView extends AppCompatTextView {

    public interface OnSpecialTextClickListener {
        void onSpecialTextClick(String text);

        void onSpecialTextLongClick(String text);
    }

    /**
     * The number part has no digit boundaries, so in "123456789012" the span covers the first 11
     * digits; the link part stops at any character outside its class, such as a space or comma,
     * but keeps a trailing period.
     */
    private static final Pattern SPECIAL = Pattern.compile("(1\\d{10})|(https?://[\\w\\-./?%&=:#~+]+)");
    private OnSpecialTextClickListener listener;

    public AutoLinkTextView(Context context) {
        this(context, null);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnSpecialTextClickListener(OnSpecialTextClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null skips span building and goes straight to TextView.
        if (text == null) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher m = SPECIAL.matcher(text);
        while (m.find()) {
            final String found = m.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The field is read at tap time, so spans built while the superclass
                    // constructor applies XML text still reach a listener set afterwards.
                    if (listener != null) listener.onSpecialTextClick(found);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(0xFF1E88E5);
                    ds.setUnderlineText(false);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The text is always stored as SPANNABLE, whatever type the caller asked for.
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
