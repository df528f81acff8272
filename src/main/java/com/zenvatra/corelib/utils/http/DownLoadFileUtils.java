/*
 * Downloads a URL into a local file and then post-processes it. The short downLoadFile overload
 * picks a target folder from the file name's extension and passes it to the full overload. The
 * full overload may rename the file through a routed service and rejects names that resolve
 * outside the folder. It then hands the transfer to DownloadAPI with a progress listener and a
 * Subscriber. When the transfer completes, the file is decrypted in place, videos are copied into
 * the MediaStore video collection and images are inserted into the image collection, and only then
 * does the listener hear of success or failure.
 */
package com.zenvatra.corelib.utils.http;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.utils.AESUtils;
import com.zenvatra.corelib.utils.FaceCompareUtils;
import com.zenvatra.corelib.utils.FileUtils;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.StringUtils;
import com.zenvatra.corelib.utils.http.download.DownloadProgressListener;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.bean.FiledlQueryBean;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;
import com.zenvatra.corelibmodule.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Subscriber;

/**
 * 文件下载工具
 */

public class DownLoadFileUtils {

    /**
     * An empty URL is reported to the listener as a failure using a string resource. The filename
     * must not be null, because every branch below calls endsWith on it.
     */
    public static void downLoadFile(String url, String filename, DownloadListener downloadListener) {
        if (TextUtils.isEmpty(url)) {
            if (null != downloadListener) {
                downloadListener.onDownLoadFail(  CoreLib.getContext().getString(R.string.CoreLibModule_empty_download));
            }
            return;
        }
        File outputDir = null;
       // Extension matching is case-sensitive. Only .mp4/.MP4 and .mov/.MOV accept upper case, so
       // "photo.JPG" skips the image branch and lands in the final else folder.
       if (filename.endsWith(".mp4") || filename.endsWith(".MP4")
                || filename.endsWith(".avi")
                || filename.endsWith(".flv")
                || filename.endsWith(".mkv")
                || filename.endsWith(".mov") || filename.endsWith(".MOV")
                || filename.endsWith(".wmv")
                || filename.endsWith(".asf")
                || filename.endsWith(".m4v")
                || filename.endsWith(".rm")
                || filename.endsWith(".rmvb")
                || filename.endsWith(".3gp")) {
            outputDir = new File(CoreLib.getfilepath("视频"));
        } else if (filename.endsWith(".png")
                || filename.endsWith(".jpg")
                || filename.endsWith(".jpeg")
                || filename.endsWith(".gif")
                || filename.endsWith(".bmp")
                || filename.endsWith(".tiff")
                || filename.endsWith(".svg")
                || filename.endsWith(".heic")) {
            outputDir = new File(CoreLib.getfilepath("图片"));
        } else if (filename.endsWith(".mp3")
                || filename.endsWith(".amr")
                || filename.endsWith(".wav")
                || filename.endsWith(".aac")
                || filename.endsWith(".wma")
                || filename.endsWith(".ogg")
                || filename.endsWith(".ape")
                || filename.endsWith(".aiff")
                || filename.endsWith(".caf")
                || filename.endsWith(".flac")
                || filename.endsWith(".m4a")) {
            outputDir = new File(CoreLib.getfilepath("音频"));
        } else if (filename.endsWith(".apk")
                || filename.endsWith(".app")
                || filename.endsWith(".ipa")
                || filename.endsWith(".dmg")
                || filename.endsWith(".exe")) {
            outputDir = new File(CoreLib.getfilepath("应用"));
        } else if (filename.endsWith(".rar")
                || filename.endsWith(".zip")
                || filename.endsWith(".7z")) {
            outputDir = new File(CoreLib.getfilepath("压缩包"));
        } else if (filename.endsWith(".html")
                || filename.endsWith(".htm")
                || filename.endsWith(".json")
                || filename.endsWith(".js")
                || filename.endsWith(".css")) {
           // Web-type files do not use getfilepath. They go to a fixed path under the app-specific
           // external files directory.
           outputDir = new File(CoreLib.getContext().getExternalFilesDir(null) + "/filelist/通讯数据/对话管理数据/缓存");
        } else {
            // This catches every name not matched above, including names with no extension at all.
            outputDir = new File(CoreLib.getfilepath("文档"));
        }
        downLoadFile(url, outputDir.getAbsolutePath(), filename, downloadListener);
    }


