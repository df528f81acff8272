/*
 * Describes a video with ids for the video and its thumbnail, a duration kept as text, and integer
 * width and height, all read and written through plain getters and setters.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class VideoContentModule implements Serializable {
    /**
     * height and width are ints that default to 0 when absent, so 0 cannot be told apart from a
     * missing size. Integer division such as width / height throws ArithmeticException when height
     * is 0.
     */
    private int height;
    private String videoDuration;
    private String videoId;
    private String videoThumbnailId;
    private int width;

    public VideoContentModule() {
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoThumbnailId() {
        return videoThumbnailId;
    }

    public void setVideoThumbnailId(String videoThumbnailId) {
        this.videoThumbnailId = videoThumbnailId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
