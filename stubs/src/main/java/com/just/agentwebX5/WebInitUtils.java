// Stand-in for AgentWebX5's WebInitUtils (com.just.agentwebX5.WebInitUtils): starts loading the TBS (X5) web core early.
package com.just.agentwebX5;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public final class WebInitUtils {
    private WebInitUtils() {
    }

    public static void initWebView(Context context) {
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                Log.i("WebInitUtils", "X5 core in use: " + isX5);
            }
        });
    }
}
