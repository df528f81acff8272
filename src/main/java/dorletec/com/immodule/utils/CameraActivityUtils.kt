/*
 * Runs the meeting sign-in photo flow around one cached image file named croppedAvatar in the app
 * cache directory. startIntent hands a picture result to the watermark screen, which writes its
 * output to that file. checkUserPhoto later reloads it, runs a face comparison off the main thread
 * and then, on the main thread, either opens the meeting sign-in web page or shows a toast. It
 * finishes the activity in both cases. Both methods share the constructor values held in the
 * private properties, so startIntent's output has to exist before checkUserPhoto reads it.
 */
package dorletec.com.immodule.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import dorletec.com.immodule.R
import com.zenvatra.corelib.CoreLib
import com.zenvatra.corelib.http.MySubscribe
import com.zenvatra.corelib.utils.BitmapLoader
import com.zenvatra.corelib.utils.FaceCompareUtils
import com.zenvatra.corelib.utils.FileUtils
import com.zenvatra.corelib.utils.SharedPreferencesUtil
import com.zenvatra.corelib.utils.UiUtil
import com.zenvatra.coreuimodule.base.clipimage.AddWaterMarkImageActivity
import com.zenvatra.coreuimodule.base.web.SimpleWebActivity
import java.io.File
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CameraActivityUtils constructor(userHeadPhoto: String?,meetSignMeetId: String?,mettingUrl: String?,activity: Activity?) {


    fun checkUserPhoto() {

        // 保存路径
        val imgUri = Uri.fromFile(File(CoreLib.getContext().cacheDir, "croppedAvatar"));
        // Reads the same cache file that startIntent named as the watermark output, then saves a
        // re-encoded copy whose path is what gets compared.
        val bitmapFromFile = BitmapLoader.getBitmapFromFile(FileUtils.getPath(activity, imgUri), 720, 1280)
        var path = BitmapLoader.saveBitmapToLocal(CoreLib.getContext(), bitmapFromFile)
        Uri.parse("file://" + path);

                    BitmapLoader.getBitmapFromFile(path, 580, 900)

        // 人脸比对在子线程执行，结果回到主线程处理
        Observable.create(Observable.OnSubscribe<Boolean> {subscriber->

            FaceCompareUtils.isSimilar(path, object : FaceCompareUtils.FaceCompareUtilsInterface  {
                // Emits the success flag once and completes, so the subscriber handles exactly one
                // result per check.
                override fun faceComparenCallBack(successed: Boolean, errorString: String?) {
                    subscriber.onNext(successed)
                    subscriber.onCompleted()
                }
            })


        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MySubscribe<Any>() {
                    // MySubscribe is typed to Any here, so the value is cast back to Boolean and
                    // passed to the overload below.
                    override fun onNext(t: Any?) {
                    onNext(t as Boolean)
                    }


                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    // If meetSignMeetId is "42", the URL becomes
                    // "/meeting-tool-web/meeting/to-sign-in?id=42" before CoreLib expands it. If
                    // the id is null, the parameter-error toast is shown instead.
                    fun onNext(aBoolean: Boolean) {
                        if (aBoolean) {
                            meetSignMeetId?.let {
                                var meetSignDetailUrl = MEET_SIGN_DETAIL_BASE_URL + it
                                meetSignDetailUrl = CoreLib.getBaseFullUrl(meetSignDetailUrl);
                                SimpleWebActivity.startActivity(activity, CoreLib.getTransferFullUrl(meetSignDetailUrl), "会议签到");
                            } ?: let { UiUtil.showToast(activity!!.getString(R.string.ui_param_error_tip)) }

                        } else {
                            UiUtil.showToast(activity!!.getString(R.string.im_face_pic_error_tip));
                        }
                        // The host screen closes after every outcome, whether it matched, failed
                        // to match or had no meeting id.
                        activity!!.finish();
                    }
                })





    }

    /**
     * Relative path prefix; the meeting id is appended directly after "id=".
     */
    private var MEET_SIGN_DETAIL_BASE_URL = "/meeting-tool-web/meeting/to-sign-in?id="


    /**
     * The constructor arguments are kept here so both methods can read them later; any of them may
     * be null.
     */
    private var userHeadPhoto = userHeadPhoto;
    private var meetSignMeetId = meetSignMeetId;
    private var mettingUrl = mettingUrl;
    private var activity = activity;




    /**
     * Does nothing unless the result intent marks itself as a picture.
     */
    fun startIntent(data: Intent){
        // The hasExtra test is needed because getBooleanExtra defaults to true, which would
        // otherwise accept intents without the flag.
        if (data.hasExtra("flag_is_pic") && data.getBooleanExtra("flag_is_pic", true)) {
            val inputPath = data.getStringExtra("result_path");
            // 保存路径
            val imgUri = Uri.fromFile(File(CoreLib.getContext().cacheDir, "croppedAvatar"));
            val outputPath = FileUtils.getPath(activity, imgUri);
            // Falls back to an empty address when no location has been stored.
            val location = SharedPreferencesUtil.getInstance().get("key_h5_location" ,"");
            // The watermark screen reports back under request code 1013, and its output lands in
            // the file that checkUserPhoto reads.
            AddWaterMarkImageActivity.prepare().address(location).inputPath(inputPath).outputPath(outputPath).getMeetingUserPhoto(meetSignMeetId, mettingUrl, userHeadPhoto).startForResult(activity, 1013)
        }
    }



}
