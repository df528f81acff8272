// Stand-in for Umeng Share (com.umeng.socialize.ShareAction): collects what to share; open() shows a share board
// listing the chosen platforms and extra buttons; share() reports onError "not available", as no platform SDK is here.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private String title;
    private String targetUrl;
    private BaseMediaObject media;
    private UMShareListener callback;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        targetUrl = url;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        for (SHARE_MEDIA p : platforms) displayList.add(p);
        return this;
    }

    /**
     * The icon and grayIcon arguments are ignored in this stub, whereas Umeng's share board shows
     * them as the button's icons.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.add(new SnsPlatform(showWord, keyword));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public void share() {
        if (callback == null) return;
        callback.onStart(platform);
        callback.onError(platform, new IllegalStateException("sharing to " + platform + " is not available"));
    }

    public void open() {
        open(null);
    }

    /** Shows the board; a tap goes to the board listener, or shares to that platform when there is none. */
    public void open(ShareBoardConfig config) {
        final List<SnsPlatform> entries = new ArrayList<>();
        final List<SHARE_MEDIA> medias = new ArrayList<>();
        for (SHARE_MEDIA p : displayList) {
            entries.add(new SnsPlatform(p.name(), p.name().toLowerCase()));
            medias.add(p);
        }
        for (SnsPlatform b : buttons) {
            entries.add(b);
            medias.add(null);
        }
        String[] names = new String[entries.size()];
        for (int i = 0; i < names.length; i++) names[i] = entries.get(i).mShowWord;
        // Entries show as a plain text list in this stub, while Umeng's board shows a grid of
        // platform icons.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            SHARE_MEDIA media = medias.get(which);
            if (boardListener != null) {
                boardListener.onclick(entries.get(which), media);
            } else if (media != null) {
                setPlatform(media).share();
            }
        });
        if (config != null && config.getTitleText() != null && !config.getTitleText().isEmpty()) builder.setTitle(config.getTitleText());
        if (config == null || config.isCancelButtonVisible()) builder.setNegativeButton("取消", null);
        builder.show();
    }
}
