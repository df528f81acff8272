/*
 * One lock-time option in minutes plus its list label: zero or less reads as never, under an hour
 * as minutes, and otherwise as whole hours. The map overload swaps in unit words from a language
 * pack.
 */
package dorletec.com.personalinfomodule.mine.lockapp.bean;

import android.content.Context;
import android.text.TextUtils;

import dorletec.com.personalinfomodule.R;

import com.zenvatra.corelib.CoreLib;

import java.io.Serializable;
import java.util.Map;

/**
 * 自动锁屏设置 状态列表
 */

public class AutoLockDurationBean implements Serializable {


    private int time;//单位分钟

    public AutoLockDurationBean(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getName() {
        Context context = CoreLib.getContext();
        if (time <= 0) {
            return context.getString(R.string.personal_lock_app_never);
        } else if (time > 0 && time < 60) {
            return time + context.getString(R.string.CoreLibModule_minute);
        } else {
            // Integer division drops the remainder: 90 gives "1" plus the hour word, and 120 gives
            // "2".
            return (time / 60) + context.getString(R.string.CoreLibModule_hour);
        }
    }

    /**
     * @param languageMap 语言包
     */
    public String getName(Map<String, String> languageMap) {
        // A null map falls back to the labels built from resources only.
        if (languageMap == null) {
            return getName();
        }
        Context context = CoreLib.getContext();
        if (time <= 0) {
            String string = context.getString(R.string.personal_lock_app_never);
            String xx = languageMap.get("congbu");
            // A missing or empty pack entry keeps the resource string.
            string = !TextUtils.isEmpty(xx) ? xx : string;
            return string;
        } else if (time < 60) {
            String string2 = context.getString(R.string.CoreLibModule_minute);
            String xx2 = languageMap.get("fenzhong");
            string2 = !TextUtils.isEmpty(xx2) ? xx2 : string2;
            // Example: time 15 with a non-empty fenzhong entry yields "15" followed by that word.
            return time + string2;
        } else {
            String string2 = context.getString(R.string.CoreLibModule_hour);
            String xx2 = languageMap.get("xiaoshi");
            string2 = !TextUtils.isEmpty(xx2) ? xx2 : string2;
            return (time / 60) + string2;
        }
    }
}
