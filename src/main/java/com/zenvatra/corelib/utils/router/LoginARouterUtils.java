/*
 * Opens the login module's screens through ARouter by fixed path, passing the given strings as
 * extras. The four PC-confirmation methods share the static CoreConstant.lastUUID. Each returns
 * early when the uuid equals the stored one; otherwise it navigates and then stores the uuid, so
 * the same uuid twice in a row opens a page only once, whichever of the four is called. The
 * account-confirmation methods at the end skip that check and navigate every time.
 */
package com.zenvatra.corelib.utils.router;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvatra.corelib.secret.CoreConstant;

public class LoginARouterUtils {
    /* intent跳转路由配置 */

    /**
     * 跳转到登录页面
     */
    public void goLoginActivity() {
        ARouter.getInstance()
                .build("/login/LoginActivity")
                .navigation();
    }

    /**
     * 跳转到注册页面
     */
    public void goRegisterActivity() {
        ARouter.getInstance()
                .build("/login/RegisterActivity")
                .navigation();
    }

    /**
     * 跳转到语言配置页面
     */
    public void goLanguageFusionManageActivity() {
        ARouter.getInstance()
                .build("/login/LanguageFusionManageActivity")
                .navigation();
    }

    /**
     * PC端请求登录，手机端确认页面
     */
    public void goPCAllowLoginActivity(String uuid) {
        // Only the last uuid is remembered: calls with abc, abc, xyz, abc navigate on the first,
        // third and fourth, skipping the second. TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(CoreConstant.lastUUID, uuid)) {
            return;
        }
        ARouter.getInstance()
                .build("/login/PCAllowLoginActivity")
                .withString("uuid", uuid)
                .navigation();
        // The uuid is stored right after navigation() is called, with no check of its outcome, so
        // a repeat of this uuid is dropped even if the route was not found.
        CoreConstant.lastUUID = uuid;
    }

    /**
     * PC端请求登录，手机端确认页面，带URL
     */
    public void goPCAllowLoginActivityWithUrl(String uuid, String hostUrl) {
        // Same duplicate check as goPCAllowLoginActivity; hostUrl is added on the same route.
        if (TextUtils.equals(CoreConstant.lastUUID, uuid)) {
            return;
        }
        ARouter.getInstance()
                .build("/login/PCAllowLoginActivity")
                .withString("uuid", uuid)
                .withString("hostUrl", hostUrl)
                .navigation();
        CoreConstant.lastUUID = uuid;
    }

    /**
     * PC端请求登录，手机端确认页面，带URL
     * m 0：取消Mac地址打开登录 1：打开Mac地址登录
     */
    public void goPCAllowLoginActivityWithUrl(String uuid, String hostUrl, String m) {
        // m is forwarded unchecked as a string, next to uuid and hostUrl.
        if (TextUtils.equals(CoreConstant.lastUUID, uuid)) {
            return;
        }
        ARouter.getInstance()
                .build("/login/PCAllowLoginActivity")
                .withString("uuid", uuid)
                .withString("m", m)
                .withString("hostUrl", hostUrl)
                .navigation();
        CoreConstant.lastUUID = uuid;
    }

    /**
     * PC端请求登录，手机端确认页面
     */
    public void goPCAllowLoginLockActivity(String uuid) {
        // Shares lastUUID with the non-lock methods, so a uuid just sent to PCAllowLoginActivity
        // will not open the lock page next.
        if (TextUtils.equals(CoreConstant.lastUUID, uuid)) {
            return;
        }
        ARouter.getInstance()
                .build("/login/PCAllowLoginLockActivity")
                .withString("uuid", uuid)
                .navigation();
        CoreConstant.lastUUID = uuid;
    }

    /**
     * 跳转到操作系统页面  主账号登录确认
     */
    public void goAllowOperateActivity(String user_head, String user_name, String user_account, String mac_address,
                                       String uniqueId) {
        // There is no uuid check here; every call opens AllowOperateActivity with the five strings
        // under their parameter names.
        ARouter.getInstance()
                .build("/login/AllowOperateActivity")
                .withString("user_head", user_head)
                .withString("user_name", user_name)
                .withString("user_account", user_account)
                .withString("mac_address", mac_address)
                .withString("uniqueId", uniqueId)
                .navigation();
    }

    /**
     * 跳转到操作系统页面 子账号登录确认
     */
    public void goLeaderAllowLoginActivity(String uuid, String user_head, String user_name, String user_account,
                                           String mac_address, String from_type, String userId) {
        // Carries a uuid but neither reads nor updates CoreConstant.lastUUID, so it never blocks,
        // nor is blocked by, the PC confirmation methods.
        ARouter.getInstance()
                .build("/login/LeaderAllowLoginActivity")
                .withString("uuid", uuid)
                .withString("user_head", user_head)
                .withString("user_name", user_name)
                .withString("user_account", user_account)
                .withString("mac_address", mac_address)
                .withString("from_type", from_type)
                .withString("userId", userId)
                .navigation();
    }

    /**
     * 账号锁登录确认页面
     */
    public void goLeaderAllowLoginLockActivity(String uuid, String user_head, String user_name, String user_account, String mac_address, String userId) {
        // Same keys as goLeaderAllowLoginActivity except from_type, sent on the lock route.
        ARouter.getInstance()
                .build("/login/LeaderAllowLoginLockActivity")
                .withString("uuid", uuid)
                .withString("user_head", user_head)
                .withString("user_name", user_name)
                .withString("user_account", user_account)
                .withString("mac_address", mac_address)
                .withString("userId", userId)
                .navigation();
    }
}
