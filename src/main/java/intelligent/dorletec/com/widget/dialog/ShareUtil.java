/*
 * Wraps a ShareAction in a fluent builder. The constructor fixes the platform and result callback,
 * the setters add the title, text, target URL and an image, and doShare sends the share.
 */
package intelligent.dorletec.com.widget.dialog;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtil{
    ShareAction shareAction;
    Activity activity;
    public ShareUtil(Activity activity,SHARE_MEDIA shareMedia, UMShareListener shareListener){
        this.activity = activity;
        shareAction = new ShareAction(activity).setPlatform(shareMedia)
                .setCallback(shareListener);
    }

    public ShareUtil setTargetUrl(String targetUrl){
        shareAction.withTargetUrl(targetUrl);
        return this;
    }

    public ShareUtil setTitle(String title){
        shareAction.withTitle(title);
        return this;
    }

    /**
     * The parameter is passed as the share text, not as a link.
     */
    public ShareUtil setText(String url){
        shareAction.withText(url);
        return this;
    }

    public ShareUtil setIcon(int drawableIcon){
        // The image is built from a drawable resource id against the stored activity.
        UMImage umImage = new UMImage(activity,drawableIcon);
        shareAction.withMedia(umImage);
        return this;
    }

    public void doShare(){
        if (shareAction == null)
            throw new RuntimeException("please init shareAction");
        shareAction.share();
    }
}
