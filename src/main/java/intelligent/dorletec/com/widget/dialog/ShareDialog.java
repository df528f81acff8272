/*
 * Presents a full-width bottom share panel with one button per social platform plus cancel, and
 * turns a click into a share through ShareUtil. Fluent setters fill the share fields before the
 * dialog is shown. The base class hooks size the window, find the views and attach this class as
 * the single click listener. Platform results come back through umShareListener, which reports
 * success to an optional OnShareListener and shows a toast on failure or cancel. When both card
 * fields are set, a share click also sends an evolution request for that card.
 */
package intelligent.dorletec.com.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.utils.LogUtils;
import com.dorletec.intelligent.loginmodule.model.BaseModule;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.api.HttpUtils;

public class ShareDialog extends GGBaseDialog implements View.OnClickListener {
    private Activity activity;
    private TextView tv_show_cancle;
    private LinearLayout share_wechat_circle;
    private LinearLayout share_wechat;
    private LinearLayout share_qq;
    private LinearLayout share_qq_zone;
    private LinearLayout share_sina;

    private OnShareListener onShareListener;

    private String title;
    private String targetUrl;
    private String text;
    private String drawableIconUrl;
    private int drawableIcon;
    /**
     * Defaults to true, which hides the QQ, QZone and Sina buttons unless a caller turns the flag
     * off.
     */
    private boolean onlyShowWeiXin = true;
    /**
     * Empty by default, which keeps addEvaluate from running until both card fields are given.
     */
    private String cardId = "";
    private String cardType = "";

    public ShareDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public ShareDialog setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareDialog setText(String text) {
        this.text = text;
        return this;
    }

    public ShareDialog setIcon(int drawableIcon) {
        this.drawableIcon = drawableIcon;
        return this;
    }

    public ShareDialog setIconUrl(String iconUrl) {
        this.drawableIconUrl = iconUrl;
        return this;
    }

    public ShareDialog setOnlyShowWeiXin(boolean onlyShowWeiXin) {
        this.onlyShowWeiXin = onlyShowWeiXin;
        return this;
    }

    public ShareDialog setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public ShareDialog setCardType(String cardType) {
        this.cardType = cardType;
        return this;
    }

    @Override
    protected void setupWindow() {
        setContentView(R.layout.dialog_share);
        // Width is the screen width in pixels, read from the context's resources.
        setSizeWidth(getContext().getResources().getDisplayMetrics().widthPixels);
        setLocation(Gravity.BOTTOM);
        setAnim(R.style.shareDialog);
    }

    @Override
    protected void bindViews() {
        tv_show_cancle = (TextView) findViewById(R.id.tv_show_cancel);
        share_wechat_circle = (LinearLayout) findViewById(R.id.share_wechat_circle);
        share_wechat = (LinearLayout) findViewById(R.id.share_wechat);
        share_qq = (LinearLayout) findViewById(R.id.share_qq);
        share_qq_zone = (LinearLayout) findViewById(R.id.share_qq_zone);
        share_sina = (LinearLayout) findViewById(R.id.share_sina);

        // Read when bindViews runs, so changing the flag afterwards does not change the buttons
        // already shown.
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
    protected void bindListeners() {
        tv_show_cancle.setOnClickListener(this);
        share_wechat_circle.setOnClickListener(this);
        share_wechat.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_qq_zone.setOnClickListener(this);
        share_sina.setOnClickListener(this);
        // Tapping outside the panel or pressing back also closes it, without going through
        // onClick.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Stays null for the cancel button or any unmatched id, so those clicks only dismiss.
        SHARE_MEDIA shareMedia = null;
        switch (v.getId()) {
            case R.id.share_wechat_circle:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.share_wechat:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.share_qq:
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case R.id.share_qq_zone:
                shareMedia = SHARE_MEDIA.QZONE;
                break;
            case R.id.share_sina:
                shareMedia = SHARE_MEDIA.SINA;
                break;
        }

        // This runs only on share target clicks, and does not wait for the share result.
        if (shareMedia != null && !TextUtils.isEmpty(cardId) && !TextUtils.isEmpty(cardType)) {
            addEvaluate();
        }

        if (shareMedia != null) {
            // Each click builds a new ShareUtil for the chosen platform. The result arrives later
            // in umShareListener, after the dialog has been dismissed below.
            new ShareUtil(activity, shareMedia, umShareListener)
                    .setTitle(title)
                    .setTargetUrl(targetUrl)
                    .setText(text)
                    .setIcon(R.mipmap.ic_launcher)
                    .doShare();

        }
        // Runs on every click, whether share or cancel, without waiting for the share to finish.
        dismiss();
    }

    private void addEvaluate() {
        // Only onNext is overridden, so a successful response logs and then posts an
        // event_add_evaluate UIEvent carrying cardId.
        HttpUtils.evolution(cardId, "1").subscribe(new MySubscribe<BaseModule>() {
            @Override
            public void onNext(BaseModule model) {
                LogUtils.i("添加进化力：" + model);
                new UIEvent("event_add_evaluate").setMessage(cardId).post();
            }
        });
    }

    public ShareDialog setOnShareListener(OnShareListener listener) {
        onShareListener = listener;
        return this;
    }

    public interface OnShareListener {
        void onShareSuccess();
    }

    /**
     * onResult forwards to onShareListener only when one is set. Errors and cancels only show a
     * toast, built from the stored activity.
     */
    public UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (onShareListener != null) {
                onShareListener.onShareSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, activity.getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, activity.getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
        }
    };

}
