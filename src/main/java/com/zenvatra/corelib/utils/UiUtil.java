/*
 * Static UI and device helpers: toasts, clipboard copy and paste, the app-details settings intent,
 * the stored theme color, URL host lookup, the Wi-Fi SSID, the first local IPv4 address and ARGB
 * splitting. The toast methods share one Toast, one Handler and one cancel Runnable. showToast
 * builds or reuses a styled TextView toast after a 100 ms post, while showToastLong swaps in a
 * system-built centered toast and schedules its cancel after 2000 ms.
 */
package com.zenvatra.corelib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelibmodule.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.regex.Pattern;

/**
 * UI工具类
 */

public class UiUtil {
    /**
     * Created at class load with no Looper argument, so it binds to the thread that first touches
     * UiUtil; that thread needs a Looper, normally the main thread.
     */
    private static Handler mHandler = new Handler();
    /**
     * Shared by both toast styles; each method checks the view type to decide whether to reuse it
     * or replace it.
     */
    private static Toast mToast;
    /**
     * Cancels and clears the shared toast; showToastLong posts it 2000 ms ahead, and both methods
     * remove it before building a new toast.
     */
    private static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
        }
    };

    /**
     * Empty text is ignored, and the library-wide context from CoreLib is used.
     */
    public static void showToast(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        showToast(CoreLib.getContext(), str);
    }

    /**
     * The work is posted 100 ms later on mHandler, so the toast appears asynchronously using the
     * captured context and text.
     */
    public static void showToast(final Context context, final String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A new styled toast is built when none exists or the current one came from
                // showToastLong; otherwise the existing TextView is reused and only its text
                // changes.
                if (mToast == null || !(mToast.getView() instanceof TextView)) {
                    // Stops a pending cancel from showToastLong so it cannot dismiss the toast
                    // built here.
                    mHandler.removeCallbacks(mRunnable);
                    mToast = new Toast(context);
                    TextView textView = new TextView(context);
                    textView.setText(str);
                    textView.setPadding(SizeUtils.dp2px(context, 30), SizeUtils.dp2px(context, 10), SizeUtils.dp2px(context, 30), SizeUtils.dp2px(context, 10));
                    textView.setBackgroundResource(R.drawable.bg_toast_gray);
                    textView.setTextColor(context.getResources().getColor(R.color.white));
                    // Size is the stored level times 2 plus 12 sp: the default level 1 gives 14
                    // sp, and level 3 gives 18 sp.
                    textView.setTextSize(SharedPreferencesUtil.getInstance().get("app_text_size", 1) * 2 + 12);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    mToast.setView(textView);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                    mToast.setGravity(Gravity.BOTTOM, 0, SizeUtils.dp2px(context, 120));
                } else {
                    TextView textView = (TextView) mToast.getView();
                    textView.setText(str);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                }
                mToast.show();
            }
        }, 100);
    }

    /**
     * Resolves the string with the CoreLib context, then applies the empty-text check of
     * showToast(String).
     */
    public static void showToast(int resId) {
        showToast(CoreLib.getContext().getString(resId));
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /**
     * Unlike showToast, this runs at once on the calling thread and has no empty-text check.
     */
    public static void showToastLong(Context context, String strMsg) {
        // Drops the earlier cancel so the 2000 ms window restarts from this call.
        mHandler.removeCallbacks(mRunnable);
        // A makeText toast replaces the custom TextView toast from showToast; an existing makeText
        // toast is reused and only gets new text.
        if (null == mToast || mToast.getView() instanceof TextView) {
            mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setText(strMsg);
        mHandler.postDelayed(mRunnable, 2000);
        mToast.show();
    }

    /**
     * 拷贝文本到剪切板
     */
    public static void copy(Context ctx, String content) {
        // Without a clipboard service, nothing is copied and no error is raised.
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The first argument is the clip's label; the content is stored as plain text.
            ClipData clipData = ClipData.newPlainText("text/plain", content);
            clipboard.setPrimaryClip(clipData);
        }
    }

    /**
     * 粘贴文本
     */
    public static String paste(Context ctx) {
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData primaryClip = clipboard.getPrimaryClip();
            if (primaryClip != null) {
                // Only the first clip item is read; a non-text item gives an empty string, as does
                // a missing clipboard or clip.
                CharSequence text = primaryClip.getItemAt(0).getText();
                return text != null ? text.toString() : "";
            }
        }
        return "";
    }

    /**
     * 应用详细信息界面
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        // Lets the intent be started from a non-Activity context.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI carries this app's package name, so settings opens this app's detail
        // page.
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return localIntent;
    }

    /**
     * 获取主题颜色值
     */
    public static int getThemeColor(Context context) {
        // -1 marks an unset preference, so a stored -1, which is also opaque white as an ARGB int,
        // falls back to colorPrimary as well.
        int color = SharedPreferencesUtil.getInstance().get("key_theme_color", -1);
        if (color == -1) {
            color = ContextCompat.getColor(context, R.color.colorPrimary);
        }
        return color;
    }



    /**
     * 获取资源链接的域名
     *
     * @param needMatchUrl 待匹配地址
     */
    public static String getHost(String needMatchUrl) {
        if (TextUtils.isEmpty(needMatchUrl)) {
            return "";
        }
        String tempEnd;
        if (needMatchUrl.endsWith("/")) {
            tempEnd = needMatchUrl.substring(0, needMatchUrl.length() - 1);
            String host = StringUtils.getHostNameByOrgArc(tempEnd);
            LogUtils.i("UiUtil", "获取到的链接是:" + host);
            return host;
        } else {
            String host = StringUtils.getHostNameByOrgArc(needMatchUrl);
            LogUtils.i("UiUtil", "获取到的不是以/结尾的链接是:" + host);
            return host;
        }
    }

    /**
     * 获取当前的ssid
     */
    public static String getConnectedSSID(Context context) {
        // A null WifiManager or null connection info gives an empty string.
        WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = mWifiManager == null ? null : mWifiManager.getConnectionInfo();
        if (info != null) {
            // Every double-quote character is stripped, so a quoted SSID such as "Home" becomes
            // Home.
            return info.getSSID().replaceAll("\"", "");
        } else {
            return "";
        }
    }

    /**
     * Returns the first non-loopback IPv4 address in the platform's enumeration order, or null
     * when none exists or enumeration fails; IPv6 addresses fail the IPv4 pattern and are skipped.
     */
    public static InetAddress getLocalIPAddress() {
        // 1. 遍历所有接口
        Enumeration<NetworkInterface> interfaces = null;
        try {
            // A SocketException leaves interfaces null, which skips the scan and returns null.
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        if (interfaces != null) {
            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = interfaces.nextElement();

                // 2. 遍历所有地址
                Enumeration<InetAddress> addresses = nif.getInetAddresses();
                if (addresses != null) {
                    while (addresses.hasMoreElements()) {
                        InetAddress addr = addresses.nextElement();

                        // 3. 排除环回地址
                        if (!addr.isLoopbackAddress() && isIPv4Address(addr.getHostAddress())) {
                            // Stops at the first match, so with several active networks the result
                            // depends on enumeration order.
                            return addr;
                        }
                    }
                }
            }
        }


        return null;
    }

    /**
     * IPv4 地址
     */
    private static final Pattern IPV4_PATTERN = Pattern
            .compile("^(" + "([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){3}"
                    + "([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$");

    public static boolean isIPv4Address(final String input) {
        return IPV4_PATTERN.matcher(input).matches();
    }

    /**
     * 获取argb
     */
    public static int[] getArgbFromColor(int mColor) {
        // The unsigned shift keeps alpha in 0..255 even when the top bit makes the int negative:
        // 0x80FF4020 gives {128, 255, 64, 32}.
        int a = (mColor & 0XFF000000) >>> 24;
        int r = (mColor & 0X00FF0000) >> 16;
        int g = (mColor & 0X0000FF00) >> 8;
        int b = (mColor & 0X000000FF);
        return new int[]{a,r,g,b};
    }
}
