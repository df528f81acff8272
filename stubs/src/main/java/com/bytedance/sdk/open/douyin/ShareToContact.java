// Stand-in for the Douyin OpenSDK (com.bytedance.sdk.open.douyin.ShareToContact): a share-to-contact request.
package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

public class ShareToContact {
    public static class Request {
        public MediaContent mMediaContent;
        public ContactHtmlObject htmlObject;
        public String callerLocalEntry;
    }
}
