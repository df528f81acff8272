package intelligent.dorletec.com.chat.file;

import com.zenvatra.coreuimodule.base.mvp.BaseContract;

/**
 * The contract DownLoadFileActivity and DownLoadFilePresenter use. It has only downLoadFile.
 */
public interface DownLoadFileContract {

    interface IDownLoadFilePresenter {
        /**
         * Takes a download url and the file name to save under.
         */
        void downLoadFile(String url, String fileName);
    }

    /**
     * Receives the download result and progress.
     */
    interface IDownLoadFileView extends BaseContract.BaseView {

        /**
         * 下载文件结果
         * @param result 下载结果
         * @param fileDir 文件路径
         */
        void onDownLoadResult(boolean result, String fileDir);

        /**
         * 下载进度
         * @param cur 当前
         * @param total  总数
         */
        void downLoadProgress(float cur, long total);
    }
}
