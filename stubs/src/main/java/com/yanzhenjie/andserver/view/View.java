// Stand-in for AndServer 1.1 (com.yanzhenjie.andserver.view.View): the status code and body a SimpleRequestHandler answers with.
package com.yanzhenjie.andserver.view;

import org.apache.httpcore.HttpEntity;
import org.apache.httpcore.entity.ContentType;
import org.apache.httpcore.entity.StringEntity;

public class View {
    private final int httpCode;
    private final HttpEntity httpEntity;

    public View(int httpCode, HttpEntity httpEntity) {
        this.httpCode = httpCode;
        this.httpEntity = httpEntity;
    }

    public View(int httpCode, String body) {
        this(httpCode, new StringEntity(body, ContentType.create("text/plain", "utf-8")));
    }

    public int getHttpCode() {
        return httpCode;
    }

    public HttpEntity getHttpEntity() {
        return httpEntity;
    }
}
