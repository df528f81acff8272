/*
 * Turns stored image message content into a download URL for the file API. getImageUrl inspects
 * the content's shape and pulls a file id from a bare id, a single JSON object or the first
 * element of a JSON array. It hands that id to getDownloadUrl, which builds a signed query string
 * from the base URL, a common parameter map and the saved session.
 */
package dorletec.com.immodule.utils;

import android.text.TextUtils;

import dorletec.com.immodule.bean.ImageBean;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMImageUtils {
    public static String getImageUrl(String content) {
        String url = "";
        // Empty content and the literal undefined markers yield an empty string. The tests below
        // split on whether the text contains "code" and "[", so at most one runs, and content with
        // "code" but no "[" also yields an empty string.
        if (!TextUtils.isEmpty(content) && !TextUtils.equals(content, "undefined") && !TextUtils.equals(content, "[undefined]")) {
            if (!content.contains("code") && !content.contains("[")) {
                if (content.contains("originalName")) {
                    ImageBean.DataBean bean = getImageBeanFromString(content);
                    //获取imageUrl
                    if (bean != null) {
                        url = getDownloadUrl(bean.getId());
                    }
                } else {  //获取imageUrl
                    // Text with no JSON markers is taken as the file id itself, so "abc123"
                    // becomes getDownloadUrl("abc123").
                    url = getDownloadUrl(content);
                }
            }
            if (!content.contains("code") && content.contains("[")) {
                List<ImageBean.DataBean> list = GsonUtils.parseJsonArrayWithGson(content, ImageBean.DataBean.class);
                if (list != null && list.size() > 0) {
                    ImageBean.DataBean imageBean = list.get(0);
                    if (imageBean != null) {
                        url = getDownloadUrl(imageBean.getId());
                    }
                }
            }

            // Here the array holds response wrappers, so the id comes from the first data entry of
            // the first wrapper.
            if (content.contains("code") && content.contains("[")) {
                List<ImageBean> upImageList = GsonUtils.parseJsonArrayWithGson(content, ImageBean.class);
                if (upImageList != null && upImageList.size() > 0) {
                    ImageBean imageBean = upImageList.get(0);
                    if (imageBean != null && imageBean.getData() != null && imageBean.getData().size() > 0) {
                        ImageBean.DataBean bean = imageBean.getData().get(0);
                        if (bean != null) {
                            url = getDownloadUrl(bean.getId());
                        }
                    }
                }
            }
        }
        return url;
    }

    public static ImageBean.DataBean getImageBeanFromString(String content) {
        // Returns null for empty content or an array with no elements; otherwise returns the first
        // array element or the single parsed object.
        ImageBean.DataBean bean = null;

        if (!TextUtils.isEmpty(content)) {
            if (content.contains("[")) {
                List<ImageBean.DataBean> list = GsonUtils.parseJsonArrayWithGson(content, ImageBean.DataBean.class);
                if (list != null && list.size() > 0) {
                    bean = list.get(0);
                }
            } else {
                bean = GsonUtils.parseJsonWithGson(content, ImageBean.DataBean.class);
            }
        }

        return bean;
    }

    public static String getDownloadUrl(String id) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }


        StringBuilder stringBuilder = new StringBuilder(CoreLib.getBaseUrl()).append("/api");
        //公共参数
        Map<String, String> commonMap = getCommonMap();
        commonMap.put("method", "cme.user.file.download");
        commonMap.put("id", id);

        String session = SharedPreferencesUtil.getInstance().get("session");
        commonMap.put("session", session);
        // The signature is computed while the map still holds the id. The id is then removed
        // because it is appended separately at the front of the query, and leaving it in would
        // repeat it.
        String sign = StringUtils.getSignFromMap(commonMap);
        commonMap.remove("id");

        String encode = null;
        try {
            // Only the signature is URL-encoded; the other values are appended as they are.
            encode = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        stringBuilder.append("?id=" + id).append("&");
        //拼接请求参数
        //按ASCII排序
        Object[] keys = commonMap.keySet().toArray();
        // Sorting yields appkey, method, session, so id 42 gives
        // base/api?id=42&appkey=…&method=cme.user.file.download&session=…&signature=….
        Arrays.sort(keys);
        for (Object key : keys) {
            Object value = commonMap.get(key);
            stringBuilder.append(key).append("=").append(value).append("&");
        }
        stringBuilder.append("signature").append("=").append(encode);
        return stringBuilder.toString();
    }


    public static Map<String, String> getCommonMap() {
        // A new map is built on each call because getDownloadUrl adds and removes entries in it.
        Map<String, String> map = new HashMap<>();
        map.put("appkey", "YOUR_APP_KEY");
        return map;
    }
}
