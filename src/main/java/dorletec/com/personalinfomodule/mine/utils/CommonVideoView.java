/*
 * A FrameLayout video player whose controls come from its own inflated layout once it has been
 * inflated from XML; onFinishInflate looks up the child views, registers this class as their
 * listener and hides the controls. start(url) hands the URI to the inner VideoView and disables
 * the pause button and seek bar until onPrepared reads the duration, sizes the seek bar, starts
 * playback and begins a Handler loop. That loop sets the weight of the iv_seek bar from the play
 * position. Taps on the overlay slide the control bar up or down, and seek bar drags pause, seek
 * and resume. Hosts call onPause to stop playback and the loop, and may set a listener for the
 * back button.
 */
package dorletec.com.personalinfomodule.mine.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import dorletec.com.personalinfomodule.R;

import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.UiUtil;

import java.text.DecimalFormat;
import java.util.Timer;

/**
 * 封装视频控件
 */
public class CommonVideoView extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, View.OnTouchListener, View.OnClickListener, Animator.AnimatorListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Kept for inflating the layout and reading the theme colour; the screen button casts it to
     * Activity, so that click needs an Activity context.
     */
    private Context context;

    private boolean isShowBack = false;
    private VideoView videoView;
    /**
     * Length in milliseconds from VideoView, set in onPrepared and used as the seek bar maximum,
     * so seek bar progress is also in milliseconds.
     */
    private int duration;
    private LinearLayout videoPauseBtn;
    private ImageView videoPlayImg;
    private ImageView videoPauseImg;
    private LinearLayout videoControllerLayout;
    private ProgressBar progressBar;
    private TextView videoCurTimeText;
    private TextView videoTotalTimeText;
    private SeekBar videoSeekBar;
    private LinearLayout touchStatusView;
    private ImageView touchStatusImg;
    private TextView touchStatusTime;
    private Timer timer = new Timer();
    private int touchStep = 1000;
    private int touchPosition = -1;
    private float touchLastX;
    /**
     * True while the control bar sits in its shown position; it flips only when a slide animation
     * ends.
     */
    private boolean videoControllerShow = true;
    /**
     * True while a slide animation runs; onClick starts no new slide until onAnimationEnd clears
     * it.
     */
    private boolean animation = false;
    /**
     * Used only as the message's what code, not as a delay.
     */
    private static final int UPDATE_VIDEO_SEEKBAR = 1000;
    private String formatTotalTime;
    private int position;
    private ImageView iv_seek;

    public CommonVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Each update message posts the next one 40 ms later, so the loop runs until its messages are
     * removed; while the video is not playing it keeps ticking without touching the bar.
     */
    private Handler videoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_VIDEO_SEEKBAR) {
                if (videoView.isPlaying()) {
                    try {
                        // Example: at 30000 of 120000 ms the ratio is 0.25, formatted as "25",
                        // giving weight 25. With a zero duration the ratio is not finite, the text
                        // cannot be parsed as an integer, and the catch skips that tick.
                        double decimal = (double) videoView.getCurrentPosition() / (double) videoView.getDuration();
                        String string = new DecimalFormat("0").format(decimal * 100);
                        setIvProgress(Integer.valueOf(string));
                    } catch (Exception e) {

                    }
                }
                videoHandler.sendEmptyMessageDelayed(UPDATE_VIDEO_SEEKBAR, 40);
            }
        }

    };

    /**
     * 设置播放进度条
     *
     * @param percent
     */
    private void setIvProgress(int percent) {
        // The bar's width comes from its layout weight, so the share a given percent gives depends
        // on the weights in the inflated layout; the cast requires iv_seek's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) iv_seek.getLayoutParams();
        ll.weight = percent;
        iv_seek.setLayoutParams(ll);
    }

    public CommonVideoView(Context context) {
        this(context, null);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The child views are looked up only in onFinishInflate, so this needs the view to have been
     * inflated from XML first.
     */
    public void start(String url) {
        // Re-enabled in onPrepared once the video is ready.
        videoPauseBtn.setEnabled(false);
        videoSeekBar.setEnabled(false);
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnPreparedListener(this);
    }

    /**
     * Fills the parent in both directions; the LinearLayout params suit a LinearLayout parent.
     */
    public void setFullScreen() {
        touchStatusImg.setImageResource(R.drawable.icon_login_password);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        videoView.requestLayout();
    }

    public void setNormalScreen() {
        touchStatusImg.setImageResource(R.drawable.icon_login_password);
        // The layout params height is in pixels, so the normal-screen height is 400 px whatever
        // the screen density.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
        videoView.requestLayout();
    }

    /**
     * Builds the child views first, then hides the controls, back button, play image and touch
     * status view, so playback starts with no controls showing.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        goneControllerView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with no root; addView at the end gives it this FrameLayout's default
        // match-parent params.
        View view = layoutInflater.inflate(R.layout.common_video_view, null);
        //触摸控件，由于videoView不能监听点击事件，所以放置一个覆盖在videoview上的空layout
        FrameLayout frameLayout = view.findViewById(R.id.viewBox);
        videoView = view.findViewById(R.id.videoView);
        //播放暂停布局
        videoPauseBtn = view.findViewById(R.id.videoPauseBtn);
        //横竖屏切换按钮
        LinearLayout screenBtn = view.findViewById(R.id.screen_status_btn);
        //控制栏布局
        videoControllerLayout = view.findViewById(R.id.videoControllerLayout);
        //控制栏触摸布局
        touchStatusView = view.findViewById(R.id.touch_view);
        touchStatusImg = view.findViewById(R.id.touchStatusImg);
        touchStatusTime = view.findViewById(R.id.touch_time);

        videoCurTimeText = view.findViewById(R.id.videoCurTime);
        videoTotalTimeText = view.findViewById(R.id.videoTotalTime);
        videoSeekBar = view.findViewById(R.id.videoSeekBar);
        videoPlayImg = view.findViewById(R.id.videoPlayImg);
        videoPlayImg.setVisibility(View.GONE);
        videoPauseImg = view.findViewById(R.id.videoPauseImg);
        progressBar = view.findViewById(R.id.progressBar);
        iv_seek = view.findViewById(R.id.iv_seek);
        // If reading the theme colour throws, the bar keeps the background from the layout.
        try {
            int themeColor = UiUtil.getThemeColor(context);
            iv_seek.setBackgroundColor(themeColor);
        } catch (Exception e) {

        }
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        videoPauseBtn.setOnClickListener(this);
        videoSeekBar.setOnSeekBarChangeListener(this);
        videoPauseBtn.setOnClickListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        screenBtn.setOnClickListener(this);
        videoPlayImg.setOnClickListener(this);
        videoView.setOnErrorListener(this);
        // The overlay gets both listeners; onTouch returns false, so taps still reach onClick and
        // drive the control bar slide.
        frameLayout.setOnTouchListener(this);
        frameLayout.setOnClickListener(this);
        addView(view);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        //获取视频总时长
        duration = videoView.getDuration();
        // Example: 125400 ms gives 125 s, so [2, 5] is shown as "02:05".
        int[] minuteAndSecond = getMinuteAndSecond(duration);
        videoTotalTimeText.setText(String.format("%02d:%02d", minuteAndSecond[0], minuteAndSecond[1]));

        formatTotalTime = String.format("%02d:%02d", minuteAndSecond[0], minuteAndSecond[1]);
        //设置进度条最大值
        videoSeekBar.setMax(duration);
        // Controls are enabled only now, undoing start(), before playback and the progress loop
        // begin.
        videoPauseBtn.setEnabled(true);
        videoSeekBar.setEnabled(true);
        progressBar.setVisibility(View.GONE);
        mediaPlayer.start();
        startSeekBar();
    }

    /**
     * 进度条逐渐改变
     */
    private void startSeekBar() {
        videoHandler.removeMessages(UPDATE_VIDEO_SEEKBAR);
        videoHandler.sendEmptyMessageDelayed(UPDATE_VIDEO_SEEKBAR, 100);
    }

    /**
     * The loop skips updates once playback stops, so the bar is filled to 100 here.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        setIvProgress(100);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        LogUtils.i("aijie", "播放出错：what: " + i);
        LogUtils.i("aijie", "播放出错：extra: " + i1);
        // Returning false leaves the error to VideoView's own handling.
        return false;
    }

    /**
     * Returning false lets the overlay's click listener still receive the tap.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        motionEvent.getAction();
        return false;
    }

    /**
     * Converts milliseconds to [minutes, seconds] by integer division; minutes are not capped, so
     * 3725000 gives [62, 5], and a negative time such as -1 truncates to 0 seconds and gives [0,
     * 0].
     */
    private int[] getMinuteAndSecond(int longTime) {
        longTime = longTime / 1000;
        int[] result = new int[2];
        result[0] = longTime / 60;//分
        result[1] = longTime % 60;//秒
        return result;
    }

    /**
     * Optional; while it is null a back click neither pauses nor reports.
     */
    private OnViewItemClickListener onViewItemClickListener;


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // This runs before any id check. With a listener set, a back click pauses playback,
        // then the id branches still run.
        if (onViewItemClickListener != null && id == R.id.iv_back) {
            videoView.pause();
        }
        if (id == R.id.videoPlayImg) {
            videoView.start();
            startSeekBar();
            videoPlayImg.setVisibility(View.INVISIBLE);
            videoPauseImg.setImageResource(R.drawable.open_icon);
        } else if (id == R.id.videoPauseBtn) {
            // Toggles playback; resuming also restarts the progress loop, which onPause may have
            // stopped.
            if (videoView.isPlaying()) {
                videoView.pause();
                videoPauseImg.setImageResource(R.drawable.open_icon);
                videoPlayImg.setVisibility(View.VISIBLE);
            } else {
                videoView.start();
                startSeekBar();
                videoPauseImg.setImageResource(R.drawable.open_icon);
                videoPlayImg.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.viewBox) {
            // The bar's y is read at click time, so each slide starts from wherever the bar is
            // now.
            float y = videoControllerLayout.getY();
            ObjectAnimator animator;
            if (!animation && videoControllerShow) {
                animation = true;
                // Hides by sliding down by the bar's height, e.g. y 600 with height 80 animates
                // from 600 to 680 over 200 ms.
                animator = ObjectAnimator.ofFloat(videoControllerLayout, "y", y, y + videoControllerLayout.getHeight());
                animator.setDuration(200);
                animator.start();
                animator.addListener(this);
            } else {
                if (!animation) {
                    animation = true;
                    // Shows by sliding back up by the same height; the else branch does nothing
                    // while a slide is still running.
                    animator = ObjectAnimator.ofFloat(videoControllerLayout, "y", y, y - videoControllerLayout.getHeight());
                    animator.setDuration(200);
                    animator.start();
                    animator.addListener(this);
                }
            }
        } else if (id == R.id.screen_status_btn) {
            // Flips between portrait and landscape; any other orientation value leaves the request
            // unchanged.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (id == R.id.iv_back) {
            if (onViewItemClickListener != null) {
                onViewItemClickListener.onBackIvClick();
            }
        }

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clearing the flag allows the next tap, and flipping the state makes that tap slide the
        // other way.
        animation = false;
        videoControllerShow = !videoControllerShow;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress is in milliseconds because the maximum is the duration, so it converts straight
        // to mm:ss.
        int[] current = getMinuteAndSecond(i);
        videoCurTimeText.setText(String.format("%02d:%02d", current[0], current[1]));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Playback pauses for the whole drag; onStopTrackingTouch resumes it.
        videoView.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to where the thumb was released and always resumes, even if the video was paused
        // before the drag.
        videoView.seekTo(videoSeekBar.getProgress());
        videoView.start();
        startSeekBar();
        videoPlayImg.setVisibility(View.INVISIBLE);
        videoPauseImg.setImageResource(R.drawable.open_icon);
    }

    public void onPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        // The progress loop is stopped whether or not the video was playing at this call.
        videoHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the Timer once the view leaves the window.
        timer.cancel();
    }

    public void goneControllerView() {
        videoControllerLayout.setVisibility(View.GONE);
        // findViewById searches this view's children, which include the inflated layout added in
        // initView.
        findViewById(R.id.iv_back).setVisibility(View.GONE);
        videoPlayImg.setVisibility(View.GONE);
        touchStatusView.setVisibility(View.GONE);
    }

    /**
     * Callback to the host, fired from onClick when the back button is tapped.
     */
    public interface OnViewItemClickListener {
        void onBackIvClick();
    }

    public void setOnViewItemClickListener(OnViewItemClickListener onViewItemClickListener) {
        this.onViewItemClickListener = onViewItemClickListener;
    }
}
