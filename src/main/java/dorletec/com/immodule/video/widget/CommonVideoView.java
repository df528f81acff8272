/*
 * Builds a full-size VideoView with the system MediaController in code and overlays two text
 * buttons at the top corners: back at the start, full-screen at the end. Taps on the buttons are
 * only forwarded to OnViewItemClickListener, so the host decides what back and full screen do. The
 * host calls onPause to remember the playback position and calls resetSize after an orientation
 * change, which seeks back to that position.
 */
package dorletec.com.immodule.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Video player of the chat video viewer: plays a local path or URL with the system controller,
 * and has a back and a full-screen button.
 */
public class CommonVideoView extends FrameLayout {
    private final VideoView videoView;
    private OnViewItemClickListener onViewItemClickListener;
    /**
     * Playback position in milliseconds, saved by onPause; it stays 0 until a pause happens while
     * the video is playing.
     */
    private int position;

    public CommonVideoView(Context context) {
        this(context, null);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        // Added first so that the buttons, added later, draw above the video.
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setMediaController(new MediaController(context));
        TextView back = new TextView(context);
        back.setText("返回");
        back.setPadding(24, 24, 24, 24);
        // A tap is ignored while no listener is set.
        back.setOnClickListener(v -> {
            if (onViewItemClickListener != null) {
                onViewItemClickListener.onBackIvClick();
            }
        });
        addView(back, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        TextView fullScreen = new TextView(context);
        fullScreen.setText("全屏");
        fullScreen.setPadding(24, 24, 24, 24);
        fullScreen.setOnClickListener(v -> {
            if (onViewItemClickListener != null) {
                onViewItemClickListener.changeFullScreen();
            }
        });
        addView(fullScreen, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Plays from the start of the given source; it does not seek to the saved position.
     */
    public void start(String url) {
        videoView.setVideoPath(url);
        videoView.start();
    }

    public void onPause() {
        // Only a playing video saves its position, so pausing an already paused view keeps the
        // earlier value.
        if (videoView.isPlaying()) {
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    /** Landscape fills the screen; portrait keeps the player's width and fits its height. */
    public void resetSize(boolean isLand) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = isLand ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }
        // Zero means nothing was saved, so no seek is made.
        if (position > 0) {
            videoView.seekTo(position);
        }
    }

    public void setOnViewItemClickListener(OnViewItemClickListener listener) {
        this.onViewItemClickListener = listener;
    }

    public interface OnViewItemClickListener {
        void onBackIvClick();

        void changeFullScreen();
    }
}
