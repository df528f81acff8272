// Stand-in for AndServer 1.1 (com.yanzhenjie.andserver.AndServer): entry point of the server builder.
package com.yanzhenjie.andserver;

public final class AndServer {
    private AndServer() {
    }

    public static Server.Builder serverBuilder() {
        return new Server.Builder();
    }
}
