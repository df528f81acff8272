/*
 * Identifies the device vendor or system from Build.MANUFACTURER, from a system property read by
 * running getprop, or by reflection for HarmonyOS. Each check is independent, and none caches its
 * result.
 */
package com.zenvatra.corelib.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {
    /** Logging Tag */
    private static final String TAG = "RomUtils";

    /**
     * System Properties
     */

    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // getprop prints the property's value; the first output line is returned, and null is
            // returned when the command or the read throws IOException.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
            return line;
        } catch (IOException ex) {
            Log.e(TAG, "Unable to read sysprop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e(TAG, "Exception while closing InputStream", e);
                }
            }
        }
    }


    public static boolean isHuaweiRom() {
        String manufacturer = Build.MANUFACTURER;
        return !TextUtils.isEmpty(manufacturer) && manufacturer.contains("HUAWEI");
    }

    public static boolean isHonorRom(){
        // Lowercasing first lets "HONOR", "Honor" and "honor" all match; the OPPO and vivo checks
        // below work the same way.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return !TextUtils.isEmpty(manufacturer) && manufacturer.contains("honor");
    }

    public static boolean isOppoRom(){
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return !TextUtils.isEmpty(manufacturer) && manufacturer.contains("oppo");
    }

    public static boolean isVivoRom(){
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return !TextUtils.isEmpty(manufacturer) && manufacturer.contains("vivo");
    }



    public static boolean isHarmonyOs() {
        try {
            // Reads the brand through reflection, so a missing class, missing method or null brand
            // all end in the catch and return false.
            Class buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand", new Class[0]).invoke(buildExClass, new Object[0]);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isMiuiRom() {
        String miui = getSystemProperty("ro.miui.ui.version.name");
        return !TextUtils.isEmpty(miui);
    }

    public static boolean isOnePlus() {
        // An exact, case-sensitive match, unlike the substring checks above.
        return (Build.MANUFACTURER.equals("OnePlus"));
    }
}
