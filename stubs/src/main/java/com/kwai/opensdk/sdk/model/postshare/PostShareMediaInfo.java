// Stand-in for the Kuaishou OpenSDK (com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo): files to publish.
package com.kwai.opensdk.sdk.model.postshare;

import java.util.ArrayList;

public class PostShareMediaInfo {
    public ArrayList<String> mMultiMediaAssets;
}
