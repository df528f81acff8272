/*
 * Hands a download to DownLoadFileUtils and turns its callbacks into view calls: progress against
 * a total of 100, then either true with the saved file's absolute path or false with an empty
 * path.
 */
package com.zenvatra.coreuimodule.base.bigimage;

import com.zenvatra.corelib.utils.http.DownLoadFileUtils;
import com.zenvatra.coreuimodule.base.mvp.RxPresenter;

import java.io.File;

public class DownLoadFilePresenter extends RxPresenter<DownLoadFileContract.IDownLoadFileView> implements DownLoadFileContract.IDownLoadFilePresenter {

    @Override
    public void downLoadFile(String url, String fileName) {
        DownLoadFileUtils.downLoadFile(url, fileName, new DownLoadFileUtils.DownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // Each callback checks mView first, so a callback that arrives while no view is
                // set is dropped.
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
        // Pictures take the same path as any other file.
        downLoadFile(url, fileName);
    }
}
