/*
 * Fetches the advertisement on an IO thread, handles the result on the main thread and tells the
 * splash view which page to open. The ad's DataBean is cached as JSON, and its image is downloaded
 * again only when the URL changes or the file is gone. The file's path is cached too, under
 * SplashActivity's keys, for AdvertisementActivity to read. The ad page opens only when an image
 * is on disk and the current time lies within the ad's begin and end times. A failed request,
 * missing data, an empty URL or a failed download leads to the main page.
 */
package intelligent.dorletec.com.login.presenter;

import static intelligent.dorletec.com.login.SplashActivity.ADVERTISEMENT;
import static intelligent.dorletec.com.login.SplashActivity.ADVERTISEMENT_LOCAL_PATH;

import android.text.TextUtils;

import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.login.bean.Advertisement;
import intelligent.dorletec.com.login.contract.SplashContract;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.secret.Sha1;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenter extends RxPresenter<SplashContract.ISplashView> implements SplashContract.ISplashPresenter {

    @Override
    public void getAdvertisement() {
        HttpUtils.getAdvertisement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<Advertisement>(){

                    @Override
                    public void onNext(Advertisement advertisement) {
                        SharedPreferencesUtil sharePrefer = SharedPreferencesUtil.getInstance();
                        // A response that is not successful, or that has no data, counts as no ad.
                        if (!advertisement.isSuccess() || advertisement.getData() == null) {//没有广告，则跳转到主页
                            mView.goMainPage();
                            return;
                        }
                        Advertisement.DataBean beanData = advertisement.getData();

                        // The previous JSON is read before the next line overwrites it, so the old
                        // image URL can be compared with the new one.
                        String beforeJson = sharePrefer.get(ADVERTISEMENT);
                        Advertisement.DataBean beforeData = GsonUtils.parseJsonWithGson(beforeJson, Advertisement.DataBean.class);//上次本地缓存的广告数据bean
                        sharePrefer.put(ADVERTISEMENT, GsonUtils.parseClassToJson(beanData));//更新SharedPreferencesUtil中的广告bean

                        //查看是否是同一图片链接，如果是，则查看本地是否有该图片；如果不是或者说没有该图片，则下载最新图片到本地
                        String beforeImageUrl = beforeData != null ? ImageUtils.getImageUrl(beforeData.getUrl()) : "";
                        String ImageUrl = ImageUtils.getImageUrl(beanData.getUrl());
                        if (TextUtils.equals(beforeImageUrl, ImageUrl)) {//是同一图片
                            String localImageUrl = sharePrefer.get(ADVERTISEMENT_LOCAL_PATH);
                            if (!ImageUtils.isLocalFileExist(localImageUrl)) {//不存在该图片则重新下载
                                downLoadImage(ImageUrl, advertisement.getData());
                            } else {//存在该图片，则检查是否有效期内
                                long currentTimeMillis = System.currentTimeMillis();
                                // Both bounds are inclusive and compared with
                                // System.currentTimeMillis. For example, with a begin of 1000 and
                                // an end of 2000, a time of 2000 still shows the ad.
                                if (currentTimeMillis >= advertisement.getData().getBeginTime()
                                        && currentTimeMillis <= advertisement.getData().getEndTime()) {//有效期内，则跳转到广告页
                                    mView.goAdvertisementPage();
                                } else {//不在有效期，则跳转到主页
                                    mView.goMainPage();
                                }
                            }
                        } else {//不同图片，则下载
                            downLoadImage(ImageUrl, advertisement.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Once the base subscriber has handled the error, the splash moves on to
                        // the main page.
                        super.onError(e);
                        mView.goMainPage();
                    }
                });
    }

    /**
     * Downloads the image, records its local path and picks the page by the ad's time window; an
     * empty URL skips the download.
     */
    private void downLoadImage(String imageUrl, final Advertisement.DataBean dataBean) {
        if (TextUtils.isEmpty(imageUrl)) {
            mView.goMainPage();
            return;
        }
        // The file name is the first ten characters of the URL's Sha1.shaEncrypt result plus
        // ".jpg", so one URL maps to one file name.
        DownLoadFileUtils.downLoadFile(imageUrl, Sha1.shaEncrypt(imageUrl).substring(0, 10) + ".jpg",
                new DownLoadFileUtils.DownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        String localPath = file.getAbsolutePath();
                        // The path is saved before the time check. An image downloaded outside the
                        // ad's window is therefore already on disk when a later launch falls
                        // inside it.
                        SharedPreferencesUtil.getInstance().put(ADVERTISEMENT_LOCAL_PATH, localPath);
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis >= dataBean.getBeginTime() && currentTimeMillis <= dataBean.getEndTime()) {//有效期内则跳转到广告页
                            mView.goAdvertisementPage();
                        } else {//不在有效期内则跳转到主页
                            mView.goMainPage();
                        }
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownLoadFail(String message) {
                        // A failed download still lets the splash go on to the main page.
                        mView.goMainPage();
                    }
                });
    }
}
