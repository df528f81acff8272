/*
 * Keeps one device id per user in a file named CoreConstant.macPath plus the lowercased user id
 * under the app's external files directory, with the "KEY_MAIN_DEVICEID" preference as a backup
 * copy. A new id comes from the routed permission service's callback, or a random UUID when that
 * callback gives an empty one. bindMac reads the stored id, or fetches one, then requestCheckMac
 * asks the server whether this device may be used. If the device is not yet bound, it binds it.
 * The result goes back through OnBindSuccessListener as bindSuccess or exitLogin. Two ROM checks
 * are also included, one reading a system property through getprop.
 */
package com.zenvatra.corelib.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.zenvatra.corelib.CoreLib;
import com.zenvatra.corelib.bean.BaseModule;
import com.zenvatra.corelib.bean.MacBindBean;
import com.zenvatra.corelib.http.CommonHttpUtils;
import com.zenvatra.corelib.http.MySubscribe;
import com.zenvatra.corelib.inter.OnBindSuccessListener;
import com.zenvatra.corelib.inter.OnGetDeviceIdListener;
import com.zenvatra.corelib.secret.CoreConstant;
import com.zenvatra.corelib.utils.router.RouteServiceManager;
import com.zenvatra.corelib.utils.router.provider.IPermissionService;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

public class MacBindUtils {

    /**
     * Creates an id only when neither the user's file nor the preference holds one; the save is
     * asynchronous and does nothing if the permission service is not registered.
     */
    public static void initBaseId(Activity activity) {
        String localId = getLocalId(CoreLib.getCurrentUserId());
        if (TextUtils.isEmpty(localId)) {
            saveIdToLocal(activity, CoreLib.getCurrentUserId());
        }
    }

