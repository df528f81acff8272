package intelligent.dorletec.com.chat.presenter;

import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import intelligent.dorletec.com.chat.contract.DownLoadFileContract;

import java.io.File;

/**
 * Downloads a chat file or picture and reports the saved path (or the failure) to the view.
 * DownLoadFileUtils chooses the folder from the file name's suffix, so a ".jpg" name lands with
 * the pictures.
 */
public class DownLoadFilePresenter extends RxPresenter<DownLoadFileContract.IDownLoadFileView>
        implements DownLoadFileContract.IDownLoadFilePresenter {

    @Override
    public void downLoadFile(String url, String fileName) {
        DownLoadFileUtils.downLoadFile(url, fileName, new DownLoadFileUtils.DownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                if (mView != null) mView.onDownLoadResult(true, file.getAbsolutePath());
            }

            @Override
            public void onDownloading(int progress) {
                if (mView != null) mView.downLoadProgress(progress, 100);
            }

            @Override
            public void onDownLoadFail(String error) {
                if (mView != null) mView.onDownLoadResult(false, "");
            }
        });
    }

    @Override
    public void downLoadImage(String url, String fileName) {
        downLoadFile(url, fileName);
    }
}
