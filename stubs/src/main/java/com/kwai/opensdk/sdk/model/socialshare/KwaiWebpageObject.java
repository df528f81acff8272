// Stand-in for the Kuaishou OpenSDK (com.kwai.opensdk.sdk.model.socialshare.KwaiWebpageObject): a web page message body.
package com.kwai.opensdk.sdk.model.socialshare;

public class KwaiWebpageObject {
    public String webpageUrl;
}
