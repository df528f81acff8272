/*
 * Gathers file chores for the app: turning content and document Uris into file system paths,
 * building view intents, reading and writing whole files, deleting folder trees, formatting sizes
 * and finding the app's cache, database and per-kind folders. Path lookup starts in getPath, which
 * branches on scheme and document provider and mostly ends in getDataColumn querying the _data
 * column. bytes2File and copyToFile create missing parent folders before writing. Several methods
 * take their context and folder paths from CoreLib.
 */
package com.zenvatra.corelib.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;

import com.zenvatra.corelib.CoreLib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File helpers: content Uris to paths, opening, reading and writing files, sizes and the app's
 * local folders.
 */
public class FileUtils {

    /** Largest file that may be sent in a chat (100 MB). */
    private static final long MAX_SEND_SIZE = 100L * 1024 * 1024;

    /** The file system path of a content or file Uri (null when it has none). */
    public static String getPath(Context context, Uri uri) {
        // A null Uri gives null. A file Uri already carries the path.
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Document Uris from the system picker encode the item as an id such as
        // "primary:DCIM/a.jpg" or "image:42". The id is split at ':' into a kind and a value.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Only the primary volume is mapped, so "primary:DCIM/a.jpg" gives the external
                // storage root plus "/DCIM/a.jpg". Other volumes fall through to the null at the
                // end.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // Some download ids carry the path itself after a "raw:" prefix, which is
                // stripped.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                // Numeric download ids are looked up in the public downloads table. A non-numeric
                // id gives null instead of throwing.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                Uri contentUri = null;
                // The media kind picks the table, and the value after ':' is matched against _id.
                // Other kinds give null.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return contentUri == null ? null : getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        // Any other content Uri is queried directly for its _data column.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * Returns the _data column of the first row. It gives null when the query fails, returns no
     * row or lacks that column, since getColumnIndexOrThrow's exception is caught. The cursor is
     * closed on every path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            LogUtils.e("FileUtils", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** An Intent that opens the file in an app for its MIME type. */
    public static Intent getFileIntent(File file) {
        Context context = CoreLib.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from a non-activity context such as the one CoreLib
        // supplies.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From API 24 the file goes through the FileProvider with a read grant, because a file Uri
        // may not leave the app.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, getMIMEType(file));
        return intent;
    }

    public static String getMIMEType(File file) {
        String ext = CoreLib.isendswith(file.getName()).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }

    /** Whether the file can be previewed by an office viewer. */
    public static boolean isSupport365(String fileName) {
        String ext = CoreLib.isendswith(fileName).toLowerCase(Locale.ROOT);
        // matches needs the whole text to equal one of the listed entries, so "docx" passes and
        // "adocx" does not.
        return ext.matches("doc|docx|xls|xlsx|ppt|pptx|pdf|txt");
    }

    /** The text content of a file ("" when it cannot be read). */
    public static String readFile(String path) {
        byte[] bytes = bigFile2Bytes(path);
        // Bytes are decoded with the platform default charset.
        return bytes == null ? "" : new String(bytes);
    }

    public static byte[] bigFile2Bytes(String path) {
        File file = new File(path);
        // Folders and missing paths give null.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length up front and filled by repeated reads,
            // because one read may return fewer bytes. If the stream ends early, the rest of the
            // buffer stays zero.
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return bytes;
        } catch (IOException e) {
            LogUtils.e("FileUtils", e.getMessage());
            return null;
        }
    }

    public static void bytes2File(byte[] bytes, String path) {
        if (bytes == null) {
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            // Parent folders are made first so a new path can be written. Errors are only logged.
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            LogUtils.e("FileUtils", e.getMessage());
        }
    }

    public static void writeFile(InputStream input, File file) {
        try {
            copyToFile(input, file);
        } catch (IOException e) {
            LogUtils.e("FileUtils", e.getMessage());
        }
    }

    /**
     * Copies in 8 KB chunks until end of stream. Only the output file is closed here; the caller's
     * input stream stays open.
     */
    private static void copyToFile(InputStream input, File file) throws IOException {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Copies a file; 0 on success, -1 on failure. */
    public static int CopySdcardFile(String from, String to) {
        // A trailing slash on the source is dropped so the path names the file. An existing target
        // is overwritten.
        File source = new File(from.endsWith("/") ? from.substring(0, from.length() - 1) : from);
        try (InputStream in = new FileInputStream(source)) {
            copyToFile(in, new File(to));
            return 0;
        } catch (IOException e) {
            // Any read or write error, including a missing source file, gives -1.
            return -1;
        }
    }

    public static boolean isFileExit(String path) {
        // A null or empty path counts as missing.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /** Deletes a file or a folder with all it holds. */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        // Children are deleted first because File.delete cannot remove a folder that still holds
        // anything. A child that fails to delete is not reported, but it makes the final delete of
        // its folder return false.
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
        return dir.delete();
    }

    public static boolean deleteDir(String path) {
        return !TextUtils.isEmpty(path) && deleteDir(new File(path));
    }

    public static long getFolderSize(File file) {
        // A null file counts as 0. Otherwise the size comes from CoreLib.getFolderSize on the
        // absolute path.
        return file == null ? 0 : CoreLib.getFolderSize(file.getAbsolutePath());
    }

    public static String formatFileSize(Context context, long size) {
        // The platform formatter picks units and rounding by the device locale.
        return Formatter.formatFileSize(context, size);
    }

    /** bytes as "12.3KB" / "4.5MB". */
    public static String setSize(int size) {
        // The cut points are binary: 1023 gives "1023B", 1536 gives "1.5KB" and 1572864 gives
        // "1.5MB". The decimal separator follows the default locale.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.1fKB", size / 1024f);
        }
        return String.format(Locale.getDefault(), "%.1fMB", size / 1024f / 1024f);
    }

    /** bytes as "12.34 KB" / "4.56 MB" (two decimals). */
    public static String setSize2(int size) {
        // Same cut points as setSize but with two decimals and a space, so 1536 gives "1.50 KB".
        if (size < 1024) {
            return size + " B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2f KB", size / 1024f);
        }
        return String.format(Locale.getDefault(), "%.2f MB", size / 1024f / 1024f);
    }

