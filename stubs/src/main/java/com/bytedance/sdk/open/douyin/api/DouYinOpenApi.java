// Stand-in for the Douyin OpenSDK (com.bytedance.sdk.open.douyin.api.DouYinOpenApi).
package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.douyin.ShareToContact;

public interface DouYinOpenApi {
    boolean isAppSupportShareToContacts();

    boolean shareToContacts(ShareToContact.Request request);
}
