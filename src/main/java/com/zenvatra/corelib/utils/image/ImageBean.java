/*
 * Holds the file server's reply to an upload as a success flag plus a list of DataBean entries,
 * one per stored file, each carrying its id, original name, type, size texts and pixel dimensions.
 * Values are filled and read through plain setters and getters, and both classes are Serializable
 * so they can be put in intents or bundles. getGson turns a list of entries into JSON text through
 * GsonUtils.
 */
package com.zenvatra.corelib.utils.image;

import com.zenvatra.corelib.utils.GsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The file server's answer to an upload: success and one entry per stored file.
 */
public class ImageBean implements Serializable {

    private boolean success;
    /**
     * Stays null until set, so a reply without entries leaves nothing to iterate.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** The entries as a JSON array. */
    public String getGson(List<DataBean> list) {
        // Serializes the list it is given, not this bean's own data field; pass getData() to get
        // the stored entries as JSON.
        return GsonUtils.parseClassToJson(list);
    }

    /**
     * One stored file as the server describes it; id is the value used to build its show or
     * download URL.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String originalName;
        private String fileType;
        private String filesSize;
        private String showSize;
        private String showUnit;
        /**
         * Width and height stay 0 when the reply does not set them.
         */
        private int width;
        private int height;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOriginalName() {
            return originalName;
        }

        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getFilesSize() {
            return filesSize;
        }

        public void setFilesSize(String filesSize) {
            this.filesSize = filesSize;
        }

        public String getShowSize() {
            return showSize;
        }

        public void setShowSize(String showSize) {
            this.showSize = showSize;
        }

        public String getShowUnit() {
            return showUnit;
        }

        public void setShowUnit(String showUnit) {
            this.showUnit = showUnit;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
