/*
 * Serializable wrapper around a list of AudioBean entries, each describing one audio item by
 * string fields: duration, file info and type, meeting, name, user name and content.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class AudioFileBean implements Serializable {
    /**
     * Null until setList is called; getList returns the stored list itself rather than a copy, so
     * edits made through it reach this bean.
     */
    private List<AudioFileBean.AudioBean> list;

    public List<AudioFileBean.AudioBean> getList() {
        return list;
    }

    public void setList(List<AudioFileBean.AudioBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries exist without an outer instance.
     */
    public static class AudioBean implements Serializable {
        /**
         * Duration is held as text; nothing here parses it, so a caller that needs a number must
         * convert it and handle a null or malformed value.
         */
        private String duration;
        private String fileInfo;
        private String fileType;
        private String meetingName;
        private String name;
        private String userName;
        private String content;

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getFileInfo() {
            return fileInfo;
        }

        public void setFileInfo(String fileInfo) {
            this.fileInfo = fileInfo;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getMeetingName() {
            return meetingName;
        }

        public void setMeetingName(String meetingName) {
            this.meetingName = meetingName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
