// Stand-in for Umeng Push (com.umeng.message.entity.UMessage): one push message.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String msg_id;
    public String message_id;
    public String display_type;
    public String title;
    public String text;
    public String custom;
    public boolean dismiss;
    public Map<String, String> extra;
}
