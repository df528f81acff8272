/*
 * Models the body of an @ mention message: the text plus the mentioned user ids as one
 * comma-separated string, converted to and from JSON with Gson. getJsonString builds the JSON from
 * a map of mentions, getAtList splits the ids back out, and getText reads only the text from
 * stored JSON.
 */
package intelligent.dorletec.com.chat.bean;

import android.text.TextUtils;

import com.zenvatra.corelib.utils.GsonUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * At消息体
 */
public class AtMessageContent implements Serializable {

    private String text;
    /**
     * Comma-separated ids with no leading comma, or empty when nobody is mentioned.
     */
    private String user_ids;

    public AtMessageContent(String text, String user_ids) {
        this.text = text;
        this.user_ids = user_ids;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(String user_ids) {
        this.user_ids = user_ids;
    }

    /**
     * Only the map values are used as ids; the keys are ignored. With values "12" and "34" the
     * builder holds ",12,34", substring(1) drops the leading comma, and user_ids becomes "12,34"
     * in the map's iteration order. A null or empty map still yields JSON, with an empty id
     * string.
     */
    public static String getJsonString(String text, Map<String, String> map) {
        String content;
        if (map != null && map.size() > 0) {
            StringBuilder userIds = new StringBuilder();
            Set<Map.Entry<String, String>> entrySet = map.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String id = entry.getValue();
                userIds.append(",").append(id);
            }
            String userIdStr = userIds.toString();
            if (!TextUtils.isEmpty(userIdStr)) {
                content = GsonUtils.parseClassToJson(new AtMessageContent(text, userIdStr.substring(1)));
            } else {
                content = "";
            }
        } else {
            content = GsonUtils.parseClassToJson(new AtMessageContent(text, ""));
        }
        return content;
    }

    /**
     * Returns null, not an empty list, when the content is null or has no ids; "12,34" splits into
     * ["12", "34"]. The list comes from Arrays.asList, so it is fixed-size and callers cannot add
     * or remove entries.
     */
    public static List<String> getAtList(AtMessageContent atMessageContent) {
        if (atMessageContent != null && !TextUtils.isEmpty(atMessageContent.getUser_ids())) {
            String[] user_ids = atMessageContent.getUser_ids().split(",");
            if (user_ids.length > 0) {
                return Arrays.asList(user_ids);
            }
        }
        return null;
    }

    public static String getText(String jsonContent) {
        AtMessageContent atMessageContent = GsonUtils.parseJsonWithGson(jsonContent, AtMessageContent.class);
        // Falls back to an empty string when the JSON does not parse to an object.
        return atMessageContent != null ? atMessageContent.getText() : "";
    }
}
