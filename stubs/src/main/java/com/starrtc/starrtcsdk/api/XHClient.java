// Stand-in for the StarRTC SDK (com.starrtc.starrtcsdk.api.XHClient): the managers; never online, as no StarRTC service is reachable here.
package com.starrtc.starrtcsdk.api;

import android.content.Context;

public class XHClient {
    private static final XHClient INSTANCE = new XHClient();
    private final XHVoipManager voipManager = new XHVoipManager();
    private final XHVoipP2PManager voipP2PManager = new XHVoipP2PManager();
    private final XHMeetingManager meetingManager = new XHMeetingManager();
    private final XHLoginManager loginManager = new XHLoginManager();
    private final XHChatManager chatManager = new XHChatManager();
    private final XHGroupManager groupManager = new XHGroupManager();

    public static XHClient getInstance() {
        return INSTANCE;
    }

    public XHVoipManager getVoipManager() {
        return voipManager;
    }

    public XHVoipP2PManager getVoipP2PManager() {
        return voipP2PManager;
    }

    public XHMeetingManager getMeetingManager(Context context) {
        return meetingManager;
    }

    public XHLoginManager getLoginManager() {
        return loginManager;
    }

    public XHChatManager getChatManager() {
        return chatManager;
    }

    public XHGroupManager getGroupManager() {
        return groupManager;
    }

    /**
     * Always false in this stub, even after sign-in, unlike the StarRTC SDK, where it reports
     * whether the client is connected to its service.
     */
    public boolean getIsOnline() {
        return false;
    }
}
