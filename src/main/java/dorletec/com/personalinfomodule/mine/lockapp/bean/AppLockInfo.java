/*
 * Serializable lock settings holding a switch text, a lock time text and a lock type code. Its
 * getters turn these into a boolean, an int and a lock flag.
 */
package dorletec.com.personalinfomodule.mine.lockapp.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class AppLockInfo implements Serializable {

    private String AllowUsersLockSettingTime;// 锁屏时间总开关
    private String LockSettingTime;         // 锁屏时间
    private int onlineLockType;

    public boolean getAllowUsersLockSettingTime() {
        // True only for the exact text "false"; null or any other text gives false.
        return TextUtils.equals(AllowUsersLockSettingTime, "false");
    }

    /**
     * @return 后台自动锁屏时间（未设置时为0）
     */
    public int getLockSettingTime() {

        if (TextUtils.isEmpty(this.LockSettingTime)) {
            return 0;
        }
        // Text that is not a number makes parseInt throw NumberFormatException.
        int lockSettingTime = Integer.parseInt(this.LockSettingTime);
        return lockSettingTime;
    }


    /**
     * @return 是否需要锁屏
     */
    public boolean shouldLockApp() {

        // True only when onlineLockType is 3.
        return TextUtils.equals(String.valueOf(this.onlineLockType), "3");
    }

}
