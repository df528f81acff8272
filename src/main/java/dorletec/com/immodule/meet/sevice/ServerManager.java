/*
 * Builds and controls the local AndServer HTTP server used by the file migration flow. The
 * constructor picks the bind address and port and registers the verify, exit and download paths to
 * FileVerifyHandler and the upload path to FileReceiverActivity. It also sets a 10-second timeout
 * and a cache filter. startServer and stopServer check the running state first, so a repeated
 * start does nothing, and a stop before start only logs a warning.
 */
package dorletec.com.immodule.meet.sevice;

import android.util.Log;

import dorletec.com.immodule.CmeIM;
import dorletec.com.immodule.activity.FileReceiverActivity;

import com.alibaba.android.arouter.utils.TextUtils;
import com.zenvatra.corelib.utils.UiUtil;
import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;
import com.yanzhenjie.andserver.filter.HttpCacheFilter;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

public class ServerManager {
    private static final String TAG = "ServerManager";

    private Server mServer;

    private String hostAddress;

    public ServerManager() {
        InetAddress serverAddress = null;
        try {
            // The device's local IP is the default bind host.
            hostAddress = UiUtil.getLocalIPAddress().getHostAddress();
            // A verify request that stored a non-empty address replaces the local IP and port with
            // the values it sent.
            if (!TextUtils.isEmpty(CmeIM.mip)) {
                hostAddress = CmeIM.mip;
                // Overwrites the shared CmeIM.PORT, which stays changed for later builds. A
                // non-numeric mport throws NumberFormatException out of the constructor, because
                // only UnknownHostException is caught.
                CmeIM.PORT = Integer.parseInt(CmeIM.mport);
            }
            // If the name cannot be resolved, serverAddress stays null and is passed to the
            // builder as is.
            serverAddress = InetAddress.getByName(hostAddress);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "initData: --" + CmeIM.PORT + "--" + serverAddress);
        //文件接收端启动服务
        mServer = AndServer.serverBuilder()
                .inetAddress(serverAddress)
                .port(CmeIM.PORT)
                .timeout(10, TimeUnit.SECONDS)
                .registerHandler("/migrate/verify", new FileVerifyHandler())
                .registerHandler("/migration/exit", new FileVerifyHandler())
                .registerHandler("/migration/upload", new FileReceiverActivity())
                .registerHandler("/migration/download", new FileVerifyHandler())
                .filter(new HttpCacheFilter())
                .listener(new Server.ServerListener() {
                    @Override
                    public void onStarted() {
                        // Logs the address the server actually bound to, which can differ from the
                        // local IP when CmeIM.mip was used.
                        Log.e(TAG, "onStarted : " + mServer.getInetAddress().getHostAddress());
                    }

                    @Override
                    public void onStopped() {
                        Log.e(TAG, "onStopped");
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e(TAG, "onError : " + e.getMessage());
                        // Startup failures also show a toast asking the user to retry.
                        UiUtil.showToast("服务开启失败,请重试!");

                    }
                })
                .build();
    }

    private boolean isPortInUse(String host, int port) {
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), 1000);
            socket.close();
            CmeIM.PORT+=1;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void startServer() {
        // startup is skipped when the server is already running, so repeated calls do nothing.
        if (!mServer.isRunning()) {
            mServer.startup();
        }
    }

    public void stopServer() {
        if (mServer.isRunning()) {
            // shutdown is called only when running; otherwise a warning is logged.
            mServer.shutdown();
        } else {
            Log.w("AndServer", "The server has not started yet.");
        }
    }

}
