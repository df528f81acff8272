package intelligent.dorletec.com.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.coreuimodule.base.zxing.QRUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import dorletec.com.immodule.utils.IMImageUtils;
import intelligent.dorletec.com.CustomApplication;
import intelligent.dorletec.com.utils.bean.ImageSize;
import intelligent.dorletec.com.utils.bean.PortraitBean;

/**
 * Image helpers of the app module: file-id URLs on the server, QR bitmaps, local bitmaps and the
 * shown size of chat images.
 */
public class ImageUtils {

    /**
     * Download URL of an image given as a file id or as the JSON of an uploaded file.
     */
    public static String getImageUrl(String content) {
        return IMImageUtils.getImageUrl(content);
    }

    /**
     * Download URL of a portrait (head picture) given as a file id or uploaded-file JSON.
     */
    public static String getProtraitUrl(String content) {
        return IMImageUtils.getImageUrl(content);
    }

    public static String getDownloadUrl(String id) {
        return IMImageUtils.getDownloadUrl(id);
    }

    /**
     * File ids of a picture list: either uploaded-file objects ({"id":..},{"id":..}) or ids joined
     * by commas.
     */
    public static List<String> getImageIdList(String pics) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(pics)) {
            return list;
        }
        if (pics.contains("{")) {
            String json = pics.startsWith("[") ? pics : "[" + pics + "]";
            json = json.replace("},]", "}]");
            List<PortraitBean.DataBean> beans = GsonUtils.parseJsonArrayWithGson(json, PortraitBean.DataBean.class);
            if (beans != null) {
                for (PortraitBean.DataBean bean : beans) {
                    list.add(bean.getId());
                }
            }
        } else {
            for (String id : pics.split(",")) {
                if (!TextUtils.isEmpty(id)) {
                    list.add(id);
                }
            }
        }
        return list;
    }

    public static Bitmap createQrCode(String content, int size) {
        return QRUtils.encodeToQRWidth(content, size);
    }

    public static Bitmap createQrCodeWithLogo(String content, int size, Bitmap logo) {
        return QRUtils.encodeToQRWithLogo(content, size, logo);
    }

    public static boolean isLocalFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * The bitmap stored at path, or null when there is none.
     */
    public static Bitmap getBitmapFromSDCard(String path) {
        return isLocalFileExist(path) ? BitmapFactory.decodeFile(path) : null;
    }

    public static Bitmap getLocalBitmap(String path) {
        return getBitmapFromSDCard(path);
    }

    /**
     * Width and height of a local image, read without decoding it; null when it is not there.
     */
    public static int[] getLocalImageSize(String path) {
        if (!isLocalFileExist(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * The size a chat image is shown at: at most 180 px on its longer side, keeping its ratio;
     * null when the size is unknown.
     */
    public static ImageSize getImageSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        int max = 180;
        float scale = Math.min(1f, (float) max / Math.max(width, height));
        return new ImageSize((int) (width * scale), (int) (height * scale));
    }

    public static String getFileNameByFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Saves the bitmap as JPEG under the app's picture folder, named like the cache files that
     * getBitmapFromSDCard reads back (folder + name + ".jpg").
     */
    public static void saveTempBitmap(Bitmap bitmap, String name) {
        File file = new File(CustomApplication.getApplication().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES) + name + ".jpg");
        writeBitmap(bitmap, file, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Saves the bitmap under the app's picture folder with the given file name and returns its path
     * ("" when it could not be written). recycle frees the bitmap afterwards.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName, boolean recycle) {
        File file = new File(CustomApplication.getApplication().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), fileName);
        boolean ok = writeBitmap(bitmap, file, fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
        if (recycle) {
            bitmap.recycle();
        }
        return ok ? file.getAbsolutePath() : "";
    }

    private static boolean writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 90, out);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The bitmap scaled to fill width x height (it may be stretched); null for null.
     */
    public static Bitmap scaleImage(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The bitmap scaled to the given width, keeping its ratio.
     */
    public static Bitmap scaleImageByWidth(Bitmap bitmap, float width) {
        if (bitmap == null || width <= 0) {
            return bitmap;
        }
        float scale = width / bitmap.getWidth();
        return scaleImage(bitmap, (int) width, (int) (bitmap.getHeight() * scale));
    }
}
