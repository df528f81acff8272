/*
 * Shows a bottom-anchored dialog where the user picks a social platform and shares a web link
 * through the Umeng share SDK. Callers set the link, title, icon, text and whether only the WeChat
 * options appear through chained setters, then show the dialog. A tap on a platform row maps to a
 * SHARE_MEDIA value, hands the stored fields to a new ShareUtil, and then dismisses the dialog.
 * The outcome comes back through umShareListener: success is forwarded to the optional
 * OnShareListener, while failure and cancel only show a toast.
 */
package com.ixdezo.zjscapp.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.R;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享dialog
 */
public class ShareDialog extends GGBaseDialog implements View.OnClickListener {

    private TextView tv_show_cancle;
    private LinearLayout share_wechat_circle;
    private LinearLayout share_wechat;
    private LinearLayout share_qq;
    private LinearLayout share_qq_zone;
    private LinearLayout share_sina;
    /**
     * Defaults to true, so the QQ, Qzone and Weibo rows stay hidden unless a caller passes false
     * to setOnlyShowWeiXin.
     */
    private boolean onlyShowWeiXin = true;
    private String targetUrl;
    private String title;
    /**
     * Stays 0 when setWebUrl was never called, and onClick then substitutes a default thumbnail
     * drawable.
     */
    private int drawableIcon;
    private String drawableIconUrl;
    private String text;
    /**
     * May stay null; only the success callback reads it, and it checks for null first.
     */
    private OnShareListener onShareListener;
    /**
     * Kept as an Activity because ShareUtil and ShareAction are built from an Activity, and the
     * result toasts are shown on it rather than on the dialog.
     */
    private Activity activity;
    private String cardId = "";
    private String cardType = "";

    public ShareDialog(Activity context) {
        super(context);
        activity = context;
    }

    /**
     * 设置链接分享
     */
    public ShareDialog setWebUrl(String url, String titleUrl, int icon, String webText) {
        targetUrl = url;
        title = titleUrl;
        drawableIcon = icon;
        // Overwrites any text set through setText, so whichever of the two is called last supplies
        // the shared description.
        text = webText;
        return this;
    }

    /**
     * 设置分享的文本内容
     */
    public ShareDialog setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * 设置分享图标的url
     */
    public ShareDialog setIconUrl(String iconUrl) {
        drawableIconUrl = iconUrl;
        return this;
    }

    /**
     * 设置是否只显示微信分享
     */
    public ShareDialog setOnlyShowWeiXin(boolean showWeiXin) {
        // Read only in initView, so the choice takes effect only if this is called before initView
        // runs.
        onlyShowWeiXin = showWeiXin;
        return this;
    }

    /**
     * 设置CardId
     */
    public ShareDialog setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    /**
     * 设置CardType
     */
    public ShareDialog setCardType(String cardType) {
        this.cardType = cardType;
        return this;
    }

    @Override
    protected void beforeInitView() {
        //设置对话框宽度
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        // Sets the layout first, then sizes the dialog to the full screen width in pixels (for
        // example 1080 on a 1080-pixel-wide display), anchors it to the bottom edge and applies
        // the shareDialog animation style.
        setContentView(R.layout.dialog_share);
        setSizeWidth(width);
        setLocation(Gravity.BOTTOM);
        setAnim(R.style.shareDialog);
    }

    @Override
    protected void initView() {
        tv_show_cancle = (TextView) findViewById(R.id.tv_show_cancel);
        share_wechat_circle = (LinearLayout) findViewById(R.id.share_wechat_circle);
        share_wechat = (LinearLayout) findViewById(R.id.share_wechat);
        share_qq = (LinearLayout) findViewById(R.id.share_qq);
        share_qq_zone = (LinearLayout) findViewById(R.id.share_qq_zone);
        share_sina = (LinearLayout) findViewById(R.id.share_sina);
        // The WeChat and Moments rows are never toggled here; only the QQ, Qzone and Weibo rows
        // follow the flag.
        if (onlyShowWeiXin) {
            share_qq.setVisibility(View.GONE);
            share_qq_zone.setVisibility(View.GONE);
            share_sina.setVisibility(View.GONE);
        } else {
            share_qq.setVisibility(View.VISIBLE);
            share_qq_zone.setVisibility(View.VISIBLE);
            share_sina.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        tv_show_cancle.setOnClickListener(this);
        share_wechat_circle.setOnClickListener(this);
        share_wechat.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_qq_zone.setOnClickListener(this);
        share_sina.setOnClickListener(this);
        // Tapping outside the dialog or pressing back closes it without sharing anything.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void initData() {

    }

    /**
     * 分享监听类
     */
    public UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only a successful share reaches the caller's listener; errors and cancellations
            // produce a toast and nothing more.
            if(onShareListener!=null){
                onShareListener.onShareSuccess();
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Uses the Activity rather than the dialog's context, so the toast does not depend on
            // the dialog still being shown when the callback arrives.
            Toast.makeText(activity,activity.getString(R.string.share_failed),Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity,activity.getString(R.string.share_cancel),Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onClick(View v) {
        // Stays null for the cancel button and for any other view id, so no share starts but the
        // dialog is still dismissed below.
        SHARE_MEDIA share_media = null;
        if (v.getId() == R.id.share_wechat_circle) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (v.getId() == R.id.share_wechat) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (v.getId() == R.id.share_qq) {
            share_media = SHARE_MEDIA.QQ;
        } else if (v.getId() == R.id.share_qq_zone) {
            share_media = SHARE_MEDIA.QZONE;
        } else if (v.getId() == R.id.share_sina) {
            share_media = SHARE_MEDIA.SINA;
        } else if (v.getId() == R.id.tv_show_cancel) {

        }
        if (!TextUtils.isEmpty(cardId)) {
            if (TextUtils.isEmpty(cardType)) {
                // TODO: 设置修改分享文案
            }
        }
        if (share_media != null) {
            // Each click builds a fresh ShareUtil for the chosen platform; the thumbnail is the icon
            // given to setWebUrl, or the umeng_socialize_share_web drawable when none was given.
            new ShareUtil(activity, share_media, umShareListener)
                    .setWebUrl(targetUrl, title, drawableIcon != 0 ? drawableIcon : R.drawable.umeng_socialize_share_web, text).doShare();
        }
        // Runs right after doShare, so the dialog closes before the share finishes; the result
        // arrives later through umShareListener.
        dismiss();
    }

    public ShareDialog setOnShareListener(OnShareListener onShareListener){
        this.onShareListener = onShareListener;
        return this;
    }

    public  interface OnShareListener{
        void onShareSuccess();
    }
}
