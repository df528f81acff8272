package com.dorletec.intelligent.emojimodule.bean;

/**
 * One entry of the chat "more" grid: id, label and icon, plus the button's url and describe code
 * when it comes from the server's right-key list.
 */
public class MoreItem {
    public int id;
    public String name;
    public int res;
    public String url;
    public String describe;

    public MoreItem(int id, String name, int res) {
        this.id = id;
        this.name = name;
        this.res = res;
    }
}
