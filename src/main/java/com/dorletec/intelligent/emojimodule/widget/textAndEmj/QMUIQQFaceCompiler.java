/*
 * Keeps one compiler per face manager, created on first request under the class lock. It scans a
 * text for bracketed codes, asks the manager for each code's drawable and lays an EmojiconSpan
 * over every code the manager knows.
 */
package com.dorletec.intelligent.emojimodule.widget.textAndEmj;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.span.EmojiconSpan;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns "[name]" face codes of a text into emoji spans, using the faces of one IQMUIQQFaceManager.
 */
public class QMUIQQFaceCompiler {
    /**
     * Keyed by the manager object itself, so the same manager always gets back the same compiler.
     */
    private static final Map<IQMUIQQFaceManager, QMUIQQFaceCompiler> sInstances = new HashMap<>();
    private final IQMUIQQFaceManager mManager;

    private QMUIQQFaceCompiler(IQMUIQQFaceManager manager) {
        mManager = manager;
    }

    public static synchronized QMUIQQFaceCompiler getInstance(IQMUIQQFaceManager manager) {
        QMUIQQFaceCompiler compiler = sInstances.get(manager);
        if (compiler == null) {
            compiler = new QMUIQQFaceCompiler(manager);
            sInstances.put(manager, compiler);
        }
        return compiler;
    }

    /**
     * Returns the text with each known "[name]" covered by an emoji span of the given size.
     */
    public Spannable compile(Context context, CharSequence text, int emojiSize, int textSize) {
        // A null text gives an empty result. Spans already on the text are copied into the builder
        // and kept.
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        String s = builder.toString();
        int start = s.indexOf('[');
        while (start >= 0) {
            // A code runs from a '[' to the first ']' after it; with no ']' left there are no more
            // codes.
            int end = s.indexOf(']', start);
            if (end < 0) {
                break;
            }
            int res = mManager.getQQfaceResource(s.substring(start, end + 1));
            if (res != 0) {
                builder.setSpan(new EmojiconSpan(context, res, emojiSize, textSize), start, end + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // After a match, scanning resumes past the ']'.
                start = s.indexOf('[', end + 1);
            } else {
                // Otherwise it restarts at the next '[' after this one. In "[a[smile]" the unknown
                // "[a[smile]" is passed over and "[smile]" is still found.
                start = s.indexOf('[', start + 1);
            }
        }
        return builder;
    }
}
