/*
 * Shows a QR code for either a personal invite or a group, with avatar, name and hint text, and
 * lets the user save, forward or share the QR image. initView reads the intent extras into fields,
 * then initFrom fills the texts and initGroupQC loads the avatar and calls createQC. createQC
 * encodes the QR on an IO thread, saves it as a PNG path in mimg, and hands the bitmap to the main
 * thread as mbitmap. Both fields gate the menu actions. The share board sends the file through
 * Umeng, while the Kwai and Douyin branches pick a file and come back through onActivityResult
 * with request codes 113 and 112.
 */
package com.zenvatra.coreuimodule.base.zxing;

import intelligent.dorletec.com.utils.BitmapFillet;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.AreaBean;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.image.glideloader.GlideApp;
import com.zenvatra.corelib.utils.MD5;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.image.BaseImageOptions;
import com.zenvatra.corelib.utils.image.BaseImageUtils;
import com.zenvatra.corelib.utils.router.ARouterUtils;
import com.zenvatra.coreuimodule.base.activity.MyBaseRxActivity;
import com.zenvatra.coreuimodule.base.filechoose.FileType;
import com.zenvatra.coreuimodule.base.infinitude.TopRightListDialogFragment;
import com.zenvatra.coreuimodule.base.top.SimpleMenuItemClickListener;
import com.zenvatra.coreuimodule.base.top.TopRightListCreator;
import com.zenvatra.coreuimodule.base.utils.CommonUtils;
import com.zenvatra.coreuimodule.base.utils.area.GetAreaListContract;
import com.zenvatra.coreuimodule.base.utils.area.GetAreaListPresenter;
import com.zenvatra.coreuimodule.base.widget.CommonTitle;
import com.common.coreuimodule.R;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo;
import com.kwai.opensdk.sdk.model.postshare.SinglePicturePublish;
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish;
import com.kwai.opensdk.sdk.model.socialshare.KwaiMediaMessage;
import com.kwai.opensdk.sdk.model.socialshare.KwaiWebpageObject;
import com.kwai.opensdk.sdk.model.socialshare.ShareMessage;
import com.kwai.opensdk.sdk.openapi.IKwaiAPIEventListener;
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI;
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 二维码生成与分享
 */

public class QRCodeActivity extends MyBaseRxActivity<GetAreaListPresenter> implements View.OnClickListener, GetAreaListContract.IGetAreaListView {

    /**
     * Intent extra keys read in initView; TYPE fills the field from, not type, and must be "0"
     * (personal) or "1" (group) for anything to be shown.
     */
    public static final String ICON_URL = "icon_url";
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String TYPE = "type";
    public static final String AREA = "area";
    private String icon_url;
    private String code;
    private String name;
    /**
     * Value of the TYPE extra. initFrom and initGroupQC switch on it, so it has to be set before
     * either runs.
     */
    private String from;
    private String area;
    private ImageView sdfImage, sdfQrcode;
    private TextView tvNickName, tvSetting;
    private TextView tvAddress;
    private TextView tvContent;
    /**
     * QR style used by createQC: 0 plain, 1 custom logo, 2 custom colour, 3 image background. It
     * starts at 1, and values above 3 fall back to 0.
     */
    private int type = 1;
    /**
     * 是否被禁止
     */
    private boolean is_setting = false;
    /**
     * Looked up in initView but not read anywhere in this class.
     */
    private RelativeLayout rl_rootView;

