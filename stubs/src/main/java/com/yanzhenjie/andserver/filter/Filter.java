// Stand-in for AndServer 1.1 (com.yanzhenjie.andserver.filter.Filter): wraps every handler of the server.
package com.yanzhenjie.andserver.filter;

import com.yanzhenjie.andserver.RequestHandler;

import org.apache.httpcore.HttpException;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.protocol.HttpContext;

import java.io.IOException;

public interface Filter {
    void doFilter(RequestHandler handler, HttpRequest request, HttpResponse response, HttpContext context)
            throws HttpException, IOException;
}
