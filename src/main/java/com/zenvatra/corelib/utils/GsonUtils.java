package com.zenvatra.corelib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson helpers.
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    /** Null when json is empty or does not parse. */
    public static <T> T parseJsonWithGson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtils.e("GsonUtils", e.getMessage());
            return null;
        }
    }

    /**
     * An empty list when json is empty; null when it is not an array, so that callers can fall
     * back to reading a single object (e.g. one file or one image in a chat message).
     */
    public static <T> ArrayList<T> parseJsonArrayWithGson(String json, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, clazz));
            }
        } catch (Exception e) {
            LogUtils.e("GsonUtils", e.getMessage());
            return null;
        }
        return list;
    }

    public static String parseClassToJson(Object object) {
        return gson.toJson(object);
    }

    public static String parseJavaClassToJson(Object object) {
        return gson.toJson(object);
    }

    /** The value of key as a string ("" when absent). */
    public static String getMapValue(Map<String, ?> map, String key) {
        if (map == null || map.get(key) == null) {
            return "";
        }
        return String.valueOf(map.get(key));
    }

    public static Map<String, Object> json2map(String json) {
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        try {
            Map<String, Object> map = gson.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
            return map == null ? new HashMap<String, Object>() : map;
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    /**
     * True when text is empty or a JSON object/array rather than a plain value such as a URL.
     */
    public static boolean validate(String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        try {
            JsonElement element = new JsonParser().parse(text);
            return element.isJsonObject() || element.isJsonArray();
        } catch (Exception e) {
            return false;
        }
    }

    /** {"appId":[ids...]} for the given app ids. */
    public static String getPlatFormAppId(List<String> appIds) {
        JsonObject object = new JsonObject();
        object.add("appId", gson.toJsonTree(appIds == null ? new ArrayList<String>() : appIds));
        return object.toString();
    }
}