    /**
     * 二维码
     */
    private Bitmap mbitmap;
    private String imagePath = null;
    /**
     * Kwai open SDK client, created and configured in initView; shareMessage, publishPicture and
     * publishSingleVideo all send through it.
     */
    private IKwaiOpenAPI mKwaiOpenAPI;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_qr_code;
    }

    @Override
    protected void initView() {
        // The title lookup is wrapped so that a layout without commonTitle, or any failure while
        // configuring it, does not stop the rest of initView.
        try {
            final CommonTitle commonTitle = findViewById(R.id.commonTitle);
            commonTitle.setVisibility(View.VISIBLE);
            commonTitle.setLeftIvClickWindow(getSupportFragmentManager());
        } catch (Exception e) {
        }
        sdfImage = findViewById(R.id.sdf_image);
        tvNickName = findViewById(R.id.tv_nick_name);
        tvSetting = findViewById(R.id.tv_setting);
        tvAddress = findViewById(R.id.tv_address);
        tvContent = findViewById(R.id.tv_content);
        sdfQrcode = findViewById(R.id.sdf_qrcode);
        rl_rootView = findViewById(R.id.rl_rootView);

        // The top-right text button only shows when CoreLib.isSanbao is true; its click shares the
        // saved QR image.
        TextView tv_title_right_code = findViewById(R.id.tv_title_right);
        if (CoreLib.isSanbao(this)) {
            tv_title_right_code.setVisibility(View.VISIBLE);
        } else {
            tv_title_right_code.setVisibility(View.GONE);
        }
        tv_title_right_code.setOnClickListener(this);
        ImageView iv_title_right = findViewById(R.id.iv_title_right);
        iv_title_right.setVisibility(View.GONE);

        // Each extra is read only if present, so absent extras leave the fields null (is_setting
        // stays false).
        if (getIntent().hasExtra(ICON_URL)) {
            icon_url = getIntent().getStringExtra(ICON_URL);
        }
        if (getIntent().hasExtra(CODE)) {
            code = getIntent().getStringExtra(CODE);
        }
        if (getIntent().hasExtra(NAME)) {
            name = getIntent().getStringExtra(NAME);
        }
        if (getIntent().hasExtra(TYPE)) {
            from = getIntent().getStringExtra(TYPE);
        }
        if (getIntent().hasExtra(AREA)) {
            area = getIntent().getStringExtra(AREA);
        }
        if (getIntent().hasExtra(GROUP_IS_SETTING)) {
            is_setting = getIntent().getBooleanExtra(GROUP_IS_SETTING, false);
        }
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        findViewById(R.id.iv_title_right).setOnClickListener(this);
        // Back pops this screen; Home routes to the main activity through ARouter.
        getCommonTitle().setSimpleMenuItemClickListener(new SimpleMenuItemClickListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                onBackPressed();
            }

            @Override
            public void onHomeClick() {
                super.onHomeClick();
                ARouterUtils.getMainARouter().goMainActivity(QRCodeActivity.this);
            }
        });
        // First build of texts and QR from the intent data; onGetPageLanguageConstant runs both
        // again once the language constants arrive.
        initFrom(from);
        initGroupQC(code);
        setSwipeBackEnable(true);

        mKwaiOpenAPI = new KwaiOpenAPI(this);

        // Kwai SDK options: no redirect to a store when the app is missing or too old, new and
        // cleared task flags when jumping, and no default web loading view.
        OpenSdkConfig config = new OpenSdkConfig.Builder()
                .setGoToMargetAppNotInstall(false)//未安装快手app，不跳转
                .setGoToMargetAppVersionNotSupport(false)
                .setSetNewTaskFlag(true)//跳转时是否新建Activity任务栈
                .setSetClearTaskFlag(true)//跳转时是否清除其他Activity任务栈
                .setShowDefaultLoading(false)//开放平台网页loading
                .build();
        mKwaiOpenAPI.setOpenSdkConfig(config);

        // Single result callback for every Kwai request sent from this activity (web share,
        // picture and video publish).
        mKwaiOpenAPI.addKwaiAPIEventListerer(new IKwaiAPIEventListener() {
            @Override
            public void onRespResult(BaseResp resp) {

                if (resp != null) {
                    Log.i("TAG", "errorCode=" + resp.errorCode + ", errorMsg=" + resp.errorMsg
                            + ", cmd=" + resp.getCommand() + ", transaction=" + resp.transaction + ", platform=" + resp.platform);
                    // Error codes 1 and 100 count as success and -1 as cancel; any other code, or
                    // a null response, shows the failure toast.
                    if (resp.errorCode == 1 || resp.errorCode == 100) {
                        UiUtil.showToast("分享成功");
                    } else if (resp.errorCode == -1) {
                        UiUtil.showToast("分享取消");
                    } else {
                        UiUtil.showToast("分享失败");
                    }
                } else {
                    UiUtil.showToast("分享失败");
                }
            }
        });
    }

    private UMImage imagee;
    /**
     * Path of the saved QR PNG. createQC sets it on its IO thread and 打印 overwrites it; every
     * share or forward action does nothing while it is null.
     */
    private String mimg;

    @Override
    public void onClick(View v) {
        // The text button shares only once a QR file exists.
        if (v.getId() == R.id.tv_title_right) {//右上角文字
            if (mimg != null) {
                shareQrImage();
            }
        } else if (v.getId() == R.id.iv_title_left) {//左上角返回
        } else if (v.getId() == R.id.iv_title_right) {//右上角图标
            // Menu with four fixed labels; the click handler matches on the label text, so these
            // strings and the checks below must stay in sync.
            TopRightListDialogFragment baseDialogFragment = TopRightListCreator.createCommonRightListDialog(
                    getSupportFragmentManager(), "打印", "转发到商圈", "转发给好友", "分享");
            baseDialogFragment.setOnLeftItemClickListener(new TopRightListDialogFragment.OnLeftItemClickListener() {
                @Override
                public void onLeftItemClick(int position, String text) {
                    if (TextUtils.equals(text, "打印")) {
                        if (mbitmap != null) {
                            // Saves the displayed QR bitmap under an empty name and, on success,
                            // points mimg at the new file.
                            mimg = BaseImageUtils.saveTempBitmap(mbitmap, "");
                            if (mimg != null) {
                                UiUtil.showToast("成功保存至" + mimg);
                                // Asks the media scanner to index the new file so it appears in
                                // the gallery.
                                sendBroadcast(new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(new File(mimg))));
                            } else {
                                UiUtil.showToast("保存失败");
                            }
                        }
                    } else if (TextUtils.equals(text, "转发到商圈")) {
                        if (mimg != null) {
                            // Both forward actions pass the same file and differ only in the
                            // second argument: "5" here, "3" for 转发给好友.
                            ARouterUtils.getIMARouter().goNewForwardMessageActivity(mimg, "5");
                        }
                    } else if (TextUtils.equals(text, "转发给好友")) {
                        if (mimg != null) {
                            ARouterUtils.getIMARouter().goNewForwardMessageActivity(mimg, "3");
                        }
                    } else if (TextUtils.equals(text, "分享")) {
                        if (mimg != null) {
                            shareQrImage();
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns false only when getPackageInfo throws NameNotFoundException for the package; any
     * returned info means installed.
     */
    private Boolean isInstalled(Context ctx, String packageName) {
        try {
            PackageManager manager = ctx.getPackageManager();
            manager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Callers check mimg for null first; new File(null) would throw NullPointerException.
     */
    private void shareQrImage() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("");
        File file = new File(mimg);
        UMImage umImage = new UMImage(this, file);
        // Seven built-in targets plus three custom buttons; the custom ones are told apart in the
        // callback by their keyword (custom_more, custom_share, more_share).
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.SINA, SHARE_MEDIA.DINGTALK, SHARE_MEDIA.BYTEDANCE_FRIENDS)
                .addButton("快手", "custom_more", "kuaishou", "kuaishou")
                .addButton("快手-群", "custom_share", "kuaishou", "kuaishou")
                .addButton("更多", "more_share", "core_ui_more", "core_ui_more").setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {
                // Kwai publish: the user picks a video or image and onActivityResult, request code
                // 113, decides which publish call to make from the file's content type.
                if (snsPlatform.mKeyword.equals("custom_more")) {
                    if (isInstalled(QRCodeActivity.this, "com.smile.gifmaker")) {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK);
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*", "image/*"});
                        startActivityForResult(intent, 113);
                    } else {
                        UiUtil.showToast("未安装该应用");
                    }
                } else if (snsPlatform.mKeyword.equals("custom_share")) {
                    if (isInstalled(QRCodeActivity.this, "com.smile.gifmaker")) {
                        shareMessage();
                    } else {
                        UiUtil.showToast("未安装该应用");
                    }
                } else if (snsPlatform.mKeyword.equals("more_share")) {
                    // The More target shares the QR file with fixed text through the system
                    // chooser target.
                    new ShareAction(QRCodeActivity.this).setPlatform(SHARE_MEDIA.MORE).withText("测试文案").withMedia(umImage).setCallback(umShareListener).share();
                } else {
                    // Built-in targets all need their app installed; the check runs before any
                    // branch below.
                    if (!UMShareAPI.get(QRCodeActivity.this).isInstall(QRCodeActivity.this, shareMedia)) {
                        UiUtil.showToast("未安装该应用");
                        return;
                    }
                    if (shareMedia == SHARE_MEDIA.WEIXIN) {
                        new ShareAction(QRCodeActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withText("测试文案").withMedia(umImage).setCallback(umShareListener).share();
                    } else if (shareMedia == SHARE_MEDIA.BYTEDANCE_FRIENDS) {
                        // The second setType replaces the first, so the picker is limited to
                        // images; the result returns as request code 112 and goes to
                        // sharebytedance_friends.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");//选择图片
                        intent.setType("image/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(intent, 112);
                    } else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        new ShareAction(QRCodeActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withText("测试文案").withMedia(umImage).setCallback(umShareListener).share();
                    } else if (shareMedia == SHARE_MEDIA.QQ) {
                        new ShareAction(QRCodeActivity.this).setPlatform(SHARE_MEDIA.QQ).withText("测试文案").withMedia(umImage).setCallback(umShareListener).share();
                    } else if (shareMedia == SHARE_MEDIA.QZONE) {
                        new ShareAction(QRCodeActivity.this).setPlatform(SHARE_MEDIA.QZONE).withText("测试文案").withMedia(umImage).setCallback(umShareListener).share();
                    } else if (shareMedia == SHARE_MEDIA.SINA) {
                        new ShareAction(QRCodeActivity.this).setPlatform(SHARE_MEDIA.SINA).withText("测试文案").withMedia(umImage).setCallback(umShareListener).share();
                    } else if (shareMedia == SHARE_MEDIA.DINGTALK) {
                        // This branch shares a fixed web link, with the QR image only as its
                        // thumbnail, instead of the image itself.
                        UMWeb web = new UMWeb("https://shop.example/uoqid/odzid?appId=YOUR_APP_ID&blockId=jglczspt-index-20210601113802-xU5vSdMN-quote-cpsqfl&contentId=619970843073708032-quote-cpsqfl&floorflowId=zciid-jfwk001000000000000guru1664195158766915791&dataType=1");
                        web.setTitle("测试文案");//标题
                        web.setThumb(umImage);  //缩略图
                        web.setDescription("describe描述");//描述
                        new ShareAction(QRCodeActivity.this).setPlatform(SHARE_MEDIA.DINGTALK)//传入平台
                                .withMedia(web)
                                .setCallback(umShareListener).share();


                    } else if (shareMedia == SHARE_MEDIA.MORE) {
                        new ShareAction(QRCodeActivity.this).setPlatform(SHARE_MEDIA.MORE).withText("测试文案").withMedia(umImage).setCallback(umShareListener).share();
                    }
                }
            }
        }).open(config);
    }

    /**
     * Shared Umeng callback for every ShareAction here; it only shows a toast for success, error
     * or cancel.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            UiUtil.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            UiUtil.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            UiUtil.showToast("分享取消");
        }
    };

    /**
     * 分享网页消息到快手
     */
    public void shareMessage() {
        // Builds a Kwai web-page message for the Kwai app, with a fixed link, title and
        // description.
        ShareMessage.Req req = new ShareMessage.Req();
        req.sessionId = this.mKwaiOpenAPI.getOpenAPISessionId();
        req.transaction = "sharemessage";
        req.setPlatformArray(new String[]{"kwai_app"});
        req.message = new KwaiMediaMessage();
        req.message.mediaObject = new KwaiWebpageObject();
        ((KwaiWebpageObject) req.message.mediaObject).webpageUrl = "https://blog.csdn.net/example_user/article/details/51386660";
        req.message.title = "test";
        req.message.description = "webpage test share, hahahah";
        // Thumbnail is the launcher icon encoded as PNG; PNG is lossless, so the quality value 100
        // has no effect.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        req.message.thumbData = stream.toByteArray();
        // Result comes back through the listener added in initView, matched by transaction
        // "sharemessage".
        this.mKwaiOpenAPI.sendReq(req, QRCodeActivity.this);
    }

    /**
     * 单张图片发布到快手
     */
    public void publishPicture(String filePath) {
        // One-element asset list with the picked image path, sent as a single-picture publish.
        SinglePicturePublish.Req req = new SinglePicturePublish.Req();
        req.sessionId = this.mKwaiOpenAPI.getOpenAPISessionId();
        req.transaction = "SinglePicturePublish";
        req.setPlatformArray(new String[]{"kwai_app"});

        req.mediaInfo = new PostShareMediaInfo();
        ArrayList<String> photoList = new ArrayList<>();
        photoList.add(filePath);
        req.mediaInfo.mMultiMediaAssets = photoList;
        mKwaiOpenAPI.sendReq(req, QRCodeActivity.this);
    }

    /**
     * 单视频发布到快手
     */
    public void publishSingleVideo(String filePath) {
        // Same shape as publishPicture, but sent as a single-video publish with the picked video
        // path.
        SingleVideoPublish.Req req = new SingleVideoPublish.Req();
        req.sessionId = this.mKwaiOpenAPI.getOpenAPISessionId();
        req.transaction = "SingleVideoPublish";
        req.setPlatformArray(new String[]{"kwai_app"});

        req.mediaInfo = new PostShareMediaInfo();
        ArrayList<String> videoList = new ArrayList<>();
        videoList.add(filePath);
        req.mediaInfo.mMultiMediaAssets = videoList;
        mKwaiOpenAPI.sendReq(req, QRCodeActivity.this);
    }

    /**
     * Guesses the MIME type from the file name through Files.probeContentType, available from API
     * 26 (O). It returns null below that level, on IOException, or when the type can't be
     * determined, and the caller then stops.
     */
    public static String getContentType(String fileName) {
        String type = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Path path = Paths.get(fileName);
            try {
                type = Files.probeContentType(path);
                return type;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return type;
    }

    private void sharebytedance_friends(String imagePath) {
        // Sends one local image path to Douyin contact sharing, with callerLocalEntry naming the
        // activity that receives the result.
        DouYinOpenApi douyinOpenApi = DouYinOpenApiFactory.create(this);

        ShareToContact.Request request = new ShareToContact.Request();
        ArrayList<String> mImagePaths = new ArrayList<String>();
        mImagePaths.add(imagePath);
        ImageObject imageObject = new ImageObject();
        imageObject.mImagePaths = mImagePaths;
        MediaContent mediaContent = new MediaContent();
        mediaContent.mMediaObject = imageObject;
        request.mMediaContent = mediaContent;
        request.callerLocalEntry = "com.dorletec.intelligent.douyinapi.DouYinEntryActivity";
        // 调用api接口发起分享
        if (douyinOpenApi.isAppSupportShareToContacts()) {
            douyinOpenApi.shareToContacts(request);
        } else {
            Toast.makeText(this, "当前抖音版本不支持", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to Umeng before the null check, so Umeng share results still arrive when data
        // is null.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        String imagePath1 = null;
        if (data == null) {
            Log.e("文件", "data为Null");
            return;
        }

        // Only successful picks continue; a cancelled pick, a null Uri or a path FileType can't
        // resolve ends here.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();

            if (uri == null) {
                return;
            }
            // 可以使用content的方式获取路径，也可以自己解析Uri获取路径
            imagePath1 = FileType.getPath(this, uri);
            if (imagePath1 == null) {
                return;
            }
            // The file name is the text after the last slash, for example "/sdcard/DCIM/a.mp4"
            // gives "a.mp4". Without a slash it stays "".
            String fileName = "";
            int startIndex = imagePath1.lastIndexOf("/");
            int endIndex = imagePath1.length();
            if (startIndex != -1) {
                fileName = imagePath1.substring(startIndex + 1, endIndex);
            }
            Log.e("文件", "fileName=" + fileName + ", path=" + imagePath1);
            // 112 comes from the image picker opened for the BYTEDANCE_FRIENDS target, and 113
            // from the Kwai picker.
            if (requestCode == 112) {
                sharebytedance_friends(imagePath1);//分享到抖音好友
            } else if (requestCode == 113) {
                String type = getContentType(fileName);
                if (type == null) {
                    return;
                }
                // Matches on substrings, so "video/mp4" publishes a video, "image/png" a picture,
                // and any other type does nothing.
                if (type.contains("video")) {
                    //分享视频到快手
                    publishSingleVideo(imagePath1);
                } else if (type.contains("image")) {
                    //分享图片到快手
                    publishPicture(imagePath1);
                }
            }
        }
    }

    /**
     * Returns the view's own drawing cache, so the bitmap belongs to the view and reflects its
     * last drawn state.
     */
    private Bitmap createBitmap(View view) {
        //生成DrawingCache并获取位图
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    private void initFrom(String from) {
        // "0" is personal and "1" is group; any other value leaves the texts unchanged. Each text
        // comes from getShowText with a resource string and a key.
        switch (from) {
            case "0": {
                // A personal code falls back to the app name when no name extra was given, and a
                // group code to the default group string.
                tvNickName.setText(TextUtils.isEmpty(name) ? CommonUtils.getAppName(this) : name);
                String str = getShowText(getString(R.string.personal_info_qr_code_dialog_tip1), "syssmdewmtajwhy");
                tvContent.setText(str);
                // Requests the area name for the area extra; the presenter answers in
                // onGetAreaNameResult, which fills tvAddress.
                mPresenter.getAreaNameById(area);//获取区域名
                break;
            }
            case "1": {
                String defaultName = getString(R.string.CoreUiModule_chat_group);
                tvNickName.setText(TextUtils.isEmpty(name) ? defaultName : name);
                String str = getShowText(getString(R.string.personal_info_qr_code_dialog_tip2), "syssmdewmtajrql");
                tvContent.setText(str);
                break;
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks for this page's language constants; onGetPageLanguageConstant fires when they
        // arrive.
        getLanguageConstant("tongyong/erweima");

    }

    @Override
    public void onGetPageLanguageConstant(Map<String, String> map) {
        super.onGetPageLanguageConstant(map);
        // Rebuilds the texts and regenerates the QR now that getShowText can use the loaded
        // constants, then sets the page title.
        initFrom(from);
        initGroupQC(code);
        String cencentTitle = getShowText(getString(R.string.qr_code), "erweima");
        setTitleCenter(cencentTitle);
    }

    private void initGroupQC(String code) {
        // When the static sessionIcon is non-empty, the avatar URL is first passed through
        // getImageUrl with argument 1; otherwise icon_url is used as given.
        if (!TextUtils.isEmpty(TopRightListDialogFragment.sessionIcon)) {
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(sdfImage, BaseImageUtils.getImageUrl(icon_url, 1)));
        } else {
            ImageLoaderManager.getInstance().showImage(BaseImageOptions.getPortraitOptions(sdfImage, icon_url));
        }
        switch (from) {
            case "1": {//群
                // A restricted group shows the limit text instead of a QR, so no QR is generated
                // and mimg and mbitmap keep any earlier values.
                if (is_setting) {//群被限制
                    tvContent.setVisibility(View.GONE);
                    tvSetting.setVisibility(View.VISIBLE);
                    String str = getShowText(getString(R.string.core_ui_group_invite_limit), "qzykqjqyzzntgyqjq");
                    tvSetting.setText(str);
                } else {
                    createQC(code, icon_url);
                    tvContent.setVisibility(View.VISIBLE);
                }
                break;
            }
            case "0": {//个人
                tvSetting.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                // A personal code ignores the code argument and encodes a join-apply URL built
                // from the base URL, platform id, app id and current user id.
                createQC(CoreLib.getBaseUrl() + "/cme-sso-app/joinApply?pfId=" + CoreLib.getPlatformID() + "&appId=" + CoreLib.getCurrentAppID() + "&regType=identification&inviteId=" + CoreLib.getCurrentUserId() + "&fs=2", icon_url);
                break;
            }
        }
    }

    /**
     * RxJava pipeline: encode on Schedulers.io, save the PNG and set mimg there, drop null
     * results, and put the bitmap on screen on the main thread.
     */
    private void createQC(String code, String icon_url) {
        Observable.just(code).subscribeOn(Schedulers.io()).map(new Func1<String, Bitmap>() {
            @Override
            public Bitmap call(String str) {
                hideProgress();
                Bitmap bitmap = null;
                // Cache file name is the MD5 of the encoded text plus the icon URL, so a new
                // content or icon gives a new file. The same name is reused when saving below.
                String cacheFileName = MD5.md5(str + icon_url);
                // Tries the cached PNG first; any branch of the switch that encodes successfully
                // replaces this bitmap.
                bitmap = BaseImageUtils.getBitmapFromSDCard(CoreLib.getContext().getExternalFilesDir(null).toString() + "/filelist/通讯数据/对话管理数据/缓存/" + cacheFileName + ".png");

                if (type > 3) {
                    type = 0;
                }
                try {
                    switch (type) {
                        case 0://普通
                        {
                            // All styles encode at 240 dp converted to pixels.
                            bitmap = QRUtils.encodeToQRWidth(str, SizeUtils.dp2px(QRCodeActivity.this, 240));

                        }
                        break;
                        case 1://自定义Logo
                        {
                            // A given icon is fetched with Glide; if that fails or returns null,
                            // the plain code is used instead. Without an icon, CommonUtils
                            // supplies the logo.
                            if (!TextUtils.isEmpty(icon_url)) {
                                Bitmap logoBitmap = null;
                                try {
                                    logoBitmap = GlideApp.getBitmap(QRCodeActivity.this, icon_url);
                                } catch (Exception ex) {

                                }
                                if (logoBitmap == null) {
                                    bitmap = QRUtils.encodeToQRWidth(str, SizeUtils.dp2px(QRCodeActivity.this, 240));
                                } else {
                                    // The logo is scaled to a 50 dp square and passed through
                                    // BitmapFillet.fillet(30, 15) before being placed on the code.
                                    logoBitmap = Bitmap.createScaledBitmap(logoBitmap, SizeUtils.dp2px(QRCodeActivity.this, 50), SizeUtils.dp2px(QRCodeActivity.this, 50), true);

                                    logoBitmap = BitmapFillet.fillet(logoBitmap, 30, 15);

                                    bitmap = QRUtils.encodeToQRWithLogo(str, SizeUtils.dp2px(QRCodeActivity.this, 240), logoBitmap);
                                }
                            } else {
                                Bitmap logoBitmap = CommonUtils.getBitmap(QRCodeActivity.this);
                                bitmap = QRUtils.encodeToQRWithLogo(str, SizeUtils.dp2px(QRCodeActivity.this, 240), logoBitmap);
                            }
                        }
                        break;
                        // Plain code placed on a background built from a drawable resource.
                        case 3://添加图片水印
                        {
                            bitmap = QRUtils.encodeToQRWidth(str, SizeUtils.dp2px(QRCodeActivity.this, 240));

                            Bitmap logoBitmap = QRUtils.gainBitmap(QRCodeActivity.this, R.drawable.ic_rong_pic_dir);

                            bitmap = QRUtils.addBackground(bitmap, logoBitmap);
                        }
                        break;

                        case 2://自定义颜色
                        {
                            bitmap = QRUtils.makeColorQRImage(str, SizeUtils.dp2px(QRCodeActivity.this, 240));
                        }
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a non-null bitmap is saved, and mimg is written here on the IO thread.
                if (bitmap != null) {
                    String mImage = BaseImageUtils.saveTempBitmap(bitmap, cacheFileName);
                    mimg = mImage;
                }
                return bitmap;
            }
        }).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<Bitmap, Boolean>() {
            @Override
            public Boolean call(Bitmap bitmap) {
                return bitmap != null;
            }
        }).subscribe(new MySubscribe<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                // Kept for the 打印 action, which saves it again under a separate file.
                mbitmap = bitmap;
                sdfQrcode.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void onGetArea(List<AreaBean> list) {

    }

    @Override
    public void onGetAreaNameResult(String result) {
        tvAddress.setText(result);
    }

    /**
     * Presenter behind mPresenter; initFrom calls getAreaNameById on it.
     */
    @Override
    protected GetAreaListPresenter createPresenter() {
        return new GetAreaListPresenter();
    }

    /**
     * Extra key for the group-restricted flag, read in initView into is_setting.
     */
    public static final String GROUP_IS_SETTING = "group_is_setting";
}
