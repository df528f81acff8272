/*
 * Stores one integer, the soft keyboard height, in the app's default SharedPreferences, which it
 * gets through the CoreLib context, behind a lazily created singleton; setSoftHeight and
 * getSoftHeight wrap the generic put and get under the SOFT_HEIGHT key.
 */
package com.dorletec.intelligent.emojimodule.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenvatra.corelib.CoreLib;

/**
 * 软键盘高度
 */
public class SoftHeightUtils {
    public static final String SOFT_HEIGHT = "soft_height";

    private SharedPreferences preferences;
    private static SoftHeightUtils instance;

    private SoftHeightUtils() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(CoreLib.getContext());
        }
    }

    /**
     * The instance is created under the class lock and checked a second time inside it, so
     * concurrent first callers build only one instance.
     */
    public static SoftHeightUtils getInstance() {
        if (instance == null) {
            synchronized (SoftHeightUtils.class) {
                if (instance == null) {
                    instance = new SoftHeightUtils();
                }
            }
        }
        return instance;
    }

    public void setSoftHeight(int height) {
        put(SOFT_HEIGHT, height);
    }

    public int getSoftHeight() {
        // Returns 0 when no height was ever stored; EmojiconView treats any value that is not
        // positive as unknown.
        return get(SOFT_HEIGHT, 0);
    }

    public int get(String key, int defValue) {
        int x = preferences.getInt(key, defValue);
        return x;
    }

    public void put(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            editor.putInt(key, value);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a get right after this call already sees the new value.
            editor.apply();
        }
    }
}
