/*
 * Receives download progress as bytes read against total length, plus the content length once it
 * is known.
 */
package com.zenvatra.corelib.utils.http.download;

/**
 * 下载进度监听
 */

public interface DownloadProgressListener {

    void update(long bytesRead, long contentLength, boolean done);

    void onGetContentLength(long contentLength);

}
