// Stand-in for AndServer 1.1 (com.yanzhenjie.andserver.filter.HttpCacheFilter): runs the handler and marks its answer as not to be cached.
package com.yanzhenjie.andserver.filter;

import com.yanzhenjie.andserver.RequestHandler;

import org.apache.httpcore.HttpException;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.protocol.HttpContext;

import java.io.IOException;

public class HttpCacheFilter implements Filter {
    @Override
    public void doFilter(RequestHandler handler, HttpRequest request, HttpResponse response, HttpContext context)
            throws HttpException, IOException {
        handler.handle(request, response, context);
        if (!response.containsHeader("Cache-Control")) response.setHeader("Cache-Control", "no-cache");
    }
}
