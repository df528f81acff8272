/*
 * Serializable description of one file in a chat message: its names, two paths, type and category,
 * a raw size, and a separate display size with its unit.
 */
package com.zenvatra.corelib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class ChatMessageContentFile implements Serializable {
    private String absolutePath;
    private String category;
    private String fileType;
    /**
     * An int, so the largest raw size it can hold is 2147483647; nothing here links it to
     * showSize.
     */
    private int filesSize;
    private String id;
    private String name;
    /**
     * originalName and name are kept apart, and neither is derived from the other or from path.
     */
    private String originalName;
    private String path;
    /**
     * showSize and showUnit are set independently and not computed from filesSize, so a display
     * such as 1.5 with MB must be supplied already converted.
     */
    private double showSize;
    private String showUnit;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getFilesSize() {
        return filesSize;
    }

    public void setFilesSize(int filesSize) {
        this.filesSize = filesSize;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public double getShowSize() {
        return showSize;
    }

    public void setShowSize(double showSize) {
        this.showSize = showSize;
    }

    public String getShowUnit() {
        return showUnit;
    }

    public void setShowUnit(String showUnit) {
        this.showUnit = showUnit;
    }
}
