/*
 * Builds and shows the app's one-off dialogs as static helpers on top of CommonDialogUtils:
 * QR-code cards for a user or a group, share prompts, an update prompt, an add-friend request, a
 * forward preview and a card-send confirmation. Most dialogs inflate a layout, fill its views,
 * pass it to createDialog for a centred AlertDialog that the back key can cancel, show it, and
 * then wire button listeners that close it. The two QR helpers also size the card with
 * setDialogSize. They build the QR bitmap on an io thread through RxJava, reusing a file cached
 * under an MD5 of its input before generating a new one, and deliver the result on the main
 * thread. getLocalBitmap serves the forward preview by decoding a local file when one exists, so
 * remote loading there is only a fallback.
 */
package intelligent.dorletec.com;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.bean.ConversationBean;

import com.bumptech.glide.Glide;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.image.ImageLoaderManager;
import com.zenvatra.corelib.image.ImageLoaderOptions;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.MD5;
import com.zenvatra.corelib.utils.SizeUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.dialog.CustomDialog;
import com.zenvatra.coreuimodule.base.utils.CommonDialogUtils;
import com.dorletec.intelligent.emojimodule.emojicon.SmileUtils;
import com.dorletec.intelligent.loginmodule.model.PersonalInfoBean;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import intelligent.dorletec.com.api.HttpUtils;
import intelligent.dorletec.com.chat.bean.AtMessageContent;
import intelligent.dorletec.com.chat.bean.LocationDataBean;
import intelligent.dorletec.com.chat.file.ChatMessageContentFile;
import intelligent.dorletec.com.chat.video.model.VideoContentModule;
import intelligent.dorletec.com.chat.video.model.VideoLocalModule;
import intelligent.dorletec.com.contacts.bean.ChangeRemarks;
import intelligent.dorletec.com.utils.Config;
import intelligent.dorletec.com.utils.ImageUtils;
import intelligent.dorletec.com.utils.MyImageOptions;
import intelligent.dorletec.com.utils.bean.VersionBean;
import intelligent.dorletec.com.widget.dialog.ShareDialog;
import intelligent.dorletec.com.widget.dialog.UpdateTipDialog;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds only static helpers with no fields; each method takes the Activity that supplies the
 * inflater, window and context, so nothing is kept between calls.
 */
