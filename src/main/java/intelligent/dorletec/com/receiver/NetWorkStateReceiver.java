/*
 * Reacts to connectivity broadcasts. It records the current state in shared preferences as
 * "has_net", reconnects or disconnects the IM client, and posts a UIEvent "event_net_change" whose
 * boolean "net" extra carries the same state.
 */
package intelligent.dorletec.com.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dorletec.com.immodule.CmeIM;

import com.zenvatra.corelib.event.UIEvent;
import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.NetworkUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;

/**
 * Description : 网络状态变更接收器
 *
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        UIEvent uiEvent = new UIEvent("event_net_change");
        SharedPreferencesUtil spf = SharedPreferencesUtil.getInstance();
        if (NetworkUtils.isConnected(context)) {
            uiEvent.putExtra("net", true);
            LogUtils.i("网络状态发生变化,有网络");
            spf.put("has_net", true);
            // With a connection, the IM client is torn down and reconnected rather than left on
            // its old connection.
            CmeIM.disconnectAndReconnect();
        } else {
            uiEvent.putExtra("net", false);
            LogUtils.i("网络状态发生变化,没有网络");
            CmeIM.disconnect();
            spf.put("has_net", false);
        }
        // The event is posted after "has_net" has been written, so a listener that reads the
        // preference sees the new value.
        uiEvent.post();
    }
}
