/*
 * Content of a chat file message: the original file name, id and type, the size as filesSize, and
 * a display size split into showSize and showUnit. All fields have plain getters and setters.
 */
package intelligent.dorletec.com.chat.file;

import java.io.Serializable;

/**
 * 聊天的文件消息内容实体
 */
public class ChatMessageContentFile implements Serializable {

    private String originalName;
    /**
     * Read together with showUnit, for example showSize 1.5 with showUnit "MB"; filesSize holds
     * the size separately, so the two must be updated together.
     */
    private float showSize;
    private String id;
    private float filesSize;
    private String fileType;
    private String showUnit;

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public float getShowSize() {
        return showSize;
    }

    public void setShowSize(float showSize) {
        this.showSize = showSize;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getFilesSize() {
        return filesSize;
    }

    public void setFilesSize(float filesSize) {
        this.filesSize = filesSize;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getShowUnit() {
        return showUnit;
    }

    public void setShowUnit(String showUnit) {
        this.showUnit = showUnit;
    }
}
