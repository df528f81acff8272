/*
 * On each setText the text is wrapped in a SpannableStringBuilder. Clickable spans are laid over
 * web urls first, then mail addresses, then phone-like numbers, each found with a regular
 * expression. A span passes only its matched string to the current OnLinkClickListener. The order
 * matters, because a later pattern skips any match that overlaps a span already placed.
 */
package com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text view whose web addresses, mail addresses and phone numbers are tappable links reported to
 * an OnLinkClickListener; a long press is reported to an OnLinkLongClickListener.
 */
public class QMUILinkTextView extends AppCompatTextView {
    /**
     * A phone number is an optional '+', a digit, at least six digits or dashes, and a final
     * digit, so it has at least eight characters. "123-4567" matches and "1234567" does not.
     */
    private static final Pattern TEL = Pattern.compile("(\\+?\\d[\\d-]{6,}\\d)");
    private OnLinkClickListener mOnLinkClickListener;

    public QMUILinkTextView(Context context) {
        this(context, null);
    }

    public QMUILinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        mOnLinkClickListener = listener;
    }

    public void setOnLinkLongClickListener(final OnLinkLongClickListener listener) {
        // The wrapper returns true, so the long press is consumed. A null listener removes any
        // long-press handler.
        setOnLongClickListener(listener == null ? null : (View.OnLongClickListener) v -> {
            listener.onLongClick();
            return true;
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text is passed through as it is, with no links.
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        addLinks(builder, Patterns.WEB_URL, 0);
        addLinks(builder, Patterns.EMAIL_ADDRESS, 1);
        addLinks(builder, TEL, 2);
        // Set as SPANNABLE so the clickable spans stay on the shown text.
        super.setText(builder, BufferType.SPANNABLE);
    }

    private void addLinks(SpannableStringBuilder builder, Pattern pattern, final int kind) {
        Matcher m = pattern.matcher(builder);
        while (m.find()) {
            // A match that overlaps any clickable span, whether from the text itself or from an
            // earlier pattern, is skipped, so a number inside a url gets no second link.
            if (builder.getSpans(m.start(), m.end(), ClickableSpan.class).length > 0) {
                continue;
            }
            final String link = m.group();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener is read at tap time, so one set after setText still receives
                    // clicks.
                    if (mOnLinkClickListener == null) {
                        return;
                    }
                    // kind 0 is a web url, 1 a mail address and any other value a phone number,
                    // matching the three addLinks calls.
                    if (kind == 0) {
                        mOnLinkClickListener.onWebUrlLinkClick(link);
                    } else if (kind == 1) {
                        mOnLinkClickListener.onMailLinkClick(link);
                    } else {
                        mOnLinkClickListener.onTelLinkClick(link);
                    }
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public interface OnLinkClickListener {
        void onTelLinkClick(String phoneNumber);

        void onMailLinkClick(String mailAddress);

        void onWebUrlLinkClick(String url);
    }

    public interface OnLinkLongClickListener {
        void onLongClick();
    }
}
