package com.zenvatra.corelib.bean.mediapicker;

import java.io.File;
import java.io.Serializable;

/**
 * A picture or video picked with the media picker: its local path and size in bytes.
 */
public class Photo implements Serializable {
    private String path;
    private long size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        String oldPath = this.path;
        this.path = path;
        if (path != null && (size == 0 || (oldPath != null && !oldPath.equals(path)))) {
            size = new File(path).length();
        }
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
