package dorletec.com.immodule.chathistory.utils;

import android.content.Context;
import android.text.TextUtils;

import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.chathistory.bean.MsgFilterBean;

import org.json.JSONObject;

import java.util.Map;

/**
 * Display texts of a message in the history lists: type label, title, body and location.
 */
public class MessageShowTextUtils {

    /**
     * Returns {type label, words html, body html, location}: the words are the title, or the text where there is none
     * (a plain text's words, which the list's text row and the detail dialog read at 1); the body follows a title only.
     */
    public static String[] getMsgShowText(Context context, MsgFilterBean bean, Map<String, String> languageMap) {
        String type = bean.getContentType();
        String content = bean.getContent() == null ? "" : bean.getContent();
        String title = "";
        String body = content;
        String location = "";
        JSONObject json = parse(content);
        if (json != null) {
            title = json.optString("title", "");
            body = firstOf(json, "text", "content", "msgInfo", "describe");
            location = firstOf(json, "location_des", "address");
        }
        return TextUtils.isEmpty(title) ? new String[]{typeLabel(type), body, "", location} : new String[]{typeLabel(type), title, body, location};
    }

    /**
     * Preview text of a tool message (type 17), e.g. "[工具消息]会议纪要".
     */
    public static String getToolMessageTypeShow(ChatMessageBean messageBean) {
        JSONObject json = parse(messageBean.getContent());
        String title = json == null ? "" : firstOf(json, "title", "toolName", "msgInfo");
        return "[工具消息]" + title;
    }

    private static String typeLabel(String type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case "1":
            case "6":
                return "文本";
            case "2":
                return "图片";
            case "3":
                return "语音";
            case "4":
                return "视频";
            case "5":
                return "位置";
            case "8":
                return "名片";
            case "17":
                return "工具消息";
            case "1005":
                return "文件";
            default:
                return "消息";
        }
    }

    private static JSONObject parse(String content) {
        if (TextUtils.isEmpty(content) || !content.trim().startsWith("{")) {
            return null;
        }
        try {
            return new JSONObject(content);
        } catch (Exception e) {
            return null;
        }
    }

    private static String firstOf(JSONObject json, String... keys) {
        for (String key : keys) {
            String value = json.optString(key, "");
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }
}
