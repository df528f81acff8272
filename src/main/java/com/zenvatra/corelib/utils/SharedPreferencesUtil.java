/*
 * Wraps one private preferences file in a shared instance bound to CoreLib's context. Reads go
 * through overloads chosen by the default's type; put picks the editor method from the value's
 * runtime type and saves with apply, which writes to disk in the background while reads see the
 * value at once. The JSON helpers store objects as strings through GsonUtils.
 */
package com.zenvatra.corelib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvatra.corelib.CoreLib;

/**
 * The app's shared preferences. get(key, default) is typed by its default; objects are kept as
 * JSON with saveJson/getFromJson.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "core_lib_config";
    private static volatile SharedPreferencesUtil instance;
    private final Context context;
    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The preferences of the application CoreLib was started with. */
    public static SharedPreferencesUtil getInstance() {
        Context context = CoreLib.getContext();
        // Rebuilds the instance when CoreLib hands out a different context than the cached one;
        // the second check inside the lock keeps two threads from both creating one.
        if (instance == null || instance.context != context) {
            synchronized (SharedPreferencesUtil.class) {
                if (instance == null || instance.context != context) {
                    instance = new SharedPreferencesUtil(context);
                }
            }
        }
        return instance;
    }

    /** The string stored under key, "" when none. */
    public String get(String key) {
        return get(key, "");
    }

    public String get(String key, String defValue) {
        try {
            return sp.getString(key, defValue);
        } catch (ClassCastException e) {
            // A key stored with another type, such as Integer 5, makes getString throw, so the raw
            // value is turned into text instead, giving "5".
            return String.valueOf(sp.getAll().get(key));
        }
    }

    public int get(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public float get(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    public long get(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    /** The stored value typed as the caller names it (get<Int>(key, 0)), defValue when none. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        Object value = sp.getAll().get(key);
        // The cast is unchecked, so a stored value of another type fails only where the caller
        // uses it.
        return value != null ? (T) value : defValue;
    }

    /** Stores a String, Integer, Boolean, Float or Long; anything else as its text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types, such as Double, are kept as text and read back only as strings.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public void saveJson(String key, Object object) {
        // A null object removes the key through put; otherwise the JSON text from GsonUtils is
        // stored as a string.
        put(key, object == null ? null : GsonUtils.parseClassToJson(object));
    }

    public <T> T getFromJson(String key, Class<T> clazz) {
        // Reads through get(key), so a missing key passes "" to the parser.
        return GsonUtils.parseJsonWithGson(get(key), clazz);
    }

    public void clearJson(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }

    /** The chosen text size level ("app_text_size", default 1). */
    public float getScaleSize() {
        // Calls the int overload, so the level must be stored as an int; it is widened to float on
        // return.
        return get("app_text_size", 1);
    }

    public int getCachedKeyboardHeight() {
        return get("cachedKeyboardHeight", 0);
    }

    public void setCachedKeyboardHeight(int height) {
        put("cachedKeyboardHeight", height);
    }
}
