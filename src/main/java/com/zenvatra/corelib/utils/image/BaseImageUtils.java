package com.zenvatra.corelib.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.http.Methods;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.ImageSize;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.SizeUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Image URLs of the file server and local bitmap helpers.
 */
public class BaseImageUtils {

    public interface SaveResultListener {
        void onSaveResult(boolean isSuccess);
    }

    /**
     * The file id held by content: a bare id, a JSON object with "id", or a JSON array whose first
     * entry has one ("" when none).
     */
    public static String getImageId(String content) {
        if (TextUtils.isEmpty(content) || TextUtils.equals(content, "undefined")) {
            return "";
        }
        String text = content.trim();
        try {
            if (text.startsWith("[")) {
                JSONArray array = new JSONArray(text);
                if (array.length() == 0) {
                    return "";
                }
                Object first = array.get(0);
                return first instanceof JSONObject ? ((JSONObject) first).optString("id") : String.valueOf(first);
            }
            if (text.startsWith("{")) {
                return new JSONObject(text).optString("id");
            }
        } catch (Exception e) {
            return "";
        }
        return text;
    }

    /** The file ids held by content: a JSON array of entries or ids, or ids separated by ",". */
    public static List<String> getImageIdList(String content) {
        List<String> ids = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return ids;
        }
        String text = content.trim();
        try {
            if (text.startsWith("[")) {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    Object item = array.get(i);
                    String id = item instanceof JSONObject ? ((JSONObject) item).optString("id") : String.valueOf(item);
                    if (!TextUtils.isEmpty(id)) {
                        ids.add(id);
                    }
                }
                return ids;
            }
        } catch (Exception e) {
            return ids;
        }
        for (String part : text.split(",")) {
            String id = getImageId(part);
            if (!TextUtils.isEmpty(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The URL that shows an image given by id (or upload JSON); full URLs are kept. */
    public static String getImageUrl(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        if (content.startsWith("http") || content.startsWith("/") && new File(content).exists()) {
            return content;
        }
        String id = getImageId(content);
        return TextUtils.isEmpty(id) ? "" : CoreLib.BASE_FILE_URL + Methods.image_show_cloud + id;
    }

    /** As getImageUrl(content), asking the server for the given thumbnail size. */
    public static String getImageUrl(String content, int size) {
        String url = getImageUrl(content);
        if (TextUtils.isEmpty(url) || !url.startsWith(CoreLib.BASE_FILE_URL) || size <= 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "size=" + size;
    }

    public static String getFileDownloadUrl(String fileId) {
        return TextUtils.isEmpty(fileId) ? "" : CoreLib.BASE_FILE_URL + Methods.file_show_cloud + fileId;
    }

    public static String getDownloadUrl(String fileId) {
        return getFileDownloadUrl(fileId);
    }

    /** Sizes a view square to dp, grown with the chosen text size level. */
    public static void setScaleViewSize(int dp, View view) {
        if (view == null) {
            return;
        }
        int px = SizeUtils.dp2px(view.getContext(), dp + SharedPreferencesUtil.getInstance().getScaleSize() * 10);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(px, px);
        } else {
            params.width = px;
            params.height = px;
        }
        view.setLayoutParams(params);
    }

    public static String getFileNameByFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean isLocalFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static Bitmap getBitmapFromSDCard(String path) {
        return isLocalFileExist(path) ? BitmapFactory.decodeFile(path) : null;
    }

    public static Bitmap getLocalBitmap(String path) {
        return getBitmapFromSDCard(path);
    }

    /** Width and height of a local image, read without decoding it; null when it is not there. */
    public static int[] getLocalImageSize(String path) {
        if (!isLocalFileExist(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** The size a chat image is shown at: at most 180 on its longer side, keeping its ratio. */
    public static ImageSize getImageSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        float scale = Math.min(1f, 180f / Math.max(width, height));
        return new ImageSize((int) (width * scale), (int) (height * scale));
    }

    private static File pictureDir() {
        return new File(CoreLib.getContext().getExternalFilesDir(null), "Pictures");
    }

    private static boolean writeBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        Bitmap.CompressFormat format = file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 90, out);
        } catch (Exception e) {
            return false;
        }
    }

    /** Saves the bitmap in the app's picture folder; its path, or "" when not written. */
    public static String saveBitmap(Bitmap bitmap, String fileName, boolean recycle) {
        return saveBitmap(bitmap, pictureDir().getAbsolutePath(), fileName, recycle);
    }

    public static String saveBitmap(Bitmap bitmap, String dir, String fileName, boolean recycle) {
        File file = new File(dir, fileName);
        boolean ok = writeBitmap(bitmap, file);
        if (recycle && bitmap != null) {
            bitmap.recycle();
        }
        return ok ? file.getAbsolutePath() : "";
    }

    /** Saves the bitmap as name + ".jpg" in the cache folder; its path, or "" when not written. */
    public static String saveTempBitmap(Bitmap bitmap, String name) {
        File file = new File(CoreLib.getContext().getCacheDir(), name + ".jpg");
        return writeBitmap(bitmap, file) ? file.getAbsolutePath() : "";
    }

    /** Decodes Base64 image data (a data: URL prefix is allowed) into the picture folder. */
    public static void saveBase64Img(String base64, SaveResultListener listener) {
        boolean ok = false;
        try {
            String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            ok = !TextUtils.isEmpty(saveBitmap(bitmap, System.currentTimeMillis() + ".jpg", false));
        } catch (Exception e) {
            ok = false;
        }
        if (listener != null) {
            listener.onSaveResult(ok);
        }
    }

    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /** A JPEG copy of the image, at most 1280 px on its longer side, in the cache folder. */
    public static File compressImage(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        return writeBitmap(bitmap, file) ? file : new File(path);
    }

    /** compressImage on an io thread; emits the compressed file's path. */
    public static Observable<String> compressImageWithRx(final Context context, final String path) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                File file = compressImage(context, path);
                subscriber.onNext(file == null ? "" : file.getAbsolutePath());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }

    /** The view drawn on white. */
    public static Bitmap getWhiteBgBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** The bitmap scaled to width x height. */
    public static Bitmap scaleImage(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