    /**
     * Unlike the three-argument overload, an empty URL here returns silently and the listener is
     * never called.
     */
    public static void downLoadFile(String url, String outputDir, String filename, final DownloadListener downloadListener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //通过路由查询文件是否已存在，重复则重命名
        IPermissionService mService = (IPermissionService) RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
        // When no service is registered under that route, the requested name is used unchanged.
        if(mService!=null) {
            filename=getfilename(mService,outputDir,filename);
        }
        // filename may have been reassigned above, so it is copied into a final local that the
        // anonymous callbacks below can capture.
        final String finalFileName =filename;
        String baseUrl = StringUtils.getHostName(url);
        final File outPutFile = new File(outputDir, filename);
        // For example, outputDir "/data/x" with filename "../y.txt" resolves to "/data/y.txt",
        // which lacks the "/data/x/" prefix. Failure is reported and no request is made.
        if (!isInsideDir(outputDir, outPutFile)) {
            if (downloadListener != null) {
                downloadListener.onDownLoadFail("invalid file name: " + filename);
            }
            return;
        }
        DownloadProgressListener downloadProgressListener = new DownloadProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                if (downloadListener != null) {
                    long maxProgress = contentLength;
                    if (maxProgress > 0) {
                        // Multiplying before dividing keeps precision, and the long math avoids
                        // int overflow on large files: 512 of 2048 bytes gives 25. An unknown or
                        // zero length produces no progress call.
                        int progress = (int) (bytesRead * 100 / maxProgress);
                        downloadListener.onDownloading(progress);
                    }
                }
            }

