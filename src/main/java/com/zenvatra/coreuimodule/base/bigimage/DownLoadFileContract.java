package com.zenvatra.coreuimodule.base.bigimage;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

/**
 * Download of one file: the presenter fetches it, the view gets the progress and the result.
 */
public interface DownLoadFileContract {

    interface IDownLoadFilePresenter {
        void downLoadFile(String url, String fileName);

        /** A picture; DownLoadFileUtils puts it with the pictures by its suffix. */
        void downLoadImage(String url, String fileName);
    }

    interface IDownLoadFileView extends BaseContract.BaseView {
        /**
         * @param result  true when the file was saved
         * @param fileDir path of the saved file, "" on failure
         */
        void onDownLoadResult(boolean result, String fileDir);

        /** Progress against a total of 100. */
        void downLoadProgress(float cur, long total);
    }
}
