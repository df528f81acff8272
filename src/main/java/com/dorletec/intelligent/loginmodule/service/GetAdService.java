/*
 * Fetches the current advertisement in the background and keeps its image cached on disk. The
 * reply is checked against its begin and end times, then its image URL is compared with the cached
 * advertisement's, and the image is downloaded when the URL changed or the local file is gone. The
 * "ADVERTISEMENT" preference holds the cached advertisement as JSON and "advertisement_local_path"
 * holds the image file path. A non-empty advertisement is written only after a successful
 * download, together with the path, so a cached advertisement has a downloaded file.
 */
package com.dorletec.intelligent.loginmodule.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.secret.Sha1;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.dorletec.intelligent.loginmodule.login.bean.Advertisement;
import com.dorletec.intelligent.loginmodule.network.LoginHttpUtils;

import java.io.File;

public class GetAdService extends IntentService {

    public GetAdService() {
        // The name is given to the IntentService worker thread.
        super("GetAdService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        getAdvertisement();
    }

    public void getAdvertisement() {
        LoginHttpUtils.getAdvertisement().subscribe(new MySubscribe<BaseModule<Advertisement>>() {
            @Override
            public void onNext(BaseModule<Advertisement> module) {
                SharedPreferencesUtil pc=SharedPreferencesUtil.getInstance();
                if (module.isSuccess() && module.getData() != null) {
                    long currentTimeMillis=System.currentTimeMillis();
                    // Both bounds are inclusive: with begin 1000 and end 2000, a time of 2000
                    // keeps the advertisement and 2001 clears the cache.
                    if(currentTimeMillis<module.getData().getBeginTime() || currentTimeMillis>module.getData().getEndTime()){
                        pc.put("ADVERTISEMENT","");
                        return;
                    }
                    Advertisement data=module.getData();
                    String adJson=pc.get("ADVERTISEMENT");
                    // When nothing usable is cached, dataCache is null and the cached URL becomes
                    // "", so any non-empty new URL triggers a download.
                    Advertisement dataCache= GsonUtils.parseJsonWithGson(adJson,Advertisement.class);
                    String imageUrl=BaseImageUtils.getImageUrl(data.getUrl());
                    String imageUrlCache=dataCache!=null?BaseImageUtils.getImageUrl(dataCache.getUrl()):"";
                    if(!TextUtils.equals(imageUrlCache,imageUrl)){//若图片路径改变了才重新下载
                        downLoadImage(imageUrl, module.getData());
                    }else{
                        // Same URL: the image is fetched again only if the file at the saved path
                        // no longer exists.
                        String mPath=pc.get("advertisement_local_path");//检查本地文件是否存在，如果文件存在，就不重新下载图片
                        boolean isFileExist=BaseImageUtils.isLocalFileExist(mPath);
                        if(!isFileExist){
                            downLoadImage(imageUrl, module.getData());
                        }
                    }
                } else {
                    // A failed or empty reply clears the cached advertisement but leaves the saved
                    // file path as it is.
                    pc.put("ADVERTISEMENT","");
                }
            }
        });
    }

    private void downLoadImage(String mUrl, Advertisement dataBean) {
        if(TextUtils.isEmpty(mUrl))
            return;
        // The file name is the first ten characters of the URL's Sha1 hash plus ".jpg", so the
        // same URL always maps to the same file name.
        String fileName = Sha1.shaEncrypt(mUrl).substring(0, 10) + ".jpg";
        DownLoadFileUtils.downLoadFile(mUrl, fileName, new DownLoadFileUtils.DownloadListener() {
            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadSuccess(File file) {
                String mPath=file.getAbsolutePath();
                SharedPreferencesUtil pc=SharedPreferencesUtil.getInstance();
                pc.put("advertisement_local_path",mPath);
                pc.put("ADVERTISEMENT",GsonUtils.parseClassToJson(dataBean));
                // The service is stopped after a successful download; progress and failure
                // callbacks take no action.
                stopSelf();
            }

            @Override
            public void onDownLoadFail(String errorStr) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
