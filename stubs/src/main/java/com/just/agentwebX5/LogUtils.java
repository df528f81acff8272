// Stand-in for AgentWebX5 (com.just.agentwebX5.LogUtils): info logging.
package com.just.agentwebX5;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
