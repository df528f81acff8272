// Stand-in for AgentWebX5 (com.just.agentwebX5.AgentWebX5Utils): clears the web caches of the app.
package com.just.agentwebX5;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

public final class AgentWebX5Utils {
    private AgentWebX5Utils() {
    }

    public static void clearWebViewAllCache(Context context) {
        QbSdk.clearAllWebViewCache(context, true);
    }
}
