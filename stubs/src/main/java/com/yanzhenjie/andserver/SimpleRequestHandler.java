// Stand-in for AndServer 1.1 (com.yanzhenjie.andserver.SimpleRequestHandler): a handler that returns a View; the
// @RequestMapping on its handle method limits the HTTP methods it accepts.
package com.yanzhenjie.andserver;

import com.yanzhenjie.andserver.annotation.RequestMapping;
import com.yanzhenjie.andserver.view.View;

import org.apache.httpcore.HttpException;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.HttpStatus;
import org.apache.httpcore.protocol.HttpContext;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;

public class SimpleRequestHandler implements RequestHandler {
    @Override
    public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
        if (!allowed(request.getRequestLine().getMethod())) {
            response.setStatusCode(HttpStatus.SC_METHOD_NOT_ALLOWED);
            return;
        }
        View view = handle(request, response);
        response.setStatusCode(view.getHttpCode());
        if (view.getHttpEntity() != null) response.setEntity(view.getHttpEntity());
    }

    protected View handle(HttpRequest request, HttpResponse response) throws HttpException, IOException {
        return new View(HttpStatus.SC_OK, "");
    }

    private boolean allowed(String method) {
        for (Class<?> c = getClass(); c != SimpleRequestHandler.class; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("handle", HttpRequest.class, HttpResponse.class);
                RequestMapping mapping = m.getAnnotation(RequestMapping.class);
                if (mapping == null || mapping.method().length == 0) return true;
                for (RequestMethod allowed : mapping.method()) {
                    if (allowed.name().equals(method.toUpperCase(Locale.US))) return true;
                }
                return false;
            } catch (NoSuchMethodException ignored) {
                // look in the superclass
            }
        }
        return true;
    }
}
