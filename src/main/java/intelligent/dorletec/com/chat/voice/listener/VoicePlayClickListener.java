/*
 * Plays a chat voice message when its view is clicked, and stops it instead if that same message
 * is already playing. The static isPlaying, playMsgId and currentPlayListener fields are shared by
 * every instance, so a click on one row first stops whatever another listener is playing. onClick
 * plays a local file when one is usable. Otherwise it parses the message content into a
 * SendVoiceBean and downloads the file before calling playVoice. playVoice routes sound to the
 * earpiece or the speaker from a stored setting, animates the icon and marks received messages
 * read. Completion calls stopPlayVoice, which restores the icon, clears the shared state and
 * refreshes the adapter.
 */
package intelligent.dorletec.com.chat.voice.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.bean.ChatMessageBean;

import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;

import intelligent.dorletec.com.R;
import intelligent.dorletec.com.chat.adapter.ChatCommonAdapter;
import dorletec.com.immodule.utils.ChatUtils;
import intelligent.dorletec.com.chat.voice.module.SendVoiceBean;
import intelligent.dorletec.com.utils.ImageUtils;

import java.io.File;

/**
 * 播放声音消息
 */
public class VoicePlayClickListener implements View.OnClickListener {

    /**
     * These three fields track the playback last started by any instance, and onClick reads them
     * to decide whether to stop it.
     */
    public static  boolean isPlaying = false;
    public static  VoicePlayClickListener currentPlayListener = null;
    public static String playMsgId;

    private ChatMessageBean message;
    private ImageView voiceIconView;
    private int chatType;

    private AnimationDrawable voiceAnimation = null;
    private MediaPlayer mediaPlayer = null;
    private ImageView iv_read_status;

    private ChatCommonAdapter adapter;
    private Activity activity;

    String tag;
    private static final String TAG = "VoicePlayClickListener";
    private ProgressBar progress_bar;

    public VoicePlayClickListener(ChatMessageBean message, String tag, ImageView v, ImageView iv_read_status, ChatCommonAdapter adapter,
                                  Activity activity,ProgressBar progress_bar) {
        this.message = message;
        this.iv_read_status = iv_read_status;
        this.adapter = adapter;
        voiceIconView = v;
        this.activity = activity;
        chatType = message.getType();
        this.tag = tag;
        this.progress_bar = progress_bar;
    }

    /**
     * 停止播放
     */
    public void stopPlayVoice() {
        // Passes false to reverse the muteAudioFocus(activity, true) call that playVoice makes
        // when playback starts.
        ChatUtils.muteAudioFocus(activity, false);
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }

        // Direction 1 is treated as a received message elsewhere in this class, so each direction
        // gets its own static icon in place of the animation.
        if (message.getDirect() == 1) {
            voiceIconView.setBackgroundResource(R.drawable.ad1);
        } else {
            voiceIconView.setBackgroundResource(R.drawable.adj);
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // Clearing the shared state lets the next click start fresh, and the adapter refresh
        // redraws the rows from it.
        isPlaying = false;
        playMsgId = null;
        currentPlayListener = null;
        activity = null;
        adapter.notifyDataSetChanged();
    }

