// Stand-in for AndServer 1.1 (com.yanzhenjie.andserver.RequestMethod): HTTP methods for @RequestMapping.
package com.yanzhenjie.andserver;

public enum RequestMethod {
    GET, POST
}