    /**
     * The user id must be non-null, since it is lowercased to build the file name; the result is
     * an empty string when both the file and the preference are empty.
     */
    public static String getLocalId(String userid) {
        //1.根据用户名命名
        String path = FileUtils.getStringPath(CoreLib.getContext().getExternalFilesDir(null), CoreConstant.macPath + userid.toLowerCase());
        String data = FileUtils.readFile(path);
        //2.文件中没有时从sharedPreference中读取，并写回文件
        if (TextUtils.isEmpty(data)) {
            // The preference is shared by all users, so a user with no file of their own takes the
            // last saved id, and the file is then rewritten from it so later reads find it there.
            data = SharedPreferencesUtil.getInstance().get("KEY_MAIN_DEVICEID", "");
            if (!TextUtils.isEmpty(data)) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                InputStream input = new ByteArrayInputStream(data.getBytes());
                File file = new File(CoreLib.getContext().getExternalFilesDir(null), CoreConstant.macPath + userid.toLowerCase());
                try {
                    // A failed write is only printed; the id read from the preference is still
                    // returned.
                    FileUtils.writeFile(input, file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * The id is written to the preference before the file, so the preference holds it even if the
     * file write fails.
     */
    public static void saveIdToLocal(Activity activity, final String userid) {
        IPermissionService rollUserPermissionService = (IPermissionService)
                RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
        if (rollUserPermissionService != null)
            rollUserPermissionService.permissionDeviceId(activity, new OnGetDeviceIdListener() {
                @Override
                public void onGetDeviceId(String deviceid) {
                    if (TextUtils.isEmpty(deviceid)) {
                        // An empty id from the service is replaced by a random UUID, so a
                        // non-empty id is always stored.
                        deviceid = UUID.randomUUID().toString();
                    }
                    SharedPreferencesUtil.getInstance().put("KEY_MAIN_DEVICEID", deviceid);
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    InputStream input = new ByteArrayInputStream(deviceid.getBytes());
                    File file = new File(CoreLib.getContext().getExternalFilesDir(null), CoreConstant.macPath + userid.toLowerCase());
                    try {
                        FileUtils.writeFile(input, file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
    }

    /**
     * The first argument is passed unchanged to the server check and is not used here otherwise.
     */
    public static void bindMac(final Activity activity, final OnBindSuccessListener onBindSuccessListener, final String first) {
        String deviceid = getLocalId(CoreLib.getCurrentUserId());
        // The file is restored only when storage write permission is granted, an id exists and the
        // file is missing; without permission the server check still runs with the same id.
        if (ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            if (!TextUtils.isEmpty(deviceid)) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File file = new File(CoreLib.getContext().getExternalFilesDir(null), CoreConstant.macPath + CoreLib.getCurrentUserId().toLowerCase());
                if (!file.exists()) {
                    try {
                        InputStream input = new ByteArrayInputStream(deviceid.getBytes());
                        FileUtils.writeFile(input, file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        LogUtils.i("MacBind", "获取存放的AndroidId为:" + deviceid);
        // With no stored id, one is fetched from the permission service. As in saveIdToLocal, an
        // empty id is replaced by a random UUID; only the preference is written. Without the
        // service, no check runs and the listener is never called.
        if (TextUtils.isEmpty(deviceid)) { //本地没保存，SharedPreference获取,亦或者是获取的新的deviceDI
            IPermissionService rollUserPermissionService = (IPermissionService)
                    RouteServiceManager.provide("/IMModule/IMModuleRollUserPermissionService");
            if (rollUserPermissionService != null)
                rollUserPermissionService.permissionDeviceId(activity, new OnGetDeviceIdListener() {
                    @Override
                    public void onGetDeviceId(String deviceid) {
                        if (TextUtils.isEmpty(deviceid)) {
                            deviceid = UUID.randomUUID().toString();
                        }
                        SharedPreferencesUtil.getInstance().put("KEY_MAIN_DEVICEID", deviceid);
                        requestCheckMac(deviceid, onBindSuccessListener, first);
                    }
                });
        } else {
            requestCheckMac(deviceid, onBindSuccessListener, first);
        }
    }

    /**
     * Server response handling: when CoreLib.PermissionFlag is set, bindSuccess is called whatever
     * the response says. Otherwise a success response binds directly, and on failure the isBindMac
     * flag in the data picks the next step.
     */
    private static void requestCheckMac(final String deviceId, final OnBindSuccessListener onBindSuccessListener, String first) {
        CommonHttpUtils.checkEquipment(deviceId, CoreLib.getPlatformID(), first)
                .subscribe(new MySubscribe<BaseModule<MacBindBean>>() {
            @Override
            public void onNext(BaseModule<MacBindBean> module) {
                if (CoreLib.PermissionFlag) {
                    onBindSuccessListener.bindSuccess();
                    return;
                }
                if (module.isSuccess()) {
                    onBindSuccessListener.bindSuccess();
                } else {
                    MacBindBean bean = module.getData();
                    // A failed response without data ends the flow, and neither listener method is
                    // called.
                    if (bean == null)
                        return;
                    switch (bean.getIsBindMac()) {
                        case "0":
                            // Flag "0" means the device is not yet bound. It is bound to the
                            // current user as a "mobile" device, and bindSuccess is called only if
                            // that request succeeds.
                            CommonHttpUtils.bindMac(CoreLib.getCurrentUserName(), CoreLib.getCurrentUserId(), deviceId, "", "mobile", "1", "")
                                    .subscribe(new MySubscribe<BaseModule<Object>>() {
                                        @Override
                                        public void onNext(BaseModule<Object> objectBaseModule) {
                                            if (objectBaseModule.isSuccess()) {
                                                onBindSuccessListener.bindSuccess();
                                            }
                                        }
                                    });
                            break;
                        // Flag "1" rejects this account on the device: a toast is shown and the
                        // listener is told to log out. Any other flag value does nothing.
                        case "1":
                            UiUtil.showToast("该设备只允许特定账号登陆，如有疑问请联系管理员！");
                            onBindSuccessListener.exitLogin();
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors only show the message; the listener is not called.
                super.onError(e);
                UiUtil.showToast(e.getMessage());
            }
        });


    }

    /**
     * rom判断
     */
    public static boolean isHuaweiRom() {
        String manufacturer = Build.MANUFACTURER;
        return !TextUtils.isEmpty(manufacturer) && manufacturer.contains("HUAWEI");
    }

    /**
     * A device counts as MIUI when the ro.miui.ui.version.name property reads back as non-empty; a
     * failed read gives null and so false.
     */
    public static boolean isMiuiRom() {
        String miui = getSystemProperty("ro.miui.ui.version.name");
        return !TextUtils.isEmpty(miui);
    }

    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first line of getprop's output is returned; an IOException returns null
            // after logging, and the finally block closes the reader again.
            line = input.readLine();
            input.close();
            return line;
        } catch (IOException ex) {
            LogUtils.e("Unable to read sysprop " + propName + ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    LogUtils.e("Exception while closing InputStream" + e.getMessage());
                }
            }
        }
    }

}
