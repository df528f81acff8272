/*
 * Compares a captured face photo with a locally stored avatar and reports match or mismatch
 * through a callback. The static localHeadPath is shared state: initLocalHeadPath sets it to a
 * fixed cache file under the app's external files directory and starts downloading the user's
 * avatar there, while isSimilar fills in the same default if it is still empty. Comparisons go to
 * one lazily created FaceOpenCVUtil, and the score is tested against a threshold read from shared
 * preferences.
 */
package com.zenvatra.corelib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.UserHeadBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;

import java.io.File;

public class FaceCompareUtils {

    /**
     * File name of the downloaded avatar inside the cache directory; it is public and mutable, so
     * changing it before initLocalHeadPath alters where the avatar is stored and looked up.
     */
    public static String  saveName = "testhead.jpg";
    /**
     * Path of the reference avatar; it stays empty until set by initLocalHeadPath, isSimilar or
     * saveHeaderPhotoToLocal.
     */
    private static String localHeadPath = "";


    /**
     * 人脸对比，结果通过回调返回
     * @param faceDir
     * @param listener
     * @return
     */
    public static boolean isSimilar(String faceDir, FaceCompareUtilsInterface listener) {

        if (TextUtils.isEmpty(localHeadPath)) {
            localHeadPath = new File(CoreLib.getContext().getExternalFilesDir(null).toString() + "/filelist/通讯数据/对话管理数据/缓存", saveName).toString();
        }
        File headFile = new File(localHeadPath);
        File faceFile = new File(faceDir);

        // Both images must exist before comparing; otherwise only a toast is shown and the
        // listener is never called.
        if (headFile.exists() && faceFile.exists()) {
            openCvIsSimilar(faceDir, localHeadPath, listener);
        }else {
            UiUtil.showToast("人脸照片未设置");
        }
        // Always returns false; the real outcome arrives only through the listener.
        return false;
    }


    /**
     * 默认路径比较
     * @param faceDit
     * @param listener
     */
    public static void openCvIsSimilar(String faceDit, FaceCompareUtilsInterface listener) {
        // Unlike isSimilar, this neither fills in a default path nor shows a toast; if either file
        // is missing it returns silently without calling the listener.
        File headFile = new File(localHeadPath);
        File faceFile = new File(faceDit);
        if (headFile.exists() && faceFile.exists()) {
            openCvIsSimilar(faceDit, localHeadPath, listener);
        }
    }


    /**
     * @param faceDit
     * @param saveDir
     * @param listener
     */
    public static void openCvIsSimilar(String faceDit, String saveDir, FaceCompareUtilsInterface listener) {
        // The threshold defaults to 0.4 when no preference is stored, and a score must be strictly
        // greater, so 0.4 itself fails while 0.84 passes.
        float openCv_hist = SharedPreferencesUtil.getInstance().get("KEY_FACE_COMPARE_HIST", 0.4f);
        float matchingScore = 0;
        try {
            // The comparer is built once and reused, since its constructor copies and loads three
            // cascade files.
            if (cvCompareUtils == null) {
                cvCompareUtils = new FaceOpenCVUtil(CoreLib.getContext());
            }
            // An empty saveDir falls back to the shared avatar path.
            if (TextUtils.isEmpty(saveDir)) {
                matchingScore = (float) cvCompareUtils.compare_image(faceDit, localHeadPath);
            } else
                matchingScore = (float) cvCompareUtils.compare_image(faceDit, saveDir);
        } catch (Exception e) {
            // Any exception from loading or comparing the images is reported to the listener as a
            // failure and ends the method before the threshold test.
            LogUtils.logD("对比异常：" + e);
            listener.faceComparenCallBack(false, "对比异常：" + e.getMessage());
            return;
        }
        LogUtils.logD("对比结果,相似度：" + matchingScore);
        if (matchingScore > openCv_hist) {
            listener.faceComparenCallBack(true, "成功对比结果,相似度：" + matchingScore);
        } else {
            listener.faceComparenCallBack(false, "失败对比结果,相似度：" + matchingScore);
        }
    }


    /**
     * 获取本地头像地址
     * @return
     */
    public static String getLocalHeadPath(){
        return localHeadPath;
    }

    /**
     * 保存个人照片到本地
     */
    public static void saveHeaderPhotoToLocal(String faceDir,String faceName) {
        // An already set path is kept, so localHeadPath follows faceDir and faceName only when it
        // was empty.
        if (TextUtils.isEmpty(localHeadPath)) {
            localHeadPath = new File(faceDir,faceName).toString();
        }
        CommonHttpUtils.getUserHeadPhoto().subscribe(new MySubscribe<BaseModule<UserHeadBean>>() {
            @Override
            public void onNext(BaseModule<UserHeadBean> stringBaseModule) {
                if (stringBaseModule.isSuccess()) {
                    UserHeadBean bean = stringBaseModule.getData();
                    if (bean != null && !TextUtils.isEmpty(bean.getAvatar())) {
                        String faceUrl = BaseImageUtils.getImageUrl(bean.getAvatar(), 1);
                        // The download's outcome is only logged; comparisons just check whether
                        // the file exists at the moment they run.
                        DownLoadFileUtils.downLoadFile(faceUrl, faceDir, faceName, new DownLoadFileUtils.DownloadListener() {
                            @Override
                            public void onDownloading(int progress) {

                            }

                            @Override
                            public void onDownloadSuccess(File file) {
                                LogUtils.logD("下载Success"+file.toString());
                            }

                            @Override
                            public void onDownLoadFail(String msg) {
                                LogUtils.logD("下载Fail");
                            }
                        });
                    } else {
                        LogUtils.logD("下载地址为空");
                    }
                } else {
                    LogUtils.logD("下载地址为空");
                }
            }
        });
    }

    /**
     * 初始化人脸保存路径、下载人脸照片
     * @param context
     */
    public static void initLocalHeadPath(Context context){
        // Overwrites any earlier path, then downloads the avatar into that same directory and file
        // name, so the stored path and the download target match.
        localHeadPath = new File(CoreLib.getContext().getExternalFilesDir(null).toString() + "/filelist/通讯数据/对话管理数据/缓存", saveName).toString();
        saveHeaderPhotoToLocal(CoreLib.getContext().getExternalFilesDir(null).toString() + "/filelist/通讯数据/对话管理数据/缓存",saveName);
    }


    /**
     * Created lazily in openCvIsSimilar and shared by all later calls.
     */
    private static FaceOpenCVUtil cvCompareUtils;

    public interface FaceCompareUtilsInterface {
        void faceComparenCallBack(boolean isSuccess, String msg);
    }
}
