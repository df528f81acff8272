/*
 * Runs file downloads for an IDownLoadFileView. DownLoadFileUtils does the transfer, and its
 * listener callbacks reach the view as a success with the saved file's absolute path, as progress,
 * or as a failure with an empty path.
 */
package intelligent.dorletec.com.chat.file;

import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.io.File;

public class DownLoadFilePresenter extends RxPresenter<DownLoadFileContract.IDownLoadFileView> implements DownLoadFileContract.IDownLoadFilePresenter {

    @Override
    public void downLoadFile(String url, String fileName) {
        DownLoadFileUtils.downLoadFile(url, fileName, new DownLoadFileUtils.DownloadListener() {

            @Override
            public void onDownloadSuccess(File file) {
                mView.onDownLoadResult(true, file.getAbsolutePath());
            }

            @Override
            public void onDownloading(int progress) {
                // The int progress becomes cur with a fixed total of 100, so the view receives,
                // for example, 42 and 100.
                mView.downLoadProgress(progress, 100);
            }

            @Override
            public void onDownLoadFail(String error) {
                // The error text is dropped; the view only learns of the failure and gets an empty
                // path.
                mView.onDownLoadResult(false, "");
            }

        });
    }
}
