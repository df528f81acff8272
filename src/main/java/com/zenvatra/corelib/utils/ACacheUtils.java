/*
 * Stores Java-serialized objects on disk in a folder of the app's cache dir, one file per key.
 * Each get call builds a new instance and makes the folder if it is missing. put and getAsObject
 * then open the key's file directly, so the folder is the only state an instance holds.
 */
package com.zenvatra.corelib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small file cache of serializable objects, one file per key in a folder of the cache dir.
 */
public class ACacheUtils {

    private final File dir;

    private ACacheUtils(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static ACacheUtils get(Context context) {
        return get(context, "ACache");
    }

    public static ACacheUtils get(Context context, String cacheName) {
        return new ACacheUtils(new File(context.getCacheDir(), cacheName));
    }

    private File file(String key) {
        // The file name is the key's String.hashCode, so the same key reaches the same file in
        // every run.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            // A failed write is only logged, and the caller gets no signal.
            LogUtils.e("ACacheUtils", e.getMessage());
        }
    }

    /** The object stored under key, or null. */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            // Content that cannot be read or deserialized is reported as null, the same as a
            // missing key.
            return null;
        }
    }
}
