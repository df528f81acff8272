// Stand-in for the Douyin OpenSDK (com.bytedance.sdk.open.aweme.base.ImageObject): local image paths to share.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class ImageObject {
    public ArrayList<String> mImagePaths;
}
