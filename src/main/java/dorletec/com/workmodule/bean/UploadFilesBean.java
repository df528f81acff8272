package dorletec.com.workmodule.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Files offered for upload on the accept/approve screens, from /cme-sso-app/space/gete_file_datainfo.
 */
public class UploadFilesBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String fileName;

        public String getFileName() {
            return fileName;
        }
    }
}
