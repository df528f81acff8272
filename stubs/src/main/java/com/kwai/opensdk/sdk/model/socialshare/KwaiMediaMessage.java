// Stand-in for the Kuaishou OpenSDK (com.kwai.opensdk.sdk.model.socialshare.KwaiMediaMessage): a message to a friend.
package com.kwai.opensdk.sdk.model.socialshare;

public class KwaiMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public Object mediaObject;
}
