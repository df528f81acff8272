/*
 * Speaks Chinese text through one app-wide TextToSpeech engine, either speaking directly or
 * synthesizing to a WAV file that a MediaPlayer then plays. speak() starts synthesis to the file.
 * The engine's done callback then either ends there or loads the file into the player. The
 * player's prepared, completion and error listeners move currentState through PREPARING, PLAYING
 * and IDLE or STOPPED. State, the current file and the progress listener are shared between
 * callers and these asynchronous callbacks, and some steps take the instance lock. release() tears
 * down both engine and player and clears the singleton.
 */
package com.zenvatra.corelib.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public class TTSManager {

    /**
     * Created lazily by getInstance() and cleared by release().
     */
    private static TTSManager instance;
    private TextToSpeech tts;
    /**
     * Becomes true only inside onInit, after the engine starts and accepts the Chinese locale.
     * Together with isSuccessed and isLanguage, it decides which toast speak() and speakText()
     * show.
     */
    private boolean isInitialized = false;
    private boolean isSuccessed = true;
    private boolean isLanguage = true;
    private Context context;
    private MediaPlayer mediaPlayer;
    /**
     * Set true only by onPrepared, and cleared before each new synthesis. speak() resumes instead
     * of re-synthesizing only while it is true.
     */
    private boolean isPrepared = false;
    private String utteranceId;
    /**
     * The last text sent for synthesis. speak() compares new text against it to decide whether to
     * toggle playback or start over.
     */
    private String speekText;
    // true: 合成完成即结束; false: 合成到文件后用 MediaPlayer 播放
    private boolean useTTS = false;
    /**
     * The name is fixed, so every synthesis writes to the same path and the previous file is
     * deleted first.
     */
    private String audioFileName = "tts_audio.wav";
    /**
     * Assigned only when synthesizeToFile reports SUCCESS, and nulled whenever the file is
     * deleted.
     */
    private File currentAudioFile;
    /**
     * Notified when an utterance finishes in useTTS mode or when playback completes. clearSpeek()
     * removes it, so callers must set it again afterwards.
     */
    private TTSProgressListener progressListener;
    
    public interface TTSProgressListener {
        void onDone();
    }

    public void setUseTTS(boolean useTTS) {
        this.useTTS = useTTS;
    }   

    public void setProgressListener(TTSProgressListener listener) {
        this.progressListener = listener;
    }


    // 播放状态枚举
    public enum TTSState {
        IDLE,           // 空闲状态
        SYNTHESIZING,   // 语音合成中
        PREPARING,      // 准备播放中
        PLAYING,        // 正在播放
        PAUSED,         // 暂停状态
        STOPPED         // 停止状态
    }

    private TTSState currentState = TTSState.IDLE;
    

    /**
     * Playback position in milliseconds, saved by pause() and used by resume().
     */
    private int currentPosition = 0;

    /**
     * Engine setup finishes asynchronously, so isInitialized stays false until onInit runs. Until
     * then, speak() only shows the "initializing" toast.
     */
    private TTSManager(Context context) {
        this.context = context;
        this.isSuccessed = true;
        this.isLanguage = true;
        initTTS();
        initMediaPlayer();
    }

    public static synchronized TTSManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton does not hold an Activity. The
            // context passed on any later call is ignored.
            instance = new TTSManager(context.getApplicationContext());
        }
        return instance;
    }

    private void initTTS() {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(Locale.CHINA);
                    // Only these two results count as failure. Any other result from setLanguage
                    // is treated as usable.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        isLanguage = false;
                    } else {
                        isInitialized = true;
                        tts.setSpeechRate(1.0f);   // 设置语速
                        tts.setPitch(1.0f);        // 设置音调
                        // Progress listeners are registered only on the success path, so no
                        // callbacks arrive if initialization failed.
                        setTTSListeners();
                    }
                } else {
                    isSuccessed = false;
                }
            }
        });
    }
    
    /**
     * 设置TTS监听器
     */
    private void setTTSListeners() {
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            
            @Override
            public void onStart(String utteranceId) {
            }
            
            @Override
            public void onDone(String utteranceId) {
                // In useTTS mode, finishing synthesis is the end of the request: state returns to
                // IDLE, the listener fires, and the file is not played.
                if (useTTS) {
                    currentState = TTSState.IDLE;
                    if (progressListener != null) {
                        progressListener.onDone();
                    }
                } else {
                    // 音频合成完成，开始播放
                    synchronized (TTSManager.this) {
                        if (mediaPlayer != null && currentAudioFile != null && currentAudioFile.exists()) {
                            try {
                                isPrepared = false;
                                // 重置 MediaPlayer
                                mediaPlayer.reset();
                                // 设置新的音频文件
                                mediaPlayer.setDataSource(currentAudioFile.getAbsolutePath());
                                // This returns at once. Playback actually starts in onPrepared.
                                mediaPlayer.prepareAsync(); // 异步准备
                                currentState = TTSState.PREPARING;
                            } catch (IOException e) {
                                currentState = TTSState.STOPPED;
                            }
                        }
                    }
                }
            }
            
            @Override
            public void onError(String utteranceId) {
                synchronized (TTSManager.this) {
                    // The progress listener is not notified on a synthesis error.
                    currentState = TTSState.STOPPED;
                }
            }
        });
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 准备完成，开始播放
                isPrepared = true;
                currentState = TTSState.PLAYING;
                mp.start();
            }
        });
        
        // isPrepared stays true after completion. Repeating the same text then reaches resume()
        // with state IDLE, which replays from the start.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                currentState = TTSState.IDLE;
                if (progressListener != null) {
                    progressListener.onDone();
                }
            }
        });
        
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                currentState = TTSState.STOPPED;
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
    }
    
    /**
     * 暂停播放
     */
    public void pause() {
        // Acts only while PLAYING. Calling it in any other state does nothing.
        if (mediaPlayer != null && currentState == TTSState.PLAYING) {
            // 记录当前播放位置
            currentPosition = mediaPlayer.getCurrentPosition();
            // 暂停播放
            mediaPlayer.pause();
            currentState = TTSState.PAUSED;
        }
    }

    /**
     * 恢复播放
     */
    public void resume() {
        if (mediaPlayer != null) {
            // After a pause, playback continues from the saved position. In any other state, such
            // as IDLE after completion, it rewinds to 0 and replays. speak() calls this only when
            // isPrepared is true.
            if(currentState == TTSState.PAUSED){
                // 从之前位置继续播放
                mediaPlayer.seekTo(currentPosition);
            }else{
                // 从头开始播放
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
            mediaPlayer.start();
            currentState = TTSState.PLAYING;
        }
    }

    public void speak(String text) {
        // Null or empty text is ignored without a toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (isInitialized) {
            // Repeating the same text toggles playback: it pauses while playing, does nothing while
            // synthesis or preparation is in progress, otherwise resumes or replays the existing
            // file. Only when no prepared file exists does it fall through and synthesize again.
            if (TextUtils.equals(text, speekText)) {             
                if(currentState == TTSState.PLAYING) {
                    pause();
                    return;
                }

                if (currentState == TTSState.SYNTHESIZING || currentState == TTSState.PREPARING) {
                    return;
                }
                if (currentAudioFile != null && isPrepared) {
                    resume();
                    return;
                }
                
            } else {
                // 停止当前播放
                if (mediaPlayer != null) {
                    // New text stops current playback. The same text that reaches this point does
                    // not stop the player, for example after an error left no prepared file.
                    mediaPlayer.stop();
                }
            }

            // 重置播放状态
            isPrepared = false;
            // Each synthesis gets a fresh utterance id.
            utteranceId = StringUtils.uuid();

            speekText = text;
            currentPosition = 0;

            // 清理之前的文件
            if (currentAudioFile != null && currentAudioFile.exists()) {
                currentAudioFile.delete();
                currentAudioFile = null;
            }

            // 开始合成
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
            
            // 使用 synthesizeToFile 生成音频文件
            File audioFile = new File(FileUtils.getFilePathByName(audioFileName), audioFileName);
            
            synchronized (this) {
                // SUCCESS only means the request was queued. The file is written later, and the
                // done callback follows. On failure, currentAudioFile stays null, so repeating the
                // same text falls through and retries synthesis.
                int result = tts.synthesizeToFile(text, params, audioFile.getAbsolutePath());
                if (result == TextToSpeech.SUCCESS) {
                    currentAudioFile = audioFile;
                    currentState = TTSState.SYNTHESIZING;
                }
            }
        } else {
            // Checks run in a fixed order: engine failure first, then a missing or unsupported
            // language; otherwise the engine is assumed to still be starting.
            if (!isSuccessed){
                UiUtil.showToast("语音播报服务初始化失败！");
            } else if (!isLanguage){
                UiUtil.showToast("语言不支持或数据缺失！");
            }else
            {
                UiUtil.showToast("语音播报服务正在初始化，请稍后重试！");
            }
        }
    }

    public synchronized void clearSpeek(){
        if (tts != null) {
            tts.stop();
        }
        // Forgetting the text makes the next speak() call synthesize again, even for the same
        // string.
        speekText = null;
        if (mediaPlayer != null) {
          mediaPlayer.stop();
          mediaPlayer.reset();
        }
        isPrepared = false;
        currentState = TTSState.IDLE;
        currentPosition = 0;
        progressListener = null;
        // 清理音频文件
        if (currentAudioFile != null && currentAudioFile.exists()) {
            currentAudioFile.delete();
            currentAudioFile = null;
        }      
    }

    // 释放资源
    public synchronized void release() {

        // 释放 MediaPlayer
        if (mediaPlayer != null) {
            // After this, getInstance() builds a new manager with a fresh engine and player. A
            // reference kept to this old object has isInitialized false, so speak() and
            // speakText() only show a toast.
            mediaPlayer.release();
            mediaPlayer = null;
        }        

        // 释放 TextToSpeech
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
            isInitialized = false;
        }
        
        // 单例直接销毁实例
        instance = null;
    }

    public void speakText(String text) {
        if (isInitialized) {
            // QUEUE_ADD places the text after any utterance already queued. It goes straight to
            // the engine with no utterance id and never touches the file, the MediaPlayer or
            // currentState.
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
        } else {
            if (!isSuccessed){
                UiUtil.showToast("语音播报服务初始化失败！");
            } else if (!isLanguage){
                UiUtil.showToast("语言不支持或数据缺失！");
            }else
            {
                UiUtil.showToast("语音播报服务正在初始化，请稍后重试！");
            }
        }
    }

    
    public void stopTTS() {
        // Only the engine is stopped. MediaPlayer playback and currentState are left unchanged.
        if (tts != null) {
            tts.stop();
            LogUtils.e("----------stopTTS--------");
        }
    }

}
