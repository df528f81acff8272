// Stand-in for AndServer 1.1 (com.yanzhenjie.andserver.RequestHandler): handles one registered path of the server.
package com.yanzhenjie.andserver;

import org.apache.httpcore.protocol.HttpRequestHandler;

public interface RequestHandler extends HttpRequestHandler {
}
