/*
 * Describes a video on the device: file path, thumbnail, duration text and an id, all set together
 * by the four-argument constructor.
 */
package intelligent.dorletec.com.chat.video.model;

import java.io.Serializable;

public class VideoLocalModule implements Serializable {
    private String videoThumbnail;
    private String videoFilePath;
    private String videoDuration;

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    /**
     * Leaves every field null.
     */
    public VideoLocalModule() {
    }

    private String videoId;

    /**
     * The arguments come in the order path, thumbnail, id, duration, which differs from the field
     * order. Swapping two of these strings still compiles.
     */
    public VideoLocalModule(String videoFilePath, String videoThumbnail, String videoId, String videoDuration) {
        this.videoFilePath = videoFilePath;
        this.videoThumbnail = videoThumbnail;
        this.videoId = videoId;
        this.videoDuration = videoDuration;
    }
}
