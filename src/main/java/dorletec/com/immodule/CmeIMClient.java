/*
 * Keeps the current user's info as JSON under the "userInfo" key in shared preferences. init, run
 * in the app's main process, caches the preferences helper. The singleton's methods then read or
 * write that key on every call, so the stored JSON, not a field, holds the state. In any other
 * process spUtils stays null, and the instance methods would throw NullPointerException.
 */
package dorletec.com.immodule;

import android.content.Context;

import dorletec.com.immodule.bean.UserInfo;
import dorletec.com.immodule.utils.SystemUtils;

import com.zenvatra.corelib.utils.LogUtils;
import com.zenvatra.corelib.utils.SharedPreferencesUtil;

public class CmeIMClient {
    private static final String TAG = "CmeIMClient";
    private static Context mContext;
    private static SharedPreferencesUtil spUtils;

    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context) {
        String curProcessName = SystemUtils.getCurProcessName(context);
        String packageName = context.getPackageName();
        if (curProcessName != null && packageName != null && packageName.equals(curProcessName)) {
            LogUtils.i(TAG, "init : " + curProcessName);
            mContext = context;
            spUtils = SharedPreferencesUtil.getInstance();
        } else {
            LogUtils.w(TAG, "Init. Current process : " + curProcessName);
        }
    }

    private static class SingletonHolder {
        static CmeIMClient sInstance = new CmeIMClient();
    }

    public static CmeIMClient getInstance() {
        return CmeIMClient.SingletonHolder.sInstance;
    }

    /**
     * 设置当前用户信息
     *
     * @param userInfo 用户信息
     */
    public void setCurrentUserInfo(UserInfo userInfo) {
        // A null argument leaves the stored info untouched; use clearCurrentUserInfo to remove it.
        if (userInfo == null) return;
        spUtils.saveJson("userInfo",userInfo);
    }

    /**
     * 清除当前用户信息
     */
    public void clearCurrentUserInfo() {
        spUtils.clearJson("userInfo");
    }

    /**
     * 获取用户 ID
     */
    public String getCurrentUserId() {
        UserInfo userInfo = spUtils.getFromJson("userInfo",UserInfo.class);
        if (userInfo != null) {
            return userInfo.getUserId();
        }
        // Returns an empty string, not null, when no user info is stored.
        return "";
    }

    /**
     * 获取当前用户信息
     */
    public UserInfo getCurrentUserInfo() {
        UserInfo userInfo = spUtils.getFromJson("userInfo",UserInfo.class);
        if (userInfo != null) {
            return userInfo;
        }
        return null;
    }
}