            @Override
            public void onGetContentLength(long contentLength) {
                // Only DownloadListenerWrapper declares onGetFileLength, so a plain
                // DownloadListener never receives the content length.
                if (downloadListener != null && downloadListener instanceof DownloadListenerWrapper) {
                    DownloadListenerWrapper wrapper = (DownloadListenerWrapper) downloadListener;
                    wrapper.onGetFileLength(contentLength);
                }
            }
        };
        DownloadAPI downloadAPI = new DownloadAPI(baseUrl, downloadProgressListener);
        downloadAPI.downloadAPK(url, outPutFile, new Subscriber() {

            @Override
            public void onStart() {
                super.onStart();
                // As with the file length, only wrapper subclasses get the start notification.
                if (downloadListener != null && downloadListener instanceof DownloadListenerWrapper) {
                    ((DownloadListenerWrapper) downloadListener).onDownloadStart();
                }
            }

            @Override
            public void onCompleted() {
                // Decryption, the gallery copy and the media insert run with or without a
                // listener.
                try {
                    //文件解密
                    byte[] dataBytes = AESUtils.decryptData(FileUtils.bigFile2Bytes(outPutFile.getAbsolutePath()));
                    if(dataBytes != null){
                        FileUtils.bytes2File(dataBytes,outPutFile.getAbsolutePath());
                    }
                } catch (OutOfMemoryError e) {
                    LogUtils.e(e.getMessage());
                    if (downloadListener != null) {
                        downloadListener.onDownLoadFail(e.getMessage());
                    }
                    // After an OutOfMemoryError the file stays on disk, and the gallery steps and
                    // onDownloadSuccess are skipped.
                    return;
                }
                // The gallery branch is chosen by the suffix of the folder name that
                // FileUtils.getFilePathByName derives from the final (possibly renamed) file name.
                if (FileUtils.getFilePathByName(finalFileName).endsWith("视频")) {
                    // Uses the most recently added activity; the gallery copy is skipped when
                    // activityList is empty.
                    if (CoreLib.activityList.size() > 0) {
                        Activity activity = CoreLib.activityList.get(CoreLib.activityList.size() - 1);
                        copyFileToGallery(activity, outPutFile, finalFileName);
                    }
                } else if (FileUtils.getFilePathByName(finalFileName).endsWith("图片")) {
                    // The file named by FaceCompareUtils.saveName is kept out of the image
                    // collection.
                    if (!finalFileName.equals(FaceCompareUtils.saveName)) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, finalFileName);
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "图片描述");
                        String sdcardpath = CoreLib.getContext().getExternalFilesDir(null) + "/Pictures";
                        Bitmap bitmap = BaseImageUtils.getBitmapFromSDCard(outPutFile.getAbsolutePath());
                        // Of the values built above, only DISPLAY_NAME reaches insertImage, as its
                        // title argument. sdcardpath fills insertImage's description parameter.
                        MediaStore.Images.Media.insertImage(CoreLib.getContext().getContentResolver(), bitmap, values.getAsString(MediaStore.Images.Media.DISPLAY_NAME), sdcardpath);
                        // Asks the media scanner to scan the app's external Pictures path.
                        CoreLib.getContext()
                                .sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.parse("file://" + sdcardpath)));
                    }
                }
                // Success is reported for every category, after any gallery work has finished.
                if (downloadListener != null) {
                    downloadListener.onDownloadSuccess(outPutFile);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The partial file is removed right away.
                outPutFile.delete();
                if (downloadListener != null) {
                    downloadListener.onDownLoadFail(e.getMessage());
                }
            }

            // The response body is handled through the DownloadAPI and progress listener, so
            // nothing is done per emitted item.
            @Override
            public void onNext(Object o) {

            }
        });
    }


    /**
     * @param activity 当前页面Activity
     * @param file     文件
     * @param fileName 文件名
     */
    public static void copyFileToGallery(Activity activity, File file, String fileName) {
        // Creates a MediaStore video row and streams the file's bytes into it. MIME_TYPE is always
        // "video/mp4", whatever the real extension. On Android 10 and later the row sits in a
        // Movies subfolder and is flagged pending; older versions give no relative path.
        ContentResolver localContentResolver = activity.getContentResolver();
        ContentValues localContentValues = new ContentValues();
        Uri localUri = null;
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            //Android 10 及以上通过 MediaStore 写入公共目录
            localContentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES+"/dorletec");
            localContentValues.put(MediaStore.Video.Media.TITLE, fileName);
            localContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
            localContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            // DATE_ADDED is written in seconds, while DATE_TAKEN is written in milliseconds.
            localContentValues.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            localContentValues.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis() );
            // While IS_PENDING is 1, other apps do not see the entry. It is cleared only after a
            // successful copy at the end of this method.
            localContentValues.put(MediaStore.Video.Media.IS_PENDING, 1);

            localUri = localContentResolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), localContentValues);
        } else {
            localContentValues.put(MediaStore.Video.Media.TITLE, fileName);
            localContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
            localContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            localContentValues.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);

            localUri=localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,localContentValues);
        }
        if (localUri == null) {
            // If the insert fails, nothing is copied and the caller is not told.
            return;
        }

        // A failed copy is printed and the new entry is removed.
        try (ParcelFileDescriptor parcelFileDescriptor = localContentResolver.openFileDescriptor(localUri, "w");
             FileOutputStream fos = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
             FileInputStream fis = new FileInputStream(file)) {
            // The copy uses 8 KB chunks. read returns -1 at end of file, which the count <= 0
            // check turns into loop exit.
            byte[] buf = new byte[8192];
            while (true) {
                int count = fis.read(buf);
                if (count <= 0) {
                    break;
                }
                fos.write(buf, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            localContentResolver.delete(localUri, null, null);
            return;
        }
        // Clearing IS_PENDING publishes the entry once the copy above has succeeded.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            // The values are cleared so that the update sends IS_PENDING alone rather than
            // re-sending every column.
            localContentValues.clear();
            localContentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
            localContentResolver.update(localUri, localContentValues, null, null);
        }
    }

    /**
     * No-op adapter for DownloadListener. It adds onGetFileLength and onDownloadStart, which
     * downLoadFile calls only on instances of this class, so subclasses override just the hooks
     * they need.
     */
    public static class DownloadListenerWrapper implements DownloadListener {

        public void onGetFileLength(long length) {

        }

        public void onDownloadStart() {
        }

        @Override
        public void onDownloadSuccess(File file) {
        }

        @Override
        public void onDownloading(int progress) {
        }

        @Override
        public void onDownLoadFail(String msg) {
        }
    }

    /**
     * Callbacks for one download. onDownloading receives a percentage computed from bytes read
     * over content length, and onDownloadSuccess receives the decrypted output file.
     */
    public interface DownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownLoadFail(String msg);
    }
    /**
     * A null dir resolves against the working directory, and an empty dir means the filesystem
     * root. Appending a separator to the prefix stops dir "/a/b" from accepting "/a/bc/f". A file
     * equal to the dir itself fails the check, and any IOException from canonicalisation also
     * returns false.
     */
    private static boolean isInsideDir(String dir, File file) {
        try {
            File base = dir == null ? new File("") : (dir.isEmpty() ? new File(File.separator) : new File(dir));
            String basePath = base.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A non-empty JSON reply that parses into a FiledlQueryBean counts as a clash. The name is
     * then bumped and re-queried until the service returns empty or parsing fails. A name without
     * a dot is returned unchanged even when it clashes.
     */
    public static String getfilename(IPermissionService mService, String filepath, String filename) {
        String filePath = mService.getFileQueryBean(filepath, filename);
        if(!TextUtils.isEmpty(filePath)){
            FiledlQueryBean filedlQueryBean = (FiledlQueryBean) GsonUtils.parseJsonWithGson(filePath, FiledlQueryBean.class);
            if(filedlQueryBean != null ){
                // lastIndexOf splits at the final dot, so "a.tar.gz" yields base "a.tar" and
                // suffix ".gz".
                int index = filename.lastIndexOf(".");
                if(index!=-1){
                    String name = filename.substring(0,index);
                    String dowm = filename.substring(index);

                    String replaceStr = name;
                    // The counter is bumped only when the base name ends in "(digits)"; otherwise
                    // "(1)" is appended.
                    int start = name.lastIndexOf("(");
                    if(TextUtils.equals(")",name.charAt(name.length()-1)+"") && start != -1
                            && name.substring(start + 1, name.length() - 1).matches("\\d+")){
                        int end = name.lastIndexOf(")");
                        String number = name.substring(name.lastIndexOf("(") + 1 ,end);
                        int watermarkIndex =Integer.valueOf(number);
                        String sub = name.substring(name.lastIndexOf("("),end +1);
                       // For example, "report(3)" becomes "report(4)".
                       replaceStr = name.replace(sub,"(" + ++watermarkIndex +")");
                    }else {
                        // For example, "report" becomes "report(1)", and "report(a)" becomes
                        // "report(a)(1)" because its parentheses hold no digits.
                        replaceStr = name + "(1)";
                    }
                    String finalFileName = replaceStr +dowm;

                    // Each new candidate goes back to the service, so "a.txt" can become
                    // "a(1).txt" and then "a(2).txt" until no clash is reported.
                    return getfilename(mService,filepath,finalFileName);
                }
            }
        }
        return filename;
    }
}
