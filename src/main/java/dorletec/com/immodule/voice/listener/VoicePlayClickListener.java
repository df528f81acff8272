/*
 * Plays a chat voice message when its view is tapped. It first finds the audio file at a local
 * path or downloads it, then drives a MediaPlayer, the icon animation and the list refresh. Static
 * fields hold the one active playback, so tapping any message first stops whatever another
 * listener is playing, and tapping the playing message again just stops it. onClick picks the file
 * source; playVoice routes audio by a stored speaker preference and marks received voices read;
 * stopPlayVoice undoes playback and UI state. When playback finishes and auto-continue is on, a UI
 * event is posted if a later unread received voice exists.
 */
package dorletec.com.immodule.voice.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.R;
import dorletec.com.immodule.bean.ChatMessageBean;
import dorletec.com.immodule.chathistory.adapter.MessageFilterListAdapter;
import dorletec.com.immodule.utils.ChatUtils;
import dorletec.com.immodule.voice.module.SendVoiceBean;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.GsonUtils;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.corelib.utils.image.BaseImageUtils;

import java.io.File;
import java.util.List;

public class VoicePlayClickListener implements View.OnClickListener{
    private static final String  TAG = VoicePlayClickListener.class.getSimpleName();
    /**
     * Shared by every instance: isPlaying, currentPlayListener and playMsgId together describe the
     * one voice playing now. They are cleared together in stopPlayVoice and when playback fails.
     */
    public static boolean isPlaying = false;
    public static VoicePlayClickListener currentPlayListener = null;
    public static String playMsgId;
    private ChatMessageBean message;
    private ImageView voiceIconView;
    /**
     * Static, so each construction through the first constructor replaces the list that every
     * listener's completion handler scans.
     */
    public static List<ChatMessageBean> mDatas;
    private ImageView iv_read_status;
    private BaseAdapter adapter;
    private AnimationDrawable voiceAnimation = null;
    private MediaPlayer mediaPlayer = null;
    private Activity activity;
    /**
     * When true, finishing playback scans mDatas from position onward for another unread received
     * voice.
     */
    public boolean isstop = false;
    private ProgressBar progress_bar;
    private int position;
    /**
     * Set only by the second constructor. It is used instead of adapter whenever the message's
     * filter type is "2".
     */
    private MessageFilterListAdapter messageFilterListAdapter;

    String chatTo;
    private int chatType;
    /**
     * Builds a listener for the main chat list: adapter is refreshed, and position, isstop and
     * mDatas drive auto-continue.
     */
    public VoicePlayClickListener(ChatMessageBean message, String chatTo, ImageView v,
                                  ImageView iv_read_status, BaseAdapter adapter, Activity activity, ProgressBar progress_bar, int position,
                                  boolean isstop, List<ChatMessageBean> mDatas) {
        this.message = message;
        this.iv_read_status = iv_read_status;
        this.adapter = adapter;
        voiceIconView = v;
        this.activity = activity;
        chatType = message.getType();
        this.chatTo = chatTo;
        this.progress_bar = progress_bar;
        this.position = position;
        this.isstop = isstop;
        this.mDatas = mDatas;
    }


    /**
     * Builds a listener for the filtered history list. adapter and position stay unset and isstop
     * is false, so this form suits messages whose filter type is "2".
     */
    public VoicePlayClickListener(ChatMessageBean message, String chatTo, ImageView mIvanimations, ImageView iv_read_status, MessageFilterListAdapter messageFilterListAdapter, Activity activity, ProgressBar progrss_bar) {
        this.message = message;
        this.iv_read_status = iv_read_status;
        this.messageFilterListAdapter = messageFilterListAdapter;
        voiceIconView = mIvanimations;
        this.activity = activity;
        chatType = message.getType();
        this.chatTo = chatTo;
        this.progress_bar = progrss_bar;
        this.isstop = false;
    }

