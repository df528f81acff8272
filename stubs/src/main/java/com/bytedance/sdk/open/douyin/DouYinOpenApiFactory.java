// Stand-in for the Douyin OpenSDK (com.bytedance.sdk.open.douyin.DouYinOpenApiFactory): the Douyin app cannot be
// reached here, so it never supports sharing and a share is not sent.
package com.bytedance.sdk.open.douyin;

import android.content.Context;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public final class DouYinOpenApiFactory {
    private static DouYinOpenConfig config;

    private DouYinOpenApiFactory() {
    }

    public static boolean init(DouYinOpenConfig openConfig) {
        config = openConfig;
        return true;
    }

    public static DouYinOpenApi create(Context context) {
        return new DouYinOpenApi() {
            @Override
            public boolean isAppSupportShareToContacts() {
                return false;
            }

            @Override
            public boolean shareToContacts(ShareToContact.Request request) {
                return false;
            }
        };
    }
}
