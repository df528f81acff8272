/*
 * Wraps a list of file entries: the outer object only holds the list, and each ListBean describes
 * one file by name, path, size, creation time, type detail and frame name, plus a select flag. The
 * list stays null until setList is called, so callers must check it before iterating.
 */
package dorletec.com.immodule.email.bean;

import java.util.List;
import java.io.Serializable;

public class CheckUploadFilesBean implements Serializable {
    private java.util.List<ListBean> list;

    public java.util.List<ListBean> getList() {
        return list;
    }

    public void setList(java.util.List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested class, so entries exist without an outer instance and serialize on their
     * own.
     */
    public static class ListBean implements Serializable {
        private String createTime;
        private String fileName;
        private String filePath;
        /**
         * Size and creation time are strings as received, so sorting or summing them needs parsing
         * first.
         */
        private String fileSize;
        private String fileTypeDetail;
        private String frameName;
        /**
         * Starts false and is the only field that isn't descriptive text about the file.
         */
        private boolean select;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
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

        public String getFrameName() {
            return frameName;
        }

        public void setFrameName(String frameName) {
            this.frameName = frameName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
