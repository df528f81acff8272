/*
 * Describes a local video by file path, thumbnail, id and duration, all Strings. It is built
 * either empty and filled through setters, or in one step through the four-argument constructor.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class VideoLocalModule implements Serializable {
    private String videoId;

    /**
     * Declared explicitly because adding the four-argument constructor removes Java's implicit
     * no-argument one, which new VideoLocalModule() and reflective construction rely on.
     */
    public VideoLocalModule() {
    }

    /**
     * All four parameters are Strings, taken in the order path, thumbnail, id, duration, which
     * differs from the field order. Arguments passed in the wrong order still compile without
     * error.
     */
    public VideoLocalModule(String videoFilePath, String videoThumbnail, String videoId, String videoDuration) {
        this.videoFilePath = videoFilePath;
        this.videoThumbnail = videoThumbnail;
        this.videoId = videoId;
        this.videoDuration = videoDuration;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    private String videoDuration;
    private String videoFilePath;
    private String videoThumbnail;

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }
}
