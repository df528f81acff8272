/*
 * Serializable pairing of a user id with the StarPlayer that shows that user's video.
 */
package dorletec.com.immodule.meet.listener.view;

import java.io.Serializable;

public class ViewPosition implements Serializable {
    private String userId;
    /**
     * Set apart from userId, so a pair can hold an id with no player yet, or the reverse.
     */
    private com.starrtc.starrtcsdk.core.player.StarPlayer videoPlayer;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public com.starrtc.starrtcsdk.core.player.StarPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public void setVideoPlayer(com.starrtc.starrtcsdk.core.player.StarPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }
}
