// Stand-in for the Kuaishou OpenSDK (com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish): publish one video.
package com.kwai.opensdk.sdk.model.postshare;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public class SingleVideoPublish {
    public static class Req extends BaseReq {
        public PostShareMediaInfo mediaInfo;

        @Override
        public String getCommand() {
            return "single_video_publish";
        }
    }
}
