/*
 * Plain serializable holder for three strings with a getter and setter each; nothing checks or
 * derives them, so whatever is set, null included, is returned unchanged, and a serialized copy
 * carries all three.
 */
package com.zenvatra.coreuimodule.base.filechoose;

import java.io.Serializable;

/**
 * The file picked for upload: path, name and the server's file type value.
 */
public class AttachmentBean implements Serializable {
    private String filePath;
    private String fileName;
    private String fileType;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
