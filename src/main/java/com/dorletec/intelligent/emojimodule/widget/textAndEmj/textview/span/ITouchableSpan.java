package com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.span;

import android.view.View;

/**
 * A span that can be touched and clicked.
 */
public interface ITouchableSpan {

    /**
     * Updates the pressed state of the span.
     *
     * @param pressed true if the span is pressed, otherwise false
     */
    void setPressed(boolean pressed);

    /**
     * Called when the span is clicked; widget is the view holding the text.
     */
    void onClick(View widget);
}
