// Stand-in for AndServer 1.1 (com.yanzhenjie.andserver.Server): an HTTP server on the served HttpCore; start and stop
// run off the main thread and the listener hears about them on the main thread.
package com.yanzhenjie.andserver;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.andserver.filter.Filter;

import org.apache.httpcore.config.SocketConfig;
import org.apache.httpcore.impl.bootstrap.HttpServer;
import org.apache.httpcore.impl.bootstrap.ServerBootstrap;

import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class Server {
    public interface ServerListener {
        void onStarted();

        void onStopped();

        void onError(Exception e);
    }

    private final Builder builder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private HttpServer httpServer;
    private volatile boolean running;

    private Server(Builder builder) {
        this.builder = builder;
    }

    public boolean isRunning() {
        return running;
    }

    public InetAddress getInetAddress() {
        return httpServer != null ? httpServer.getInetAddress() : builder.inetAddress;
    }

    public void startup() {
        if (running) return;
        new Thread(() -> {
            try {
                ServerBootstrap bootstrap = ServerBootstrap.bootstrap()
                        .setListenerPort(builder.port)
                        .setSocketConfig(SocketConfig.custom().setSoTimeout(builder.timeoutMillis)
                                .setSoReuseAddress(true).setTcpNoDelay(true).build())
                        .setServerInfo("AndServer");
                if (builder.inetAddress != null) bootstrap.setLocalAddress(builder.inetAddress);
                for (Map.Entry<String, RequestHandler> e : builder.handlers.entrySet()) {
                    final RequestHandler handler = e.getValue();
                    final Filter filter = builder.filter;
                    bootstrap.registerHandler(e.getKey(), filter == null ? handler
                            : (request, response, context) -> filter.doFilter(handler, request, response, context));
                }
                httpServer = bootstrap.create();
                httpServer.start();
                running = true;
                if (builder.listener != null) main.post(builder.listener::onStarted);
            } catch (final Exception e) {
                if (builder.listener != null) main.post(() -> builder.listener.onError(e));
            }
        }, "andserver-start").start();
    }

    public void shutdown() {
        if (!running) return;
        running = false;
        new Thread(() -> {
            httpServer.shutdown(3, TimeUnit.SECONDS);
            if (builder.listener != null) main.post(builder.listener::onStopped);
        }, "andserver-stop").start();
    }

    public static class Builder {
        private InetAddress inetAddress;
        private int port = 8080;
        private int timeoutMillis = 10000;
        private final Map<String, RequestHandler> handlers = new LinkedHashMap<>();
        private Filter filter;
        private ServerListener listener;

        Builder() {
        }

        public Builder inetAddress(InetAddress inetAddress) {
            this.inetAddress = inetAddress;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder timeout(int timeout, TimeUnit unit) {
            timeoutMillis = (int) unit.toMillis(timeout);
            return this;
        }

        public Builder registerHandler(String path, RequestHandler handler) {
            handlers.put(path, handler);
            return this;
        }

        public Builder filter(Filter filter) {
            this.filter = filter;
            return this;
        }

        public Builder listener(ServerListener listener) {
            this.listener = listener;
            return this;
        }

        public Server build() {
            return new Server(this);
        }
    }
}
