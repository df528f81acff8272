/*
 * A face-rendering text view that, when built, installs a compiler made from the EmjUtils emoji
 * resources. Both constructors end on the two-argument one, so every instance gets the same
 * compiler.
 */
package com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dorletec.intelligent.emojimodule.widget.textAndEmj.QMUIQQFaceCompiler;
import com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.utils.EmjUtils;

/**
 * 使用 EmjUtils 表情资源的 QMUIQQFaceView
 */
public class QDQQFaceView extends QMUIQQFaceView {

    public QDQQFaceView(Context context) {
        // Passes null attributes so the compiler setup lives only in the two-argument constructor.
        this(context, null);
    }
    public QDQQFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCompiler(QMUIQQFaceCompiler.getInstance(EmjUtils.getInstance()));
    }
}
