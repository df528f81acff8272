/*
 * Reads the running app's own manifest metadata and icon through PackageManager, always looking
 * the app up by its own package name. Public string constants name the product build variants.
 */
package com.zenvatra.corelib.utils.type;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

public class ProductUtil {

    //私有部署正式版--产品版本
    public static final String type_entp_release = "entpRelease";
    //公有云调试版--产品版本
    public static final String type_cloud_debug = "cloudDebug";
    //公有云正式版--产品版本
    public static final String type_cloud_release = "cloudRelease";
    public static final String type_entp_cme_release = "entpCmeRelease";

    //私有部署调试版本
    public static final String type_entp_debug = "entpDebug";
    public static final String type_creator_release = "creatorRelease";

    /**
     * The debug value ends in Cs rather than Debug, and the release value has no suffix.
     */
    public static final String type_entp_yyd_debug = "entpYydCs";
    public static final String type_entp_yyd_release = "entpYyd";

    public static final String type_authorization_release = "authorizationRelease";

    /**
     * Returns the metadata value for key as text, or an empty string when the app has no metadata
     * Bundle or the lookup fails.
     */
    public static String getMetaDataString(Context context, String key) {
        Bundle bundle = null;
        try {
            bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String productSign = "";
        if (bundle != null) {
            // String.valueOf turns a missing key's null into the text "null", and numbers or
            // booleans into their text form.
            productSign = String.valueOf(bundle.get(key));
        }
        return productSign;
    }



    /**
     * Returns the app's icon, falling back to the passed-in drawable only if the package lookup
     * fails.
     */
    public static Drawable getIconDrawble(Context context, Drawable drawable) {
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
            drawable = applicationInfo.loadIcon(context.getPackageManager());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return drawable;
    }
}
