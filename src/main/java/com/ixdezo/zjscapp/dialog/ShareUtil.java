/*
 * Wraps Umeng's ShareAction as a small builder for one share. The constructor fixes the target
 * platform and result callback, setWebUrl or setText attaches content, and doShare launches the
 * share. ShareDialog creates a new instance for each platform tap.
 */
package com.ixdezo.zjscapp.dialog;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享工具类
 */
public class ShareUtil {

    Activity activity;
    ShareAction shareAction;

    public ShareUtil(Activity activity, SHARE_MEDIA shareMadia, UMShareListener umShareListener) {
        this.activity = activity;
        shareAction = new ShareAction(activity).setPlatform(shareMadia)
                .setCallback(umShareListener);
    }

    /**
     * 设置链接分享
     */
    public ShareUtil setWebUrl(String targetUrl, String title, int drawableIcon, String text) {
        // The thumbnail is built from a drawable resource id, and ShareDialog always passes a
        // non-zero id, falling back to its default drawable.
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(activity, drawableIcon));  //缩略图
        web.setDescription(text);//描述
        shareAction.withMedia(web);
        return this;
    }

    /**
     * 设置分享的文本内容
     */
    public ShareUtil setText(String text){
        // Adds plain text to the same ShareAction, alongside any web media that setWebUrl
        // attached.
        shareAction.withText(text);
        return this;
    }

    /**
     * 执行分享
     */
    public void doShare(){
        if(shareAction==null){
            throw new RuntimeException("please init shareAction");
        }
        shareAction.share();
    }

}
