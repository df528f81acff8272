/*
 * Supplies the fixed attachment-type constants, the list offered to the user, and a type guessed
 * from a path's extension. getPath turns a content Uri into a file path by handing it to
 * FileUtils, so its result can be fed straight to getCommonFileType.
 */
package com.zenvatra.coreuimodule.base.filechoose;

import android.content.Context;
import android.net.Uri;

import com.zenvatra.corelib.utils.FileUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Attachment types offered for upload and the type guessed from a file name.
 */
public class FileType {

    /** One attachment type: the shown name and the value the server stores. */
    public static class Type implements Serializable {
        private final String name;
        private final String value;

        public Type(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public static final Type PICTURE = new Type("图片", "1");
    public static final Type VIDEO = new Type("视频", "2");
    public static final Type AUDIO = new Type("音频", "3");
    public static final Type DOCUMENT = new Type("文档", "4");
    public static final Type OTHER = new Type("其他", "5");

    /**
     * Builds a new list on each call, ordered by value strings 1 to 5, so a caller may change it
     * without touching the shared constants.
     */
    public static List<Type> getAttachmentTypes() {
        List<Type> list = new ArrayList<>();
        list.add(PICTURE);
        list.add(VIDEO);
        list.add(AUDIO);
        list.add(DOCUMENT);
        list.add(OTHER);
        return list;
    }

    public static String getPath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }

    public static Type getCommonFileType(String path) {
        // Lower-casing with Locale.ROOT keeps matching the same whatever the device language; a
        // null path becomes empty and ends as OTHER.
        String name = path == null ? "" : path.toLowerCase(Locale.ROOT);
        // The extension is the text after the last dot: "Photo.JPG" gives "jpg" and PICTURE,
        // "a.tar.gz" gives "gz" and OTHER, and "README" or "notes." give an empty extension and
        // OTHER.
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return PICTURE;
            case "mp4": case "3gp": case "avi": case "mov": case "mkv": case "wmv":
                return VIDEO;
            case "mp3": case "amr": case "wav": case "aac": case "m4a": case "ogg":
                return AUDIO;
            case "doc": case "docx": case "xls": case "xlsx": case "ppt": case "pptx": case "pdf": case "txt":
                return DOCUMENT;
            default:
                return OTHER;
        }
    }
}
