/*
 * Gathers static helpers that read this app's package data and icon, device ids and network
 * addresses, check GPS and the device maker, ask the server for a token check or an unread count,
 * and launch other apps or the browser. Each helper is a static call that keeps no state, except
 * getDeviceUUID, which may save a generated id through SharedPreferencesUtil. The public static
 * lists live as long as the process; nothing here fills or clears them, so whatever writes one
 * changes what every reader sees.
 */
package com.zenvatra.coreuimodule.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.CustomDropDownBoxBean;
import com.zenvatra.corelib.bean.work.HomePlatformBean;
import com.zenvatra.corelib.bean.work.RightHandButtonBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.inter.OnGetDeviceIdListener;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;
import com.zenvatra.corelib.utils.UiUtil;
import com.zenvatra.coreuimodule.base.kanban.bean.PlatFormBoardGroupBean;
import com.zenvatra.coreuimodule.base.top.bean.MyTopMenuBean;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * App helpers (version, name, icon, device ids, opening other apps) and the lists the tabs share:
 * the work tab fills homePlatformBeanList(all), mWorkList and mWorkRightList, the circle tab the
 * m*Cloud* lists, the contacts tab mFriendLeftList and mFriendRightList.
 */
public class CommonUtils {

    /**
     * Plain mutable ArrayLists with no locking; readers and writers on different threads need
     * their own coordination.
     */
    public static List<HomePlatformBean> homePlatformBeanList = new ArrayList<>();
    public static List<HomePlatformBean> homePlatformBeanListall = new ArrayList<>();
    public static List<PlatFormBoardGroupBean> mPlatFormList = new ArrayList<>();
    public static List<CustomDropDownBoxBean> mCustomDropDownBoxList = new ArrayList<>();
    public static List<CustomDropDownBoxBean.ItemsBean> mCloudPlatFormList = new ArrayList<>();
    public static List<MyTopMenuBean> mCloudList = new ArrayList<>();
    public static List<MyTopMenuBean> mWorkList = new ArrayList<>();
    public static List<RightHandButtonBean> mCloudRightList = new ArrayList<>();
    public static List<RightHandButtonBean> mWorkRightList = new ArrayList<>();
    public static List<RightHandButtonBean> mFriendRightList = new ArrayList<>();
    public static List<RightHandButtonBean> mFriendLeftList = new ArrayList<>();
    public static List<RightHandButtonBean> mMinePlatformList = new ArrayList<>();

    /**
     * Preference key of the generated fallback id; renaming it gives installs that use the
     * fallback a new id on their next call.
     */
    private static final String KEY_DEVICE_UUID = "key_device_uuid";

    /**
     * Looks up this app's own package with no flags; null only when NameNotFoundException is
     * thrown, and each caller below turns null into its own default.
     */
    private static PackageInfo packageInfo() {
        Context context = CoreLib.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCodeInt() {
        PackageInfo info = packageInfo();
        // Gives 0 when package info is unavailable.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionCode() {
        PackageInfo info = packageInfo();
        // Same lookup as getVersionCodeInt, but a failed lookup gives the empty string instead of
        // 0.
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        // A failed lookup and a package without a versionName both give the empty string.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /** The app icon as a bitmap. */
    public static Bitmap getBitmap(Context context) {
        Drawable drawable = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap, not a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are drawn at their intrinsic size; a drawable with no intrinsic size
        // reports -1, which the max turns into 1, giving a 1x1 bitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Checks the session token with the server; the shared response handling deals with a bad token. */
    public static void checkToken() {
        // No request is sent without a session, since there is no token to check.
        if (TextUtils.isEmpty(CoreLib.getSession())) {
            return;
        }
        CommonHttpUtils.checkToken().subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
            }
        });
    }

    /** Asks the server to push the unread count of the friends circle again. */
    public static void getCronyCount() {
        // Sent whether or not a session exists, unlike checkToken; the response body is left
        // unused.
        CommonHttpUtils.getCronyCount().subscribe(new MySubscribe<BaseModule<Object>>() {
            @Override
            public void onNext(BaseModule<Object> objectBaseModule) {
            }
        });
    }

    /** All values of the map in key order, flattened into one list. */
    public static List<String> getListByMap(Map<String, List<String>> map) {
        // A null map gives an empty list and null value lists are skipped; order follows the map's
        // own iteration, so a LinkedHashMap keeps insertion order while a HashMap has no fixed
        // order.
        List<String> list = new ArrayList<>();
        if (map == null) return list;
        for (List<String> values : map.values()) {
            if (values != null) list.addAll(values);
        }
        return list;
    }

    public static String getAndroid_ID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings can return null, which becomes the empty string so callers need no null check.
        return id == null ? "" : id;
    }

    /** MAC address of the Wi-Fi interface, or "" when it cannot be read. */
    public static String getMac() {
        try {
            // Only the interface named wlan0 is read and the first match returns; a null
            // enumeration or any exception ends in the empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) continue;
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                // Formatter prints each signed byte as two unsigned hex digits plus a colon, e.g.
                // bytes 0x0A and 0xFF give "0A:FF:", and the last colon is then cut to leave
                // "0A:FF".
                for (byte b : mac) sb.append(String.format("%02X:", b));
                if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * A device id kept for this installation: the Android id, or a random UUID stored once when
     * there is none.
     */
    public static void getDeviceUUID(Activity activity, OnGetDeviceIdListener listener) {
        // The Android id wins whenever it is non-empty; only when it is empty is the stored UUID
        // read, and created and saved the first time, so later calls return the same value.
        String id = getAndroid_ID(activity);
        if (TextUtils.isEmpty(id)) {
            id = SharedPreferencesUtil.getInstance().get(KEY_DEVICE_UUID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                SharedPreferencesUtil.getInstance().put(KEY_DEVICE_UUID, id);
            }
        }
        // The listener is called synchronously on the caller's thread; with a null listener the id
        // is still worked out and may still be saved.
        if (listener != null) listener.onGetDeviceId(id);
    }

    public static String getIPAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A zero address means Wi-Fi has none, so the code falls through to scanning interfaces.
        if (wifi != null && wifi.getConnectionInfo() != null && wifi.getConnectionInfo().getIpAddress() != 0) {
            int ip = wifi.getConnectionInfo().getIpAddress();
            // The Wi-Fi int keeps the first octet in its lowest byte, e.g. 0x0100A8C0 reads as
            // 192.168.0.1.
            return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
        }
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order, from
            // whichever network that is; the empty string when there is none or on error.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static boolean isGPS(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // False both when the location service is missing and when the GPS provider is off.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isHuaweiRom() {
        // Compares the maker string ignoring case; any other value, null included, gives false.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiuiRom() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Opens the app of the package, or the link (a deep link) when it is one. */
    public static void openOtherAppByPackageName(Context context, String packageNameOrLink) {
        Intent intent;
        // Any string containing a scheme separator is opened as a URI to view; anything else is
        // taken as a package name.
        if (packageNameOrLink != null && packageNameOrLink.contains("://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packageNameOrLink));
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageNameOrLink);
        }
        // A package with no launch activity yields a null intent, and only the toast is shown.
        if (intent == null) {
            UiUtil.showToast("未安装该应用");
            return;
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // A failed start, such as no app handling the link, shows the same toast as a missing
            // app.
            UiUtil.showToast("未安装该应用");
        }
    }

    /** Opens the URL in the system browser. */
    public static void openSysWeb(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Same flag rule as openOtherAppByPackageName.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Shown when no activity can handle the URL or starting it fails for any other reason.
            UiUtil.showToast("没有可以打开的浏览器");
        }
    }
}
