// Stand-in for the Kuaishou OpenSDK (com.kwai.opensdk.sdk.model.postshare.SinglePicturePublish): publish one picture.
package com.kwai.opensdk.sdk.model.postshare;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public class SinglePicturePublish {
    public static class Req extends BaseReq {
        public PostShareMediaInfo mediaInfo;

        @Override
        public String getCommand() {
            return "single_picture_publish";
        }
    }
}
