/*
 * Holds a content string and a standardId string through plain accessors; the no-argument
 * constructor leaves both null until the setters run, and neither setter checks its input.
 */
package com.zenvatra.corelib.bean.work;

import java.io.Serializable;
import java.util.List;

/**
 * Data bean (JSON / intent extra).
 */
public class EditOrUploadBean implements Serializable {
    private String content;
    private String standardId;

    public EditOrUploadBean() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }
}
