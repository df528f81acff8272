// Stand-in for AgentWebX5 (com.just.agentwebX5.DownLoadResultListener): outcome of a file download started by the page.
package com.just.agentwebX5;

public interface DownLoadResultListener {
    void success(String path);

    void error(String url, String mimetype, String contentDisposition, Throwable throwable);
}
