/*
 * Serializable node of a message type tree. A leaf has a display text and a type code, and
 * optionally a content flag. A group has a text and a list of child nodes. Each node also carries
 * a click flag. The constructor used decides which fields are set, and the rest stay null or
 * false.
 */
package dorletec.com.immodule.chathistory.bean;

import java.util.List;
import java.io.Serializable;

public class MsgTypeBean implements Serializable {
    private String msgText;
    private String msgType;
    private String contentFlag;
    /**
     * Null on leaves built by the code constructors. Only the two list constructors set it, so a
     * walk of the tree has to stop where items is null.
     */
    private java.util.List<MsgTypeBean> items;
    private boolean click;

    public MsgTypeBean(String msgText, String msgType) {
        this.msgText = msgText;
        this.msgType = msgType;
    }

    /**
     * The only leaf constructor that sets click.
     */
    public MsgTypeBean(String msgText, String msgType, boolean click) {
        this.msgText = msgText;
        this.msgType = msgType;
        this.click = click;
    }

    public MsgTypeBean(String msgText, String msgType, String contentFlag) {
        this.msgText = msgText;
        this.msgType = msgType;
        this.contentFlag = contentFlag;
    }

    /**
     * Delegates with click set to false, so a group built this way starts unclicked.
     */
    public MsgTypeBean(String msgText, java.util.List<MsgTypeBean> items) {
        this(msgText, items, false);
    }

    public MsgTypeBean(String msgText, java.util.List<MsgTypeBean> items, boolean click) {
        this.msgText = msgText;
        this.items = items;
        this.click = click;
    }

    public MsgTypeBean() {
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getContentFlag() {
        return contentFlag;
    }

    public void setContentFlag(String contentFlag) {
        this.contentFlag = contentFlag;
    }

    public java.util.List<MsgTypeBean> getItems() {
        return items;
    }

    public void setItems(java.util.List<MsgTypeBean> items) {
        this.items = items;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
