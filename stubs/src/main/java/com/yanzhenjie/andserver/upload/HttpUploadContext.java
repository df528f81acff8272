// Stand-in for AndServer 1.1 (com.yanzhenjie.andserver.upload.HttpUploadContext): a request body as commons-fileupload reads it.
package com.yanzhenjie.andserver.upload;

import org.apache.commons.fileupload.UploadContext;
import org.apache.httpcore.HttpEntity;
import org.apache.httpcore.HttpEntityEnclosingRequest;
import org.apache.httpcore.entity.ContentType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class HttpUploadContext implements UploadContext {
    private final HttpEntity entity;

    public HttpUploadContext(HttpEntityEnclosingRequest request) {
        entity = request.getEntity();
    }

    @Override
    public String getCharacterEncoding() {
        Charset charset = ContentType.getOrDefault(entity).getCharset();
        return charset == null ? null : charset.name();
    }

    @Override
    public String getContentType() {
        return entity.getContentType() == null ? null : entity.getContentType().getValue();
    }

    @Override
    public int getContentLength() {
        return (int) entity.getContentLength();
    }

    @Override
    public long contentLength() {
        return entity.getContentLength();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return entity.getContent();
    }
}