public class ShowQrCodeDialog extends CommonDialogUtils  {
    /**
     * Shows a personal QR card: avatar, nickname and the loction text above a QR that encodes str.
     * personalInfoBean.getData() must be non-null, since its avatar and nickname are read both
     * here and in the background step. The dialog is shown before the QR bitmap exists, and the
     * image view is filled later when the pipeline emits.
     */
    public static void showQrCodeDialog(Activity activity, String str, PersonalInfoBean personalInfoBean, String loction){
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.layout_dialog_mine_qr_info, null);
        View rl_rootView = layout.findViewById(R.id.rl_rootView);
        ImageView sdfImage = (ImageView) layout.findViewById(R.id.sdf_image);
        ImageView sdfQrcode = (ImageView) layout.findViewById(R.id.sdf_qrcode);
        TextView tvNickName = (TextView) layout.findViewById(R.id.tv_nick_name);
        TextView tvAddress = (TextView) layout.findViewById(R.id.tv_address);
        // The same portrait URL is used again below, both in the cache key and as the source of
        // the QR logo.
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(sdfImage, ImageUtils.getProtraitUrl(personalInfoBean.getData().getAvatar())));
        tvNickName.setText(personalInfoBean.getData().getNickName());
        tvAddress.setText(loction);

        AlertDialog dialog = createDialog(activity, layout);
        // Sizes the root view to 80% of screen width and 65% of height; setDialogSize casts its
        // params to LinearLayout.LayoutParams, so rl_rootView must sit inside a LinearLayout.
        setDialogSize(activity, 0.8f, 0.65f, rl_rootView);

        // Makes the QR view square and 60 dp narrower than the card: on a 1080 px wide screen at
        // 3x density, 1080 × 0.8 = 864 and 864 − 180 = 684 px per side. The params cast requires a
        // RelativeLayout parent.
        int qrWidth = (int) (SizeUtils.getScreenWidth(activity) * 0.8f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)sdfQrcode.getLayoutParams();
        params.width = qrWidth - SizeUtils.dp2px(activity, 60);
        params.height = qrWidth - SizeUtils.dp2px(activity, 60);
        sdfQrcode.setLayoutParams(params);

        // Tapping anywhere on the card closes it, on top of the back-key cancel that createDialog
        // enables.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        // Runs the cache lookup or QR generation on an io thread, so file decoding, the avatar
        // fetch and encoding stay off the UI thread; the bitmap is handed back on the main thread.
        Observable.just(str)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String s) {
                        // The key hashes the QR content together with the avatar URL, so a changed
                        // avatar gives a new file name and a fresh QR carrying the new logo
                        // instead of the old cached image.
                        String path = MD5.md5(s + ImageUtils.getProtraitUrl(personalInfoBean.getData().getAvatar()));
                        // Tries the cached file first; a null result means nothing usable was
                        // found and the QR has to be built.
                        Bitmap bitmap = ImageUtils.getBitmapFromSDCard(CustomApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + path + ".jpg");
                        if (bitmap == null) {
                            Bitmap portraitBitmap = null;
                            try {
                                // Loads the avatar synchronously at 45 dp square. get() blocks,
                                // which is tolerable only because this runs on the io scheduler.
                                // Any failure is printed and leaves portraitBitmap null.
                                portraitBitmap = Glide.with(activity).asBitmap().load(ImageUtils.getProtraitUrl(personalInfoBean.getData().getAvatar()))
                                        .submit(SizeUtils.dp2px(activity, 45), SizeUtils.dp2px(activity, 45)).get();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Without an avatar the QR is drawn plain at 300 dp; with one, the
                            // avatar is embedded as a logo at the same size.
                            if (portraitBitmap == null){
                                bitmap = ImageUtils.createQrCode(s, SizeUtils.dp2px(activity, 300));
                            } else {
                                bitmap = ImageUtils.createQrCodeWithLogo(s, SizeUtils.dp2px(activity, 300), portraitBitmap);
                            }
                            // Only a successful result is written back under the same hash, so the
                            // next call for this content and avatar takes the cached path.
                            if (bitmap != null) {
                                ImageUtils.saveTempBitmap(bitmap, path);
                            }
                        }
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Bitmap, Boolean>() {
                    @Override
                    public Boolean call(Bitmap bitmap) {
                        return bitmap != null;
                    }
                })
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // Runs on the main thread because of observeOn. sdfQrcode is captured from
                        // the inflated layout, so the bitmap is set even if the dialog was already
                        // dismissed.
                        sdfQrcode.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Same card flow as showQrCodeDialog, but for a group: portrait is passed to the loader as
     * given, there is no address line, and the QR never carries a logo.
     */
    public static void showGroupQC(Activity activity, String str, String nickName, String portrait){
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.group_qc, null);
        View rl_rootView = layout.findViewById(R.id.rl_rootView);
        ImageView sdfQrcode = (ImageView) layout.findViewById(R.id.sdf_qrcode);
        ImageView sdfImage = (ImageView) layout.findViewById(R.id.sdf_image);
        TextView tvNickName = (TextView) layout.findViewById(R.id.tv_nick_name);
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(sdfImage, portrait));
        tvNickName.setText(nickName);

        AlertDialog dialog = createDialog(activity, layout);
        setDialogSize(activity, 0.8f, 0.65f, rl_rootView);

        int qrWidth = (int) (SizeUtils.getScreenWidth(activity) * 0.8f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)sdfQrcode.getLayoutParams();
        params.width = qrWidth - SizeUtils.dp2px(activity, 60);
        params.height = qrWidth - SizeUtils.dp2px(activity, 60);
        sdfQrcode.setLayoutParams(params);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        Observable.just(str)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String s) {
                        // The key depends only on str because no logo varies the image, so equal
                        // str values reuse one cached file.
                        String path = MD5.md5(s);
                        Bitmap bitmap = ImageUtils.getBitmapFromSDCard(CustomApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + path + ".jpg");
                        if (bitmap == null) {
                            // Plain 300 dp QR. A null from createQrCode leaves nothing cached and
                            // is filtered out below.
                            bitmap = ImageUtils.createQrCode(s, SizeUtils.dp2px(activity, 300));
                            if (bitmap != null) {
                                ImageUtils.saveTempBitmap(bitmap, path);
                            }
                        }
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Bitmap, Boolean>() {
                    @Override
                    public Boolean call(Bitmap bitmap) {
                        return bitmap != null;
                    }
                })
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        sdfQrcode.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Sets rootView to fractions of the screen size read from DisplayMetrics. rootView's params
     * must be LinearLayout.LayoutParams or the cast throws. A heightPercent of zero or below keeps
     * the layout's own height, while the width is set on every call. For a 1080×1920 screen with
     * 0.8 and 0.65 the result is 864 × 1248 px.
     */
    public static void setDialogSize(Activity activity, float widthPercent, float heightPercent, View rootView) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeightPixels = dm.heightPixels;
        int screenWidthPixels = dm.widthPixels;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        if (heightPercent > 0) {
            params.height = (int) (screenHeightPixels * heightPercent);
        }
        params.width = (int) (screenWidthPixels * widthPercent);

        rootView.setLayoutParams(params);
    }

    /**
     * Wraps view in an AlertDialog with the app's dialog style, cancelable by the back key,
     * centred, with the window wrapping its content so the inflated root decides the size. The
     * dialog is returned unshown; callers must call show() themselves.
     */
    public static AlertDialog createDialog(Context context, View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.default_dialog_style);
        builder.setView(view);
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Offers a WEIXIN-only share of a card page. When UMShareAPI reports that client missing, only
     * a toast appears. The link carries cardId and the current user id as shareId; for example,
     * cardId 42 and user 7 append cardId=42&shareId=7.
     */
    public static void showShareDialog(Activity activity, String cardType, String cardId) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)){
            UiUtil.showToast("您没有安装微信");
        } else {
            StringBuilder builder = new StringBuilder("http://cards.example/smart-app/card/wx/to-card-view-page?");
            builder.append("cardId=").append(cardId);
            builder.append("&shareId=").append(Config.getUserId());
            String title = "";
            // cardType picks the prompt title for the four known kinds. Any other value leaves the
            // title empty, and the dialog still opens.
            switch (cardType){
                case "1": // 智能身份证
                    title = "快来生成你的智能身份证";
                    break;
                case "2": // 专家名片
                    title = "快来生成你的专家名片";
                    break;
                case "3": // 企业名片
                    title = "快来生成你的企业名片";
                    break;
                case "4": // 城市名片
                    title = "快来生成你的城市名片";
                    break;
            }
            // ShareDialog is set up fluently with the card id and type and limited to WEIXIN; a
            // successful share shows a toast.
            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.setTitle(title)
                    .setTargetUrl(builder.toString())
                    .setText("成为智能人，与你的朋友在智能的时代进行PK,开启您的智能时代。成就您的智能酋长霸业！")
                    .setIcon(R.mipmap.ic_launcher)
                    .setCardId(cardId)
                    .setCardType(cardType)
                    .setOnlyShowWeiXin(true)
                    .setOnShareListener(new ShareDialog.OnShareListener() {
                        @Override
                        public void onShareSuccess() {
                            UiUtil.showToast("分享成功");
                        }
                    })
                    .show();
        }
    }

    /**
     * Same client check and share dialog as showShareDialog, but it points at a fixed download
     * page and carries no card data.
     */
    public static void showShareDownload(Activity activity) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        if (!umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)){
            UiUtil.showToast("您没有安装微信");
        } else {
            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.setTitle("欢迎下载智能人")
                    .setTargetUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorletec.intelligent")
                    .setText("成为智能人，与你的朋友在智能的时代进行PK,开启您的智能时代。成就您的智能酋长霸业！")
                    .setIcon(R.mipmap.ic_launcher)
                    .setOnlyShowWeiXin(true)
                    .setOnShareListener(new ShareDialog.OnShareListener() {
                        @Override
                        public void onShareSuccess() {
                            UiUtil.showToast("分享成功");
                        }
                    })
                    .show();
        }
    }

    /**
     * A null data is treated as a failed version request: a network-error toast appears and no
     * dialog is built.
     */
    public static void showUpdateDialog(Activity activity, VersionBean.DataBean data, DialogInterface.OnClickListener listener) {
        if(data == null){
            UiUtil.showToast(R.string.net_error);
            return;
        }

        UpdateTipDialog.Builder builder = new UpdateTipDialog.Builder(activity);
        builder.setMessage(data.getUpdateInfo());
        // A null or empty title falls back to a default prompt title.
        builder.setTitle(TextUtils.isEmpty(data.getTitle()) ? "提示" : data.getTitle());
        // Only "0" and "1" set the force flag; any other value leaves whatever default
        // UpdateTipDialog uses.
        switch (data.getIsForceUpdate()){
            case "0":
                builder.setForceUpdate(false);
                break;
            case "1":
                builder.setForceUpdate(true);
                break;
        }
        // Confirm dismisses first and then forwards the same dialog and which to the caller's
        // listener, so the caller can start the update; a null listener just closes.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        });

        // Cancel only dismisses and never reaches the caller's listener.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        CustomDialog customDialog = builder.create();
        // Touches outside are ignored, but the back key can still cancel.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(true);
        customDialog.show();
    }

    /**
     * Collects a short friend-request message for user id and sends it through
     * HttpUtils.requestAddFriend when confirmed.
     */
    public static void showSendAddFriendDialog(Activity activity, String id) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View layout = layoutInflater.inflate(R.layout.dialog_chat_no_friend_add, null);
        EditText etContent = layout.findViewById(R.id.et_content);
        TextView tvInputCount = layout.findViewById(R.id.tv_input_count);
        TextView tvCancel = layout.findViewById(R.id.tv_cancel);
        TextView tvConfirm = layout.findViewById(R.id.tv_confirm);
        // Shows the characters left out of 50 on each change: typing 12 characters shows 38.
        // RxBinding emits the current text on subscribe, so the counter is filled as soon as the
        // dialog is built.
        RxTextView.textChanges(etContent)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<CharSequence>() {
                    @Override
                    public void onNext(CharSequence charSequence) {
                        tvInputCount.setText(String.valueOf(50 - charSequence.length()));
                    }
                });
        AlertDialog dialog = createDialog(activity, layout);
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, so the outcome is reported only by
                // toast.
                dialog.cancel();

                String content;
                // An empty field sends an empty string; otherwise surrounding whitespace is
                // trimmed.
                if (!TextUtils.isEmpty(etContent.getText())){
                    content = etContent.getText().toString().trim();
                } else {
                    content = "";
                }
                HttpUtils.requestAddFriend(id, content)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscribe<ChangeRemarks>() {
                            @Override
                            public void onNext(ChangeRemarks changeRemarks) {
                                // A state of 1 counts as success; any other state shows the
                                // failure toast.
                                if (changeRemarks.getState() == 1){
                                    UiUtil.showToast("发送成功");
                                } else {
                                    UiUtil.showToast("发送失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                UiUtil.showToast(e.getMessage());
                            }
                        });
            }
        });
    }

    /**
     * Previews a message before it is forwarded to the conversation item: session icon and name,
     * then a text or image preview chosen by message type. The actual send is left to
     * onClickListener, which runs when Send is tapped.
     */
    public static void showForward(Activity activity, ConversationBean item, ChatMessageBean chatMessageBean, View.OnClickListener onClickListener) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View layout = layoutInflater.inflate(R.layout.layout_forward_dialog, null);

        ImageView ivIcon = layout.findViewById(R.id.iv_icon);
        String sessionIcon = ImageUtils.getImageUrl(item.getSessionIcon());
        ImageLoaderManager.getInstance().showImage(MyImageOptions.getPortraitOptions(ivIcon, sessionIcon));

        TextView tvReceiver = layout.findViewById(R.id.tv_receiver);
        tvReceiver.setText(TextUtils.isEmpty(item.getSessionName()) ? "" : item.getSessionName());

        TextView tvContent = layout.findViewById(R.id.tv_content);
        ImageView ivContent = layout.findViewById(R.id.iv_content);
        // Types 1, 5 and 6 show text, and 2, 4 and 7 show an image; any other type leaves both
        // views as the layout defines them.
        switch (chatMessageBean.getType()){
            case 1: // text
                tvContent.setVisibility(View.VISIBLE);
                ivContent.setVisibility(View.GONE);
                // SmileUtils turns emoji codes into spans, hence the SPANNABLE buffer; null
                // content becomes an empty string.
                CharSequence charSequence = SmileUtils.getSmiledText(activity, TextUtils.isEmpty(chatMessageBean.getContent()) ?  "" : chatMessageBean.getContent());
                tvContent.setText(charSequence, TextView.BufferType.SPANNABLE);
                break;
            case 2: // image
                tvContent.setVisibility(View.GONE);
                ivContent.setVisibility(View.VISIBLE);
                // Prefers the local file. Only when it is missing or cannot be decoded is the
                // remote image loaded, with placeholder and error drawables and a 45×75 dp
                // override.
                Bitmap imageBitmap = getLocalBitmap(chatMessageBean.getLocalFilePath());
                if (imageBitmap != null){
                    ivContent.setImageBitmap(imageBitmap);
                } else {
                    String imageUrl = ImageUtils.getImageUrl(chatMessageBean.getContent());
                    ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivContent, imageUrl)
                            .placeholder(R.drawable.bg_loading_image_gray)
                            .error(R.drawable.chat_image_loading_fail_big)
                            .diskCacheStrategy(ImageLoaderOptions.DiskCacheStrategy.All)
                            .override(SizeUtils.dp2px(activity, 45), SizeUtils.dp2px(activity, 75))
                            .build();
                    ImageLoaderManager.getInstance().showImage(options);
                }
                break;
            case 4: // video
                tvContent.setVisibility(View.GONE);
                ivContent.setVisibility(View.VISIBLE);
                // For video, getLocalFilePath holds JSON describing the local copy rather than a
                // path. Its thumbnail is tried first, then the thumbnail id from the content JSON.
                VideoLocalModule localVideo = GsonUtils.parseJsonWithGson(chatMessageBean.getLocalFilePath(), VideoLocalModule.class);
                if (localVideo != null && getLocalBitmap(localVideo.getVideoThumbnail()) != null){
                    ivContent.setImageBitmap(getLocalBitmap(localVideo.getVideoThumbnail()));
                } else {
                    VideoContentModule videoBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), VideoContentModule.class);
                    // When neither a local thumbnail nor parsable content exists, ivContent stays
                    // visible with whatever the layout gives it.
                    if (videoBean != null){
                        String imageUrl = ImageUtils.getImageUrl(videoBean.getVideoThumbnailId());
                        ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivContent, imageUrl)
                                .placeholder(R.drawable.bg_loading_image_gray)
                                .error(R.drawable.chat_image_loading_fail_big)
                                .diskCacheStrategy(ImageLoaderOptions.DiskCacheStrategy.All)
                                .override(SizeUtils.dp2px(activity, 45), SizeUtils.dp2px(activity, 75))
                                .build();
                        ImageLoaderManager.getInstance().showImage(options);
                    }
                }
                break;
            case 5: // file
                tvContent.setVisibility(View.VISIBLE);
                ivContent.setVisibility(View.GONE);
                // File content is a JSON array, and only the first entry's original name is shown
                // after a file tag. An empty or unparsable list leaves the text as the layout sets
                // it.
                List<ChatMessageContentFile> fileBeanList = GsonUtils.parseJsonArrayWithGson(chatMessageBean.getContent(), ChatMessageContentFile.class);
                if (fileBeanList != null && fileBeanList.size() > 0) {
                    tvContent.setText("[文件]" + fileBeanList.get(0).getOriginalName());
                }
                break;
            case 6: // @ message
                tvContent.setVisibility(View.VISIBLE);
                ivContent.setVisibility(View.GONE);
                // An @ message carries JSON whose text part gets emoji spans; if parsing yields
                // null, the view is left unchanged.
                AtMessageContent atMessageContent = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), AtMessageContent.class);
                if (atMessageContent != null){
                    CharSequence smileText = SmileUtils.getSmiledText(activity, atMessageContent.getText());
                    tvContent.setText(smileText, TextView.BufferType.SPANNABLE);
                }
                break;
            case 7: // location
                tvContent.setVisibility(View.GONE);
                ivContent.setVisibility(View.VISIBLE);
                // A location preview uses the local snapshot file when it decodes, else a download
                // URL for the location id. With no parsable location, an empty URL is handed to
                // the loader.
                Bitmap localBitmap = getLocalBitmap(chatMessageBean.getLocalFilePath());
                if (localBitmap != null){
                    ivContent.setImageBitmap(localBitmap);
                } else {
                    LocationDataBean location = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), LocationDataBean.class);
                    String imageUrl = location != null ? ImageUtils.getDownloadUrl(location.getId()) : "";
                    ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivContent, imageUrl)
                            .placeholder(R.drawable.bg_loading_image_gray)
                            .error(R.drawable.chat_image_loading_fail_big)
                            .diskCacheStrategy(ImageLoaderOptions.DiskCacheStrategy.All)
                            .override(SizeUtils.dp2px(activity, 45), SizeUtils.dp2px(activity, 75))
                            .build();
                    ImageLoaderManager.getInstance().showImage(options);
                }
                break;
            default:
                break;
        }
        // The dialog is created only after the preview is filled, so it opens with its content
        // already set.
        AlertDialog dialog = createDialog(activity, layout);
        dialog.show();

        TextView tvCancel = layout.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        TextView tvSend = layout.findViewById(R.id.tv_send);
        // Runs the caller's action first, passing the Send view as the click source, and then
        // closes the dialog.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
                dialog.cancel();
            }
        });
    }

    /**
     * Confirms sending a card named cardName to receiver, with an optional leave message handed to
     * listener. isGroupChat only chooses the placeholder and error avatar used while icon loads or
     * fails.
     */
    public static void showSendCardDialog(final Activity activity, boolean isGroupChat , String icon, String receiver, String cardName, final OnCardSendClickListener listener) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View layout = layoutInflater.inflate(R.layout.dialog_send_card, null);

        ImageView ivIcon = layout.findViewById(R.id.iv_icon);
        TextView tvReceiver = layout.findViewById(R.id.tv_receiver);
        TextView tvContent = layout.findViewById(R.id.tv_content);
        final TextView etLeaveMessage = layout.findViewById(R.id.et_leave_message);
        TextView tvCancel = layout.findViewById(R.id.tv_cancel);
        TextView tvSend = layout.findViewById(R.id.tv_send);

        ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.Builder(ivIcon, icon);
        if (isGroupChat){
            optionsBuilder.placeholder(R.drawable.group_chat_icon_normal).error(R.drawable.group_chat_icon_normal);
        } else {
            optionsBuilder.placeholder(R.drawable.icon_chat_default_photo_square).error(R.drawable.icon_chat_default_photo_square);
        }
        ImageLoaderManager.getInstance().showImage(optionsBuilder.build());

        tvReceiver.setText(receiver);
        // personal_card is a format string, and cardName fills its argument.
        tvContent.setText(activity.getString(R.string.personal_card, cardName));

        AlertDialog dialog = createDialog(activity, layout);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, Send just closes the dialog; otherwise the listener gets
                // the trimmed leave message, which may be empty.
                if (listener != null){
                    listener.onCardSendClick(etLeaveMessage.getText().toString().trim());
                }
                dialog.cancel();
            }
        });
    }

    /**
     * Returns a bitmap only for a non-empty path to an existing regular file that BitmapFactory
     * can decode. In every other case, such as a directory or an unreadable image, it returns
     * null, so callers fall back to remote loading.
     */
    private static Bitmap getLocalBitmap(String loadPath) {
        if (!TextUtils.isEmpty(loadPath)){
            File file = new File(loadPath);
            if (file.exists() && file.isFile()){
                Bitmap bitmap = BitmapFactory.decodeFile(loadPath);
                if (bitmap != null) return bitmap;
            }
        }
        return null;
    }

    /**
     * Callback for the Send button in showSendCardDialog; leaveMessage arrives trimmed and may be
     * empty.
     */
    public interface OnCardSendClickListener{
        void onCardSendClick(String leaveMessage);
    }
}
