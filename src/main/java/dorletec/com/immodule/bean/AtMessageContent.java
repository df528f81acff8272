/*
 * Holds the payload of an @-mention message, which GsonUtils turns to and from JSON. The payload
 * carries the text, a comma-joined list of user ids, and a type of "1" when all members are
 * mentioned. getJsonString builds that JSON from a map of ordered ids. getAtList splits the ids
 * back out, getText pulls only the text, and isAtMessage tells mention JSON apart from other
 * content. The remaining fields hold display state, such as the expanded flag, the page size and
 * the bottom width, and forwarding details.
 */
package dorletec.com.immodule.bean;

import android.text.TextUtils;

import com.zenvatra.corelib.utils.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape;
 * adding or removing fields changes it and stops older serialized instances from reading back.
 */
public class AtMessageContent implements Serializable {

    /**
     * text : @某人 @某人 消息内容
     * user_ids : at_group_user_FDa64Jnqxn,at_group_user_wSbSYIHE2b,
     * type : 1  表示@全部成员
     * receiveIds  接收人的id
     */

    private String text;
    private String user_ids;
    /**
     * Stays null unless getJsonString finds "at_all_member" among the joined ids.
     */
    private String type;
    private String receiveIds;//用来跳转到@的人之间的聊天窗口
    private String title;//用来显示链接的标题
    private int bottomWidth;//聊天列表中显示那条@信息的底部的宽度设置
    private int pageSize;//底部textview 分页显示


    private boolean isOpen;//用来判断是否展开
    private String endStr;//聊天记录末尾提示的文字
    private String receiveStr;//要转发的人or群员信息

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getReceiveIds() {
        return receiveIds;
    }

    public void setReceiveIds(String receiveIds) {
        this.receiveIds = receiveIds;
    }

    public int getBottomWidth() {
        return bottomWidth;
    }

    public void setBottomWidth(int bottomWidth) {
        this.bottomWidth = bottomWidth;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getEndStr() {
        return endStr;
    }

    public void setEndStr(String endStr) {
        this.endStr = endStr;
    }

    public String getReceiveStr() {
        return receiveStr;
    }

    public void setReceiveStr(String receiveStr) {
        this.receiveStr = receiveStr;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Ids are joined in ascending key order, for example {5:"b", 2:"a"} gives "a,b". If any joined
     * id contains "at_all_member", type becomes "1". With a null or empty map, no ids are written.
     */
    public static String getJsonString(String text, Map<Integer, String> mUserIdMap) {
        if (mUserIdMap != null && mUserIdMap.size() > 0) {
            // The map's keys, not its iteration order, decide the output order, so any Map
            // implementation gives the same string.
            ArrayList<Integer> list = new ArrayList<Integer>();
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<Integer, String> entry : mUserIdMap.entrySet()) {
                list.add(entry.getKey());
            }
            //排序
            Collections.sort(list, new Comparator<Integer>() {
                @Override
                public int compare(Integer a, Integer b) {
                    if (a > b) {
                        return 1;
                    } else if (a < b) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });

            for (int i = 0; i < list.size(); i++) {
                String id = mUserIdMap.get(list.get(i));
                // The first non-empty append has no leading comma. A null id is appended as the
                // text "null", and an empty id adds nothing but still gets a comma once the
                // builder is non-empty.
                if (TextUtils.isEmpty(stringBuilder.toString())) {
                    stringBuilder.append(id);
                } else {
                    stringBuilder.append(",").append(id);
                }
            }
            // The builder stays empty only when every id is empty, for example {1:""}, and then
            // the method returns "" and not JSON.
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                AtMessageContent atMessageContent;
                // A substring test, so an id that only contains "at_all_member" inside a longer
                // value also marks the message as mentioning everyone.
                if (stringBuilder.toString().contains("at_all_member")) {
                    //群里的全部成员
                    atMessageContent = new AtMessageContent(text, stringBuilder.toString());
                    atMessageContent.setType("1");
                } else {
                    atMessageContent = new AtMessageContent(text, stringBuilder.toString());
                }
                String json = GsonUtils.parseClassToJson(atMessageContent);
                return json;
            } else {
                return "";
            }

        } else {
            // With no map the result is still a JSON object carrying the text, so callers get
            // valid JSON in this case.
            AtMessageContent atMessageContent = new AtMessageContent(text, "");
            String json = GsonUtils.parseClassToJson(atMessageContent);
            return json;
        }

    }


    public static List<String> getAtList(AtMessageContent atContent) {
        if (atContent != null && !TextUtils.isEmpty(atContent.getUser_ids())) {
            // String.split drops trailing empty strings, so "a,b," gives [a, b], and "," gives an
            // empty array, which makes the method return null.
            String[] split = atContent.getUser_ids().split(",");
            if (split.length > 0) {
                // Arrays.asList returns a fixed-size list, so callers cannot add or remove
                // entries.
                return Arrays.asList(split);
            }
        }
        // Null, not an empty list, is returned for a null bean, empty ids or ids made only of
        // commas.
        return null;
    }

    public static String getText(String content) {
        // Returns "" only when parsing gives null; a JSON object without a text field gives a null
        // text.
        AtMessageContent mBean = GsonUtils.parseJsonWithGson(content, AtMessageContent.class);
        if (mBean != null) {
            return mBean.getText();
        } else {
            return "";
        }
    }

    private String gpsAddress;

    public String getGpsAddress() {
        return gpsAddress;
    }

    public void setGpsAddress(String gpsAddress) {
        this.gpsAddress = gpsAddress;
    }

    public static boolean isAtMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        boolean user_ids;
        try {
            JSONObject jsonObject = new JSONObject(content);
            // Only the key's presence is tested, so {"user_ids":""} still counts as a mention
            // message; empty or non-JSON content gives false.
            user_ids = jsonObject.has("user_ids");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        if (user_ids) {
            return true;
        } else {
            return false;
        }
    }
}