    /**
     * 开始播放
     */
    public void playVoice(String filePath) {
        ChatUtils.muteAudioFocus(activity, true);
        if (!(new File(filePath).exists())) {
            return;
        }
        // Set before prepare so that onClick can match a second click on this message; the catch
        // block clears it again if setup fails.
        playMsgId = message.getMsgId();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        // A player left from an earlier play on this instance is stopped and released before a new
        // one is created.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // The preference defaults to false, so playback uses the speaker unless the earpiece
        // setting was turned on.
        if (SharedPreferencesUtil.getInstance().get("setting_chat_user_telephone", false)) {
            //使用听筒播放
            if (audioManager != null) {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, -1);

                // Earpiece output uses the voice-call stream together with communication mode.
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } else {//使用扬声器播放
            if (audioManager != null) {
                //设置AudioManager为普通模式
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
                //设置声音输出方式（一般3是外音）
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                //无音量弹窗提示
                if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                    UiUtil.showToast("请调大音量后播放");
                }
            }
        }

        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer arg0) {
                    // The player is released and nulled before stopPlayVoice runs, so
                    // stopPlayVoice skips its own stop and release of the player.
                    mediaPlayer.release();
                    mediaPlayer = null;
                    stopPlayVoice(); // stop animation
                }
            });
            // Set only after prepare succeeded, so a file that cannot be opened never marks
            // playback as active.
            isPlaying = true;
            currentPlayListener = this;
            
            mediaPlayer.start();
            showAnimation();

            // 如果是接收的消息
            if (message.getDirect() == 1) {
                if (message.getSendState()!=1){
                    // 听了该语音消息后更新数据库
                    if (iv_read_status != null && iv_read_status.getVisibility() == View.VISIBLE) {
                        iv_read_status.setVisibility(View.INVISIBLE);
                        message.setIsRead(true);
                        CmeIM.updateMessage(message);//cme消息
                    }
                }
            }

        } catch (Exception e) {
            // Any setup failure frees the player and clears the shared state, and no animation is
            // started.
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            ChatUtils.muteAudioFocus(activity, false);
            isPlaying = false;
            playMsgId = null;
            currentPlayListener = null;
        }
    }

    // show the voice playing animation
    private void showAnimation() {
        // play voice, and start animation
        if (message.getDirect() == 1) {
            voiceIconView.setBackgroundResource(R.drawable.voice_from_icon);
        }else {
            voiceIconView.setBackgroundResource(R.drawable.voice_to_icon);
        }
        // The cast needs both drawables to be animation-list resources; any other type throws
        // ClassCastException here.
        voiceAnimation = (AnimationDrawable) voiceIconView.getBackground();
        voiceAnimation.start();
    }

    @Override
    public void onClick(View v) {
        final String st_is = activity.getResources().getString(R.string.Is_download_voice_click_later);
        // A second click on the message being played only stops it. A click on a different message
        // stops the other listener, then goes on to play this one.
        if (isPlaying) {
            if (playMsgId != null) {
                if (playMsgId.equals(message.getMsgId())) {
                    currentPlayListener.stopPlayVoice();
                    return;
                }
            }
            currentPlayListener.stopPlayVoice();
        }
        String msgLocalFilePath = message.getLocalFilePath();
        // A sent message (direction 2) with an existing local file plays that file directly.
        if (message.getDirect() == 2 && !TextUtils.isEmpty(msgLocalFilePath) && new File(msgLocalFilePath).exists()) {
            // for sent msg, we will try to play the file saved locally
            playVoice(msgLocalFilePath);
        } else if (!TextUtils.isEmpty(msgLocalFilePath)) {
            // When a path is set, only send state 1 leads to playing or downloading, and any other
            // state does nothing.
            if ( message.getSendState() == 1) {
                //本地文件存在
                File file = new File(msgLocalFilePath);
                if (file.exists() && file.isFile()) {
                    playVoice(msgLocalFilePath);
                } else {
                    downLoadVoiceFileFromServer(message);
                }
            }
        } else {
            //本地路径为空
            downLoadVoiceFileFromServer(message);
        }
    }


    /**
     * 从服务器下载语音文件
     */
    private void downLoadVoiceFileFromServer(final ChatMessageBean chatMessage) {
        // The message content is JSON for a SendVoiceBean. Its id yields the download URL and its
        // originalName gives the saved file name.
        final SendVoiceBean sendVoiceBean = GsonUtils.parseJsonWithGson(chatMessage.getContent(), SendVoiceBean.class);

        if (sendVoiceBean == null){
            return;
        }
        String url = ImageUtils.getDownloadUrl(sendVoiceBean.getId());
        if (TextUtils.isEmpty(url)){
            return;
        }
        String fileName = sendVoiceBean.getOriginalName();
        // Only the last path segment is kept, and "." or ".." is refused, so "dir/sub/v.amr"
        // becomes "v.amr". A null name is passed through unchanged.
        if (fileName != null) {
            fileName = new File(fileName).getName();
            if (".".equals(fileName) || "..".equals(fileName)) {
                return;
            }
        }
        if (progress_bar != null) {
            progress_bar.setVisibility(View.VISIBLE);
        }

        DownLoadFileUtils.downLoadFile(url, fileName, new DownLoadFileUtils.DownloadListener() {
            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadSuccess(File file) {
                if (progress_bar != null) {
                    progress_bar.setVisibility(View.GONE);
                }
                File voiceFile = file;
                if (voiceFile.exists() && voiceFile.isFile()) {
                    playVoice(voiceFile.getAbsolutePath());
                    chatMessage.setLocalFilePath(voiceFile.getAbsolutePath());
                    //标记为已读
                    chatMessage.setIsRead(true);
                    adapter.notifyDataSetChanged();
                    CmeIM.updateMessage(message);//cme消息
                }
            }

            @Override
            public void onDownLoadFail(String msg) {
                // A failed download only logs and hides the progress bar, and nothing plays.
                LogUtils.i("下载失败："+msg);
                if (progress_bar != null) {
                    progress_bar.setVisibility(View.GONE);
                }
            }
        });
    }
}