    /**
     * Releases audio focus, restores the static icon for the message's direction and clears the
     * shared playback state. It also drops the activity reference, then refreshes the list that
     * owns this message.
     */
    public void stopPlayVoice() {
        ChatUtils.muteAudioFocus(activity,false);
        if(voiceAnimation != null) {
            voiceAnimation.stop();
        }
        if(message.getDirect() == 1) {
            voiceIconView.setBackgroundResource(R.drawable.voice_large_right);
        } else {
            voiceIconView.setBackgroundResource(R.drawable.voice_large_left);
        }
        // stop play voice
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        isPlaying = false;
        playMsgId = null;
        currentPlayListener = null;
        activity = null;
        // Filter type "2" belongs to the history list built by the second constructor; any other
        // type refreshes the main chat adapter.
        if(TextUtils.equals(message.getMsgFilterType(),"2")){
            messageFilterListAdapter.notifyDataSetChanged();
        }else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Audio focus is taken before the existence check. A missing file returns without touching the
     * shared playback fields.
     */
    public void playVoice(String filePath) {
        ChatUtils.muteAudioFocus(activity,true);
        // play local voice file
        boolean exists = new File(filePath).exists();
        if (!exists){
            return;
        }
        playMsgId = message.getMsgId();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Any earlier player held by this instance is stopped and released before a new one is
        // created.
        if (mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // The stored flag defaults to false, which means loudspeaker output on the music stream.
        // True routes audio to the earpiece on the voice-call stream in communication mode.
        boolean isSpeaker = SharedPreferencesUtil.getInstance().get("setting_chat_user_telephone", false);
        if(!isSpeaker) {
            if (audioManager !=null){
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // A zero music volume would make playback silent, so the user is asked to turn it
                // up.
                if(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0){
                    UiUtil.showToast(R.string.ImModule_turn_up);
                }
            }
        } else {
            // close speaker
            if (audioManager !=null){
                audioManager.setSpeakerphoneOn(false);
                audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE,
                        AudioManager.ROUTE_ALL);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        }
        try {
            mediaPlayer.setDataSource(filePath);
            // prepare is synchronous, so a bad or unreadable file throws into the catch block
            // before any shared state is set.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    // The player is released and nulled before stopPlayVoice runs, so that method
                    // skips its own stop and release on the finished player.
                    mediaPlayer.release();
                    mediaPlayer = null;
                    stopPlayVoice(); // stop animation
                    if(isstop){
                        // Example: position 3 in a list of 10 checks items 3 to 9 and posts one
                        // event for the first unread received voice whose type matches this
                        // message. The bundle carries this listener's position, not the matched
                        // index.
                        if(mDatas != null && mDatas.size() >  0) {
                            if(position < mDatas.size()){
                                for (int i = position; i < mDatas.size(); i++) {
                                    ChatMessageBean msg = mDatas.get(i);
                                    if (msg.getType() == message.getType() && msg.getIsVoiceRead() == false && msg.getDirect() == 1) {
                                        UIEvent event = new UIEvent("event_voicetext");
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("position", position);
                                        bundle.putInt("type",msg.getType());
                                        bundle.putString("code", "voice");
                                        event.setBundle(bundle);
                                        event.post();
                                        break;
                                    }
                                }
                            }

                        }
                    }

                }

            });
            // Shared state is set only after preparation succeeded, which marks this instance as
            // the one a later tap must stop.
            isPlaying = true;
            currentPlayListener = this;
            mediaPlayer.start();
            showAnimation();

            // mark received voice as read
            if(message.getDirect() == 1) {
                // Only messages whose send state is not 1 and whose unread marker is still visible
                // are updated. The database write is skipped for filter type "2".
                if(message.getSendState() != 1){
                    if (iv_read_status != null && iv_read_status.getVisibility() == View.VISIBLE) {
                        iv_read_status.setVisibility(View.INVISIBLE);
                        if (!TextUtils.equals(message.getMsgFilterType(),"2")) {
                            // 更新消息状态
                            CmeIM.updateMessage(message);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the player and the shared state are undone, so the next tap starts fresh.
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
        } else {
            voiceIconView.setBackgroundResource(R.drawable.voice_to_icon);
        }
        // The cast requires both drawables to be animation drawables. The reference is kept so
        // stopPlayVoice can stop it.
        voiceAnimation = (AnimationDrawable) voiceIconView.getBackground();
        voiceAnimation.start();
    }
    @Override
    public void onClick(View v) {
        String st = activity.getResources().getString(R.string.Is_download_voice_click_later);
        // A tap on the message already playing acts as a stop toggle. A tap on any other message
        // stops the current one and then goes on to play this one.
        if (isPlaying) {
            if(playMsgId != null && playMsgId.equals(message.getMsgId())) {
                currentPlayListener.stopPlayVoice();
                return;
            }
            currentPlayListener.stopPlayVoice();
        }

        String localFilePath = message.getLocalFilePath();
        // Direction 2 with an existing local file plays directly. Otherwise a non-empty path plays
        // or re-downloads only when send state is 1 and does nothing for other states. An empty
        // path always downloads.
        if (message.getDirect()== 2 && !TextUtils.isEmpty(localFilePath) && new File(localFilePath).exists()) {
            playVoice(localFilePath);
        }else if (!TextUtils.isEmpty(localFilePath)){
            if (message.getSendState()==1){//已经发送成功，但本地没有记录的消息，下载到本地播放
                File file=new File(localFilePath);
                if (file.exists()&&file.isFile()){
                    playVoice(localFilePath);
                }else {
                    //缓存文件已删除，需要重新从服务器下载
                    downLoadVoiceFileFromServer(message);
                }
            }
        } else {
            //从服务器下载文件
            downLoadVoiceFileFromServer(message);
        }
    }

    /**
     * 下载语音文件
     * @param chatMessageBean
     */
    private void downLoadVoiceFileFromServer(final ChatMessageBean chatMessageBean) {
        // The message content is parsed as SendVoiceBean JSON. If parsing yields null or the built
        // URL is empty, nothing happens and no progress is shown.
        SendVoiceBean sendVoiceBean = GsonUtils.parseJsonWithGson(chatMessageBean.getContent(), SendVoiceBean.class);
        if (sendVoiceBean!=null){
            // The server file is looked up by the voice id with an .mp3 suffix, while the local
            // copy is named after originalName.
            String downloadUrl = BaseImageUtils.getDownloadUrl(sendVoiceBean.getId()+".mp3");
            if (!TextUtils.isEmpty(downloadUrl)){
                if (progress_bar!=null){
                    progress_bar.setVisibility(View.VISIBLE);
                }
                DownLoadFileUtils.downLoadFile(downloadUrl, sendVoiceBean.getOriginalName(), new DownLoadFileUtils.DownloadListener() {
                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadSuccess(File file) {
                        if (progress_bar!=null){
                            progress_bar.setVisibility(View.GONE);
                        }
                        // The new path is stored on the message after playback starts, so the next
                        // tap finds the file locally instead of downloading again.
                        if (file.exists()&&file.isFile()){
                            //播放语音
                            playVoice(file.getAbsolutePath());
                            //保存播放路径，下次可以再次播放不需要下载
                            chatMessageBean.setLocalFilePath(file.getAbsolutePath());
                            //更新消息为已查看
                            chatMessageBean.setIsRead(true);
                            chatMessageBean.setIsVoiceRead(true);
                            // History-list messages only refresh the view; main-list messages are
                            // also written back through CmeIM.
                            if (TextUtils.equals(message.getMsgFilterType(),"2")){
                                messageFilterListAdapter.notifyDataSetChanged();
                            }else {
                                adapter.notifyDataSetChanged();
                                CmeIM.updateMessage(message);
                            }

                        }
                    }

                    @Override
                    public void onDownLoadFail(String error) {
                        // Failure only hides the progress bar and logs; the message keeps its
                        // previous local path.
                        LogUtils.i("下载失败："+error);
                        if (progress_bar!=null){
                            progress_bar.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }
}
