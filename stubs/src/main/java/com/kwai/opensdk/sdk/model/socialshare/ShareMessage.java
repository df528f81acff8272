// Stand-in for the Kuaishou OpenSDK (com.kwai.opensdk.sdk.model.socialshare.ShareMessage): send a message to a friend.
package com.kwai.opensdk.sdk.model.socialshare;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public class ShareMessage {
    public static class Req extends BaseReq {
        public KwaiMediaMessage message;

        @Override
        public String getCommand() {
            return "share_message";
        }
    }
}
