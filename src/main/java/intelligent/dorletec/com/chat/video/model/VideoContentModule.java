/*
 * Describes a sent video: the ids of its thumbnail and of the video, its duration as text, and its
 * pixel height and width. It is a serializable holder with a getter and a setter for each field,
 * and none of them checks its value.
 */
package intelligent.dorletec.com.chat.video.model;

import java.io.Serializable;

public class VideoContentModule implements Serializable {
    private String videoThumbnailId;
    private String videoId;
    private String videoDuration;
    /**
     * Height and width stay 0 until they are set, and nothing here rejects a zero or negative
     * size.
     */
    private int height;
    private int width;

    public String getVideoThumbnailId() {
        return videoThumbnailId;
    }

    public void setVideoThumbnailId(String videoThumbnailId) {
        this.videoThumbnailId = videoThumbnailId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public VideoContentModule() {
    }
}
