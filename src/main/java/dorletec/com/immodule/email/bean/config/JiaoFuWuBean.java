/*
 * Describes one stored file by id, originalName, fileType, frameName, createTime, fileSize,
 * fileTypeDetail and filePath, all strings and null until set, with plain getters and setters.
 * Like CheckUploadFilesBean.ListBean, it keeps size and time as text. It adds an id and a
 * fileType, and it names the file by originalName rather than fileName.
 */
package dorletec.com.immodule.email.bean.config;

import java.io.Serializable;

public class JiaoFuWuBean implements Serializable {
    private String id;
    private String originalName;
    private String fileType;
    private String frameName;
    private String createTime;
    private String fileSize;
    private String fileTypeDetail;
    private String filePath;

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

    public String getFrameName() {
        return frameName;
    }

    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileTypeDetail() {
        return fileTypeDetail;
    }

    public void setFileTypeDetail(String fileTypeDetail) {
        this.fileTypeDetail = fileTypeDetail;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
