package com.dorletec.intelligent.emojimodule.widget.textAndEmj;

/**
 * A named face such as "[微笑]" and its drawable.
 */
public class QQFace {
    private final String name;
    private final int res;

    public QQFace(String name, int res) {
        this.name = name;
        this.res = res;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }
}
