// Stand-in for the Umeng/ACCS log helper (com.taobao.accs.utl.ALog): a debug line with key-value pairs.
package com.taobao.accs.utl;

import android.util.Log;

public final class ALog {
    private ALog() {
    }

    public static void d(String tag, String msg, Object... keyValues) {
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (int i = 0; i + 1 < keyValues.length; i += 2) sb.append(' ').append(keyValues[i]).append('=').append(keyValues[i + 1]);
        Log.d(tag, sb.toString());
    }
}
