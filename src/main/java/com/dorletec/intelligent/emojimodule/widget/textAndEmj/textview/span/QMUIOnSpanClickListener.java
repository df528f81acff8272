package com.dorletec.intelligent.emojimodule.widget.textAndEmj.textview.span;

/**
 * 当 span 被点击的时候触发的事件
 * The event triggered when a span is clicked.
 */
public interface QMUIOnSpanClickListener {

    /**
     * span 被点击了
     * Click on a span
     * @param url 该 span 保存的 url 值。 The url that is saved by this span.
     */
    boolean onSpanClick(String url);
}
