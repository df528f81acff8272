/*
 * Plain mutable holder for one file's metadata. It has eight fields, each read and written through
 * a matching getter and setter with no checks, conversion or derived values. The strings start as
 * null and the two int dimensions start at 0 until set.
 */
package dorletec.com.friendcirclemodule.friendcircle.cloud.bean;

public class FileBean {

    private String fileType;
    /**
     * The size is kept as a String, not a number, so any arithmetic on it needs parsing first.
     */
    private String filesSize;
    private int height;
    private String id;
    private String originalName;
    /**
     * showSize and showUnit are stored separately; nothing here combines them.
     */
    private String showSize;
    private String showUnit;
    private int width;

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

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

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
}
