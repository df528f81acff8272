// Stand-in for AndServer 1.1 (com.yanzhenjie.andserver.upload.HttpFileUpload): commons-fileupload over an HttpUploadContext.
package com.yanzhenjie.andserver.upload;

import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUpload;

public class HttpFileUpload extends FileUpload {
    public HttpFileUpload(FileItemFactory factory) {
        super(factory);
    }
}
