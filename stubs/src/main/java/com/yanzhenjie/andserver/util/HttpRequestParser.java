// Stand-in for AndServer 1.1 (com.yanzhenjie.andserver.util.HttpRequestParser): the query and url-encoded form parameters of a request.
package com.yanzhenjie.andserver.util;

import org.apache.httpcore.HttpEntity;
import org.apache.httpcore.HttpEntityEnclosingRequest;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.util.EntityUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class HttpRequestParser {
    private HttpRequestParser() {
    }

    public static Map<String, String> parseParams(HttpRequest request) throws IOException {
        Map<String, String> params = new HashMap<>();
        String uri = request.getRequestLine().getUri();
        int q = uri.indexOf('?');
        if (q >= 0) parse(uri.substring(q + 1), params);
        if (request instanceof HttpEntityEnclosingRequest) {
            HttpEntity entity = ((HttpEntityEnclosingRequest) request).getEntity();
            if (entity != null && entity.getContentType() != null
                    && entity.getContentType().getValue().startsWith("application/x-www-form-urlencoded")) {
                parse(EntityUtils.toString(entity, "utf-8"), params);
            }
        }
        return params;
    }

    private static void parse(String query, Map<String, String> out) throws UnsupportedEncodingException {
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, "utf-8"), URLDecoder.decode(value, "utf-8"));
        }
    }
}
