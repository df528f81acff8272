/*
 * Once a compiler is set, each setText passes the text through it at the current text size and
 * shows the result as spannable. setCompiler applies the current text again right away.
 */
package com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dorletec.intelligent.emojimodule.widget.textAndEmj.QMUIQQFaceCompiler;

/**
 * Text view that shows "[name]" face codes as emoji, once a compiler is set.
 */
public class QMUIQQFaceView extends AppCompatTextView {
    private QMUIQQFaceCompiler mCompiler;
    private boolean mCompiling;

    public QMUIQQFaceView(Context context) {
        this(context, null);
    }

    public QMUIQQFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompiler(QMUIQQFaceCompiler compiler) {
        mCompiler = compiler;
        setText(getText());
    }

    /** Caps the shown lines; the rest is cut off. */
    public void setMaxLine(int maxLine) {
        setMaxLines(maxLine);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Guards against reentry: a setText made while compiling shows its text as given.
        if (mCompiler == null || mCompiling) {
            super.setText(text, type);
            return;
        }
        mCompiling = true;
        // Emoji are drawn at the text size in pixels; a 48px text size gives 48px emoji.
        int size = (int) getTextSize();
        super.setText(mCompiler.compile(getContext(), text, size, size), BufferType.SPANNABLE);
        mCompiling = false;
    }
}