    public static boolean isSendFileTooLarge(long size) {
        // Exactly 100 MB still passes; only larger sizes count as too large.
        return size > MAX_SEND_SIZE;
    }

    /** The app's cache folder (external when available), made if missing. */
    public static String getCacheFile(boolean external, boolean create) {
        Context context = CoreLib.getContext();
        // The external cache is used only when asked for and when the platform returns one
        // (non-null). Otherwise the internal cache is used.
        File dir = external && context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        if (create && !dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The folder of the app's databases. */
    public static String getDataBaseDirFile() {
        // The parent of any database path is the databases folder, so the name passed here only
        // serves to build that path.
        return CoreLib.getContext().getDatabasePath("x").getParent();
    }

    /** A database name made from any text (letters, digits and "_" only). */
    public static String getDbName(String raw) {
        // Every character other than ASCII letters, digits and "_" becomes "_", so "a.b@c" gives
        // "a_b_c".
        return StringUtils.getNoEmptyText(raw).replaceAll("[^A-Za-z0-9_]", "_");
    }

    /** The database file of the given (per-user) database name. */
    public static File getfilepath(String name) {
        // The name goes through getDbName first, so "user.1" maps to user_1.db in the databases
        // folder.
        return new File(getDataBaseDirFile(), getDbName(name) + ".db");
    }

    /** The local folder for a file of this name's kind ("图片", "视频", ...). */
    public static String getFilePathByName(String name) {
        String ext = CoreLib.isendswith(name).toLowerCase(Locale.ROOT);
        String type;
        // The picture and video checks run on the whole name. The audio, archive and apk checks
        // use the lowercased text from CoreLib.isendswith. Anything unmatched gets "文档". The
        // chosen label is passed to CoreLib.getfilepath, which gives the folder.
        if (StringUtils.isPicture(name)) {
            type = "图片";
        } else if (StringUtils.isVideo(name)) {
            type = "视频";
        } else if (ext.matches("mp3|amr|wav|aac|m4a|ogg|flac")) {
            type = "音频";
        } else if (ext.matches("zip|rar|7z|tar|gz")) {
            type = "压缩包";
        } else if (ext.equals("apk")) {
            type = "应用";
        } else {
            type = "文档";
        }
        return CoreLib.getfilepath(type);
    }

    public static String getStringPath(File dir, String name) {
        return new File(dir, name).getAbsolutePath();
    }
}
